/*
 * Shows a sensor's two temperature alarm ranges, its sampling interval and its record delay, lets
 * the user edit them in picker dialogs, and writes them back through PT100ConnectViewModel. At
 * start-up the MAC address from the intent goes into the view model, then a chain of coroutines
 * runs in order: query the temperature unit, then the threshold configuration, then the supported
 * temperature range. The alarm-bound fields are shared by the pickers, the switch listeners and
 * checkParameters; they hold values in the display unit, and -32768 marks a range as switched off.
 * The config button asks for confirmation before checkParameters validates, converts and sends
 * everything, and a Disconnect state closes the screen.
 */
package com.melrelix.v3.mst01.pt100.view.activity

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.mst01.pt100.bean.TemperatureRangeDetection
import com.melrelix.ble.v3.bean.HTSensorThresholdConfig
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.interfaces.OnSelectTimeValueListener
import com.melrelix.v3.base.platform.common.interfaces.OnSelectValueListener
import com.melrelix.v3.base.platform.common.utils.DataUtil
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.base.platform.common.utils.NumUtils
import com.melrelix.v3.base.platform.common.widget.SelectHourMinuteSecondTimeDialogFragment
import com.melrelix.v3.base.platform.common.widget.SelectTemperatureHumidityDialogFragment
import com.melrelix.v3.mst01.pt100.R
import com.melrelix.v3.mst01.pt100.databinding.BusiMst01Pt100ActivitySensorConfigurationBinding
import com.melrelix.v3.mst01.pt100.viewmodel.PT100ConnectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PT100SensorConfigurationActivity : BaseV3PlatformActivity<BusiMst01Pt100ActivitySensorConfigurationBinding>() {
    private val mConnectViewModel: PT100ConnectViewModel by viewModels()
    /**
     * Range 1 bounds, in the unit given by mQueryTemperatureUnit. They keep these defaults only
     * until the configuration query replaces them, and they become -32768 when the device reports
     * the range as off.
     */
    private var temperatureAlarmLow1 = 2f//温度阈值下限
    private var temperatureAlarmHigh1 = 20f//温度阈值上限
    /**
     * Range 2 bounds, with the same unit and -32768 rule as range 1 and the defaults 15 and 30.
     */
    private var temperatureAlarmLow2 = 15f
    private var temperatureAlarmHigh2 = 30f
    /**
     * Placeholder text shown for a range that is switched off or has no stored bounds.
     */
    private val defaultShowText = "****"
    /**
     * Sampling interval in seconds, built as hour*3600 + minute*60 + second. The picker rejects 0
     * and anything above 86400.
     */
    private var samplingInterval = 0
    /**
     * Record delay in seconds, with the same encoding as samplingInterval. 0 is allowed here.
     */
    private var delayRecordTimeStamp = 0

    private var mTipDialog: CustomDialog? = null

    /**
     * 0 shows and sends values as they are with °C. 1 converts them with translateCelsiusToHuaTemp
     * for display (°F) and with translateHuaToCelsiusTemp before sending.
     */
    private var mQueryTemperatureUnit = 0

    /**
     * Celsius bounds of the integer lists in both temperature pickers, replaced by
     * queryTemperatureRange when the device reports them. With these defaults a picker offers 401
     * entries, from -200 to 200.
     */
    private var queryLowTemperature = -200f
    private var queryHighTemperature = 200f

    override fun getViewBinding(): BusiMst01Pt100ActivitySensorConfigurationBinding {
        return BusiMst01Pt100ActivitySensorConfigurationBinding.inflate(layoutInflater)
    }

    /**
     * The order matters: the MAC is set and the connection listener is registered before
     * queryTemperatureUnit starts the device query chain.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
        initListener()
        initLiveData()
        queryTemperatureUnit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the connection-state observer that initLiveData attached.
        removeLiveDataObserver()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        val intent = intent
        if (intent != null) {
            // The extra may be absent, in which case null is stored as the connect address.
            val macAddress = intent.getStringExtra("mac_key")
            mConnectViewModel.connectMacAddress = macAddress
        }
    }

    /**
     * 初始化Toolbar
     */
    private fun initToolbar() {
        // Binds the included common toolbar layout found inside this activity's root view.
        val binding = IncludeCommonToolbarBinding.bind(binding.root)
        binding.apply {
            toolbar.apply {
                setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            }
            tvTitle.apply {
                text = getString(com.melrelix.v3.base.platform.common.R.string.common_sensor_configuration)
            }
        }

        // Pressing the toolbar back icon closes the screen without sending anything.
        setToolbarReturnFun(binding.toolbar, true) {
            finish()
        }
    }

    private fun initView() {

    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        binding.temperatureAlarmGroup1.setOnClickListener(temperatureAlarm1ClickListener)
        binding.switchTemperature1Alarm.setOnCheckedChangeListener(temperatureAlarm1CheckListener)
        binding.temperatureAlarmGroup2.setOnClickListener(temperatureAlarm2ClickListener)
        binding.switchTemperature2Alarm.setOnCheckedChangeListener(temperatureAlarm2CheckListener)
        binding.samplingIntervalAlarmGroup.setOnClickListener(samplingIntervalClickListener)
        binding.delayRecordGroup.setOnClickListener(delayTimeStampClickListener)
        // Only the confirm path of the tip dialog leads on to checkParameters and the device
        // write.
        binding.configBtn.setOnClickListener(ClickProxy {
            showConfigTipDialog()
        })
    }

    private fun initLiveData() {
        // The view model's connection listener is installed on its manager, and its state changes
        // reach this screen through connStateListenerLiveData and conStateObserver.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    private val temperatureAlarm1ClickListener by lazy {
        View.OnClickListener {
            showTemperature1PickerView()
        }
    }

    /**
     * 设置温湿度是否可以点击或者滑动
     */
    private fun setTemperatureHumidityEnable(isEnable: Boolean) {
        if (isEnable) { //温湿度是开启状态
            binding.temperatureAlarmGroup1.isEnabled = true
            binding.switchTemperature1Alarm.isEnabled = true
            binding.temperatureAlarmGroup2.isClickable = true
            binding.switchTemperature2Alarm.isEnabled = true
        } else { //当前温度是关闭状态
            binding.switchTemperature1Alarm.isEnabled = false
            binding.switchTemperature1Alarm.isChecked = false
            binding.temperatureAlarmGroup1.isEnabled = false
            binding.switchTemperature2Alarm.isChecked = false
            binding.switchTemperature2Alarm.isEnabled = false
            binding.temperatureAlarmGroup2.isClickable = false
        }
    }

    private val temperatureAlarm1CheckListener by lazy {
        // Setting isChecked from code also runs this listener. When the switch turns on with
        // stored bounds, the text uses "--" as separator, e.g. 2.0 and 20.0 in Celsius give
        // "2.0°C--20.0°C".
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            binding.alarmTemperature1Tv.setTextColor(
                if (isChecked)
                    ContextCompat.getColor(this, com.melrelix.v3.base.common.R.color.common_color_app_theme)
                else
                    ContextCompat.getColor(this, com.melrelix.v3.base.platform.common.R.color.common_color_999999)
            )
            if (isChecked) {
                if (temperatureAlarmLow1 == -32768f || temperatureAlarmHigh1 == -32768f) {
                    binding.alarmTemperature1Tv.text = defaultShowText
                } else binding.alarmTemperature1Tv.text = if (mQueryTemperatureUnit == 1) "${temperatureAlarmLow1}°F" + "--" + "${temperatureAlarmHigh1}°F" else "${temperatureAlarmLow1}°C" + "--" + "${temperatureAlarmHigh1}°C"
            } else binding.alarmTemperature1Tv.text = defaultShowText
            // Turning the switch off disables the row, so the range picker can only be opened
            // while the alarm is on.
            binding.temperatureAlarmGroup1.isEnabled = isChecked
        }
    }


    /**
     * 显示温度1选择框
     */
    private fun showTemperature1PickerView() {
        // Builds the picker list by stepping one degree at a time from queryLowTemperature to
        // queryHighTemperature in Celsius, converting each step when the unit is not 0, and
        // truncating it to Int. The same list backs both the low wheel and the high wheel.
        if (!binding.switchTemperature1Alarm.isChecked) return
        val lowTempList = ArrayList<Int>()
        var i = queryLowTemperature
        while (i <= queryHighTemperature) {
            val value = if (mQueryTemperatureUnit == 0) i else NumUtils.translateCelsiusToHuaTemp(i)
            lowTempList.add(value.toInt())
            i++
        }


        var showTemperatureAlarmLow1 = temperatureAlarmLow1
        var showTemperatureAlarmHigh1 = temperatureAlarmHigh1
        // A range that is off has no usable bounds, so the picker starts at 2..20 Celsius,
        // converted the same way as the list entries when the unit is not 0.
        if (temperatureAlarmLow1 == -32768f || temperatureAlarmHigh1 == -32768f) {
            showTemperatureAlarmHigh1 = if (mQueryTemperatureUnit == 0) 20f else NumUtils.translateCelsiusToHuaTemp(20f)
            showTemperatureAlarmLow1 = if (mQueryTemperatureUnit == 0) 2f else NumUtils.translateCelsiusToHuaTemp(2f)
        }
        // The stored bounds may carry a fraction after Fahrenheit conversion, so they are truncated
        // with toInt like the list entries before the lookup. indexOf gives -1 when the truncated
        // value is not in the list.
        val low = showTemperatureAlarmLow1.toInt()
        val high = showTemperatureAlarmHigh1.toInt()
        val initLowIndex = lowTempList.indexOf(low)
        val intHighIndex = lowTempList.indexOf(high)
        val selectTemperatureDialogFragment = SelectTemperatureHumidityDialogFragment()
        selectTemperatureDialogFragment.setInitData(
            getString(com.melrelix.v3.base.platform.common.R.string.common_min_temperature),
            lowTempList,
            getString(com.melrelix.v3.base.platform.common.R.string.common_max_temperature),
            lowTempList
        )
        selectTemperatureDialogFragment.setInitialSelected(initLowIndex, intHighIndex)
        // value1 comes from the low wheel and value2 from the high wheel. A pick is rejected with
        // a toast, leaving the dialog open, when the values are equal or reversed.
        selectTemperatureDialogFragment.setOnSelectValueListener(object : OnSelectValueListener<Int> {
            override fun onSelectValue(dialogFragment: DialogFragment, value1: Int, value2: Int) {
                if (value1 == value2) {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_low_limit_cannot_equare_upper_limit))
                    return
                }
                if (value1 > value2) {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_low_limit_cannot_greater_than_upper_limit))
                    return
                }
                val temperature1Checked = binding.switchTemperature1Alarm.isChecked
                // With both alarms on and range 2 set, range 1 must overlap range 2 without being
                // identical to it. With range 2 at 15..30, a pick of 2..15 is rejected because
                // value2 15 <= 15, while 2..20 is accepted.
                if (temperature1Checked && binding.switchTemperature2Alarm.isChecked) {
                    if (temperatureAlarmLow2 != -32768f && temperatureAlarmHigh2 != -32768f) {
                        if ((temperatureAlarmLow2.toInt() == value1 && temperatureAlarmHigh2.toInt() == value2) || (value2 <= temperatureAlarmLow2 || temperatureAlarmHigh2 <= value1)) {
                            ToastUtils.showShort(selectTemperatureDialogFragment.getString(R.string.busi_mst01_pt100_two_groups_temp_do_not_intersect))
                            return
                        }
                    }

                }
                // The accepted bounds are stored as whole numbers in the display unit, and the
                // text switches to the " ~ " form, e.g. "2.0°C ~ 20.0°C".
                temperatureAlarmHigh1 = value2.toFloat()
                temperatureAlarmLow1 = value1.toFloat()
                binding.alarmTemperature1Tv.text = if (mQueryTemperatureUnit == 1) "${temperatureAlarmLow1}°F" + " ~ " + "${temperatureAlarmHigh1}°F" else "${temperatureAlarmLow1}°C" + " ~ " + "${temperatureAlarmHigh1}°C"
                dialogFragment.dismiss()
            }

            override fun onSelectCancel(dialogFragment: DialogFragment) {
                dialogFragment.dismiss()

            }
        })
        selectTemperatureDialogFragment.show(supportFragmentManager, "temperature select alarm")
    }

    private val temperatureAlarm2ClickListener by lazy {
        View.OnClickListener {
            showTemperature2PickerView()
        }
    }

    private val temperatureAlarm2CheckListener by lazy {
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            binding.alarmTemperature2Tv.setTextColor(
                if (isChecked)
                    ContextCompat.getColor(this, com.melrelix.v3.base.common.R.color.common_color_app_theme)
                else
                    ContextCompat.getColor(this, com.melrelix.v3.base.platform.common.R.color.common_color_999999)

            )
            if (isChecked) {
                if (temperatureAlarmLow2 == -32768f || temperatureAlarmHigh2 == -32768f) {
                    binding.alarmTemperature2Tv.text = defaultShowText
                } else binding.alarmTemperature2Tv.text = if (mQueryTemperatureUnit == 1) "${temperatureAlarmLow2}°F" + "--" + "${temperatureAlarmHigh2}°F" else "${temperatureAlarmLow2}°C" + "--" + "${temperatureAlarmHigh2}°C"
            } else binding.alarmTemperature2Tv.text = defaultShowText
            binding.temperatureAlarmGroup2.isEnabled = isChecked
        }
    }


    /**
     * 显示温度2选择框
     */
    private fun showTemperature2PickerView() {
        // Works like showTemperature1PickerView, but for range 2, with a default preselection of
        // 15..30 Celsius when the range is off.
        if (!binding.switchTemperature2Alarm.isChecked) return
        val lowTempList = ArrayList<Int>()
        var i = queryLowTemperature
        while (i <= queryHighTemperature) {
            val value = if (mQueryTemperatureUnit == 0) i else NumUtils.translateCelsiusToHuaTemp(i)
            lowTempList.add(value.toInt())
            i++
        }


        var showTemperatureAlarmLow2 = temperatureAlarmLow2
        var showTemperatureAlarmHigh2 = temperatureAlarmHigh2
        if (temperatureAlarmLow2 == -32768f || temperatureAlarmHigh2 == -32768f) {
            showTemperatureAlarmHigh2 = if (mQueryTemperatureUnit == 0) 30f else NumUtils.translateCelsiusToHuaTemp(30f)
            showTemperatureAlarmLow2 = if (mQueryTemperatureUnit == 0) 15f else NumUtils.translateCelsiusToHuaTemp(15f)
        }
        val low = showTemperatureAlarmLow2.toInt()
        val high = showTemperatureAlarmHigh2.toInt()
        val initLowIndex = lowTempList.indexOf(low)
        val intHighIndex = lowTempList.indexOf(high)
        val selectTemperatureDialogFragment = SelectTemperatureHumidityDialogFragment()
        selectTemperatureDialogFragment.setInitData(
            getString(com.melrelix.v3.base.platform.common.R.string.common_min_temperature),
            lowTempList,
            getString(com.melrelix.v3.base.platform.common.R.string.common_max_temperature),
            lowTempList
        )
        selectTemperatureDialogFragment.setInitialSelected(initLowIndex, intHighIndex)
        selectTemperatureDialogFragment.setOnSelectValueListener(object : OnSelectValueListener<Int> {
            override fun onSelectValue(dialogFragment: DialogFragment, value1: Int, value2: Int) {
                if (value1 == value2) {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_low_limit_cannot_equare_upper_limit))
                    return
                }
                if (value1 > value2) {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_low_limit_cannot_greater_than_upper_limit))
                    return
                }

                val temperature1Checked = binding.switchTemperature1Alarm.isChecked
                // Range 2 is checked against range 1 with the same overlap rule. With range 1 at
                // 2..20, a pick of 20..30 is rejected because temperatureAlarmHigh1 20 <= value1
                // 20.
                if (temperature1Checked && binding.switchTemperature2Alarm.isChecked) {
                    if (temperatureAlarmLow1 != -32768f && temperatureAlarmHigh1 != -32768f) {
                        if (((temperatureAlarmLow1.toInt() == value1 && temperatureAlarmHigh1.toInt() == value2)) || temperatureAlarmHigh1 <= value1 || value2 <= temperatureAlarmLow1) {
                            ToastUtils.showShort(selectTemperatureDialogFragment.getString(R.string.busi_mst01_pt100_two_groups_temp_do_not_intersect))
                            return
                        }
                    }
                }
                // The accepted bounds are stored as whole numbers in the display unit, and the
                // label uses the " ~ " form.
                temperatureAlarmHigh2 = value2.toFloat()
                temperatureAlarmLow2 = value1.toFloat()
                binding.alarmTemperature2Tv.text = if (mQueryTemperatureUnit == 1) "${temperatureAlarmLow2}°F" + " ~ " + "${temperatureAlarmHigh2}°F" else "${temperatureAlarmLow2}°C" + " ~ " + "${temperatureAlarmHigh2}°C"
                dialogFragment.dismiss()
            }

            override fun onSelectCancel(dialogFragment: DialogFragment) {
                dialogFragment.dismiss()
            }
        })
        selectTemperatureDialogFragment.show(supportFragmentManager, "temperature select alarm")
    }


    private val samplingIntervalClickListener by lazy {
        View.OnClickListener {
            showHTSamplingIntervalPicker()
        }
    }

    private val delayTimeStampClickListener by lazy {
        View.OnClickListener {
            showDelayRecordTimeStampPicker()
        }
    }

    private val samplingIntervalCheckListener by lazy {
        // Switches the sampling row and, through setTemperatureHumidityEnable, both temperature
        // alarms on or off together. The interval text is split by DataUtil.getHhMmSs into hours,
        // minutes and seconds.
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            binding.alarmSamplingIntervalTv.setTextColor(
                if (isChecked)
                    ContextCompat.getColor(this, com.melrelix.v3.base.common.R.color.common_color_app_theme)
                else
                    ContextCompat.getColor(this, com.melrelix.v3.base.platform.common.R.color.common_color_999999)
            )
            if (isChecked) {
                setTemperatureHumidityEnable(true)
                val date = DataUtil.getHhMmSs(samplingInterval)
                binding.alarmSamplingIntervalTv.text = "${date[0]}h${date[1]}m${date[2]}s"
                binding.samplingIntervalAlarmGroup.isEnabled = true
            } else {
                setTemperatureHumidityEnable(false)
                binding.alarmSamplingIntervalTv.text = defaultShowText
                binding.samplingIntervalAlarmGroup.isEnabled = false
            }
        }
    }


    /**
     * 显示HT数据采集间隔时间Picker
     */
    private fun showHTSamplingIntervalPicker() {
        // The wheel lists start at 0, so each value from getHhMmSs is also its own index in
        // setInitialSelected. The hour wheel reaches 24, so up to 24h59m59s (89999 s) can be
        // picked, and that is why the range check below is needed.
        val firstList = (0..24).toList()
        val secondList = (0..59).toList()
        val thirdList = (0..59).toList()
        val date = DataUtil.getHhMmSs(samplingInterval)
        val samplingIntervalDialog = SelectHourMinuteSecondTimeDialogFragment()
        samplingIntervalDialog.setInitData(
            getString(R.string.busi_mst01_pt100_sampling_interval_time2),
            getString(com.melrelix.v3.base.platform.common.R.string.common_hours),
            getString(com.melrelix.v3.base.platform.common.R.string.common_hours_unit),
            firstList,
            getString(com.melrelix.v3.base.platform.common.R.string.common_minutes),
            getString(com.melrelix.v3.base.platform.common.R.string.common_minutes_unit),
            secondList,
            getString(com.melrelix.v3.base.platform.common.R.string.common_seconds),
            getString(com.melrelix.v3.base.platform.common.R.string.common_seconds_unit),
            thirdList
        )
        samplingIntervalDialog.setInitialSelected(date[0], date[1], date[2])
        samplingIntervalDialog.setOnSelectValueListener(object : OnSelectTimeValueListener<Int> {
            override fun onSelectValue(
                dialogFragment: DialogFragment,
                hour: Int,
                minute: Int,
                second: Int
            ) {
                // e.g. 1h 2m 5s gives 3600 + 120 + 5 = 3725 seconds. A pick of exactly 24h0m0s
                // gives 86400 and is accepted.
                val value = hour * 3600 + minute * 60 + second
                if (value == 0) {
                    ToastUtils.showShort(samplingIntervalDialog.getString(R.string.busi_mst01_pt100_sampl_interval_zone))
                    return
                } else if (value > 86400) {
                    // The format string takes the 24-hour limit as its argument.
                    val tempStr = samplingIntervalDialog.getString(R.string.busi_mst01_pt100_sampl_interval_cannot_greater_than)
                    ToastUtils.showShort(String.format(tempStr, 24))
                    return
                }
                // Stored only after both checks pass, so a rejected pick leaves the previous
                // interval and its text unchanged.
                samplingInterval = value
                val date = DataUtil.getHhMmSs(samplingInterval)
                binding.alarmSamplingIntervalTv.text = "${date[0]}h${date[1]}m${date[2]}s"
                dialogFragment.dismiss()
            }

            override fun onSelectCancel(dialogFragment: DialogFragment) {
                dialogFragment.dismiss()
            }
        })
        samplingIntervalDialog.show(supportFragmentManager, "data_collection_interval_dialog")
    }

    /**
     * 显示延迟记录时间Picker
     */
    private fun showDelayRecordTimeStampPicker() {
        // Built like the sampling picker, but the delay keeps only the 86400-second upper check,
        // so 0h0m0s is a valid delay.
        val firstList = (0..24).toList()
        val secondList = (0..59).toList()
        val thirdList = (0..59).toList()
        val date = DataUtil.getHhMmSs(delayRecordTimeStamp)
        val delayTimeStampDialog = SelectHourMinuteSecondTimeDialogFragment()
        delayTimeStampDialog.setInitData(
            getString(R.string.busi_mst01_pt100_delay_record_time),
            getString(com.melrelix.v3.base.platform.common.R.string.common_hours),
            getString(com.melrelix.v3.base.platform.common.R.string.common_hours_unit),
            firstList,
            getString(com.melrelix.v3.base.platform.common.R.string.common_minutes),
            getString(com.melrelix.v3.base.platform.common.R.string.common_minutes_unit),
            secondList,
            getString(com.melrelix.v3.base.platform.common.R.string.common_seconds),
            getString(com.melrelix.v3.base.platform.common.R.string.common_seconds_unit),
            thirdList
        )
        delayTimeStampDialog.setInitialSelected(date[0], date[1], date[2])
        delayTimeStampDialog.setOnSelectValueListener(object : OnSelectTimeValueListener<Int> {
            override fun onSelectValue(
                dialogFragment: DialogFragment,
                hour: Int,
                minute: Int,
                second: Int
            ) {
                val value = hour * 3600 + minute * 60 + second
                if (value > 86400) {
                    val tempStr = delayTimeStampDialog.getString(R.string.busi_mst01_pt100_delay_record_cannot_greater_than)
                    ToastUtils.showShort(String.format(tempStr, 24))
                    return
                }
                // Stored only after the check passes, so a rejected pick leaves the previous delay
                // and its text unchanged.
                delayRecordTimeStamp = value
                val date = DataUtil.getHhMmSs(delayRecordTimeStamp)
                binding.delayRecordTv.text = "${date[0]}h${date[1]}m${date[2]}s"
                dialogFragment.dismiss()
            }

            override fun onSelectCancel(dialogFragment: DialogFragment) {
                dialogFragment.dismiss()
            }

        })
        delayTimeStampDialog.show(supportFragmentManager, "delay_timestamp_dialog")
    }


    /**
     * Stores the returned dialog in mTipDialog. The callback that runs checkParameters dismisses
     * the dialog first, and the other callback only dismisses it.
     */
    private fun showConfigTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(com.melrelix.v3.base.platform.common.R.string.common_need_config),
            0,
            false,
            null,
            { _, dialog ->
                dialog.dismiss()
                checkParameters()
            }, null, {
                it.dismiss()
            })
    }

    /**
     * 查询温度单位
     */
    private fun queryTemperatureUnit() {
        // Each step runs on the main thread and suspends inside the view model while the loading
        // dialog is shown. The unit is stored before the configuration query starts, so that query
        // converts the bounds with the right unit.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val unit = mConnectViewModel.queryTemperatureUnit()
            LoadingDialogUtil.dismissLoadingDialog()
            mQueryTemperatureUnit = unit
            queryIndustryHTSensorConfiguration()
        }
    }

    /**
     * 查询HT传感器配置
     */
    private fun queryIndustryHTSensorConfiguration() {
        // Expects htSettingData to hold at least two entries: index 0 for range 1 and index 1 for
        // range 2. If either bound of an entry is -32768, that range is treated as off. A null
        // result leaves every field as it was, but the range query still runs.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val bean = mConnectViewModel.queryHTSensorConfiguration()
            LoadingDialogUtil.dismissLoadingDialog()
            if (bean != null) {
                var enableTemperature1 = true
                var enableTemperature2 = true
                if (bean.htSettingData[0].lowTemperature == -32768f || bean.htSettingData[0].highTemperature == -32768f) {
                    enableTemperature1 = false
                }
                if (bean.htSettingData[1].lowTemperature == -32768f || bean.htSettingData[1].highTemperature == -32768f) {
                    enableTemperature2 = false
                }

                // When the unit is 1, the received bounds go through translateCelsiusToHuaTemp
                // before they are stored and shown, so the fields stay in the display unit.
                if (enableTemperature1) {
                    temperatureAlarmLow1 = if (mQueryTemperatureUnit == 1) NumUtils.translateCelsiusToHuaTemp(bean.htSettingData[0].lowTemperature, 1) else bean.htSettingData[0].lowTemperature
                    temperatureAlarmHigh1 = if (mQueryTemperatureUnit == 1) NumUtils.translateCelsiusToHuaTemp(bean.htSettingData[0].highTemperature, 1) else bean.htSettingData[0].highTemperature
                    binding.alarmTemperature1Tv.text = if (mQueryTemperatureUnit == 1) "${temperatureAlarmLow1}°F" + " ~ " + "${temperatureAlarmHigh1}°F" else "${temperatureAlarmLow1}°C" + " ~ " + "${temperatureAlarmHigh1}°C"
                } else {
                    binding.alarmTemperature1Tv.text = defaultShowText
                    temperatureAlarmHigh1 = -32768f
                    temperatureAlarmLow1 = -32768f
                }
                // The fields are set before the switch, so if the switch state changes,
                // temperatureAlarm1CheckListener sees the new bounds; it then rewrites the text in
                // its own "--" form.
                binding.switchTemperature1Alarm.isChecked = enableTemperature1

                if (enableTemperature2) {
                    temperatureAlarmLow2 = if (mQueryTemperatureUnit == 1) NumUtils.translateCelsiusToHuaTemp(bean.htSettingData[1].lowTemperature, 1) else bean.htSettingData[1].lowTemperature
                    temperatureAlarmHigh2 = if (mQueryTemperatureUnit == 1) NumUtils.translateCelsiusToHuaTemp(bean.htSettingData[1].highTemperature, 1) else bean.htSettingData[1].highTemperature
                    binding.alarmTemperature2Tv.text = if (mQueryTemperatureUnit == 1) "${temperatureAlarmLow2}°F" + " ~ " + "${temperatureAlarmHigh2}°F" else "${temperatureAlarmLow2}°C" + " ~ " + "${temperatureAlarmHigh2}°C"
                } else {
                    binding.alarmTemperature2Tv.text = defaultShowText
                    temperatureAlarmHigh2 = -32768f
                    temperatureAlarmLow2 = -32768f
                }
                binding.switchTemperature2Alarm.isChecked = enableTemperature2
                // Both times are shown through the same getHhMmSs split that the pickers use for
                // their initial selection.
                samplingInterval = bean.samplingInterval
                delayRecordTimeStamp = bean.delay
                val samplingIntervalDate = DataUtil.getHhMmSs(bean.samplingInterval)
                val delayTimeStampDate = DataUtil.getHhMmSs(bean.delay)
                binding.alarmSamplingIntervalTv.text = "${samplingIntervalDate[0]}h${samplingIntervalDate[1]}m${samplingIntervalDate[2]}s"
                binding.delayRecordTv.text = "${delayTimeStampDate[0]}h${delayTimeStampDate[1]}m${delayTimeStampDate[2]}s"
            }
            queryTemperatureRange()
        }
    }

    /**
     * 查询温度范围
     */
    private fun queryTemperatureRange() {
        // Only entries with type 0 are cast to TemperatureRangeDetection and used. An
        // Int.MIN_VALUE bound keeps the previous limit, and a later type-0 entry overwrites an
        // earlier one. The pickers build their lists when opened, so new limits apply the next
        // time a picker is shown.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val bean = mConnectViewModel.queryRangeDetection()
            LoadingDialogUtil.dismissLoadingDialog()
            if (bean != null && bean.isNotEmpty()) {
                bean.forEach {
                    if (it.type == 0) {
                        it as TemperatureRangeDetection
                        val minTemperature = it.lowTemperature
                        val maxTemperature = it.highTemperature
                        if (minTemperature != Int.MIN_VALUE) {
                            queryLowTemperature = minTemperature.toFloat()
                        }
                        if (maxTemperature != Int.MIN_VALUE) {
                            queryHighTemperature = maxTemperature.toFloat()
                        }
                    }
                }
            }
        }
    }


    /**
     * Runs the overlap check again on the stored bounds, using the same rule as the pickers,
     * because either range can be changed after the other was checked. Both ranges must be on for
     * the check to run.
     */
    private fun checkParameters() {
        if (binding.switchTemperature1Alarm.isChecked && binding.switchTemperature2Alarm.isChecked) {
            if (temperatureAlarmHigh1 == temperatureAlarmHigh2 && temperatureAlarmLow2 == temperatureAlarmLow1 || temperatureAlarmHigh1 <= temperatureAlarmLow2 || temperatureAlarmHigh2 <= temperatureAlarmLow1) {
                ToastUtils.showLong(getString(R.string.busi_mst01_pt100_two_alarm_temperature_is_error))
                return
            }
        }
        val htSettingData = ArrayList<HTSensorThresholdConfig>()
        val htSettingData1 = HTSensorThresholdConfig()
        //没有输入湿度，不发
        htSettingData1.lowHumidity = -128f
        htSettingData1.highHumidity = -128f

        // An alarm that is on is sent converted back with translateHuaToCelsiusTemp when the unit
        // is 1. Because the stored bound is a whole number in the display unit, the value sent may
        // carry a fraction.
        if (binding.switchTemperature1Alarm.isChecked) {
            htSettingData1.highTemperature = if (mQueryTemperatureUnit == 1) NumUtils.translateHuaToCelsiusTemp(temperatureAlarmHigh1) else temperatureAlarmHigh1
            htSettingData1.lowTemperature = if (mQueryTemperatureUnit == 1) NumUtils.translateHuaToCelsiusTemp(temperatureAlarmLow1) else temperatureAlarmLow1
        } else {
            // -32768 is the same marker that the configuration query reads as "range off".
            htSettingData1.highTemperature = -32768f
            htSettingData1.lowTemperature = -32768f
        }

        val htSettingData2 = HTSensorThresholdConfig()
        //没有输入湿度，不发
        htSettingData2.lowHumidity = -128f
        htSettingData2.highHumidity = -128f
        if (binding.switchTemperature2Alarm.isChecked) {
            htSettingData2.highTemperature = if (mQueryTemperatureUnit == 1) NumUtils.translateHuaToCelsiusTemp(temperatureAlarmHigh2) else temperatureAlarmHigh2
            htSettingData2.lowTemperature = if (mQueryTemperatureUnit == 1) NumUtils.translateHuaToCelsiusTemp(temperatureAlarmLow2) else temperatureAlarmLow2
        } else {
            htSettingData2.highTemperature = -32768f
            htSettingData2.lowTemperature = -32768f
        }

        val temps = samplingInterval
        val time = delayRecordTimeStamp
        // List order matters: index 0 carries range 1 and index 1 carries range 2, matching how
        // queryIndustryHTSensorConfiguration reads htSettingData.
        htSettingData.add(htSettingData1)
        htSettingData.add(htSettingData2)
        setIndustryHTSensorConfiguration(htSettingData, temps, time)
    }

    /**
     * 设置HT传感器配置
     */
    private fun setIndustryHTSensorConfiguration(htSettingData: List<HTSensorThresholdConfig>, samplingInterval: Int, delay: Int) {
        // Sends the thresholds, interval and delay in a single call and reports only a success or
        // failure toast. The device is not queried again afterwards.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mConnectViewModel.setHTSensorConfiguration(htSettingData, samplingInterval, delay)
            LoadingDialogUtil.dismissLoadingDialog()
            if (result) {
                ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
            } else {
                ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
            }
        }
    }

    /**
     * Only Disconnect changes the screen: it returns RESULT_OK to the caller and finishes. The
     * other states are only logged.
     */
    private val conStateObserver = Observer<BleConnectionState> {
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
                // 设备已断开连接，结束当前Activity
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> {
            }
        }
    }
}
