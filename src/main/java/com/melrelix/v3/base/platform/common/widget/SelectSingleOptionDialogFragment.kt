/*
 * A generic bottom dialog that shows one scrolling wheel of options and hands the chosen element
 * to a listener. Call setInitData before the dialog is shown, because onCreateView reads the
 * stored title, list and start index once to build the wheel. setOnSelectValueListener returns the
 * fragment, so it can be chained after setInitData. When the dialog starts, its window is pinned
 * near the bottom of the screen. OK maps the wheel's current position back into the stored list,
 * and cancel only notifies. Neither button closes the dialog, so the listener has to call dismiss.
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
import com.melrelix.v3.base.platform.common.databinding.CommonDialogFragmentSingleOptionBinding
import com.melrelix.v3.base.platform.common.interfaces.OnSelectSingleOptionListener

class SelectSingleOptionDialogFragment<T> : DialogFragment() {
    private var option1WheelViewTitle: String? = null
    private var option1WheelViewSelectedIndex = 0
    private var mOnSelectValueListener: OnSelectSingleOptionListener<T>? = null
    /**
     * Lateinit, so showing the dialog without first calling setInitData throws when initView reads
     * this list.
     */
    private lateinit var option1List: List<T>

    private lateinit var binding: CommonDialogFragmentSingleOptionBinding


    fun setInitData(
        option1WheelViewTitle: String?,
        option1List: List<T>,
        selectedOptionIndex: Int
    ): SelectSingleOptionDialogFragment<T> {
        this.option1WheelViewTitle = option1WheelViewTitle
        this.option1List = option1List
        // This is a position in option1List, not a value, and initView passes it to the wheel
        // unchanged.
        option1WheelViewSelectedIndex = selectedOptionIndex
        return this
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window!!
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            // With BOTTOM gravity, y lifts the window 20dp above the bottom edge.
            layoutParams.y = ConvertUtils.dp2px(20f)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            val dm = DisplayMetrics()
            window.setBackgroundDrawable(ColorDrawable(0))
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            // Example: a 1080px-wide display gives a 972px-wide dialog.
            val width = (dm.widthPixels * 0.9).toInt()
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CommonDialogFragmentSingleOptionBinding.inflate(inflater, container, false)
        // A null or empty title removes the header from the layout instead of leaving a blank row.
        binding.tvTitle.visibility =
            if (option1WheelViewTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvTitle.text = option1WheelViewTitle
        binding.tvCancel.setOnClickListener(ClickProxy {
            if (mOnSelectValueListener != null) {
                mOnSelectValueListener!!.onSelectCancel(this)
            }
        })
        binding.tvOk.setOnClickListener(ClickProxy {
            // The wheel reports a position, which is used directly as the index into option1List.
            val option1 = binding.optionWheelView.getCurrentItem()
            if (mOnSelectValueListener != null) {
                mOnSelectValueListener!!.onSelectValue(
                    this,
                    option1List[option1]
                )
            }
        })
        initView()
        return binding.root
    }

    private fun initView() {
        binding.optionWheelView.adapter = ArrayWheelAdapter(option1List)
        binding.optionWheelView.setIsOptions(true)
        binding.optionWheelView.setCurrentItem(option1WheelViewSelectedIndex)
        // Cyclic scrolling wraps from the last item back to the first.
        binding.optionWheelView.setCyclic(true)
    }

    fun setOnSelectValueListener(onSelectValueListener: OnSelectSingleOptionListener<T>?): SelectSingleOptionDialogFragment<T> {
        this.mOnSelectValueListener = onSelectValueListener
        return this
    }

    /**
     * Calling dismiss is a no-op unless the dialog exists and is showing, so repeated calls from
     * the listener do nothing.
     */
    override fun dismiss() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                super.dismiss()
            }
        }
    }
}
