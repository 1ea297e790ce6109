/*
 * A bottom dialog with two integer wheels whose current values are reported together to one
 * listener. setInitData stores both titles and lists, and setInitialSelected stores the starting
 * positions, which default to 0. Both return the fragment for chaining and must run before
 * onCreateView, which reads them once to set up the wheels. When the dialog starts, onStart places
 * it 20dp above the bottom edge at 90% of the screen width, on a transparent background. OK looks
 * up each wheel's position in its own list and passes both values, and cancel only notifies.
 * Closing the dialog is left to the listener, through the guarded dismiss.
 */
package com.melrelix.v3.base.platform.common.widget

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.blankj.utilcode.util.ConvertUtils
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.databinding.CommonDialogFragmentSelectTemperatureHumidityRangeBinding
import com.melrelix.v3.base.platform.common.interfaces.OnSelectValueListener

class SelectTemperatureHumidityDialogFragment : DialogFragment() {

    private var option1WheelViewTitle: String? = null
    private var option1WheelViewSelectedIndex = 0
    /**
     * Stays null until setInitData runs. In that case OK reports 0 for this wheel.
     */
    private var option1WheelViewRangeList: List<Int>? = null

    private var option2WheelViewTitle: String? = null
    private var option2WheelViewSelectedIndex = 0
    private var option2WheelViewRangeList: List<Int>? = null

    private var mOnSelectValueListener: OnSelectValueListener<Int>? = null

    private lateinit var binding: CommonDialogFragmentSelectTemperatureHumidityRangeBinding


    fun setInitData(
        option1WheelViewTitle: String?, option1WheelViewRangeList: List<Int>,
        option2WheelViewTitle: String?, option2WheelViewRangeList: List<Int>
    ): SelectTemperatureHumidityDialogFragment {
        this.option1WheelViewTitle = option1WheelViewTitle
        this.option1WheelViewRangeList = option1WheelViewRangeList
        this.option2WheelViewTitle = option2WheelViewTitle
        this.option2WheelViewRangeList = option2WheelViewRangeList
        return this
    }

    fun setInitialSelected(
        selectedOption1: Int,
        selectedOption2: Int
    ): SelectTemperatureHumidityDialogFragment {
        // These are positions, not values. With a list of 16, 17, 18 and selectedOption1 = 2, the
        // first wheel starts on 18.
        option1WheelViewSelectedIndex = selectedOption1
        option2WheelViewSelectedIndex = selectedOption2
        return this
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window!!
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            // Together with BOTTOM gravity, y raises the window 20dp above the bottom of the
            // screen.
            layoutParams.y = ConvertUtils.dp2px(20f)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            val dm = DisplayMetrics()
            window.setBackgroundDrawable(ColorDrawable(0))
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            // Example: a 720px-wide display gives a 648px dialog, with height set by the content.
            val width = (dm.widthPixels * 0.9).toInt()
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CommonDialogFragmentSelectTemperatureHumidityRangeBinding.inflate(
            inflater,
            container,
            false
        )
        // Titles are assigned even when null, so the header row stays in place and shows no text.
        binding.tvOption1WheelViewTitle.text = option1WheelViewTitle
        binding.tvOption2WheelViewTitle.text = option2WheelViewTitle
        binding.tvCancel.setOnClickListener(ClickProxy {
            if (mOnSelectValueListener != null) {
                mOnSelectValueListener!!.onSelectCancel(this@SelectTemperatureHumidityDialogFragment)
            }
        })
        binding.tvOk.setOnClickListener(ClickProxy {
            // Both calls return wheel positions, which are resolved against the stored lists
            // below.
            val option1 = binding.tvOption1WheelView.getCurrentItem()
            val option2 = binding.tvOption2WheelView.getCurrentItem()
            if (mOnSelectValueListener != null) {
                mOnSelectValueListener!!.onSelectValue(
                    this@SelectTemperatureHumidityDialogFragment,
                    option1WheelViewRangeList?.get(option1) ?: 0,
                    option2WheelViewRangeList?.get(option2) ?: 0
                )
            }
        })
        initView()
        return binding.root
    }

    private fun initView() {
        // Each adapter gets the list as stored by setInitData, so the wheels show exactly those
        // integers in that order.
        binding.tvOption1WheelView.adapter = ArrayWheelAdapter(option1WheelViewRangeList)
        binding.tvOption2WheelView.adapter = ArrayWheelAdapter(option2WheelViewRangeList)
        binding.tvOption1WheelView.setIsOptions(true)
        binding.tvOption2WheelView.setIsOptions(true)
        // Each wheel starts at its own index from setInitialSelected, or at 0 if that was not
        // called.
        binding.tvOption1WheelView.setCurrentItem(option1WheelViewSelectedIndex)
        binding.tvOption2WheelView.setCurrentItem(option2WheelViewSelectedIndex)
        // Both wheels wrap around, so scrolling past the last value returns to the first.
        binding.tvOption1WheelView.setCyclic(true)
        binding.tvOption2WheelView.setCyclic(true)
    }

    fun setOnSelectValueListener(onSelectValueListener: OnSelectValueListener<Int>?): SelectTemperatureHumidityDialogFragment {
        this.mOnSelectValueListener = onSelectValueListener
        return this
    }

    /**
     * super.dismiss runs only when the dialog exists and is showing, so a dismiss before show or a
     * second dismiss does nothing.
     */
    override fun dismiss() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                super.dismiss()
            }
        }
    }
}
