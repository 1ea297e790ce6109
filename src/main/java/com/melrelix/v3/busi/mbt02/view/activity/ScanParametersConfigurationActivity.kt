/*
 * Lets the user view and change how a connected BLE device scans: a periodic scan mode, a
 * motion-triggered scan mode, or scanning off. It first reads the device's scan-usage list and
 * accelerometer config, then fills the card of the first entry whose scanStatus is 1. Each numeric
 * setting is both an EditText and a SeekBar. Seekbar moves rewrite the text with its watcher
 * detached, while typed text goes through a MutableStateFlow sampled once a second that moves the
 * seekbar and edits the in-memory models. The config button checks the active mode, asks for
 * confirmation, then sends the scan list and, in motion mode, the accelerometer thresholds.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.v3.bean.ScanUsageParamsModel
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.mbt02_repeater.bean.AccConfig
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.filter.MaxSectionFilter
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mbt02.R
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.busi.mbt02.databinding.BusiMbt02ActivityMtb02ScanParametersConfigurationBinding
import com.melrelix.v3.busi.mbt02.enums.ScanModel
import com.melrelix.v3.busi.mbt02.viewmodel.ConnectedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

/**
 * Screen state lives in plain fields. mScanUsageParamsModelList and mAccConfig are filled by the
 * queries, edited in place by the seekbar listeners and input flows, and are exactly what gets
 * sent when the user confirms.
 */
@SuppressLint("SetTextI18n")
class ScanParametersConfigurationActivity : BaseV3PlatformActivity<BusiMbt02ActivityMtb02ScanParametersConfigurationBinding>() {
    /**
     * The whole activity shares this view model. Its connectMacAddress is set in initData before
     * the queries in initActivity run.
     */
    private val mConnectViewModel: ConnectedViewModel by viewModels()

    // 定时扫描周期范围：1-1440，单位：分钟
    internal val scanCycleRange: List<Int> = (1..1440).toList()

    // 扫描窗口时长范围：1-200
    private val windowRange: List<Int> = (1..200).toList()

    // 运动扫描超时时长范围：6-65535，界面输入值为其 10 倍
    internal val motionScanModelTimeoutRange: List<Int> = (6..65535).toList()

    // 定时扫描超时时长范围：1-655，单位：秒
    internal val periodicScanModelTimeoutRange: List<Int> = (1..655).toList()


    /**
     * Five fixed levels, from 10 up to 400, kept in ascending order in samplingFrequencyRange
     * below.
     */
    private val ultraLow = 10
    private val low = 25
    private val medium = 100
    private val high = 200
    private val ultrahigh = 400
    /**
     * Holds the five levels above in ascending order.
     */
    private val samplingFrequencyRange: List<Int> = listOf(ultraLow, low, medium, high, ultrahigh)

    // 运动检测灵敏度范围：5-200，界面输入值为其 10 倍
    internal val accThresholdRange: List<Int> = (5..200).toList()

    // 定时扫描周期，单位 ms
    private var periodicScanCycle = 0

    // 扫描设置配置
    private var mScanUsageParamsModelList: MutableList<ScanUsageParamsModel> = mutableListOf()

    // 加速度传感器配置
    private var mAccConfig: AccConfig? = null

    // 定时扫描模式的扫描周期输入
    private val periodicScanModelInputScanCycleState = MutableStateFlow("")

    // 定时扫描模式的扫描超时时长输入
    private val periodicScanModelInputTimeoutDurationState = MutableStateFlow("")

    // 运动扫描模式的扫描超时时长输入
    private val motionScanModelInputTimeoutDurationState = MutableStateFlow("")

    // 运动扫描的运动检测灵敏度输入
    private val motionScanModelInputAccState = MutableStateFlow("")

    // 配置提示弹窗
    private var mTipDialog: CustomDialog? = null

    // 扫描开关, true：开
    private var mScanEnable = true

    // 当前选择的扫描模式
    private var currentScanModel = ScanModel.NONE_MODEL
    /**
     * Holds the mode last read from the device or last written with success. currentScanModel
     * tracks the user's unsent choice, while the scan switch uses this value to restore a mode
     * when scanning is turned back on.
     */
    private var hasConfigScanModel = ScanModel.NONE_MODEL

    /**
     * 定时扫描模式的扫描周期输入中的 TextWatch
     */
    private val periodicScanModelScanCycleTextWatch = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Null text becomes an empty string, which the sampled flow in initFlow filters out.
            // So clearing the field leaves the models as they were.
            periodicScanModelInputScanCycleState.value = s?.toString() ?: ""
        }
    }

    /**
     * 定时扫描模式的扫描超时时长输入中的 TextWatch
     */
    private val periodicScanModelScanTimeoutDurationTextWatch = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Feeds the periodic timeout flow in the same way. Empty text is dropped there as
            // well.
            periodicScanModelInputTimeoutDurationState.value = s?.toString() ?: ""
        }
    }

    /**
     * 运动扫描模式的扫描超时时长输入中的 TextWatch
     */
    private val motionScanModelScanTimeoutDurationTextWatch = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Feeds the motion timeout flow. The text is kept as typed, ten times the list scale.
            motionScanModelInputTimeoutDurationState.value = s?.toString() ?: ""
        }
    }

    /**
     * 运动扫描模式的运动检测灵敏度输入中的 TextWatch
     */
    private val motionScanModelAccTextWatch = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Feeds the sensitivity flow, which turns the typed number into accelerometer
            // thresholds.
            motionScanModelInputAccState.value = s?.toString() ?: ""
        }
    }

    /**
     * 定时扫描模式的扫描周期 SeekBar 拖动事件
     */
    private val periodicScanModelScanCycleSeekbarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress is an index into scanCycleRange, and initWidgetView sets the seekbar max to
            // last minus first. So progress 0 means 1 minute and progress 1439 means 1440 minutes.
            val currentScanCycleInput = scanCycleRange[progress]
            // The watcher is detached while the text is rewritten, so the seekbar value does not
            // loop back through the sampled input flow. It is attached again right after.
            binding.periodicScanModelScanCycleEdit.removeTextChangedListener(periodicScanModelScanCycleTextWatch)
            binding.periodicScanModelScanCycleEdit.setText("$currentScanCycleInput")
            // Puts the cursor after the new text.
            binding.periodicScanModelScanCycleEdit.setSelection(binding.periodicScanModelScanCycleEdit.text.toString().length)
            binding.periodicScanModelScanCycleEdit.addTextChangedListener(periodicScanModelScanCycleTextWatch)
            // Stored in milliseconds. For example, progress 9 gives 10 minutes, and 10 × 60,000 =
            // 600,000 ms. The config button later compares the timeout against this value.
            periodicScanCycle = currentScanCycleInput * 60_000
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }


    /**
     * 定时扫描模式的扫描超时时长 SeekBar 拖动事件
     *
     */
    private val periodicScanModelScanTimeoutDurationSeekbarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Seconds taken from periodicScanModelTimeoutRange. Progress 0 is 1 second and
            // progress 654 is 655 seconds.
            val currentScanTimeoutDurationInput = periodicScanModelTimeoutRange[progress]
            binding.periodicScanModelScanTimeoutDurationEdit.removeTextChangedListener(periodicScanModelScanTimeoutDurationTextWatch)
            binding.periodicScanModelScanTimeoutDurationEdit.setText("$currentScanTimeoutDurationInput")
            binding.periodicScanModelScanTimeoutDurationEdit.setSelection(binding.periodicScanModelScanTimeoutDurationEdit.text.toString().length)
            binding.periodicScanModelScanTimeoutDurationEdit.addTextChangedListener(periodicScanModelScanTimeoutDurationTextWatch)
            // Needs an entry with usageType 0 in the list loaded by
            // queryScanParametersConfiguration. first throws NoSuchElementException when no entry
            // matches.
            val scanUsageParamsModel = mScanUsageParamsModelList.first { it.usageType == 0 }
            // The model keeps the timeout in milliseconds, so 30 seconds is written as 30,000.
            scanUsageParamsModel.scanParamsConfig.scanTimeOut = currentScanTimeoutDurationInput * 1_000
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }


    /**
     *运动扫描模式的扫描超时时长 SeekBar 拖动事件
     *
     */
    private val motionScanModelScanTimeoutDurationSeekbarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // The list holds one tenth of the shown value. Progress 0 reads 6 and shows 60, and
            // progress 65529 reads 65535 and shows 655,350. The shown number is stored unchanged
            // as the motion entry's scanTimeOut, so the seekbar only ever produces multiples of
            // 10.
            val currentScanTimeoutDurationInput = motionScanModelTimeoutRange[progress] * 10
            binding.motionScanModelScanTimeoutDurationEdit.removeTextChangedListener(motionScanModelScanTimeoutDurationTextWatch)
            binding.motionScanModelScanTimeoutDurationEdit.setText("$currentScanTimeoutDurationInput")
            binding.motionScanModelScanTimeoutDurationEdit.setSelection(binding.motionScanModelScanTimeoutDurationEdit.text.toString().length)
            binding.motionScanModelScanTimeoutDurationEdit.addTextChangedListener(motionScanModelScanTimeoutDurationTextWatch)
            // Motion mode edits the entry with usageType 1. As with the periodic entry, first
            // throws when there is none.
            val scanUsageParamsModel = mScanUsageParamsModelList.first { it.usageType == 1 }
            scanUsageParamsModel.scanParamsConfig.scanTimeOut = currentScanTimeoutDurationInput
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }


    /**
     * 运动扫描模式的运动检测灵敏度 SeekBar 拖动事件
     *
     */
    private val motionScanModelAccSeekbarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // The shown sensitivity is ten times the list value, so it runs from 50 to 2,000.
            val currentScanAccInput = accThresholdRange[progress] * 10
            binding.motionScanModelDetectionSensitivityEdit.removeTextChangedListener(motionScanModelAccTextWatch)
            binding.motionScanModelDetectionSensitivityEdit.setText("$currentScanAccInput")
            binding.motionScanModelDetectionSensitivityEdit.setSelection(binding.motionScanModelDetectionSensitivityEdit.text.toString().length)
            binding.motionScanModelDetectionSensitivityEdit.addTextChangedListener(motionScanModelAccTextWatch)
            // Only an accelerometer config that was already loaded gets edited. When mAccConfig is
            // null, the field changes but nothing is stored.
            mAccConfig?.let { config ->
                mAccConfig = config.apply {
                    // All three axes get the same threshold, which is the shown value divided by
                    // 1,000. For example, a shown 300 becomes 0.3.
                    setxThreshold(currentScanAccInput.toFloat() / 1000f)
                    setyThreshold(currentScanAccInput.toFloat() / 1000f)
                    setzThreshold(currentScanAccInput.toFloat() / 1000f)
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }

    /**
     * Every binding access in this class goes through the binding inflated here.
     */
    override fun getViewBinding(): BusiMbt02ActivityMtb02ScanParametersConfigurationBinding {
        return BusiMbt02ActivityMtb02ScanParametersConfigurationBinding.inflate(layoutInflater)
    }

    /**
     * The order matters. The MAC address is read before the queries, and seekbar maxima and
     * watchers are set before the listeners and flows. The query runs last, so its results land on
     * widgets that are ready.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initScanStatusView()
        initWidgetView()
        initListener()
        initFlow()
        queryScanParametersConfiguration()
    }

    /**
     * The connection listener and observer are attached each time the screen starts and removed in
     * onStop. So the observer only runs between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveDataObserver()
    }

    /**
     * Binds the shared toolbar layout included in the root view.
     */
    private fun initToolbar() {
        val includeCommonToolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        includeCommonToolbarBinding.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        includeCommonToolbarBinding.tvTitle.text = getString(CommonR.string.common_scan_parameter_configuration)
        // The back arrow only finishes the activity and sends nothing.
        setToolbarReturnFun(includeCommonToolbarBinding.toolbar, true) {
            finish()
        }
    }

    /**
     * 获取启动参数
     *
     */
    private fun initData() {
        // The MAC address arrives under the key mac_key. When the extra is absent, getStringExtra
        // returns null and that null is stored.
        if (intent != null) {
            mConnectViewModel.connectMacAddress = intent.getStringExtra("mac_key")
        }
    }

    /**
     * 扫描开关状态
     *
     */
    private fun initScanStatusView() {
        // The switch is an image that this code toggles by hand. mScanEnable holds its state and
        // changeSwitchImage redraws it.
        binding.scanEnableSwitch.setOnClickListener {
            // Turning scanning off asks for confirmation first. Confirming only clears the mode
            // and hides both cards on screen; nothing reaches the device until the config button
            // is pressed.
            if (mScanEnable) {
                val content = getString(R.string.busi_mbt02_disabled_adv_scan)
                // The first asterisk in the message is colored red by a span covering that one
                // character.
                val starIndex = content.indexOf("*")

                // 创建 SpannableString 对象
                val spannable = SpannableString(content)
                // 设置*号的颜色
                spannable.setSpan(ForegroundColorSpan(Color.RED), starIndex, starIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                DialogUtil.showCommonDialog(context = this, title = getString(CommonR.string.common_tips),
                    content = spannable, contentGravity = Gravity.START,
                    positiveAction = { _, dialog ->
                        dialog.dismiss()
                        defaultUnselectScamModel()
                    },
                    negativeAction = { dialog -> dialog.dismiss() })
            } else {
                // Turning scanning back on restores the mode last known on the device. When no
                // mode was known, motion mode is the default.
                when (hasConfigScanModel) {
                    ScanModel.PERIODIC_SCAN_MODEL -> {
                        mScanEnable = true
                        changeSwitchImage(mScanEnable)
                        selectPeriodicScanModel()
                    }

                    ScanModel.MOTION_SCAN_MODEL -> {
                        mScanEnable = true
                        changeSwitchImage(mScanEnable)
                        selectMotionScanModel()
                    }

                    else -> {
                        mScanEnable = true
                        changeSwitchImage(mScanEnable)
                        selectMotionScanModel()
                    }
                }
            }
        }
    }

    /**
     * 开关图片变化
     *
     * @param status
     */
    private fun changeSwitchImage(status: Boolean) {
        // This drawable is the only visual sign of mScanEnable.
        binding.scanEnableSwitch.setImageResource(if (status) CommonR.drawable.common_vector_drawable_switch_on else CommonR.drawable.common_vector_drawable_switch_off)
    }

    /**
     * 初始化控件
     *
     */
    private fun initWidgetView() {
        // Each field gets its watcher and an input filter capped at the highest allowed shown
        // value. Its seekbar gets a max equal to the list span, so that progress indexes the list.
        binding.periodicScanModelScanCycleEdit.addTextChangedListener(periodicScanModelScanCycleTextWatch)
        binding.periodicScanModelScanCycleEdit.filters = arrayOf<InputFilter>(MaxSectionFilter(scanCycleRange.last()))
        // For the cycle that is 1440 − 1 = 1439 steps, one per minute.
        binding.periodicScanModelScanCycleSeekbar.max = scanCycleRange.last() - scanCycleRange.first()

        binding.periodicScanModelScanTimeoutDurationEdit.addTextChangedListener(periodicScanModelScanTimeoutDurationTextWatch)
        binding.periodicScanModelScanTimeoutDurationEdit.filters = arrayOf<InputFilter>(MaxSectionFilter(periodicScanModelTimeoutRange.last()))
        binding.periodicScanModelScanTimeoutDurationSeekbar.max = periodicScanModelTimeoutRange.last() - periodicScanModelTimeoutRange.first()

        binding.motionScanModelScanTimeoutDurationEdit.addTextChangedListener(motionScanModelScanTimeoutDurationTextWatch)
        // Shown values are ten times the list, so the cap is 655,350. The seekbar still has 65,529
        // steps.
        binding.motionScanModelScanTimeoutDurationEdit.filters = arrayOf<InputFilter>(MaxSectionFilter(motionScanModelTimeoutRange.last() * 10))
        binding.motionScanModelScanTimeoutDurationSeekbar.max = motionScanModelTimeoutRange.last() - motionScanModelTimeoutRange.first()

        binding.motionScanModelDetectionSensitivityEdit.addTextChangedListener(motionScanModelAccTextWatch)
        // The cap is 2,000, and the seekbar has 195 steps.
        binding.motionScanModelDetectionSensitivityEdit.filters = arrayOf<InputFilter>(MaxSectionFilter(accThresholdRange.last() * 10))
        binding.motionScanModelDetectionSensitivitySeekbar.max = accThresholdRange.last() - accThresholdRange.first()
    }

    /**
     * Typed input is not applied on each keystroke. sample(1000) emits at most one latest value
     * per second and empty text is dropped, so partial edits settle before the models and seekbars
     * change.
     */
    private fun initFlow() {
        // 输入框数据响应迟滞，设置为 1000ms 响应
        lifecycleScope.launch(Dispatchers.Main) {
            // Runs on the main thread inside lifecycleScope, so it stops when the activity is
            // destroyed and may touch views directly.
            periodicScanModelInputScanCycleState.sample(1000).filter { input ->
                input.isNotEmpty()
            }.collect { input ->
                binding.periodicScanModelScanCycleEdit.removeTextChangedListener(periodicScanModelScanCycleTextWatch)
                // The text is rewritten with its watcher detached, so the value does not enter the
                // state flow again.
                binding.periodicScanModelScanCycleEdit.setText(input)
                binding.periodicScanModelScanCycleEdit.setSelection(binding.periodicScanModelScanCycleEdit.text.toString().length)
                binding.periodicScanModelScanCycleEdit.addTextChangedListener(periodicScanModelScanCycleTextWatch)
                // 处理seekbar的修改
                if ((input.length == 1 && (input.toInt() > scanCycleRange.first() || input.toInt() < 0)) || input.length > 1) {
                    // Reached for a single digit above the range's first value, or for any longer
                    // input, so a typed "1" leaves the seekbar alone. A typed 10 moves it to
                    // progress 9. A value outside the list makes indexOf return -1.
                    binding.periodicScanModelScanCycleSeekbar.progress = scanCycleRange.indexOf(input.toInt())
                }
                // Typed minutes become milliseconds, as in the seekbar listener: 10 becomes
                // 600,000.
                periodicScanCycle = input.toInt() * 60_000
            }
        }
        // 输入框数据响应迟滞，设置为 1000ms 响应
        lifecycleScope.launch(Dispatchers.Main) {
            periodicScanModelInputTimeoutDurationState.sample(1000).filter { input ->
                input.isNotEmpty()
            }.collect { input ->
                binding.periodicScanModelScanTimeoutDurationEdit.removeTextChangedListener(periodicScanModelScanTimeoutDurationTextWatch)
                binding.periodicScanModelScanTimeoutDurationEdit.setText(input)
                binding.periodicScanModelScanTimeoutDurationEdit.setSelection(binding.periodicScanModelScanTimeoutDurationEdit.text.toString().length)
                binding.periodicScanModelScanTimeoutDurationEdit.addTextChangedListener(periodicScanModelScanTimeoutDurationTextWatch)
                // 处理seekbar的修改
                if ((input.length == 1 && (input.toInt() > periodicScanModelTimeoutRange.first() || input.toInt() < 0)) || input.length > 1) {
                    // Same rule as the cycle field: a typed 30 moves the seekbar to progress 29.
                    binding.periodicScanModelScanTimeoutDurationSeekbar.progress = periodicScanModelTimeoutRange.indexOf(input.toInt())
                }
                // Typed seconds are stored as milliseconds on the usageType 0 entry.
                val scanUsageParamsModel = mScanUsageParamsModelList.first { it.usageType == 0 }
                scanUsageParamsModel.scanParamsConfig.scanTimeOut = input.toInt() * 1_000
            }
        }
        // 输入框数据响应迟滞，设置为 1000ms 响应
        lifecycleScope.launch(Dispatchers.Main) {
            motionScanModelInputTimeoutDurationState.sample(1000).filter { input ->
                input.isNotEmpty()
            }.collect { input ->
                binding.motionScanModelScanTimeoutDurationEdit.removeTextChangedListener(motionScanModelScanTimeoutDurationTextWatch)
                binding.motionScanModelScanTimeoutDurationEdit.setText(input)
                binding.motionScanModelScanTimeoutDurationEdit.setSelection(binding.motionScanModelScanTimeoutDurationEdit.text.toString().length)
                binding.motionScanModelScanTimeoutDurationEdit.addTextChangedListener(motionScanModelScanTimeoutDurationTextWatch)
                // 处理seekbar的修改
                if ((input.length == 1 && (input.toInt() > motionScanModelTimeoutRange.first() * 10 || input.toInt() < 0)) || (input.length > 1 && input.toInt() / 10 in motionScanModelTimeoutRange)) {
                    // The seekbar moves for any input of two or more characters whose tenth lies
                    // in 6..65535. A single digit never exceeds 60, so short entries leave it
                    // alone. A typed 125 gives 12 by integer division, which is progress 6.
                    val seekBarInput = input.toInt() / 10
                    binding.motionScanModelScanTimeoutDurationSeekbar.progress = motionScanModelTimeoutRange.indexOf(seekBarInput)
                }
                val scanUsageParamsModel = mScanUsageParamsModelList.first { it.usageType == 1 }
                // The value is stored as typed, without scaling, which matches the seekbar
                // listener. The multiple-of-10 rule is only checked at the config button.
                scanUsageParamsModel.scanParamsConfig.scanTimeOut = input.toInt()
            }
        }
        // 输入框数据响应迟滞，设置为 1000ms 响应
        lifecycleScope.launch(Dispatchers.Main) {
            motionScanModelInputAccState.sample(1000).filter { input ->
                input.isNotEmpty()
            }.collect { input ->
                binding.motionScanModelDetectionSensitivityEdit.removeTextChangedListener(motionScanModelAccTextWatch)
                binding.motionScanModelDetectionSensitivityEdit.setText(input)
                binding.motionScanModelDetectionSensitivityEdit.setSelection(binding.motionScanModelDetectionSensitivityEdit.text.toString().length)
                binding.motionScanModelDetectionSensitivityEdit.addTextChangedListener(motionScanModelAccTextWatch)
                // 处理seekbar的修改
                if ((input.length == 1 && (input.toInt() > accThresholdRange.first() * 10 || input.toInt() < 0) ) || (input.length > 1 && input.toInt() / 10 in accThresholdRange)) {
                    // Same mapping as the motion timeout: a typed 300 gives 30, which is index 25
                    // because the list starts at 5.
                    binding.motionScanModelDetectionSensitivitySeekbar.progress = accThresholdRange.indexOf(input.toInt() / 10)
                }
                mAccConfig?.let { config ->
                    mAccConfig = config.apply {
                        // Every axis gets the typed value divided by 1000, so 450 becomes 0.45.
                        setxThreshold(input.toInt().toFloat() / 1000f)
                        setyThreshold(input.toInt().toFloat() / 1000f)
                        setzThreshold(input.toInt().toFloat() / 1000f)
                    }
                }
            }
        }
    }

    /**
     * 全局监听
     *
     */
    private fun initListener() {
        // These listeners are attached after initWidgetView has set the maxima they index against.
        binding.periodicScanModelScanCycleSeekbar.setOnSeekBarChangeListener(periodicScanModelScanCycleSeekbarListener)
        binding.periodicScanModelScanTimeoutDurationSeekbar.setOnSeekBarChangeListener(periodicScanModelScanTimeoutDurationSeekbarListener)
        binding.motionScanModelScanTimeoutDurationSeekbar.setOnSeekBarChangeListener(motionScanModelScanTimeoutDurationSeekbarListener)
        binding.motionScanModelDetectionSensitivitySeekbar.setOnSeekBarChangeListener(motionScanModelAccSeekbarListener)

        // 定时扫描模式的扫描超时时长疑问按钮
        binding.periodicScanModelScanTimeoutQuestion.setOnClickListener(ClickProxy {
            // Both help icons show the same single-button notice.
            showScanTimeoutDurationAttentionDialog()
        })

        // 运动扫描模式的扫描超时时长疑问按钮
        binding.motionScanModelScanTimeoutDurationQuestion.setOnClickListener(ClickProxy {
            showScanTimeoutDurationAttentionDialog()
        })

        // 运动扫描模式对应的卡片布局
        binding.motionScanModelCardLayout.setOnClickListener(ClickProxy {
            // Tapping the card of the mode already shown does nothing. Only switching to the other
            // mode asks for confirmation.
            if (binding.motionScanModelContent.isVisible) {
                return@ClickProxy
            }
            // 显示提醒 Dialog
            showSwitchMotionScanModelTipsDialog()
        })

        // 定时扫描模式对应的卡片布局
        binding.periodicScanModelCardLayout.setOnClickListener(ClickProxy {
            if (binding.periodicScanModelContent.isVisible) {
                return@ClickProxy
            }
            // 显示提醒 Dialog
            showSwitchPeriodicScanModelTipsDialog()
        })

        // 配置
        binding.configBtn.setOnClickListener(ClickProxy {
            // The checks depend on the mode being edited. With no mode selected, as when scanning
            // is off, the click goes straight to the confirmation dialog.
            when (currentScanModel) {
                ScanModel.PERIODIC_SCAN_MODEL -> {
                    // 扫描周期不能为空
                    if (binding.periodicScanModelScanCycleEdit.text.toString().isEmpty()) {
                        // The empty checks come first because the range checks below call toInt on
                        // the text.
                        ToastUtils.showShort(getString(R.string.busi_mbt02_scan_interval_error_tips))
                        return@ClickProxy
                    }
                    // 扫描超时时长不能为空
                    if (binding.periodicScanModelScanTimeoutDurationEdit.text.toString().isEmpty()) {
                        ToastUtils.showShort(getString(R.string.busi_mbt02_periodic_scan_scan_timeout_duration_error_tips))
                        return@ClickProxy
                    }

                    // 满足取值范围
                    if (binding.periodicScanModelScanCycleEdit.text.toString().trim().toInt() !in scanCycleRange) {
                        ToastUtils.showShort(getString(R.string.busi_mbt02_scan_cycle_error_tips))
                        return@ClickProxy
                    }

                    // 满足取值范围
                    if (binding.periodicScanModelScanTimeoutDurationEdit.text.toString().trim().toInt() !in periodicScanModelTimeoutRange) {
                        ToastUtils.showShort(getString(R.string.busi_mbt02_periodic_scan_scan_timeout_duration_error_tips))
                        return@ClickProxy
                    }

                    // 扫描超时时长不能大于扫描周期
                    if (binding.periodicScanModelScanTimeoutDurationEdit.text.toString().trim().toInt() * 1_000 > periodicScanCycle) {
                        // Both sides are in milliseconds. A 10-minute cycle is 600,000 ms, so any
                        // timeout up to 600 seconds passes.
                        ToastUtils.showShort(getString(R.string.busi_mbt02_scan_timeout_duration_less_than_scan_cycler))
                        return@ClickProxy
                    }
                }

                ScanModel.MOTION_SCAN_MODEL -> {
                    // 扫描超时时长不能为空
                    if (binding.motionScanModelScanTimeoutDurationEdit.text.toString().isEmpty()) {
                        ToastUtils.showShort(getString(R.string.busi_mbt02_motion_scan_scan_timeout_duration_error_tips))
                        return@ClickProxy
                    }

                    // 运动检测灵敏度不能为空
                    if (binding.motionScanModelDetectionSensitivityEdit.text.toString().isEmpty()) {
                        ToastUtils.showShort(getString(R.string.busi_mbt02_motion_scan_detection_sensitivity_error_tips))
                        return@ClickProxy
                    }

                    // 满足取值范围
                    if (binding.motionScanModelScanTimeoutDurationEdit.text.toString().trim().toInt() !in (motionScanModelTimeoutRange.first() * 10..motionScanModelTimeoutRange.last() * 10) || binding.motionScanModelScanTimeoutDurationEdit.text.toString().trim().toInt() % 10 != 0) {
                        // The shown timeout must be from 60 to 655,350 and a multiple of 10,
                        // matching the seekbar's steps of ten.
                        ToastUtils.showShort(getString(R.string.busi_mbt02_motion_scan_scan_timeout_duration_error_tips))
                        return@ClickProxy
                    }

                    // 满足取值范围
                    if (binding.motionScanModelDetectionSensitivityEdit.text.toString().trim().toInt() !in (accThresholdRange.first() * 10..accThresholdRange.last() * 10) || binding.motionScanModelDetectionSensitivityEdit.text.toString().trim().toInt() % 10 != 0) {
                        // The sensitivity must be from 50 to 2,000 in steps of 10.
                        ToastUtils.showShort(getString(R.string.busi_mbt02_motion_scan_detection_sensitivity_error_tips))
                        return@ClickProxy
                    }
                }

                else -> {}
            }
            // 显示配置提醒对话框
            showConfigTipDialog()
        })
    }


    /**
     * 显示配置提醒对话框
     *
     */
    private fun showConfigTipDialog() {
        // The message depends on whether scanning is on and on which mode is chosen. If scanning
        // is on but no mode is selected, the periodic text is used.
        val content: String = if (mScanEnable) {
            when (currentScanModel) {
                ScanModel.PERIODIC_SCAN_MODEL -> getString(R.string.busi_mbt02_periodic_scan_config_tips)
                ScanModel.MOTION_SCAN_MODEL -> getString(R.string.busi_mbt02_motion_scan_config_tips)
                else -> getString(R.string.busi_mbt02_periodic_scan_config_tips)
            }
        } else {
            getString(R.string.busi_mbt02_disable_scan_option_config_tips)
        }
        val starIndex = content.indexOf("*")
        // 创建 SpannableString 对象
        val spannable = SpannableString(content)
        // 设置*号的颜色
        spannable.setSpan(ForegroundColorSpan(Color.RED), starIndex, starIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The dialog is kept in mTipDialog so onDestroy can close it. Only the positive button
        // sends the settings.
        mTipDialog = DialogUtil.showCommonDialog(context = this,
            title = getString(CommonR.string.common_tips),
            content = spannable,
            contentGravity = Gravity.START,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                setScanParametersConfiguration()
            },
            negativeAction = { dialog -> dialog.dismiss() })
    }

    /**
     * 查询扫描参数配置
     *
     */
    private fun queryScanParametersConfiguration() {
        // Runs on the main thread. The accelerometer query starts only after the scan list has
        // been replaced.
        lifecycleScope.launch(Dispatchers.Main) {
            val scanConfigurationList = mConnectViewModel.queryScanConfiguration()
            // The list is cleared even when the query returns null. A failed read therefore leaves
            // it empty, and queryAccConfig then stops before choosing a mode.
            mScanUsageParamsModelList.clear()
            if (scanConfigurationList != null) {
                mScanUsageParamsModelList.addAll(scanConfigurationList)
            }
            queryAccConfig()
        }
    }

    private fun queryAccConfig() {
        lifecycleScope.launch(Dispatchers.Main) {
            // mAccConfig may be left null here. setAccConfig and selectMotionScanModel both check
            // for that case.
            val accConfig = mConnectViewModel.queryAccConfiguration()
            // The loading dialog is closed once both reads have returned.
            LoadingDialogUtil.dismissLoadingDialog()
            mAccConfig = accConfig
            // With no scan entries, the screen keeps its first state: mode NONE_MODEL and
            // mScanEnable true.
            if (mScanUsageParamsModelList.isEmpty()) {
                return@launch
            }
            // The active mode comes from the first entry with scanStatus 1. usageType 0 means
            // periodic and 1 means motion. Any other type, or no enabled entry, means scanning is
            // off.
            val enableScanParamsModeList = mScanUsageParamsModelList.filter { it.scanParamsConfig.scanOptionConfig.scanStatus == 1 }
            val enableScanParamsModel = if (enableScanParamsModeList.isNotEmpty()) enableScanParamsModeList.first() else null
            currentScanModel = when (enableScanParamsModel?.usageType) {
                0 -> ScanModel.PERIODIC_SCAN_MODEL
                1 -> ScanModel.MOTION_SCAN_MODEL
                else -> ScanModel.NONE_MODEL
            }
            // Remembered so the scan switch can restore this mode later.
            hasConfigScanModel = currentScanModel
            when (currentScanModel) {
                ScanModel.PERIODIC_SCAN_MODEL -> {
                    mScanEnable = true
                    changeSwitchImage(mScanEnable)
                    selectPeriodicScanModel()
                }

                ScanModel.MOTION_SCAN_MODEL -> {
                    mScanEnable = true
                    changeSwitchImage(mScanEnable)
                    selectMotionScanModel()
                }

                else -> {
                    // With no enabled entry, the screen shows scanning as off with both cards
                    // hidden.
                    defaultUnselectScamModel()
                }
            }
        }
    }

    /**
     * 设置Acc配置
     *
     */
    private fun setAccConfig() {
        // Runs only after the scan list was written with success in motion mode, so the toast it
        // shows is the final result for that mode.
        LoadingDialogUtil.showLoadingDialog()
        LogUtils.d("setAccConfig=${mAccConfig}")
        // If the accelerometer configuration was never loaded, nothing is sent, the loading
        // dialog is closed and a failure is shown.
        if (mAccConfig == null) {
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(getString(CommonR.string.common_config_fail))
            return
        }
        mAccConfig?.let { config ->
            lifecycleScope.launch(Dispatchers.Main) {
                // The result of the write decides which toast appears. The loading dialog is
                // closed either way.
                val result = mConnectViewModel.setAccConfiguration(config)
                LoadingDialogUtil.dismissLoadingDialog()
                if (result) {
                    ToastUtils.showShort(getString(CommonR.string.common_config_success))
                } else {
                    ToastUtils.showShort(getString(CommonR.string.common_config_fail))
                }
            }
        }
    }

    /**
     * 显示切换到运动扫描模式提醒对话框
     *
     */
    private fun showSwitchMotionScanModelTipsDialog() {
        // Confirming only switches the cards; the settings are sent later from the config button.
        val content = getString(R.string.busi_mbt02_motion_scan_model_dialog_message)
        val starIndex = content.indexOf("*")
        // 创建 SpannableString 对象
        val spannable = SpannableString(content)
        // 设置*号的颜色
        spannable.setSpan(ForegroundColorSpan(Color.RED), starIndex, starIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        DialogUtil.showCommonDialog(context = this,
            title = getString(CommonR.string.common_tips),
            content = spannable,
            contentGravity = Gravity.START,
            positiveAction = { _, dialog ->
                // 选择运动扫描模式
                selectMotionScanModel()
                dialog.dismiss()
            },
            negativeAction = { dialog -> dialog.dismiss() })
    }

    /**
     * 显示切换到定时扫描模式提醒对话框
     *
     */
    private fun showSwitchPeriodicScanModelTipsDialog() {
        // Uses the periodic config message as its prompt. Confirming only switches the cards.
        val content = getString(R.string.busi_mbt02_periodic_scan_config_tips)
        val starIndex = content.indexOf("*")
        // 创建 SpannableString 对象
        val spannable = SpannableString(content)
        // 设置*号的颜色
        spannable.setSpan(ForegroundColorSpan(Color.RED), starIndex, starIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        DialogUtil.showCommonDialog(context = this,
            title = getString(CommonR.string.common_tips),
            content = spannable,
            contentGravity = Gravity.START,
            positiveAction = { _, dialog ->
                // 选择定时扫描模式
                selectPeriodicScanModel()
                dialog.dismiss()
            },
            negativeAction = { dialog -> dialog.dismiss() })
    }

    /**
     * 默认不选择任何扫描模式
     *
     */
    fun defaultUnselectScamModel() {
        // Called both when the device reports no enabled scan and when the user confirms turning
        // scanning off. It hides both cards and sets the switch to off.
        currentScanModel = ScanModel.NONE_MODEL

        // 隐藏两种扫描模式卡片
        binding.motionScanModelCardLayout.isVisible = false
        binding.periodicScanModelCardLayout.isVisible = false

        mScanEnable = false
        changeSwitchImage(mScanEnable)
    }

    /**
     * 选择定时扫描模式
     *
     */
    private fun selectPeriodicScanModel() {
        // Sets the mode, then styles the motion card as unselected and the periodic card as
        // selected.
        currentScanModel = ScanModel.PERIODIC_SCAN_MODEL
        // 显示运动扫描模式未选中 UI
        binding.motionScanModelCardLayout.isVisible = true
        binding.motionScanModelContent.isVisible = false
        binding.motionScanModelTag.isVisible = false
        binding.motionScanModelLabelTv.setTextColor(ContextCompat.getColor(this@ScanParametersConfigurationActivity, R.color.busi_mbt02_unselect))
        binding.motionScanModelAttentionTv.isVisible = true
        binding.motionScanModelAttentionTv.text = getString(R.string.busi_mbt02_motion_scan_tips)
        binding.motionScanModelAttentionTv.setTextColor(ContextCompat.getColor(this@ScanParametersConfigurationActivity, R.color.busi_mbt02_unselect))

        // 显示定时扫描模式选中 UI
        binding.periodicScanModelCardLayout.isVisible = true
        binding.periodicScanModelContent.isVisible = true
        binding.periodicScanModelTag.isVisible = true
        binding.periodicScanModelLabelTv.setTextColor(ContextCompat.getColor(this@ScanParametersConfigurationActivity, CommonR.color.common_color_333333))
        binding.periodicScanModelAttentionTv.isVisible = true
        binding.periodicScanModelAttentionTv.text = getString(R.string.busi_mbt02_periodic_scan_model_attention)

        // The fields are filled only when the device list was loaded; otherwise they keep what was
        // on screen.
        if (mScanUsageParamsModelList.isNotEmpty()) {
            val periodicScanParams = mScanUsageParamsModelList.first { it.usageType == 0 }
            val scanParamsConfig = periodicScanParams.scanParamsConfig
            // The device keeps the timeout in ms and the restart interval in seconds, and the
            // cycle is their sum in ms. For example, 30,000 ms plus 570 s gives 600,000 ms, shown
            // as 10 minutes. Integer division drops any part of a minute.
            periodicScanCycle = scanParamsConfig.scanTimeOut + periodicScanParams.scanRestartInterval * 1_000
            binding.periodicScanModelScanCycleEdit.setText((periodicScanCycle / 60_000).toString())
            binding.periodicScanModelScanCycleEdit.setSelection(binding.periodicScanModelScanCycleEdit.text.toString().length)
            // The setText calls here keep the watchers attached, so these values also pass through
            // the sampled input flows about a second later. A minute count outside 1..1440 makes
            // indexOf return -1.
            binding.periodicScanModelScanCycleSeekbar.progress = scanCycleRange.indexOf(periodicScanCycle / 60_000)
            // The timeout is shown in seconds, so 30,000 ms shows as 30.
            binding.periodicScanModelScanTimeoutDurationEdit.setText("${scanParamsConfig.scanTimeOut / 1000}")
            binding.periodicScanModelScanTimeoutDurationEdit.setSelection(binding.periodicScanModelScanTimeoutDurationEdit.text.toString().length)
            binding.periodicScanModelScanTimeoutDurationSeekbar.progress = periodicScanModelTimeoutRange.indexOf(scanParamsConfig.scanTimeOut / 1000)
        }
    }

    /**
     * 选择运动扫描模式
     *
     */
    private fun selectMotionScanModel() {
        // Mirrors selectPeriodicScanModel with the motion card selected and the periodic note
        // hidden.
        currentScanModel = ScanModel.MOTION_SCAN_MODEL
        // 显示运动扫描模式选中 UI
        binding.motionScanModelCardLayout.isVisible = true
        binding.motionScanModelContent.isVisible = true
        binding.motionScanModelTag.isVisible = true
        binding.motionScanModelLabelTv.setTextColor(ContextCompat.getColor(this@ScanParametersConfigurationActivity, CommonR.color.common_color_333333))
        binding.motionScanModelAttentionTv.isVisible = true
        binding.motionScanModelAttentionTv.text = getString(R.string.busi_mbt02_motion_scan_model_attention)
        binding.motionScanModelAttentionTv.setTextColor(ContextCompat.getColor(this@ScanParametersConfigurationActivity, CommonR.color.common_color_999999))

        // 显示定时扫描模式未选中 UI
        binding.periodicScanModelCardLayout.isVisible = true
        binding.periodicScanModelContent.isVisible = false
        binding.periodicScanModelTag.isVisible = false
        binding.periodicScanModelLabelTv.setTextColor(ContextCompat.getColor(this@ScanParametersConfigurationActivity, R.color.busi_mbt02_unselect))
        binding.periodicScanModelAttentionTv.isVisible = false
        binding.periodicScanModelAttentionTv.text = getString(R.string.busi_mbt02_motion_scan_model_attention)

        if (mScanUsageParamsModelList.isNotEmpty()) {
            val motionScanParams = mScanUsageParamsModelList.first { it.usageType == 1 }
            val scanParamsConfig = motionScanParams.scanParamsConfig
            // The timeout is shown exactly as stored, and the seekbar position uses one tenth of
            // it: 600 gives 60, which is progress 54.
            binding.motionScanModelScanTimeoutDurationEdit.setText("${scanParamsConfig.scanTimeOut}")
            binding.motionScanModelScanTimeoutDurationEdit.setSelection(binding.motionScanModelScanTimeoutDurationEdit.text.toString().length)
            binding.motionScanModelScanTimeoutDurationSeekbar.progress = motionScanModelTimeoutRange.indexOf(scanParamsConfig.scanTimeOut / 10)

            // The sensitivity is the x threshold × 1000. A missing config or a zero threshold
            // shows 300.
            val motionDetectValue = if (mAccConfig != null) (mAccConfig!!.getxThreshold() * 1000).toInt() else 300
            binding.motionScanModelDetectionSensitivityEdit.setText("${if (motionDetectValue == 0) 300 else motionDetectValue}")
            binding.motionScanModelDetectionSensitivityEdit.setSelection(binding.motionScanModelDetectionSensitivityEdit.text.toString().length)
            // A value outside 50..2,000 puts the seekbar at the position of 300, which is index
            // 25.
            binding.motionScanModelDetectionSensitivitySeekbar.progress = if (motionDetectValue / 10 in accThresholdRange) accThresholdRange.indexOf(motionDetectValue / 10) else accThresholdRange.indexOf(300 / 10)
        }
    }


    /**
     * 设置扫描参数配置
     *
     */
    private fun setScanParametersConfiguration() {
        // The chosen mode's entry gets scanStatus 1 and the other mode's entry gets 0. With no
        // mode, every entry gets 0, which turns scanning off.
        when (currentScanModel) {
            ScanModel.PERIODIC_SCAN_MODEL -> {
                mScanUsageParamsModelList.forEach { scanUsageParamsModel ->
                    if (scanUsageParamsModel.usageType == 0) {
                        scanUsageParamsModel.scanParamsConfig.scanOptionConfig.scanStatus = 1
                    }
                    if (scanUsageParamsModel.usageType == 1) {
                        scanUsageParamsModel.scanParamsConfig.scanOptionConfig.scanStatus = 0
                    }
                }
                val periodicScanUsageParamsModel = mScanUsageParamsModelList.first { it.usageType == 0 }
                // 更新扫描间隔时长，单位：秒
                periodicScanUsageParamsModel.scanRestartInterval = (periodicScanCycle - periodicScanUsageParamsModel.scanParamsConfig.scanTimeOut) / 1_000
            }

            ScanModel.MOTION_SCAN_MODEL -> {
                mScanUsageParamsModelList.forEach { scanUsageParamsModel ->
                    if (scanUsageParamsModel.usageType == 0) {
                        scanUsageParamsModel.scanParamsConfig.scanOptionConfig.scanStatus = 0
                    }
                    if (scanUsageParamsModel.usageType == 1) {
                        scanUsageParamsModel.scanParamsConfig.scanOptionConfig.scanStatus = 1
                    }
                }
            }

            else -> {
                mScanUsageParamsModelList.forEach { scanUsageParamsModel ->
                    scanUsageParamsModel.scanParamsConfig.scanOptionConfig.scanStatus = 0
                }
            }
        }
        // The whole list goes out in one call. Entries with other usage types are sent unchanged.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mScanUsageParamsModelList.forEach { scanUsageParamsModel ->
                LogUtils.d("setScanConfiguration,scanUsageParamsModel=$scanUsageParamsModel")
            }
            val result = mConnectViewModel.setScanConfiguration(mScanUsageParamsModelList)
            LoadingDialogUtil.dismissLoadingDialog()
            // On success in motion mode, the accelerometer thresholds are written next, and that
            // call shows the final toast.
            if (result) {
                when (currentScanModel) {
                    ScanModel.PERIODIC_SCAN_MODEL -> {
                        ToastUtils.showShort(getString(CommonR.string.common_config_success))
                    }

                    ScanModel.MOTION_SCAN_MODEL -> {
                        setAccConfig()
                    }

                    else -> {
                        ToastUtils.showShort(getString(CommonR.string.common_config_success))
                    }
                }
                // Updated only when the scan write succeeds, so the switch later restores the mode
                // the device now holds.
                hasConfigScanModel = currentScanModel
            } else {
                ToastUtils.showShort(getString(CommonR.string.common_config_fail))
            }
        }
    }

    /**
     * 显示扫描超时时长提示弹框
     *
     */
    private fun showScanTimeoutDurationAttentionDialog() {
        // A single-button notice shared by both timeout help icons.
        DialogUtil.showCommonSingleButtonDialog(context = this,
            title = getString(CommonR.string.common_tips),
            content = getString(R.string.busi_mbt02_scan_timeout_duration_attention),
            contentGravity = Gravity.CENTER,
            buttonText = getString(CommonR.string.common_ok),
            buttonAction = { _, dialog -> dialog.dismiss() })
    }

    /**
     * 初始化 LiveData
     *
     */
    private fun initLiveData() {
        // Sets the view model's connection listener on the manager at each start, then observes
        // its LiveData with this activity as owner.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    /**
     * 移除 LiveData 观察者 ConnStateListener
     *
     */
    private fun removeLiveDataObserver() {
        // Pairs with initLiveData, so the observer is attached once per start.
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * 连接状态观察者
     *
     */
    private val conStateObserver = Observer<BleConnectionState> {
        // Every connection state other than Disconnect is only logged.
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
                // A disconnect ends the screen with RESULT_OK, and any unsent edits are dropped.
                setResult(RESULT_OK)
                finish()
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending toasts and closes the confirmation dialog if it is showing, so neither
        // outlives the activity.
        ToastUtils.cancel()
        if (mTipDialog != null && mTipDialog!!.isShow) {
            mTipDialog?.dismiss()
        }
    }
}
