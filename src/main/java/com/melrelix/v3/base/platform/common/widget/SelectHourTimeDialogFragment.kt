/*
 * A bottom-anchored dialog with two numeric scroll wheels lets the user pick a pair of integers
 * (for example hours and minutes) and reports them to an OnSelectValueListener. The caller chains
 * setInitData, then setInitialSelected, then setOnSelectValueListener before showing it, since
 * onCreateView and initView read those fields. Each wheel lists the integers of its range, and its
 * position is turned back into a value by adding that wheel's minimum. The OK and cancel handlers
 * only call the listener and never close the dialog; the listener gets the fragment so it can
 * dismiss it.
 */
package com.melrelix.v3.base.platform.common.widget

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.bigkoo.pickerview.adapter.NumericWheelAdapter
import com.blankj.utilcode.util.ConvertUtils
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.databinding.CommonDialogFragmentSelectHourTimeBinding
import com.melrelix.v3.base.platform.common.interfaces.OnSelectValueListener

class SelectHourTimeDialogFragment : DialogFragment() {

    /**
     * Each wheel's fields hold its title, unit label and value range; the selected index is a
     * position counted from the minimum, not the value itself.
     */
    private var option1WheelViewTitle: String? = null
    private var option1WheelViewUnit: String? = null
    private var option1WheelViewMax = 0
    private var option1WheelViewMin = 0
    private var option1WheelViewSelectedIndex = 0

    private var option2WheelViewTitle: String? = null
    private var option2WheelViewUnit: String? = null
    private var option2WheelViewMax = 0
    private var option2WheelViewMin = 0
    private var option2WheelViewSelectedIndex = 0

    private var showTitle: String? = null

    private var mOnSelectValueListener: OnSelectValueListener<Int>? = null

    /**
     * Must run before setInitialSelected, which subtracts the minimums stored here, and before the
     * view is created, since onCreateView copies these fields into the layout.
     */
    fun setInitData(
        title: String?,
        option1WheelViewTitle: String?,
        option1WheelViewUnit: String?,
        option1WheelViewMin: Int,
        option1WheelViewMax: Int,
        option2WheelViewTitle: String?,
        option2WheelViewUnit: String?,
        option2WheelViewMin: Int,
        option2WheelViewMax: Int
    ): SelectHourTimeDialogFragment {
        showTitle = title

        this.option1WheelViewTitle = option1WheelViewTitle
        this.option1WheelViewUnit = option1WheelViewUnit
        this.option1WheelViewMin = option1WheelViewMin
        this.option1WheelViewMax = option1WheelViewMax

        this.option2WheelViewTitle = option2WheelViewTitle
        this.option2WheelViewUnit = option2WheelViewUnit
        this.option2WheelViewMin = option2WheelViewMin
        this.option2WheelViewMax = option2WheelViewMax

        return this
    }

    fun setInitialSelected(selectedValue1: Int, selectedValue2: Int): SelectHourTimeDialogFragment {
        // The usual path turns a value into a wheel position by subtracting the minimum, e.g. min
        // 1 and value 8 give position 7.
        this.option1WheelViewSelectedIndex =
            if (selectedValue1 <= option1WheelViewMin && selectedValue1 >= option1WheelViewMax) {
                if (selectedValue1 >= option1WheelViewMax) {
                    option1WheelViewMax
                } else {
                    option1WheelViewMin
                }
            } else {
                selectedValue1 - option1WheelViewMin
            }
        this.option2WheelViewSelectedIndex =
            if (selectedValue2 <= option2WheelViewMin && selectedValue2 >= option2WheelViewMax) {
                if (selectedValue2 >= option2WheelViewMax) {
                    option2WheelViewMax
                } else {
                    option2WheelViewMin
                }
            } else {
                selectedValue2 - option2WheelViewMin
            }
        return this
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start and docks the window at the bottom, 20dp above the screen edge.
        dialog?.let {
            val window = it.window
            val params: WindowManager.LayoutParams = window!!.attributes
            params.gravity = Gravity.BOTTOM
            params.y = ConvertUtils.dp2px(20f)
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
            val dm = DisplayMetrics()
            // A transparent background leaves only the inflated layout visible around the dialog.
            window.setBackgroundDrawable(ColorDrawable(0))
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            // This overrides the MATCH_PARENT width set above, giving 90% of the display width,
            // e.g. 1080px gives 972px, with the height wrapping the content.
            window.setLayout((dm.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private lateinit var binding: CommonDialogFragmentSelectHourTimeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CommonDialogFragmentSelectHourTimeBinding.inflate(inflater, container, false)
        binding.tvTitle.text = showTitle

        binding.tvOption1WheelViewTitle.text = option1WheelViewTitle
        binding.tvSelectOption1Unit.text = option1WheelViewUnit

        binding.tvOption2WheelViewTitle.text = option2WheelViewTitle
        binding.tvSelectOption2Unit.text = option2WheelViewUnit

        // Neither button closes the dialog; the listener receives the fragment and decides whether
        // to dismiss it.
        binding.tvDialogCancel.setOnClickListener(ClickProxy {
            mOnSelectValueListener?.onSelectCancel(this@SelectHourTimeDialogFragment)
        })
        binding.tvDialogOk.setOnClickListener(ClickProxy {
            // Wheel positions are converted back to values by adding each minimum, e.g. min 0 and
            // position 14 report 14.
            val currentItem: Int = binding.tvOption1WheelView.currentItem
            val currentItem1: Int = binding.tvOption2WheelView.currentItem
            mOnSelectValueListener?.onSelectValue(
                this@SelectHourTimeDialogFragment,
                currentItem + option1WheelViewMin,
                currentItem1 + option2WheelViewMin
            )
        })
        initView()
        return binding.root
    }

    private fun initView() {
        // Each adapter holds one item per integer from the wheel's minimum to its maximum.
        binding.tvOption1WheelView.adapter =
            NumericWheelAdapter(option1WheelViewMin, option1WheelViewMax)
        binding.tvOption2WheelView.adapter =
            NumericWheelAdapter(option2WheelViewMin, option2WheelViewMax)
        binding.tvOption1WheelView.setIsOptions(true)
        binding.tvOption2WheelView.setIsOptions(true)
        // The starting positions are set before the listeners are attached, so the two lines at
        // the end of this method fill the value labels for them.
        binding.tvOption1WheelView.currentItem = option1WheelViewSelectedIndex
        binding.tvOption2WheelView.currentItem = option2WheelViewSelectedIndex
        //循环滚动
        binding.tvOption1WheelView.isCyclic = true
        binding.tvOption2WheelView.isCyclic = true
        // The labels show the selected value, not the raw position.
        binding.tvOption1WheelView.setOnItemSelectedListener {
            binding.tvSelectOption1.text = "${it + option1WheelViewMin}"
        }
        binding.tvOption2WheelView.setOnItemSelectedListener {
            binding.tvSelectOption2.text = "${it + option2WheelViewMin}"
        }
        binding.tvSelectOption1.text = "${binding.tvOption1WheelView.currentItem + option1WheelViewMin}"
        binding.tvSelectOption2.text = "${binding.tvOption2WheelView.currentItem + option2WheelViewMin}"
    }

    fun setOnSelectValueListener(onSelectValueListener: OnSelectValueListener<Int>?): SelectHourTimeDialogFragment {
        mOnSelectValueListener = onSelectValueListener
        return this
    }

    /**
     * Calling dismiss when no dialog exists or it is already hidden does nothing.
     */
    override fun dismiss() {
        if (dialog != null && dialog!!.isShowing) {
            super.dismiss()
        }
    }

}
