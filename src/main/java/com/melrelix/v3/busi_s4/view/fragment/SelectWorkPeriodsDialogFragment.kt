/*
 * Shows a bottom-anchored dialog with four cyclic wheels that pick two start values and two end
 * values from caller-supplied integer lists, and reports the four chosen values to a listener on
 * confirm. Callers chain setDataOptions, setInitialSelected and setOnSelectValueListener before
 * the view is created. onCreateView wires the buttons and calls initView, which puts each wheel at
 * the index of its initial value. Each wheel change writes its value into the matching
 * selectedOptionValue field and redraws a summary from all four fields, while confirm reads the
 * wheels' positions instead.
 */
package com.melrelix.v3.busi_s4.view.fragment

import android.graphics.Color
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
import com.melrelix.v3.busi_s4.databinding.BusiS4DialogFragmentWorkPeriodsBinding
import com.melrelix.v3.busi_s4.interfaces.OnSelectWorkPeriodsValueListener

class SelectWorkPeriodsDialogFragment : DialogFragment() {
    /**
     * Value lists for the four wheels, in order start-first, start-second, end-first, end-second;
     * they must be set through setDataOptions before onCreateView, since every use dereferences
     * them with !!.
     */
    private var mOption1DataList: MutableList<Int>? = null
    private var mOption2DataList: MutableList<Int>? = null
    private var mOption3DataList: MutableList<Int>? = null
    private var mOption4DataList: MutableList<Int>? = null
    private var mOnSelectValueListener: OnSelectWorkPeriodsValueListener<Int>? = null
    /**
     * These are chosen values, not wheel positions; they stay 0 unless setInitialSelected or a
     * wheel change writes them, so an untouched dialog shows 00:00 -- 00:00 and initView searches
     * each list for 0.
     */
    private var selectedOptionValue1 = 0
    private var selectedOptionValue2 = 0
    private var selectedOptionValue3 = 0
    private var selectedOptionValue4 = 0

    /**
     * Assigned in onCreateView before initView runs and before either button can be clicked, so
     * both rely on that order.
     */
    private lateinit var binding: BusiS4DialogFragmentWorkPeriodsBinding

    override fun onStart() {
        super.onStart()
        // Sizing is done in onStart, after super.onStart, when the dialog has its window; the
        // window itself is assumed non-null.
        if (dialog != null) {
            val window = dialog!!.window
            val winParams = window!!.attributes
            winParams.gravity = Gravity.BOTTOM
            // With BOTTOM gravity, y moves the dialog up from the bottom edge by 20dp converted to
            // pixels.
            winParams.y = ConvertUtils.dp2px(20f)
            winParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = winParams
            val dm = DisplayMetrics()
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            // This replaces the MATCH_PARENT width set above with 90% of the display width,
            // truncated: a 1080-pixel-wide screen gives 972 pixels, while the height wraps the
            // content.
            window.setLayout(
                (dm.widthPixels * 0.9).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Inflated without attaching to container, since the DialogFragment puts the returned root
        // into its dialog.
        binding = BusiS4DialogFragmentWorkPeriodsBinding.inflate(inflater, container, false)
        binding.tvSetThCancel.setOnClickListener(ClickProxy {//取消
            dismiss()
        })

        // Each wheel's currentItem is a position in its list, so the list value at it is passed.
        binding.tvSetThOk.setOnClickListener(ClickProxy {//确认
            val startTime1 = mOption1DataList!![binding.startTimeWheelView1.currentItem]
            val startTime2 = mOption2DataList!![binding.startTimeWheelView2.currentItem]
            val endTime1 = mOption3DataList!![binding.endTimeWheelView1.currentItem]
            val endTime2 = mOption4DataList!![binding.endTimeWheelView2.currentItem]
            mOnSelectValueListener?.onSelectValue(startTime1, startTime2, endTime1, endTime2)
            dismiss()
        })

        initView()
        return binding.root
    }

    /**
     * Stores the lists by reference and returns this for chaining; the four lists line up with the
     * start and end wheels in initView.
     */
    fun setDataOptions(
        option1: MutableList<Int>,
        option2: MutableList<Int>,
        option3: MutableList<Int>,
        option4: MutableList<Int>,
    ): SelectWorkPeriodsDialogFragment {
        mOption1DataList = option1
        mOption2DataList = option2
        mOption3DataList = option3
        mOption4DataList = option4
        return this
    }

    /**
     * 设置初始选中的选项值
     *
     * @param selectedOptionValue1 onOptions1
     * @param selectedOptionValue2 onOptions2
     * @param selectedOptionValue3 end OnOptions1
     * @param selectedOptionValue4 end OnOptions2
     */
    fun setInitialSelected(
        selectedOptionValue1: Int,
        selectedOptionValue2: Int,
        selectedOptionValue3: Int,
        selectedOptionValue4: Int,
    ): SelectWorkPeriodsDialogFragment {
        // initView selects the position of each value in the matching option list.
        this.selectedOptionValue1 = selectedOptionValue1
        this.selectedOptionValue2 = selectedOptionValue2
        this.selectedOptionValue3 = selectedOptionValue3
        this.selectedOptionValue4 = selectedOptionValue4
        return this
    }

    /**
     * Runs once from onCreateView and reads both the lists and the initial values, so their
     * setters must be called before the dialog is shown.
     */
    private fun initView() {
        binding.apply {
            // 设置第一个选项框
            startTimeWheelView1.setAdapter(ArrayWheelAdapter(mOption1DataList))
            startTimeWheelView1.setIsOptions(true)
            // The position of selectedOptionValue1 in the list becomes the wheel position.
            startTimeWheelView1.currentItem = mOption1DataList!!.indexOf(selectedOptionValue1)
            // setCyclic(true) lets the wheel scroll around from the last entry back to the first.
            startTimeWheelView1.setCyclic(true)
            // 设置第一个选项的选项改变监听器
            startTimeWheelView1.setOnItemSelectedListener { index: Int ->
                selectedOptionValue1 = mOption1DataList!![index]
                // The field is updated before the text is rebuilt, so the summary uses the new
                // value here and the stored values of the other three wheels. %2s left-pads to
                // width two and the spaces become zeros: 8 gives 08 and 15 stays 15, so values 8,
                // 30, 17, 0 read 08:30 -- 17:00.
                selectShowTv.text =
                    String.format("%2s", selectedOptionValue1).replace(' ', '0') + ":" +
                            String.format("%2s", selectedOptionValue2).replace(' ', '0') + " --" +
                            " " + String.format("%2s", selectedOptionValue3).replace(' ', '0') + ":" +
                            String.format("%2s", selectedOptionValue4).replace(' ', '0')
            }

            // 设置第二个选项框
            startTimeWheelView2.setAdapter(ArrayWheelAdapter(mOption2DataList))
            startTimeWheelView2.setIsOptions(true)
            // indexOf returns -1 when the initial value is not in the list, so each initial value
            // should be one of its list's entries; the same holds for all four wheels.
            startTimeWheelView2.currentItem = mOption2DataList!!.indexOf(selectedOptionValue2)
            startTimeWheelView2.setCyclic(true)
            // 设置第二个选项的选项改变监听器
            startTimeWheelView2.setOnItemSelectedListener { index: Int ->
                selectedOptionValue2 = mOption2DataList!![index]
                selectShowTv.text =
                    String.format("%2s", selectedOptionValue1).replace(' ', '0') + ":" +
                            String.format("%2s", selectedOptionValue2).replace(' ', '0') + " --" +
                            " " + String.format("%2s", selectedOptionValue3).replace(' ', '0') + ":" +
                            String.format("%2s", selectedOptionValue4).replace(' ', '0')
            }

            // 设置第一个选项框
            endTimeWheelView1.setAdapter(ArrayWheelAdapter(mOption3DataList))
            endTimeWheelView1.setIsOptions(true)
            endTimeWheelView1.currentItem = mOption3DataList!!.indexOf(selectedOptionValue3)
            endTimeWheelView1.setCyclic(true)
            // 设置第一个选项的选项改变监听器
            endTimeWheelView1.setOnItemSelectedListener { index: Int ->
                selectedOptionValue3 = mOption3DataList!![index]
                selectShowTv.text =
                    String.format("%2s", selectedOptionValue1).replace(' ', '0') + ":" +
                            String.format("%2s", selectedOptionValue2).replace(' ', '0') + " --" +
                            " " + String.format("%2s", selectedOptionValue3).replace(' ', '0') + ":" +
                            String.format("%2s", selectedOptionValue4).replace(' ', '0')
            }

            // 设置第二个选项框
            endTimeWheelView2.setAdapter(ArrayWheelAdapter(mOption4DataList))
            endTimeWheelView2.setIsOptions(true)
            endTimeWheelView2.currentItem = mOption4DataList!!.indexOf(selectedOptionValue4)
            endTimeWheelView2.setCyclic(true)
            // 设置第二个选项的选项改变监听器
            endTimeWheelView2.setOnItemSelectedListener { index: Int ->
                selectedOptionValue4 = mOption4DataList!![index]
                selectShowTv.text =
                    String.format("%2s", selectedOptionValue1).replace(' ', '0') + ":" +
                            String.format("%2s", selectedOptionValue2).replace(' ', '0') + " --" +
                            " " + String.format("%2s", selectedOptionValue3).replace(' ', '0') + ":" +
                            String.format("%2s", selectedOptionValue4).replace(' ', '0')
            }
            // 显示初始选中的时间段
            selectShowTv.text =
                String.format("%2s", selectedOptionValue1).replace(' ', '0') + ":" +
                        String.format("%2s", selectedOptionValue2).replace(' ', '0') + " --" +
                        " " + String.format("%2s", selectedOptionValue3).replace(' ', '0') + ":" +
                        String.format("%2s", selectedOptionValue4).replace(' ', '0')
        }
    }


    /**
     * Replaces any earlier listener and returns this for chaining; the listener receives list
     * values, not wheel positions.
     */
    fun setOnSelectValueListener(onSelectValueListener: OnSelectWorkPeriodsValueListener<Int>): SelectWorkPeriodsDialogFragment {
        mOnSelectValueListener = onSelectValueListener
        return this
    }

    /**
     * When the dialog is absent or no longer showing, this call does nothing, so a second dismiss
     * after the dialog has closed is ignored.
     */
    override fun dismiss() {
        // 检查 dialog 是否为 null，避免空指针异常
        if (dialog != null && dialog!!.isShowing) {
            super.dismiss()
        }
    }
}
