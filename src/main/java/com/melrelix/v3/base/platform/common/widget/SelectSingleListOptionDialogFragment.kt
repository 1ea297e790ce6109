/*
 * A full-screen bottom sheet shows one scroll wheel built from a caller-supplied list and reports
 * the chosen element, not its index, to an OnSelectSingleOptionListener. The caller chains
 * setInitData, optionally setCyclic, and setOnSelectValueListener before the view is created,
 * because onCreateView and initView read those fields. The wheel's adapter and the OK handler both
 * use option1List, so a wheel position is also a list index. Cancel and OK only notify the
 * listener; tapping the top area closes the dialog directly.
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

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.databinding.CommonDialogFragmentSingleListOptionBinding
import com.melrelix.v3.base.platform.common.interfaces.OnSelectSingleOptionListener

class SelectSingleListOptionDialogFragment<T : Any> : DialogFragment() {

    private var option1WheelViewTitle: String? = null
    /**
     * This is lateinit, so creating the view before setInitData throws when the list is first
     * read.
     */
    private lateinit var option1List: List<T>
    private var option1WheelViewSelectedIndex = 0

    private var mIsCyclic = true

    private var mOnSelectValueListener: OnSelectSingleOptionListener<T>? = null

    /**
     * selectedOptionIndex is a list position and becomes the wheel's starting item.
     */
    fun setInitData(
        option1WheelViewTitle: String?,
        option1List: List<T>,
        selectedOptionIndex: Int
    ): SelectSingleListOptionDialogFragment<T> {

        this.option1WheelViewTitle = option1WheelViewTitle
        this.option1List = option1List
        option1WheelViewSelectedIndex = selectedOptionIndex
        return this
    }

    fun setCyclic(isCyclic: Boolean): SelectSingleListOptionDialogFragment<T> {
        mIsCyclic = isCyclic
        return this
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val window = dialog!!.window
            // The window fills the whole screen with a transparent background, and the flags hide
            // the status and navigation bars; with the sticky immersive flag a swipe brings them
            // back only for a moment.
            val params: WindowManager.LayoutParams = window!!.attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
            val dm = DisplayMetrics()
            window.setBackgroundDrawable(ColorDrawable(0))
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // 隐藏状态栏和导航栏（沉浸式）
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    private lateinit var binding: CommonDialogFragmentSingleListOptionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CommonDialogFragmentSingleListOptionBinding.inflate(inflater, container, false)
        // Tapping the area above the wheel closes the dialog without calling the listener.
        binding.topView.setOnClickListener {
            dismiss()
        }
        // The title is hidden when it is null or empty, so no blank row takes up space.
        binding.tvTitle.visibility = if (option1WheelViewTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvTitle.text = option1WheelViewTitle
        binding.tvCancel.setOnClickListener(ClickProxy {
            mOnSelectValueListener?.onSelectCancel(this@SelectSingleListOptionDialogFragment)
        })
        binding.tvOk.setOnClickListener(ClickProxy {
            // The wheel position indexes the same list its adapter was built from, so the element
            // the user sees is the one reported.
            val selectedIndex: Int = binding.optionWheelView.currentItem
            mOnSelectValueListener?.onSelectValue(
                this@SelectSingleListOptionDialogFragment,
                option1List[selectedIndex]
            )
        })
        initView()
        return binding.root
    }

    private fun initView() {
        binding.optionWheelView.adapter = ArrayWheelAdapter(option1List)
        binding.optionWheelView.setIsOptions(true)
        binding.optionWheelView.currentItem = option1WheelViewSelectedIndex
        //循环滚动
        binding.optionWheelView.setCyclic(mIsCyclic)
    }

    fun setOnSelectValueListener(onSelectValueListener: OnSelectSingleOptionListener<T>?): SelectSingleListOptionDialogFragment<T> {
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
