/*
 * Shows a bottom-anchored dialog with three cyclic wheels of integers and reports the chosen
 * values through a listener. Callers chain setInitData, then optionally setInitialSelected and
 * setOnSelectValueListener, before the dialog is shown. onCreateView and initView then read those
 * stored fields to fill the labels and wheel adapters. setInitData has to come first, because
 * setInitialSelected looks values up in the lists it stores. OK sends the values under each
 * wheel's current position, Cancel only notifies, and neither button closes the dialog itself.
 */
package com.melrelix.v3.base.platform.common.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.blankj.utilcode.util.ConvertUtils
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.databinding.CommonDialogFragmentSelectHourMinuteSecondsTimeBinding
import com.melrelix.v3.base.platform.common.interfaces.OnSelectTimeValueListener

class SelectHourMinuteSecondTimeDialogFragment : DialogFragment() {

    private var showTitle: String? = null

    private var option1WheelViewTitle: String? = null
    private var option1WheelViewUnit: String? = null

    private var option2WheelViewTitle: String? = null
    private var option2WheelViewUnit: String? = null

    private var option3WheelViewTitle: String? = null
    private var option3WheelViewUnit: String? = null

    /**
     * Each index stays 0, the first entry of its list, if setInitialSelected is never called.
     */
    private var option1WheelViewSelectedIndex: Int = 0
    private var option2WheelViewSelectedIndex: Int = 0
    private var option3WheelViewSelectedIndex: Int = 0


    /**
     * While this is null, tapping OK or Cancel has no effect.
     */
    private var mOnSelectValueListener: OnSelectTimeValueListener<Int>? = null

    //Hours
    private lateinit var option1List: List<Int>

    //Minutes
    private lateinit var option2List: List<Int>

    //seconds
    private lateinit var option3List: List<Int>

    /**
     * This is assigned in onCreateView, so the click handlers and initView can only run after the
     * view has been inflated.
     */
    private lateinit var binding: CommonDialogFragmentSelectHourMinuteSecondsTimeBinding

    /**
     * Must run before the view is created, because initView and the OK handler read the lateinit
     * lists, which throw if they were never assigned. Returns this so calls can be chained.
     */
    fun setInitData(
        title: String?,
        option1WheelViewTitle: String? = null,
        option1WheelViewUnit: String? = null,
        option1List: List<Int>,
        option2WheelViewTitle: String? = null,
        option2WheelViewUnit: String? = null,
        option2List: List<Int>,
        option3WheelViewTitle: String? = null,
        option3WheelViewUnit: String? = null,
        option3List: List<Int>
    ): SelectHourMinuteSecondTimeDialogFragment {
        this.showTitle = title

        this.option1WheelViewTitle = option1WheelViewTitle
        this.option1WheelViewUnit = option1WheelViewUnit
        this.option1List = option1List

        this.option2WheelViewTitle = option2WheelViewTitle
        this.option2WheelViewUnit = option2WheelViewUnit
        this.option2List = option2List

        this.option3WheelViewTitle = option3WheelViewTitle
        this.option3WheelViewUnit = option3WheelViewUnit
        this.option3List = option3List
        return this
    }

    /**
     * Turns values into wheel positions with indexOf. For example, an option2List of 0..59 with
     * selectedOption2 = 30 gives index 30. A value missing from its list gives -1.
     */
    fun setInitialSelected(
        selectedOption1: Int,
        selectedOption2: Int,
        selectedOption3: Int
    ): SelectHourMinuteSecondTimeDialogFragment {
        option1WheelViewSelectedIndex = option1List.indexOf(selectedOption1)
        option2WheelViewSelectedIndex = option2List.indexOf(selectedOption2)
        option3WheelViewSelectedIndex = option3List.indexOf(selectedOption3)
        return this
    }

    /**
     * Applied in onStart, once the dialog's window exists. It pins the dialog to the bottom, lifts
     * it by 20dp and makes the window background transparent.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window!!.apply {
                val params = attributes
                params.gravity = Gravity.BOTTOM
                params.y = ConvertUtils.dp2px(20f)
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                // Writing attributes back is what applies the edited params to the window.
                attributes = params

                val dm = DisplayMetrics()
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                requireActivity().windowManager.defaultDisplay.getMetrics(dm)
                // This replaces the MATCH_PARENT width set above. On a display 1080 px wide, the
                // dialog becomes 972 px wide and as tall as its content.
                setLayout((dm.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = CommonDialogFragmentSelectHourMinuteSecondsTimeBinding.inflate(
            inflater,
            container,
            false
        )

        binding.tvTitle.text = showTitle

        binding.tvOption1WheelViewTitle.text = option1WheelViewTitle
        binding.tvSelectOption1Unit.text = option1WheelViewUnit

        binding.tvOption2WheelViewTitle.text = option2WheelViewTitle
        binding.tvSelectOption2Unit.text = option2WheelViewUnit

        binding.tvOption3WheelViewTitle.text = option3WheelViewTitle
        binding.tvSelectOption3Unit.text = option3WheelViewUnit

        // Only notifies the listener; closing the dialog is left to it, through the fragment
        // passed in.
        binding.tvDialogCancel.setOnClickListener(ClickProxy {
            mOnSelectValueListener?.onSelectCancel(this)
        })

        binding.tvDialogOk.setOnClickListener(ClickProxy {
            // currentItem is a position in the list given to that wheel's adapter. Looking it up
            // in the same list sends the listener values, not positions.
            val option1WheelViewIndex = binding.tvOption1WheelView.currentItem
            val option2WheelViewIndex = binding.tvOption2WheelView.currentItem
            val option3WheelViewIndex = binding.tvOption3WheelView.currentItem
            mOnSelectValueListener?.apply {
                this.onSelectValue(
                    this@SelectHourMinuteSecondTimeDialogFragment,
                    option1List[option1WheelViewIndex],
                    option2List[option2WheelViewIndex],
                    option3List[option3WheelViewIndex]
                )
            }
        })

        initView()
        return binding.root
    }

    private fun initView() {
        // Adapters are set before currentItem, so each starting position refers to the list that
        // was just installed.
        binding.tvOption1WheelView.adapter = ArrayWheelAdapter(option1List)
        binding.tvOption2WheelView.adapter = ArrayWheelAdapter(option2List)
        binding.tvOption3WheelView.adapter = ArrayWheelAdapter(option3List)

        binding.tvOption1WheelView.setIsOptions(true)
        binding.tvOption2WheelView.setIsOptions(true)
        binding.tvOption3WheelView.setIsOptions(true)

        binding.tvOption1WheelView.currentItem = option1WheelViewSelectedIndex
        binding.tvOption2WheelView.currentItem = option2WheelViewSelectedIndex
        binding.tvOption3WheelView.currentItem = option3WheelViewSelectedIndex

        binding.tvOption1WheelView.isCyclic = true
        binding.tvOption2WheelView.isCyclic = true
        binding.tvOption3WheelView.isCyclic = true

        // Copies the value a wheel lands on into its text view after each scroll.
        binding.tvOption1WheelView.setOnItemSelectedListener {
            binding.tvSelectOption1.text = option1List[it].toString()
        }

        binding.tvOption2WheelView.setOnItemSelectedListener {
            binding.tvSelectOption2.text = option2List[it].toString()
        }

        binding.tvOption3WheelView.setOnItemSelectedListener {
            binding.tvSelectOption3.text = option3List[it].toString()
        }

        // Fills the labels once from the starting positions, so they match the wheels before any
        // scroll happens.
        binding.tvSelectOption1.text = option1List[binding.tvOption1WheelView.currentItem].toString()
        binding.tvSelectOption2.text = option2List[binding.tvOption2WheelView.currentItem].toString()
        binding.tvSelectOption3.text = option3List[binding.tvOption3WheelView.currentItem].toString()
    }

    fun setOnSelectValueListener(onSelectValueListener: OnSelectTimeValueListener<Int>?) : SelectHourMinuteSecondTimeDialogFragment{
        mOnSelectValueListener = onSelectValueListener
        return this
    }

    /**
     * Calls super only while a dialog exists and is still showing. Otherwise the call does
     * nothing.
     */
    override fun dismiss() {
        if (dialog != null && dialog!!.isShowing) {
            super.dismiss()
        }
    }
}
