/*
 * Lets the user set how a connected device's LED and buzzer flash and for how long, then sends
 * both settings through ConnectedViewModel. Each side keeps a mutable config object that its
 * on/off switch, its frequency dialog and its duration seekbar all rewrite. The duration box and
 * seekbar stay in step through a text watcher that feeds a StateFlow, which is sampled once per
 * second. The config button checks the enabled durations and asks for confirmation. It then sends
 * the LED config and, only if that succeeds, the buzzer config. A reported disconnect closes the
 * page with RESULT_OK after one second.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.fondesa.recyclerviewdivider.DividerDecoration
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.v3.enums.ColorTable
import com.melrelix.mbt02_repeater.bean.BuzzerConfig
import com.melrelix.mbt02_repeater.bean.LEDConfig
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.filter.MaxSectionFilter
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mbt02.R
import com.melrelix.v3.busi.mbt02.adapter.SingleMenusCheckedListAdapter
import com.melrelix.v3.busi.mbt02.bean.MenuBean
import com.melrelix.v3.busi.mbt02.databinding.BusiMbt02ActivityLedBuzzerConfigBinding
import com.melrelix.v3.busi.mbt02.viewmodel.ConnectedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import com.melrelix.v3.base.common.R as CommonR
import com.melrelix.v3.base.platform.common.R as PlatformR

/**
 * 蜂鸣器和LED设置Activity
 */
class LEDBuzzerConfigActivity : BaseV3PlatformActivity<BusiMbt02ActivityLedBuzzerConfigBinding>() {


    /**** 公用属性  ****/
    private val mConnectedViewModel: ConnectedViewModel by viewModels()

    /**** 蜂鸣器和LED属性  ****/
    private var mTipDialog: CustomDialog? = null
    /**
     * Row last picked in the buzzer frequency dialog; it is passed back in so the dialog reopens
     * with that row checked, and the buzzer switch resets it to 0.
     */
    private var mBuzzerFrequencySelectedIndex: Int = 0
    /**
     * Same role for the LED frequency dialog, reset to 0 by the LED switch.
     */
    private var mLEDFrequencySelectedIndex: Int = 0
    /**
     * Allowed durations in seconds, 1 to 1000; seekbar progress p maps to durationRange[p], which
     * is p + 1, and indexOf(d) gives d - 1, so 20 seconds sits at progress 19.
     */
    val durationRange = (1..1000).toList()
    /**
     * Labels for both frequency dialogs and both frequency text views; index 0 is the default
     * shown for each, and dialog rows 0 to 4 map to on-times of 200 to 4000 ms.
     */
    private val dataArray: Array<String> by lazy { resources.getStringArray(R.array.busi_mbt02_led_buzzer_value_list) }
    /**
     * Mutable LED settings, rewritten by the switch, the frequency dialog and the seekbar, and
     * sent as they stand when the user confirms.
     */
    private val mLEDConfig: LEDConfig = LEDConfig(ColorTable.Red.colorValue, 20000, 200, 200, 100)
    /**
     * Buzzer counterpart of mLEDConfig, changed by the same three paths and sent only after the
     * LED config succeeds.
     */
    private val mBuzzerConfig: BuzzerConfig = BuzzerConfig(20000, 200, 200, 0)
    /**
     * Switch states, both starting on; while a side is off, the config button skips checking that
     * side's duration box.
     */
    private var mLEDEnable = true
    private var mBuzzerEnable = true

    /**
     * Latest text of the LED duration box, fed by ledDurationTextWatch and read in initFlow; the
     * empty start value is filtered out there.
     */
    private val ledDurationState = MutableStateFlow("")
    /**
     * Latest text of the buzzer duration box, handled the same way through
     * buzzerDurationTextWatch.
     */
    private val buzzerDurationState = MutableStateFlow("")


    // EditText 监听器
    private val ledDurationTextWatch = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Only the final text is pushed; a StateFlow ignores a value equal to its current one, so
        // setting the same text again emits nothing new.
        override fun afterTextChanged(s: Editable?) {
            ledDurationState.value = s?.toString() ?: ""
        }

    }

    // EditText 监听器
    private val buzzerDurationTextWatch = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Mirrors the LED watcher for the buzzer box.
        override fun afterTextChanged(s: Editable?) {
            buzzerDurationState.value = s?.toString() ?: ""
        }

    }

    // 设备监听器 普通消息监听
    private val conStateObserver = Observer<BleConnectionState> {
        // Only Disconnect acts; the other states are just logged.
        when (it) {
            BleConnectionState.Connecting -> {
                Log.e("connectionListener", "ConnectionState.Connecting")
            }

            BleConnectionState.Connected -> {
                Log.e("connectionListener", "ConnectionState.Connected")
            }

            BleConnectionState.ConnectComplete -> {
                Log.e("connectionListener", "ConnectionState.Connect_Complete")
            }

            BleConnectionState.Disconnect -> {
                Log.e("connectionListener", "ConnectionState.Disconnect")

                // 连接断开，关闭页面
                finishPageForResult()
            }

            else -> {

            }
        }


    }


    override fun getViewBinding(): BusiMbt02ActivityLedBuzzerConfigBinding {
        return BusiMbt02ActivityLedBuzzerConfigBinding.inflate(layoutInflater)
    }


    /**
     * Order matters: initView sets both boxes to 20 and attaches the watchers before initFlow
     * starts collecting. Because a StateFlow hands its current value to a new collector, that 20
     * still reaches the seekbar after the first one-second sample.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
        initLiveData()
        initFlow()
    }


    /**
     * Drops the connection observer and any pending toast so none shows after the page is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeLiveDataObserver()
        ToastUtils.cancel()
    }

    private fun initData() {
        intent?.let {
            // The MAC comes from the mac_key extra and is null if the extra is missing; it is
            // stored on the view model as given.
            val connectMac = it.getStringExtra("mac_key")
            mConnectedViewModel.connectMacAddress = connectMac
        }


    }

    /**
     * Back navigation just finishes, without the RESULT_OK that a disconnect sets.
     */
    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(PlatformR.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.busi_mbt02_led_buzzer)
        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }


    }


    private fun initView() { /*底部按钮 配置LED和Buzzer*/

        /**  控制LED灯begin-------------------- */

        binding.switchLedEnable.setOnClickListener(ClickProxy {
            // Flipping the flag and then calling changeLEDSwitchImage resets the LED side to its
            // defaults, or to off, rather than keeping the previous choices.
            mLEDEnable = !mLEDEnable
            changeLEDSwitchImage(mLEDEnable)

        })

        /*LED闪烁频率*/
        binding.ledFrequencyTv.setOnClickListener(ClickProxy {
            showLEDFrequencyListDialog(mLEDFrequencySelectedIndex)
        })

        /*工作时长设置*/
        binding.ledDurationSeekbar.max = durationRange.last() - durationRange.first()
        // With max 999, progress 0..999 covers the whole durationRange.
        binding.ledDurationSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                // Progress p gives p + 1 seconds, e.g. progress 19 gives 20.
                val duration = durationRange[progress]
                //移除监听器
                binding.ledDurationEdit.removeTextChangedListener(ledDurationTextWatch)

                // The watcher is detached around this setText so that writing the box does not
                // feed ledDurationState again and loop back into the seekbar; the cursor is then
                // put at the end.
                binding.ledDurationEdit.setText(duration.toString())
                binding.ledDurationEdit.setSelection(binding.ledDurationEdit.text.toString().length)

                //添加监听器
                binding.ledDurationEdit.addTextChangedListener(ledDurationTextWatch)

                // 计算工作次数
                mLEDConfig!!.workTotalCount = ((duration * 1000) / (mLEDConfig.singleCycleLightingTime + mLEDConfig.singleCycleLightOffTime)).coerceAtLeast(1)


            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        // The watcher is attached before the default text below is set, so that 20 travels the
        // flow path to move the seekbar and compute the count.
        binding.ledDurationEdit.addTextChangedListener(ledDurationTextWatch)
        // Input filter bounded by 1000; the 1..1000 range is still checked again in initFlow and
        // by the config button.
        binding.ledDurationEdit.filters = arrayOf(MaxSectionFilter(1000))

        //设置默认频率
        binding.ledFrequencyTv.text = dataArray[0]
        //设置默认时长
        binding.ledDurationEdit.setText("20")


        /**  控制LED灯end-------------------- */


        /**  控制Buzzer begin-------------------- */

        //蜂鸣器开关
        binding.switchBuzzerEnable.setOnClickListener(ClickProxy {
            // Same reset-on-toggle behavior as the LED switch.
            mBuzzerEnable = !mBuzzerEnable
            changeBuzzerSwitchImage(mBuzzerEnable)


        })

        /* 蜂鸣器闪烁频率*/
        binding.buzzerFrequencyTv.setOnClickListener(ClickProxy {
            showBuzzerFrequencyListDialog(mBuzzerFrequencySelectedIndex)
        })

        /*工作时长设置*/
        binding.buzzerDurationSeekbar.max = durationRange.last() - durationRange.first()

        binding.buzzerDurationSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Same steps as the LED seekbar: map progress to seconds, rewrite the box with its
            // watcher detached, then recompute the cycle count.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                // 更新EditText的值
                val duration = durationRange[progress]
                //移除监听器
                binding.buzzerDurationEdit.removeTextChangedListener(buzzerDurationTextWatch)

                binding.buzzerDurationEdit.setText(duration.toString())
                binding.buzzerDurationEdit.setSelection(binding.buzzerDurationEdit.text.toString().length)


                //添加监听器
                binding.buzzerDurationEdit.addTextChangedListener(buzzerDurationTextWatch)


                // 计算工作次数
                mBuzzerConfig!!.workingCyclesCount = ((duration * 1000) / (mBuzzerConfig.singleCycleWorkTime + mBuzzerConfig.singleCycleIdleTime)).coerceAtLeast(1)


            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        binding.buzzerDurationEdit.filters = arrayOf(MaxSectionFilter(1000))

        // Attached after the filter and before the default 20 is written, so that value reaches
        // the flow.
        binding.buzzerDurationEdit.addTextChangedListener(buzzerDurationTextWatch)


        //设置默认频率
        binding.buzzerFrequencyTv.text = dataArray[0]
        //设置默认时长
        binding.buzzerDurationEdit.setText("20")
        /**  控制Buzzer end-------------------- */


        /*配置按钮*/
        binding.configBtn.setOnClickListener(ClickProxy {
            // 判断LED灯
            if (mLEDEnable) {

                // Only enabled sides are checked. An empty box or a value outside 1..1000 shows
                // that side's error toast and stops before the dialog. The empty check runs first,
                // so toInt is not reached with an empty string.
                var ledDurationStr = binding.ledDurationEdit.text.toString()
                if (ledDurationStr.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mbt02_led_error_tips))
                    return@ClickProxy
                }
                var ledDuration = ledDurationStr.toInt()
                if (!(ledDuration in (1..1000))) {
                    ToastUtils.showShort(getString(R.string.busi_mbt02_led_error_tips))
                    return@ClickProxy
                }

            }
            // 判断蜂鸣器
            if (mBuzzerEnable) {

                // Same checks for the buzzer box, run only after the LED side passed or was off.
                var buzzerDurationStr = binding.buzzerDurationEdit.text.toString()
                if (buzzerDurationStr.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mbt02_buzzer_error_tips))
                    return@ClickProxy
                }
                var buzzerDuration = buzzerDurationStr.toInt()
                if (!(buzzerDuration in (1..1000))) {
                    ToastUtils.showShort(getString(R.string.busi_mbt02_buzzer_error_tips))
                    return@ClickProxy
                }

            }

            // Nothing is sent here; sending starts from the dialog's positive button.
            showConfigTipDialog()


        })


        // A loading dialog is shown for a fixed 2 seconds when the view is set up, independent of
        // any device reply.
        LoadingDialogUtil.showLoadingDialog()
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2000)
            LoadingDialogUtil.dismissLoadingDialog()
        }

    }

    private fun changeLEDSwitchImage(ledEnable: Boolean) {
        binding.switchLedEnable.setImageResource(if (ledEnable) PlatformR.drawable.common_vector_drawable_switch_on
        else PlatformR.drawable.common_vector_drawable_switch_off)
        binding.ledSettingLayout.visibility = if (ledEnable) View.VISIBLE else View.GONE

        // Each toggle puts on- and off-times back to 200 ms. When on, the count is 20000 / 400 =
        // 50, matching the default 20-second duration; when off, it is 0.
        mLEDConfig.singleCycleLightingTime = 200
        mLEDConfig.singleCycleLightOffTime = 200
        mLEDConfig!!.workTotalCount = if (ledEnable) (if (20000 >= (mLEDConfig.singleCycleLightingTime + mLEDConfig.singleCycleLightOffTime)) (20000 / (mLEDConfig.singleCycleLightingTime + mLEDConfig.singleCycleLightOffTime)) else 1)
        else 0


        //重置参数
        mLEDConfig.colorTable = if (ledEnable) ColorTable.Red.colorValue else ColorTable.Off.colorValue

        // The frequency choice returns to the first row. Together with the Off color and the zero
        // count set above, this means a disabled LED is still sent by setLedConfiguration rather
        // than skipped.
        mLEDFrequencySelectedIndex = 0

        if (ledEnable) {
            // Writing 20 and progress 19 restores the default duration; a progress change
            // recomputes the same 50 cycles through the seekbar listener. When turning off, the
            // box keeps its old text but is hidden.
            binding.ledDurationEdit.setText("20")
            binding.ledDurationSeekbar.progress = durationRange.indexOf(20)

        }

        binding.ledFrequencyTv.text = dataArray[mLEDFrequencySelectedIndex]

    }

    private fun changeBuzzerSwitchImage(buzzerEnable: Boolean) {
        binding.switchBuzzerEnable.setImageResource(if (buzzerEnable) PlatformR.drawable.common_vector_drawable_switch_on
        else PlatformR.drawable.common_vector_drawable_switch_off)
        binding.buzzerSettingLayout.visibility = if (buzzerEnable) View.VISIBLE else View.GONE

        // The buzzer toggle resets work and idle times to 200 ms; on gives 20000 / 400 = 50
        // cycles, and off gives 0, so the buzzer config sent later carries no cycles.
        mBuzzerConfig.singleCycleWorkTime = 200
        mBuzzerConfig.singleCycleIdleTime = 200
        mBuzzerConfig!!.workingCyclesCount = if (buzzerEnable) (if (20000 >= (mBuzzerConfig.singleCycleIdleTime + mBuzzerConfig.singleCycleIdleTime)) 20000 / (mBuzzerConfig.singleCycleWorkTime + mBuzzerConfig.singleCycleIdleTime) else 1)
        else 0

        //重置参数
        mBuzzerFrequencySelectedIndex = 0

        // The default 20-second duration is restored only when switched on.
        if (buzzerEnable) {
            binding.buzzerDurationEdit.setText("20")
            binding.buzzerDurationSeekbar.progress = durationRange.indexOf(20)
        }
        binding.buzzerFrequencyTv.text = dataArray[mBuzzerFrequencySelectedIndex]


    }

    private fun setLedConfiguration() {
        // Runs in a main-thread coroutine tied to the activity lifecycle; the loading dialog
        // covers the view model call and is dismissed before the result is checked.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()

            LogUtils.d("mLEDConfig=${mLEDConfig}")
            // All five LED fields are sent as currently held, including the Off color and zero
            // count when the LED switch is off.
            val isSuccess = mConnectedViewModel.setLEDConfig(mLEDConfig.colorTable, mLEDConfig.workTotalCount, mLEDConfig.singleCycleLightingTime, mLEDConfig.singleCycleLightOffTime, mLEDConfig.brightness)

            LoadingDialogUtil.dismissLoadingDialog()

            // The buzzer is only sent after the LED call reports success; if the LED call fails,
            // one failure toast is shown and the buzzer config is never sent.
            if (isSuccess) {
                setBuzzerConfiguration()
            } else {
                ToastUtils.showShort(getString(PlatformR.string.common_config_fail))
            }

        }

    }

    private fun setBuzzerConfiguration() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()

            LogUtils.d("mBuzzerConfig=${mBuzzerConfig}")

            // gear is never assigned in this activity, so it keeps the value given at
            // construction.
            val isSuccess = mConnectedViewModel.setBuzzerConfig(mBuzzerConfig.workingCyclesCount, mBuzzerConfig.singleCycleWorkTime, mBuzzerConfig.singleCycleIdleTime, mBuzzerConfig.gear)

            LoadingDialogUtil.dismissLoadingDialog()

            // A success toast here means both calls succeeded, since this runs only after the LED
            // call returned true.
            if (isSuccess) {
                ToastUtils.showShort(getString(PlatformR.string.common_config_success))
            } else {
                ToastUtils.showShort(getString(PlatformR.string.common_config_fail))
            }

        }

    }

    private fun initFlow() {
        lifecycleScope.launch(Dispatchers.Main) {
            // sample(1000) passes on at most the latest box text once per second, so quickly
            // typing 1, 12, 120 moves the seekbar once, to 120, instead of three times. Empty text
            // is dropped here.
            ledDurationState.sample(1000).filter { it.isNotEmpty() }.collect {
                if (it.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mbt02_led_error_tips))
                    return@collect
                }
                val duration = it.toInt()

                // Text within 1..1000 moves the seekbar to index duration - 1, whose listener
                // rewrites the box and recomputes the count; outside that range a toast is shown
                // and the seekbar stays where it was.
                if (duration in (1..1000)) {
                    binding.ledDurationSeekbar.progress = durationRange.indexOf(duration)

                } else {
                    ToastUtils.showShort(getString(R.string.busi_mbt02_led_error_tips))
                }

            }
        }


        lifecycleScope.launch(Dispatchers.Main) {
            // The buzzer box follows the same sampled path as the LED box.
            buzzerDurationState.sample(1000).filter { it.isNotEmpty() }.collect {

                LogUtils.d("buzzerDurationState")

                if (it.isEmpty()) {
                    ToastUtils.showShort(getString(R.string.busi_mbt02_buzzer_error_tips))
                    return@collect
                }
                val duration = it.toInt()

                if (duration in (1..1000)) {
                    // Moving the seekbar triggers its listener, which recomputes
                    // workingCyclesCount from the current work and idle times.
                    binding.buzzerDurationSeekbar.progress = durationRange.indexOf(duration)

                } else {
                    ToastUtils.showShort(getString(R.string.busi_mbt02_buzzer_error_tips))
                }

            }

        }


    }

    /**
     * Hooks the view model's connection listener to its manager, then observes the resulting
     * LiveData with this activity as owner; conStateObserver reacts to Disconnect.
     */
    private fun initLiveData() {
        // 添加连接状态监听
        mConnectedViewModel.manager.setOnConnStateListener(mConnectedViewModel.connectionListener)
        mConnectedViewModel.connStateListenerLiveData.observe(this, conStateObserver)

    }

    private fun removeLiveDataObserver() {

        // Paired with initLiveData and called from onDestroy.
        mConnectedViewModel.connStateListenerLiveData.removeObserver(conStateObserver)

    }

    private fun showConfigTipDialog() {
        val title = getString(PlatformR.string.common_tips)
        val message = getString(R.string.busi_mbt02_led_buzzer_parameters_message)
        // The dialog is kept in mTipDialog. Its positive button dismisses it and starts the
        // LED-then-buzzer sending chain; its negative button only dismisses.
        mTipDialog = DialogUtil.showCommonDialog(this, title, message, positiveAction = { v, dlg ->
            dlg.dismiss()

            setLedConfiguration()

        }, negativeAction = {
            it.dismiss()
        })


    }

    private fun showLEDFrequencyListDialog(selectedPosition: Int) {

        val arr = dataArray
        // Rows are rebuilt from dataArray each time the dialog opens, with each row's id equal to
        // its index.
        val items = List(arr.size) { i -> MenuBean(i, arr[i]) }.toMutableList()

        // A bottom-aligned dialog whose layout holds a cancel button and a list; selectedPosition
        // becomes the checked row once the list is filled.
        CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.busi_mbt02_dialog_bottom_menu_cancel) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val cancel = v.findViewById<View>(R.id.cancel_button) as AppCompatTextView
                val recyclerView = v.findViewById<View>(R.id.menu_recyclerView) as RecyclerView?
                cancel.setOnClickListener(ClickProxy {
                    dialog.dismiss()
                })

                // The adapter starts empty and receives its items after the click listener is in
                // place.
                val singleMenusCheckedListAdapter = SingleMenusCheckedListAdapter(null)
                recyclerView?.let { that ->
                    that.layoutManager = LinearLayoutManager(this@LEDBuzzerConfigActivity, LinearLayoutManager.VERTICAL, false)
                    that.adapter = singleMenusCheckedListAdapter

                }

                //使用第三方库
                val dividerDecoration =
                    DividerDecoration.builder(this@LEDBuzzerConfigActivity).color(ContextCompat.getColor(this@LEDBuzzerConfigActivity, CommonR.color.common_line))
                        .size(1, 1).build()
                dividerDecoration.addTo(recyclerView!!)


                // A pick dismisses the dialog and remembers the row. It then rebuilds the on- and
                // off-times and the count from the chosen row and the current duration.
                singleMenusCheckedListAdapter.setOnItemClickListener { adapter, view, position ->
                    dialog.dismiss()
                    singleMenusCheckedListAdapter.checkedPosition = position
                    mLEDFrequencySelectedIndex = position


                    // Seconds from the box become milliseconds. The dialog can open while the box
                    // is empty, so the seekbar's duration is used then.
                    var lightingTotalTime = (binding.ledDurationEdit.text.toString().toIntOrNull() ?: durationRange[binding.ledDurationSeekbar.progress]) * 1000
                    var singleCycleLightingTime: Int
                    // Rows 0 to 4 give on-times of 200, 500, 1000, 2000 and 4000 ms; any other row
                    // falls back to 200.
                    when (position) {
                        0 -> singleCycleLightingTime = 200
                        1 -> singleCycleLightingTime = 500
                        2 -> singleCycleLightingTime = 1000
                        3 -> singleCycleLightingTime = 2000
                        4 -> singleCycleLightingTime = 4000
                        else -> singleCycleLightingTime = 200
                    }


                    // Off-time equals on-time, so one cycle lasts twice the chosen value.
                    mLEDConfig.singleCycleLightingTime = singleCycleLightingTime
                    mLEDConfig.singleCycleLightOffTime = singleCycleLightingTime

                    // Example: row 2 with 20 s gives 20000 / (1000 + 1000) = 10 cycles; with 1 s,
                    // 1000 is below one 2000 ms cycle, so the count is 1.
                    mLEDConfig.workTotalCount = if (lightingTotalTime >= (mLEDConfig.singleCycleLightingTime + mLEDConfig.singleCycleLightOffTime)) (lightingTotalTime / (mLEDConfig.singleCycleLightingTime + mLEDConfig.singleCycleLightOffTime)) else 1

                    LogUtils.d("mLEDConfig=${mLEDConfig}")

                    // The label comes from the picked row, matching dataArray[position].
                    binding.ledFrequencyTv.text = items[position].name


                }
                singleMenusCheckedListAdapter.setList(items)
                singleMenusCheckedListAdapter.checkedPosition = selectedPosition
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM).setMaskColor(Color.parseColor("#4D000000")).show()
    }

    /**
     * Buzzer twin of showLEDFrequencyListDialog, writing mBuzzerConfig and
     * mBuzzerFrequencySelectedIndex instead.
     */
    private fun showBuzzerFrequencyListDialog(selectedPosition: Int) {
        val arr = dataArray
        val items = List(arr.size) { i -> MenuBean(i, arr[i]) }.toMutableList()

        CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.busi_mbt02_dialog_bottom_menu_cancel) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val cancel = v.findViewById<View>(R.id.cancel_button) as AppCompatTextView
                val recyclerView = v.findViewById<View>(R.id.menu_recyclerView) as RecyclerView?
                cancel.setOnClickListener(ClickProxy {
                    dialog.dismiss()
                })

                val singleMenusCheckedListAdapter = SingleMenusCheckedListAdapter(null)
                recyclerView?.let { that ->
                    that.layoutManager = LinearLayoutManager(this@LEDBuzzerConfigActivity, LinearLayoutManager.VERTICAL, false)
                    that.adapter = singleMenusCheckedListAdapter
                }

                //使用第三方库
                val dividerDecoration =
                    DividerDecoration.builder(this@LEDBuzzerConfigActivity).color(ContextCompat.getColor(this@LEDBuzzerConfigActivity, CommonR.color.common_line))
                        .size(1, 1).build()
                dividerDecoration.addTo(recyclerView!!)

                singleMenusCheckedListAdapter.setOnItemClickListener { adapter, view, position ->
                    dialog.dismiss()
                    singleMenusCheckedListAdapter.checkedPosition = position
                    mBuzzerFrequencySelectedIndex = position


                    // Box seconds, or the seekbar's value when the box does not parse as a number,
                    // converted to milliseconds.
                    var lightingTotalTime = (binding.buzzerDurationEdit.text.toString().toIntOrNull() ?: durationRange[binding.buzzerDurationSeekbar.progress]) * 1000
                    var singleCycleWorkTime: Int
                    // Same row-to-time mapping as the LED dialog; idle time is then set equal to
                    // work time.
                    when (position) {
                        0 -> singleCycleWorkTime = 200
                        1 -> singleCycleWorkTime = 500
                        2 -> singleCycleWorkTime = 1000
                        3 -> singleCycleWorkTime = 2000
                        4 -> singleCycleWorkTime = 4000
                        else -> singleCycleWorkTime = 200
                    }


                    mBuzzerConfig.singleCycleWorkTime = singleCycleWorkTime
                    mBuzzerConfig.singleCycleIdleTime = singleCycleWorkTime

                    // Example: row 4 with 20 s gives 20000 / 8000 = 2 cycles; below one full cycle
                    // the count is 1.
                    mBuzzerConfig.workingCyclesCount = if (lightingTotalTime >= (mBuzzerConfig.singleCycleWorkTime + mBuzzerConfig.singleCycleIdleTime)) (lightingTotalTime / (mBuzzerConfig.singleCycleWorkTime + mBuzzerConfig.singleCycleIdleTime)) else 1

                    LogUtils.d("mBuzzerConfig=${mBuzzerConfig}")

                    binding.buzzerFrequencyTv.text = items[position].name


                }
                singleMenusCheckedListAdapter.setList(items)
                singleMenusCheckedListAdapter.checkedPosition = selectedPosition
            }
        }).setAlign(CustomDialog.ALIGN.BOTTOM).setMaskColor(Color.parseColor("#4D000000")).show()
    }

    // 延迟1000ms后关闭页面
    private fun finishPageForResult() {
        // Waits one second on the main thread, cancels any toast, then closes with RESULT_OK,
        // unlike the toolbar back button, which finishes without setting a result.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            ToastUtils.cancel()
            setResult(Activity.RESULT_OK)
            finish()

        }
    }

}
