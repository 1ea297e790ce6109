/*
 * Shows a screen that reads a temperature sensor's configuration over a BLE connection, lets the
 * user edit it, and writes it back. Setup runs in this order: store the MAC address, build the
 * toolbar, attach listeners, watch the connection state, then query the device. The query result
 * fills the alarm, interval and delay fields and their views. The pickers then change those
 * fields, which always hold Celsius and seconds. The config button asks for confirmation, builds
 * an HtSensorConfiguration from the fields and switch states, and sends it. A disconnect closes
 * the screen with RESULT_OK.
 */
package com.melrelix.v3.busi.mst03.view.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.mst03.bean.HtSensorConfiguration
import com.melrelix.ble.mst03.bean.SensorSettingData
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.interfaces.OnSelectSingleOptionListener
import com.melrelix.v3.base.platform.common.interfaces.OnSelectTimeValueListener
import com.melrelix.v3.base.platform.common.interfaces.OnSelectValueListener
import com.melrelix.v3.base.platform.common.utils.DataUtil
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.base.platform.common.utils.NumUtils
import com.melrelix.v3.base.platform.common.utils.NumUtils.Companion.translateCelsiusToHuaTemp
import com.melrelix.v3.base.platform.common.utils.NumUtils.Companion.translateHuaToCelsiusTemp
import com.melrelix.v3.base.platform.common.widget.SelectHourMinuteSecondTimeDialogFragment
import com.melrelix.v3.base.platform.common.widget.SelectSingleOptionDialogFragment
import com.melrelix.v3.base.platform.common.widget.SelectTemperatureHumidityDialogFragment
import com.melrelix.v3.busi.mst03.R
import com.melrelix.v3.busi.mst03.app.ModuleMST03Application.Companion.mst03TemperatureUnit
import com.melrelix.v3.busi.mst03.databinding.BusiMst03ActivitySensorConfigurationBinding
import com.melrelix.v3.busi.mst03.viewmodel.MST03ConnectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The activity owns all edited values as plain fields; nothing is sent to the device until the
 * user confirms in the tip dialog.
 */
class MST03SensorConfigurationActivity :
    BaseV3PlatformActivity<BusiMst03ActivitySensorConfigurationBinding>() {

    /**
     * This view model is scoped to the activity and carries the MAC address, the connection
     * manager, the connection-state LiveData and the suspend query and set calls.
     */
    private val mConnectViewModel: MST03ConnectViewModel by viewModels()

    /**
     * Holds the dialog last returned by DialogUtil.showCommonDialog in showConfigTipDialog.
     */
    private var mTipDialog: CustomDialog? = null

    private var mQueryTemperatureUnit: Int = 0

    // 温度报警相关数据
    // Temperature alarm data
    private var temperatureAlarmLow1: Float = 5f
    /**
     * Alarm bounds are held in Celsius in both unit modes and converted only for display and
     * picker lookup. Channel 1 starts at 5 to 40 until the query replaces it.
     */
    private var temperatureAlarmHigh1: Float = 40f
    /**
     * Channel 2 starts at -25 to -5. In every listener and picker, -128 in a bound is read as "no
     * range set".
     */
    private var temperatureAlarmLow2: Float = -25f
    private var temperatureAlarmHigh2: Float = -5f

    // 默认展示文字
    // Default display text
    private val defaultShowText = "****"

    // 温度可选值，华氏度时转换为华氏度
    // Temperature options, converted to Fahrenheit when the unit is Fahrenheit
    private val normalTemperatureValueList = if (mst03TemperatureUnit == 0) (0..50).toList() else (0..50).map { NumUtils.translateCelsiusToHuaTemp(it.toFloat()).toInt() }
    /**
     * Both option lists are built once, when the activity is created, from the unit in force at
     * that time. The normal list has 51 values (0..50) and this one has 30 values (-30..-1). The
     * pickers locate their initial indexes with indexOf in these lists.
     */
    private val lowTemperatureValueList = if (mst03TemperatureUnit == 0) (-30..-1).toList() else  (-30..-1).map { NumUtils.translateCelsiusToHuaTemp(it.toFloat()).toInt() }

    // 采样间隔可选值
    // Sampling interval options
    private val hoursList = (0..24).toList()
    /**
     * 61 minute options (0..60). Together with 0..24 hours they allow totals above 24 h, which the
     * picker callback then rejects.
     */
    private val minutesList = (0..60).toList()
    /**
     * 13 second options: 0, 5, 10 … 60.
     */
    private val secondsList = (0..60 step 5).toList()

    // 采集采样间隔
    // Collection sampling interval
    private var samplingInterval: Int = 0   //单位秒（unit second）

    /**
     * Delay options are minutes. The delay picker multiplies the chosen value by 60 to store
     * seconds.
     */
    private val delayTimeList = (0..30).toList()

    // 延迟记录
    // Delay record
    private var delayRecordTime: Int = 0

    // 查询温湿度传感器配置信息对象
    // Query temperature and humidity sensor configuration information object
    private var mHtSensorConfiguration: HtSensorConfiguration? = null

    // 第一通道温度报警 groupClick
    // First channel temperature alarm groupClick
    private val temperatureAlarm1ClickListener by lazy {
        View.OnClickListener {
            showTemperature1PickerView()
        }
    }

    // 第一通道温度报警 开关监听
    // First channel temperature alarm switch listener
    private val temperatureAlarm1CheckListener by lazy {
        // Runs when the user flips switch 1, and when other code sets isChecked while this
        // listener is attached. It recolours the text, shows the range or the placeholder, and
        // enables the row only while the switch is on.
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            // 文字颜色
            // Text color
            binding.alarmTemperature1Tv.setTextColor(if (isChecked) ContextCompat.getColor(this, com.melrelix.v3.base.common.R.color.common_color_app_theme) else ContextCompat.getColor(this, com.melrelix.v3.base.platform.common.R.color.common_color_999999))

            // The range is shown only when the switch is on and neither bound is -128. Otherwise
            // the "****" placeholder stays.
            if (isChecked) {
                // 打开 On
                if (temperatureAlarmLow1 == -128f || temperatureAlarmHigh1 == -128f) { // 温度值 Temperature value
                    binding.alarmTemperature1Tv.text = defaultShowText
                } else {
                    // Float formatting adds one decimal, e.g. low 5 and high 40 in Celsius show as
                    // "5.0°C ~ 40.0°C". In Fahrenheit mode both stored Celsius values are
                    // converted with two-digit precision.
                    binding.alarmTemperature1Tv.text = if (mst03TemperatureUnit == 1) "${translateCelsiusToHuaTemp(temperatureAlarmLow1, 2)}°F ~ ${translateCelsiusToHuaTemp(temperatureAlarmHigh1, 2)}°F" else "${temperatureAlarmLow1}°C ~ ${temperatureAlarmHigh1}°C"
                }
            } else {
                // 关闭 Close
                binding.alarmTemperature1Tv.text = defaultShowText
            }
            // 设置 groupView enable Set groupView enable
            binding.temperatureAlarmGroup1.isEnabled = isChecked
        }
    }

    // 第二通道温度报警 groupClick
    // Second channel temperature alarm groupClick
    private val temperatureAlarm2ClickListener by lazy {
        View.OnClickListener {
            showTemperature2PickerView()
        }
    }

    // 第二通道温度报警 开关监听
    // Second channel temperature alarm switch listener
    private val temperatureAlarm2CheckListener by lazy {
        // Same behaviour as the channel 1 listener, but it acts on switch 2, its text and row, and
        // the channel 2 bounds.
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            // 文字颜色
            // Text color
            binding.alarmTemperature2Tv.setTextColor(if (isChecked) ContextCompat.getColor(this, com.melrelix.v3.base.common.R.color.common_color_app_theme) else ContextCompat.getColor(this, com.melrelix.v3.base.platform.common.R.color.common_color_999999))

            if (isChecked) {
                // 打开 Open
                if (temperatureAlarmLow2 == -128f || temperatureAlarmHigh2 == -128f) { // 温度值 Temperature value
                    binding.alarmTemperature2Tv.text = defaultShowText
                } else {
                    binding.alarmTemperature2Tv.text = if (mst03TemperatureUnit == 1) "${translateCelsiusToHuaTemp(temperatureAlarmLow2, 2)}°F ~ ${translateCelsiusToHuaTemp(temperatureAlarmHigh2, 2)}°F" else "${temperatureAlarmLow2}°C ~ ${temperatureAlarmHigh2}°C"
                }
            } else {
                // 关闭 Close
                binding.alarmTemperature2Tv.text = defaultShowText
            }
            // 设置 groupView enable Set groupView enable
            binding.temperatureAlarmGroup2.isEnabled = isChecked
        }
    }

    // 采样采集间隔 groupClick
    // Sampling collection interval groupClick
    private val samplingIntervalClickListener by lazy {
        View.OnClickListener {
            showHTSamplingIntervalPicker()
        }
    }

    // 延迟记录 groupClick
    // Latency recording groupClick
    private val delayRecordClickListener by lazy {
        View.OnClickListener {
            showDelayRecordPicker()
        }
    }

    // 连接状态监听
    // Connection status monitoring
    private val conStateObserver = Observer<BleConnectionState> {
        // Only Disconnect is acted on: the result is set to RESULT_OK and the screen closes. Every
        // other state is ignored.
        when (it) {
            BleConnectionState.Disconnect -> {
                setResult(RESULT_OK)
                finish()
            }
            else -> {}
        }
    }

    override fun getViewBinding(): BusiMst03ActivitySensorConfigurationBinding = BusiMst03ActivitySensorConfigurationBinding.inflate(layoutInflater)

    /**
     * The order matters. initData puts the MAC address on the view model before the query uses it,
     * and the listeners are attached before the query detaches and reattaches the switch
     * listeners.
     */
    override fun initActivity() {
        initData()
        // 初始化toolbar Initialize toolbar
        initToolbar()
        // 初始化点击监听 Initialize click listener
        initListener()
        // 初始化liveData监听 Initialize liveData listener
        initLiveData()

        // 查询 MST03 配置信息 Query MST03 configuration information
        queryHTSensorConfiguration()
    }

    /**
     * Removes this activity's observer from the connection LiveData after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeLiveDataObserver()
    }

    /**
     * Reads the "mac_key" extra into the view model. With no intent, nothing is set.
     */
    private fun initData() {
        intent?.run {
            // 获取连接的mac地址 Get the mac address of the connection
            val mac = getStringExtra("mac_key")
            // 为连接的ViewModel设置数据 Set data for connected ViewModel
            mConnectViewModel.connectMacAddress = mac
        }
    }

    /**
     * Binds the shared toolbar layout from the root view. Its back action only finishes the screen
     * and sets no result.
     */
    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(com.melrelix.v3.base.platform.common.R.string.common_sensor_configuration)
            setToolbarReturnFun(toolbar, true) {
                finish()
            }
        }
    }

    /**
     * The switch listeners are attached here first. queryHTSensorConfiguration later removes and
     * restores them around its own isChecked changes.
     */
    private fun initListener() {
        binding.apply {
            temperatureAlarmGroup1.setOnClickListener(temperatureAlarm1ClickListener)
            switchTemperature1Alarm.setOnCheckedChangeListener(temperatureAlarm1CheckListener)
            temperatureAlarmGroup2.setOnClickListener(temperatureAlarm2ClickListener)
            switchTemperature2Alarm.setOnCheckedChangeListener(temperatureAlarm2CheckListener)
            samplingIntervalAlarmGroup.setOnClickListener(samplingIntervalClickListener)
            delayRecordGroup.setOnClickListener(delayRecordClickListener)

            // The config button only opens the confirmation dialog. Sending happens in the
            // dialog's positive action.
            configBtn.setOnClickListener(ClickProxy { showConfigTipDialog() })
        }
    }

    private fun initLiveData() {
        // Registers the view model's connection listener on the manager before observing, so state
        // changes reach connStateListenerLiveData.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    /**
     * Matches the observe call in initLiveData, with the same observer instance.
     */
    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    // 设置温度报警组件是否可用
    // Set whether the temperature alarm components are enabled
    private fun setTemperatureHumidityEnable(isEnable: Boolean) {
        // Disabling also unchecks both switches. If the check listeners are attached, this runs
        // them, which greys the text and disables the rows.
        if (isEnable) {
            binding.temperatureAlarmGroup1.isClickable = true
            binding.switchTemperature1Alarm.isEnabled = true

            binding.temperatureAlarmGroup2.isClickable = true
            binding.switchTemperature2Alarm.isEnabled = true
        } else {
            binding.switchTemperature1Alarm.isEnabled = false
            binding.switchTemperature1Alarm.isChecked = false
            binding.temperatureAlarmGroup1.isClickable = false

            binding.switchTemperature2Alarm.isChecked = false
            binding.switchTemperature2Alarm.isEnabled = false
            binding.temperatureAlarmGroup2.isClickable = false
        }
    }

    // 查询 MST03 配置信息
    // Query MST03 configuration information
    @SuppressLint("SetTextI18n")
    private fun queryHTSensorConfiguration() {
        // Runs on the main thread. The suspend query is awaited between showing and dismissing the
        // loading dialog.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mHtSensorConfiguration = mConnectViewModel.queryHTSensorConfiguration()
            LoadingDialogUtil.dismissLoadingDialog()

            // On a null result nothing below runs, and every field keeps its default value.
            mHtSensorConfiguration?.let {
              // The listener is removed so that setting isChecked in code does not run it. Each
              // branch below sets the text and colour itself. htSettingData must hold at least two
              // entries, index 0 for channel 1 and index 1 for channel 2.
              binding.switchTemperature1Alarm.setOnCheckedChangeListener(null)
              // The alarm counts as off only when both bounds are -128. The local bounds are then
              // left at their defaults, so a later tap on the picker starts from those defaults.
              if(it.htSettingData[0].lowTemperature == -128f && it.htSettingData[0].highTemperature == -128f){
                  binding.alarmTemperature1Tv.text = defaultShowText
                  binding.switchTemperature1Alarm.isChecked = false
                  binding.alarmTemperature1Tv.setTextColor(ContextCompat.getColor(this@MST03SensorConfigurationActivity,
                      com.melrelix.v3.base.platform.common.R.color.common_color_999999))
              }else{
                  // Device values are stored as Celsius and shown through the same formatting as
                  // the check listener.
                  temperatureAlarmLow1 = it.htSettingData[0].lowTemperature
                  temperatureAlarmHigh1 = it.htSettingData[0].highTemperature
                  binding.alarmTemperature1Tv.text =  if (mst03TemperatureUnit == 1) "${translateCelsiusToHuaTemp(temperatureAlarmLow1, 2)}°F ~ ${translateCelsiusToHuaTemp(temperatureAlarmHigh1, 2)}°F" else "${temperatureAlarmLow1}°C ~ ${temperatureAlarmHigh1}°C"
                  binding.alarmTemperature1Tv.setTextColor(ContextCompat.getColor(this@MST03SensorConfigurationActivity,
                      com.melrelix.v3.base.common.R.color.common_color_app_theme))
                  binding.switchTemperature1Alarm.isChecked = true
              }
                // Reattached after the programmatic change, so later user toggles update the text
                // again.
                binding.switchTemperature1Alarm.setOnCheckedChangeListener(temperatureAlarm1CheckListener)
                binding.switchTemperature2Alarm.setOnCheckedChangeListener(null)
                // Channel 2 follows the same pattern, using entry 1 and the channel 2 fields.
                if(it.htSettingData[1].lowTemperature == -128f && it.htSettingData[1].highTemperature == -128f){
                    binding.alarmTemperature2Tv.text = defaultShowText
                    binding.switchTemperature2Alarm.isChecked = false
                    binding.alarmTemperature2Tv.setTextColor(ContextCompat.getColor(this@MST03SensorConfigurationActivity,
                        com.melrelix.v3.base.platform.common.R.color.common_color_999999))
                }else{
                    temperatureAlarmLow2 = it.htSettingData[1].lowTemperature
                    temperatureAlarmHigh2 = it.htSettingData[1].highTemperature
                    binding.alarmTemperature2Tv.text =  if (mst03TemperatureUnit == 1) "${translateCelsiusToHuaTemp(temperatureAlarmLow2, 2)}°F ~ ${translateCelsiusToHuaTemp(temperatureAlarmHigh2, 2)}°F" else "${temperatureAlarmLow2}°C ~ ${temperatureAlarmHigh2}°C"
                    binding.alarmTemperature2Tv.setTextColor(ContextCompat.getColor(this@MST03SensorConfigurationActivity,
                        com.melrelix.v3.base.common.R.color.common_color_app_theme))
                    binding.switchTemperature2Alarm.isChecked = true
                }
                binding.switchTemperature2Alarm.setOnCheckedChangeListener(temperatureAlarm2CheckListener)

                // 查询到 MST03 的采集间隔 Collect interval of query to MST03
                samplingInterval = it.samplingInterval
                // Shows the hour, minute and second parts that DataUtil computes from the seconds
                // the device returned.
                binding.alarmSamplingIntervalTv.text = "${DataUtil.getHour(samplingInterval)}h${DataUtil.getMinute(samplingInterval)}m${DataUtil.getSecond(samplingInterval)}s"

                // 延时记录 Delay record
                delayRecordTime = 30 * 10
                // delayRecordTime is set to a fixed 30 * 10 = 300 seconds here, not taken from the
                // queried configuration. The text shows its minute part.
                binding.delayRecordTv.text = "${DataUtil.getMinute(delayRecordTime)}minutes"
            }
        }
    }

    /**
     * Opens a two-wheel picker for the channel 1 range. Both wheels use the 0..50 list, in the
     * current unit.
     */
    private fun showTemperature1PickerView() {
        var low = temperatureAlarmLow1
        var high = temperatureAlarmHigh1
        // If either bound is -128, the picker starts from 5 to 40 instead.
        if(temperatureAlarmLow1 == -128f ||  temperatureAlarmHigh1 == -128f){
            high = 40f
            low = 5f
        }
        // Bounds are truncated to Int before lookup. A value outside the list, such as -10 in
        // Celsius mode, gives indexOf -1, and that -1 is passed on unchanged.
        val lowTemperatureIndex = if (mst03TemperatureUnit == 1) normalTemperatureValueList.indexOf(translateCelsiusToHuaTemp(low).toInt()) else normalTemperatureValueList.indexOf(low.toInt())
        val highTemperatureIndex = if (mst03TemperatureUnit == 1) normalTemperatureValueList.indexOf(translateCelsiusToHuaTemp(high).toInt()) else normalTemperatureValueList.indexOf(high.toInt())
        SelectTemperatureHumidityDialogFragment().setInitData(getString(com.melrelix.v3.base.platform.common.R.string.common_min_temperature), normalTemperatureValueList,
            getString(com.melrelix.v3.base.platform.common.R.string.common_max_temperature),  normalTemperatureValueList)
            .setInitialSelected(lowTemperatureIndex, highTemperatureIndex)
            .setOnSelectValueListener(object : OnSelectValueListener<Int> {
            override fun onSelectValue(dialog: DialogFragment, first: Int, second: Int) {
                // first is the low wheel and second the high wheel. Equal values are refused with
                // a toast, and the dialog stays open.
                if(first == second){
                    ToastUtils.showShort(this@MST03SensorConfigurationActivity.getString(com.melrelix.v3.base.platform.common.R.string.common_low_limit_cannot_equare_upper_limit))
                    return
                }
                // Only first < second reaches this branch.
                if (first <= second) {
                    dialog.dismiss()
                    // 如果是华氏度，则要转换为摄氏度保存本地，否则直接保存本地 If it is Fahrenheit, it needs to be converted to Celsius to save the local area, otherwise it will be saved locally directly
                    if (mst03TemperatureUnit == 1) {
                        // The picked values are converted back to Celsius when needed. The text
                        // shows the picked numbers as they are, e.g. 10 and 30 in Celsius show as
                        // "10.0°C ~ 30.0°C".
                        temperatureAlarmHigh1 = translateHuaToCelsiusTemp(second)  // 摄氏度 Degrees Celsius
                        temperatureAlarmLow1 = translateHuaToCelsiusTemp(first)    // 摄氏度 Degrees Celsius
                    } else {
                        temperatureAlarmHigh1 = second.toFloat()
                        temperatureAlarmLow1 = first.toFloat()
                    }

                    // 显示温度1报警的温度信息
                    binding.alarmTemperature1Tv.text = if (mst03TemperatureUnit == 1) "${first.toFloat()}°F ~ ${second.toFloat()}°F" else "${first.toFloat()}°C ~ ${second.toFloat()}°C"
                    return
                }

                // Reached only when first > second. The dialog stays open and the fields are
                // unchanged.
                ToastUtils.showShort(this@MST03SensorConfigurationActivity.getString(com.melrelix.v3.base.platform.common.R.string.common_low_limit_cannot_greater_than_upper_limit))
            }

            override fun onSelectCancel(dialog: DialogFragment) {
                dialog.dismiss()
            }
        })
            .show(supportFragmentManager, "temperature select alarm")
    }

    /**
     * Channel 2 picker: both wheels use the -30..-1 list. An unset range starts at -30 to -1.
     */
    private fun showTemperature2PickerView() {
        var low = temperatureAlarmLow2
        var high = temperatureAlarmHigh2
        if(temperatureAlarmLow2 == -128f ||  temperatureAlarmHigh2 == -128f){
            high = -1f
            low = -30f
        }
        // Both Fahrenheit values are computed in every mode but used only when the unit is 1.
        val lowHua = translateCelsiusToHuaTemp(low).toInt()
        val highHua = translateCelsiusToHuaTemp(high).toInt()
        // As with channel 1, a bound outside -30..-1 gives index -1, e.g. the default high of -5
        // °C is found but 0 °C is not.
        val lowTemperatureIndex = if (mst03TemperatureUnit == 1) lowTemperatureValueList.indexOf(lowHua) else lowTemperatureValueList.indexOf(low.toInt())
        val highTemperatureIndex = if (mst03TemperatureUnit == 1) lowTemperatureValueList.indexOf(highHua) else lowTemperatureValueList.indexOf(high.toInt())
        SelectTemperatureHumidityDialogFragment().setInitData(getString(com.melrelix.v3.base.platform.common.R.string.common_min_temperature), lowTemperatureValueList,
            getString(com.melrelix.v3.base.platform.common.R.string.common_max_temperature),  lowTemperatureValueList)
            .setInitialSelected(lowTemperatureIndex, highTemperatureIndex)
        .setOnSelectValueListener(object : OnSelectValueListener<Int> {
            override fun onSelectValue(dialog: DialogFragment, first: Int, second: Int) {
                // The same checks as channel 1: equal values are refused, low < high is accepted,
                // low > high shows the other toast.
                if(first == second){
                    ToastUtils.showShort(this@MST03SensorConfigurationActivity.getString(com.melrelix.v3.base.platform.common.R.string.common_low_limit_cannot_equare_upper_limit))
                    return
                }
                if (first <= second) {
                    dialog.dismiss()

                    // 华氏度转换为摄氏度保存 Fahrenheit is converted to Celsius before saving
                    if (mst03TemperatureUnit == 1) {
                        // The stored values are always Celsius, so checkParameters can send them
                        // without converting.
                        temperatureAlarmHigh2 = translateHuaToCelsiusTemp(second)  // 摄氏度 Degrees Celsius
                        temperatureAlarmLow2 = translateHuaToCelsiusTemp(first)    // 摄氏度 Degrees Celsius
                    } else {
                        temperatureAlarmHigh2 = second.toFloat()
                        temperatureAlarmLow2 = first.toFloat()
                    }

                    // 显示温度2报警的温度信息 Show temperature information for temperature 2 alarm
                    binding.alarmTemperature2Tv.text = if (mst03TemperatureUnit == 1) "${first.toFloat()}°F ~ ${second.toFloat()}°F" else "${first.toFloat()}°C ~ ${second.toFloat()}°C"
                    return
                }
                    // Reached when first > second. The dialog stays open.
                    ToastUtils.showShort(this@MST03SensorConfigurationActivity.getString(com.melrelix.v3.base.platform.common.R.string.common_low_limit_cannot_greater_than_upper_limit))
            }

            override fun onSelectCancel(dialog: DialogFragment) {
                dialog.dismiss()
            }
        })
            .show(supportFragmentManager, "temperature select alarm")
    }

    /**
     * Opens a picker for the sampling interval in hours, minutes and seconds, starting from the
     * parts of the current value in seconds.
     */
    private fun showHTSamplingIntervalPicker() {

        // When no interval is known yet (0), the seconds part is taken from 30 instead of 0.
        SelectHourMinuteSecondTimeDialogFragment().setInitData(
            getString(R.string.busi_mst03_data_collection_interval_title),
            getString(com.melrelix.v3.base.platform.common.R.string.common_hours),
            getString(com.melrelix.v3.base.platform.common.R.string.common_hours_unit),
            hoursList,
            getString(com.melrelix.v3.base.platform.common.R.string.common_minutes),
            getString(com.melrelix.v3.base.platform.common.R.string.common_minutes_unit),
            minutesList,
            getString(com.melrelix.v3.base.platform.common.R.string.common_seconds),
            getString(com.melrelix.v3.base.platform.common.R.string.common_seconds_unit),
            secondsList
        ).setInitialSelected(
            DataUtil.getHour(samplingInterval),
            DataUtil.getMinute(samplingInterval),
            DataUtil.getSecond(if (samplingInterval == 0) 30 else samplingInterval)
        ).setOnSelectValueListener(object : OnSelectTimeValueListener<Int> {
            // The three parts are added up into seconds, e.g. 1 h 30 m 15 s = 3600 + 1800 + 15 =
            // 5415.
            override fun onSelectValue(dialog: DialogFragment, hour: Int, minute: Int, second: Int) {
                // 采样间隔不能为0 The sampling interval cannot be 0
                val totalSeconds = hour * 3600 + minute * 60 + second
                // A total of zero is refused and the dialog stays open.
                if (totalSeconds == 0) {
                    ToastUtils.showShort(getString(R.string.busi_mst03_sampl_interval_zone))
                    return
                }

                // 大于24h，提示 在 0:00 ~ 24:00 之间 More than 24h, tips between 0:00 ~ 24:00
                if (totalSeconds > 86400) {
                    // The limit is 86400 s. 24 h 0 m 0 s (86400) passes, while 24 h 1 m 0 s
                    // (86460) is refused. The message gets 24 through String.format.
                    ToastUtils.showShort(String.format(getString(R.string.busi_mst03_sampl_interval_max_limit), 24))
                    return
                }

                // The dialog closes only after both checks pass. Then the total in seconds is
                // stored and the text is built from the picked parts.
                dialog.dismiss()

                // 本地保存 Local storage
                samplingInterval = totalSeconds

                // 显示采样间隔文本信息 Display sample interval text message
                binding.alarmSamplingIntervalTv.text = "$hour h$minute m$second s"
            }

            override fun onSelectCancel(dialog: DialogFragment) {
                dialog.dismiss()
            }
        })
            .show(supportFragmentManager, "data_collection_interval_dialog")
    }

    /**
     * Offers 0..30 minutes. The initial option is the minute part of the stored seconds, e.g. 300
     * s starts at 5.
     */
    private fun showDelayRecordPicker() {

        SelectSingleOptionDialogFragment<Int>().setInitData(
            getString(R.string.busi_mst03_delay_time2),
            delayTimeList,
            DataUtil.getMinute(delayRecordTime)
        ).setOnSelectValueListener(object : OnSelectSingleOptionListener<Int> {
            override fun onSelectValue(dialog: DialogFragment, value: Int) {
                // The picked minutes are kept in seconds, as the query sets them, and shown in
                // minutes.
                dialog.dismiss()
                // For example, picking 5 stores 300, the same seconds value that the query sets.
                delayRecordTime = value * 60
                binding.delayRecordTv.text = "$value" + "minutes"
            }

            override fun onSelectCancel(dialog: DialogFragment) {
                dialog.dismiss()
            }
        })
            .show(supportFragmentManager, "delay_record_dialog")
    }

    // 显示配置须知dialog
    // Display configuration requirements dialog
    private fun showConfigTipDialog() {
        // The dialog is dismissed before checkParameters runs, and the negative action only closes
        // it.
        mTipDialog = DialogUtil.showCommonDialog(
            context = this,
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = getString(com.melrelix.v3.base.platform.common.R.string.common_need_config),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                checkParameters()
            },
            negativeAction = {
                it.dismiss()
            }
        )
    }

    /**
     * Builds the configuration from the current fields and switch states, then sends it.
     */
    private fun checkParameters() {
        // 组装配置信息
        val sensorSettingDataList = ArrayList<SensorSettingData>()
        val sensorSettingData1 = SensorSettingData()
        // The switch state decides the values: when on, the stored Celsius bounds are sent, and
        // when off, both bounds are -128.
        if (binding.switchTemperature1Alarm.isChecked) {
            sensorSettingData1.highTemperature = temperatureAlarmHigh1
            sensorSettingData1.lowTemperature = temperatureAlarmLow1
        } else {
            sensorSettingData1.highTemperature = -128F
            sensorSettingData1.lowTemperature = -128F
        }
        // 只设置温度报警，湿度报警设为 -128 Only temperature alarms are set, the humidity alarm is set to -128
        sensorSettingData1.highHumidity = -128F
        // Channel 1 never carries a humidity alarm.
        sensorSettingData1.lowHumidity = -128F


        val sensorSettingData2 = SensorSettingData()
        // Channel 2 follows the same rules as channel 1.
        if (binding.switchTemperature2Alarm.isChecked) {
            sensorSettingData2.highTemperature = temperatureAlarmHigh2
            sensorSettingData2.lowTemperature = temperatureAlarmLow2
        } else {
            sensorSettingData2.highTemperature = -128F
            sensorSettingData2.lowTemperature = -128F
        }
        // 只设置温度报警，湿度报警设为 -128 Only temperature alarms are set, the humidity alarm is set to -128
        sensorSettingData2.highHumidity = -128F
        sensorSettingData2.lowHumidity = -128F


        // List order matches the query: index 0 is channel 1 and index 1 is channel 2.
        sensorSettingDataList.add(sensorSettingData1)
        sensorSettingDataList.add(sensorSettingData2)

        // samplingInterval and delay are both in seconds, e.g. 5415 and 300.
        val htSensorConfiguration = HtSensorConfiguration().apply {
            samplingInterval = this@MST03SensorConfigurationActivity.samplingInterval
            delay = delayRecordTime
            htSettingData = sensorSettingDataList
        }
        // 配置 MST03 参数 Configure MST03 parameters
        setHTSensorConfiguration(htSensorConfiguration)
    }

    /**
     * Sends the configuration through the view model and awaits a Boolean. The loading dialog
     * covers the call, and a toast reports success or failure. No field is changed by the result.
     */
    private fun setHTSensorConfiguration(htSensorConfiguration: HtSensorConfiguration) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mConnectViewModel.setHTSensorConfiguration(htSensorConfiguration)
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(if (result) getString(com.melrelix.v3.base.platform.common.R.string.common_config_success) else getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
        }
    }

}
