/*
 * Lets the user read and change a connected sensor's temperature and humidity alarm ranges,
 * sampling interval and data reporting cycle through LoRaWANConnectViewModel. On start it takes
 * the device MAC from the intent, wires the switches and pickers, watches the connection state and
 * queries the current settings. The query fills the shared fields temperatureAlarmLow1/High1,
 * humidityAlarmLow1/High1, samplingInterval and dataReportCycle, and the pickers then edit those
 * same fields in place. The config button asks for confirmation, checks those fields, writes the
 * sensor configuration and, only if that write succeeds, writes the reporting cycle. Both bounds
 * of a range set to -128 are how an alarm that is off is read back and written, and losing the
 * connection closes the screen with RESULT_OK.
 */
package com.melrelix.v3.mst01.lorawan.view.activity

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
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
import com.melrelix.v3.mst01.lorawan.R
import com.melrelix.v3.mst01.lorawan.app.ModuleMst01LoRaWANApplication
import com.melrelix.v3.mst01.lorawan.databinding.BusiMst01LorawanActivitySensorConfigurationBinding
import com.melrelix.v3.mst01.lorawan.viewmodel.LoRaWANConnectViewModel
import com.melrelix.v3.mst01_lorawan.bean.HtSensorConfiguration
import com.melrelix.v3.mst01_lorawan.bean.SensorSettingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MST01LoRaWanSensorConfigurationActivity :
    BaseV3PlatformActivity<BusiMst01LorawanActivitySensorConfigurationBinding>() {

    /**
     * Scoped to this activity by viewModels, so initData, the queries and both writes all go
     * through the same instance and its connectMacAddress.
     */
    private val mConnectViewModel by viewModels<LoRaWANConnectViewModel>()

    private var mTipDialog: CustomDialog? = null

    /**
     * Temperature bounds are always kept in °C, whatever unit is displayed. 5 and 40 are the
     * starting range and stay in place until a query returns real bounds or a pick is confirmed.
     */
    private var temperatureAlarmLow1 = 5f
    private var temperatureAlarmHigh1 = 40f

    /**
     * Humidity bounds in percent. 0 and 10 are the starting range, the same pair the humidity
     * picker opens at when no usable range is stored.
     */
    private var humidityAlarmLow1 = 0f
    private var humidityAlarmHigh1 = 10f

    /**
     * Placeholder shown in an alarm row while that alarm is off or has no usable range.
     */
    private val defaultShowText = "****"

    /**
     * Built once, when the activity is constructed, from the unit setting at that moment: 116
     * entries for -30..85 °C. For any unit other than 0, each entry is translateCelsiusToHuaTemp
     * of that °C value truncated to Int. Index i therefore always stands for -30 + i °C, and the
     * picker looks values up by position.
     */
    private val temperatureValueList: List<Int> = if (ModuleMst01LoRaWANApplication.mst01LoRaWANTemperatureUnit == 0) {
        //1. 材料赋值为坐标点摄氏度温度（默认）
        (-30..85).toList()
    } else {
        //2. 材料为对应的华氏度温度 查询材料值时 转化为摄氏度温度坐标点值
        (-30..85).map { NumUtils.translateCelsiusToHuaTemp(it.toFloat()).toInt() }.toList()
    }
    /**
     * Humidity choices 0..100, so an entry's index equals its value.
     */
    private val humidityValueList = (0..100).toList()
    // 采样间隔的小时、分钟和秒数据
    private val hoursList = (0..24).toList()
    private val minutesList = (0..60).toList()
    private val secondsList = (0..60).toList()

    private val delayTimeList: List<Int> = (0..30).toList()

    /**
     * Report cycle in seconds. It stays 0 until the report query or the picker sets it, and
     * checkParameters refuses anything outside 5..86399. Configuring is therefore blocked until a
     * usable cycle is known.
     */
    private var dataReportCycle: Int = 0
    private var mQueryTemperatureUnit = 0

    /**
     * Last configuration read from the sensor; null until the query returns, or if the query
     * returned null.
     */
    private var mHtSensorConfiguration: HtSensorConfiguration? = null

    private val temperatureAlarmClickListener: View.OnClickListener by lazy {
        View.OnClickListener { showTemperature1PickerView() }
    }

    private val temperatureAlarmCheckListener: CompoundButton.OnCheckedChangeListener by lazy {
        // Runs when the user flips the temperature switch. On, the row takes the theme colour and
        // shows the stored range; off, it turns grey and shows the placeholder. The row group's
        // enabled state follows the switch. queryHTSensorConfiguration detaches this listener
        // while it sets the switch, so this code does not repaint the row during loading.
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            binding.alarmTemperatureTv.setTextColor(
                if (isChecked) {
                    ContextCompat.getColor(
                        this@MST01LoRaWanSensorConfigurationActivity,
                        com.melrelix.v3.base.common.R.color.common_color_app_theme
                    )
                } else {
                    ContextCompat.getColor(
                        this@MST01LoRaWanSensorConfigurationActivity,
                        com.melrelix.v3.base.platform.common.R.color.common_color_999999
                    )
                }
            )
            if (isChecked) {
                // Either bound at -128 counts as no usable range to show, while the query treats
                // the alarm as off only when both bounds are -128.
                if (temperatureAlarmLow1 == -128.0f || temperatureAlarmHigh1 == -128.0f) {
                    binding.alarmTemperatureTv.text = defaultShowText
                } else {
                    // Stored bounds are °C. In unit 1 they go through translateCelsiusToHuaTemp
                    // with the argument 2 and get a °F suffix. Otherwise the °C floats are printed
                    // as they are, e.g. 5.0°C ~ 40.0°C.
                    binding.alarmTemperatureTv.text =
                        if (ModuleMst01LoRaWANApplication.mst01LoRaWANTemperatureUnit == 1) {
                            "${
                                NumUtils.translateCelsiusToHuaTemp(
                                    temperatureAlarmLow1, 2
                                )
                            }°F ~ ${NumUtils.translateCelsiusToHuaTemp(temperatureAlarmHigh1, 2)}°F"
                        } else {
                            "${temperatureAlarmLow1}°C ~ ${temperatureAlarmHigh1}°C"
                        }
                }
            } else {
                binding.alarmTemperatureTv.text = defaultShowText
            }
            // showTemperature1PickerView also returns early while the switch is off, so the picker
            // cannot open for an alarm that is off.
            binding.temperatureAlarmGroup.isEnabled = isChecked
        }
    }

    private val humidityAlarmClickListener: View.OnClickListener by lazy {
        View.OnClickListener { showHumidityPickerView() }
    }

    private val humidityAlarmCheckListener: CompoundButton.OnCheckedChangeListener by lazy {
        // Same colour, text and enabled handling as the temperature switch, applied to the
        // humidity row.
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            binding.alarmHumidityTv.setTextColor(
                if (isChecked) {
                    ContextCompat.getColor(
                        this@MST01LoRaWanSensorConfigurationActivity,
                        com.melrelix.v3.base.common.R.color.common_color_app_theme
                    )
                } else {
                    ContextCompat.getColor(
                        this@MST01LoRaWanSensorConfigurationActivity,
                        com.melrelix.v3.base.platform.common.R.color.common_color_999999
                    )
                }
            )
            if (isChecked) {
                if (humidityAlarmLow1 == -128f || humidityAlarmHigh1 == -128f) {
                    binding.alarmHumidityTv.text = defaultShowText
                } else {
                    // Bounds are shown truncated to whole percent, e.g. 12.7f and 80.0f display as
                    // 12% ~ 80%.
                    binding.alarmHumidityTv.text = "${humidityAlarmLow1.toInt()}% ~ ${humidityAlarmHigh1.toInt()}%"
                }
            } else {
                binding.alarmHumidityTv.text = defaultShowText
            }
            binding.humidityAlarmGroup.isEnabled = isChecked
        }
    }


    private val dataReportingCycleGroupClickListener: View.OnClickListener by lazy {
        View.OnClickListener {
            showDataReportingCyclePicker()
        }
    }

    /**
     * Sampling interval in seconds, filled by the sensor query or the picker. checkParameters
     * accepts 1..86400.
     */
    private var samplingInterval: Int = 0

    private val samplingIntervalClickListener: View.OnClickListener by lazy {
        View.OnClickListener { showHTSamplingIntervalPicker() }
    }

    private var delayRecordTime: Int = 0
    private val delayRecordClickListener: View.OnClickListener by lazy {
        View.OnClickListener { showDelayRecordPicker() }
    }


    /**
     * Only Disconnect closes the screen, and RESULT_OK is set before finish so the caller receives
     * it. Every other state is ignored.
     */
    private val conStateObserver: Observer<BleConnectionState> = Observer {
        when (it) {
            BleConnectionState.Disconnect -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> {}
        }
    }

    override fun getViewBinding() = BusiMst01LorawanActivitySensorConfigurationBinding.inflate(layoutInflater)


    /**
     * initData puts the MAC on the view model before anything else runs. The listeners and the
     * connection observer are attached before the query starts filling the rows.
     */
    override fun initActivity() {
        initData()

        initToolbar()

        initListener()

        initLiveData()

        queryHTSensorConfiguration()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeLiveDataObserver()
    }

    private fun initData() {
        // With no intent the whole block is skipped. A missing "mac_key" extra makes
        // getStringExtra return null, and that null is stored.
        intent?.run {
            val macAddr = getStringExtra("mac_key")
            mConnectViewModel.connectMacAddress = macAddr
        }
    }

    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).run {
            toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(com.melrelix.v3.base.platform.common.R.string.common_sensor_configuration)

            // Back closes the screen without setting a result code, unlike the disconnect path,
            // which sets RESULT_OK.
            setToolbarReturnFun(toolbar, true) {
                finish()
            }
        }
    }

    private fun initListener() {
        binding.run {
            dataReportingCycleGroup.setOnClickListener(dataReportingCycleGroupClickListener)
            temperatureAlarmGroup.setOnClickListener(temperatureAlarmClickListener)
            switchTemperatureAlarm.setOnCheckedChangeListener(temperatureAlarmCheckListener)
            humidityAlarmGroup.setOnClickListener(humidityAlarmClickListener)
            switchHumidityAlarm.setOnCheckedChangeListener(humidityAlarmCheckListener)
            samplingIntervalAlarmGroup.setOnClickListener(samplingIntervalClickListener)
            // A tap here only opens the confirmation dialog; the write starts from that dialog's
            // positive action.
            configBtn.setOnClickListener(ClickProxy {
                showConfigTipDialog()
            })
        }
    }

    private fun initLiveData() {
        mConnectViewModel.run {
            // The manager is handed the view model's connectionListener, and
            // connStateListenerLiveData is observed with this activity as owner, so state changes
            // reach conStateObserver.
            manager.setOnConnStateListener(connectionListener)
            connStateListenerLiveData.observe(this@MST01LoRaWanSensorConfigurationActivity, conStateObserver)
        }
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.run {
            connStateListenerLiveData.removeObserver(conStateObserver)
        }
    }

    private fun setTemperatureHumidityEnable(isEnable: Boolean) {
        if (isEnable) {
            binding.apply {
                temperatureAlarmGroup.isClickable = true
                switchTemperatureAlarm.isEnabled = true
                humidityAlarmGroup.isClickable = true
                switchHumidityAlarm.isEnabled = true
            }

        } else {
            binding.apply {
                switchTemperatureAlarm.isEnabled = false
                switchTemperatureAlarm.isChecked = false
                temperatureAlarmGroup.isClickable = false

                switchHumidityAlarm.isChecked = false
                switchHumidityAlarm.isEnabled = false
                humidityAlarmGroup.isClickable = false
            }
        }
    }


    /**
     * Started from queryHTSensorConfiguration once the sensor query has returned. It dismisses the
     * loading dialog first and then awaits the report configuration. The string is split on "***"
     * and the last piece is parsed as the cycle in seconds, e.g. "a***300" gives 300, which
     * DataUtil formats as h/m/s. An empty or null result, or one without "***", leaves
     * dataReportCycle and its text unchanged.
     */
    private fun queryDataReportCycleConfiguration() {
        lifecycleScope.launch(Dispatchers.Main) {

            LoadingDialogUtil.dismissLoadingDialog()

            val reportConfiguration = mConnectViewModel.getReportConfiguration()
            if (!TextUtils.isEmpty(reportConfiguration)) {
                if (reportConfiguration!!.contains("***")) {
                    val listData = reportConfiguration.split("***")
                    if (listData.isNotEmpty()) {
                        val seconds = listData[listData.size - 1]
                        dataReportCycle = seconds.toInt()
                        if (dataReportCycle >= 0) {
                            binding.dataReportingCycleTv.text = "${DataUtil.getHour(dataReportCycle)} h ${
                                DataUtil.getMinute(
                                    dataReportCycle
                                )
                            } m ${DataUtil.getSecond(dataReportCycle)} s"
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows the loading dialog and suspends on the sensor query. A null result leaves every row at
     * its initial text. Only htSettingData[0] is read, for both temperature and humidity.
     */
    private fun queryHTSensorConfiguration() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val htSensorConfiguration = mConnectViewModel.queryHTSensorConfiguration()

            // Launches a separate coroutine in lifecycleScope, so the rows below are filled
            // without waiting for the report cycle.
            queryDataReportCycleConfiguration()

            mHtSensorConfiguration = htSensorConfiguration
            if (null != htSensorConfiguration) {
                // Detaching the check listener lets the switch change state without the listener
                // repainting the row. It is attached again once the text, colour and switch agree.
                binding.switchTemperatureAlarm.setOnCheckedChangeListener(null)
                // Both bounds at -128 mean the alarm is off. The stored 5/40 defaults are then
                // left untouched for the picker.
                if (htSensorConfiguration.htSettingData[0].lowTemperature == -128.0f && htSensorConfiguration.htSettingData[0].highTemperature == -128.0f) {
                    binding.alarmTemperatureTv.setText(defaultShowText)
                    binding.switchTemperatureAlarm.setChecked(false)
                    binding.alarmTemperatureTv.setTextColor(
                        ContextCompat.getColor(
                            this@MST01LoRaWanSensorConfigurationActivity,
                            com.melrelix.v3.base.platform.common.R.color.common_color_999999
                        )
                    )
                } else {
                    // The sensor's °C bounds replace the stored ones before the label is formatted
                    // from them, so the label and the later write use the same values.
                    temperatureAlarmLow1 = htSensorConfiguration.htSettingData[0].lowTemperature
                    temperatureAlarmHigh1 = htSensorConfiguration.htSettingData[0].highTemperature

                    binding.alarmTemperatureTv.text = if (ModuleMst01LoRaWANApplication.mst01LoRaWANTemperatureUnit == 1) {
                        "${
                            NumUtils.translateCelsiusToHuaTemp(
                                temperatureAlarmLow1, 2
                            )
                        }°F ~ ${NumUtils.translateCelsiusToHuaTemp(temperatureAlarmHigh1, 2)}°F"
                    } else {
                            "${temperatureAlarmLow1}°C ~ ${temperatureAlarmHigh1}°C"
                    }
                    binding.alarmTemperatureTv.setTextColor(
                        ContextCompat.getColor(
                            this@MST01LoRaWanSensorConfigurationActivity,
                            com.melrelix.v3.base.common.R.color.common_color_app_theme
                        )
                    )
                    binding.switchTemperatureAlarm.isChecked = true
                }
                binding.switchTemperatureAlarm.setOnCheckedChangeListener(temperatureAlarmCheckListener)


                binding.switchHumidityAlarm.setOnCheckedChangeListener(null)
                // Same off test as temperature: both humidity bounds at -128. In that case
                // humidityAlarmLow1/High1 keep their current values.
                if (htSensorConfiguration.htSettingData[0].lowHumidity == -128.0f && htSensorConfiguration.htSettingData[0].highHumidity == -128.0f) {
                    binding.alarmHumidityTv.setText(defaultShowText)
                    binding.switchHumidityAlarm.setChecked(false)
                    binding.alarmHumidityTv.setTextColor(
                        ContextCompat.getColor(
                            this@MST01LoRaWanSensorConfigurationActivity,
                            com.melrelix.v3.base.platform.common.R.color.common_color_999999
                        )
                    )
                } else {
                    humidityAlarmLow1 = htSensorConfiguration.htSettingData[0].lowHumidity
                    humidityAlarmHigh1 = htSensorConfiguration.htSettingData[0].highHumidity

                    binding.alarmHumidityTv.text = "${humidityAlarmLow1.toInt()}% ~ ${humidityAlarmHigh1.toInt()}%"
                    binding.alarmHumidityTv.setTextColor(
                        ContextCompat.getColor(
                            this@MST01LoRaWanSensorConfigurationActivity,
                            com.melrelix.v3.base.common.R.color.common_color_app_theme
                        )
                    )
                    binding.switchHumidityAlarm.isChecked = true
                }
                binding.switchHumidityAlarm.setOnCheckedChangeListener(humidityAlarmCheckListener)

                // Interval arrives in seconds and is split by DataUtil into the h/m/s text. It
                // also becomes the picker's starting position.
                samplingInterval = htSensorConfiguration.samplingInterval
                binding.alarmSamplingIntervalTv.text =
                    "${DataUtil.getHour(samplingInterval)} h " + "${DataUtil.getMinute(samplingInterval)} m " + "${
                        DataUtil.getSecond(samplingInterval)
                    } s"
            }
        }
    }

    /**
     * The columns stop at 23 h 59 m 59 s, so the largest pick is 23*3600 + 59*60 + 59 = 86399 s,
     * exactly the upper limit. Only the 5 s floor can actually reject a pick.
     */
    private fun showDataReportingCyclePicker() {
        // 小时数据范围（0到23小时）
        val hourValues = (0..23).toList()

        // 分钟数据范围（0到59分钟）
        val minuteValues = (0..59).toList()

        // 秒数据范围（0到59秒）
        val secondValues = (0..59).toList()

        // The picker opens at the current cycle. While the cycle is still 0, the seconds column is
        // seeded from 30 instead of 0.
        SelectHourMinuteSecondTimeDialogFragment().setInitData(
            getString(R.string.busi_mst01_lorawan_data_reporting_cycle_title),
            getString(com.melrelix.v3.base.platform.common.R.string.common_hours),
            getString(com.melrelix.v3.base.platform.common.R.string.common_hours_unit),
            hourValues,
            getString(com.melrelix.v3.base.platform.common.R.string.common_minutes),
            getString(com.melrelix.v3.base.platform.common.R.string.common_minutes_unit),
            minuteValues,
            getString(com.melrelix.v3.base.platform.common.R.string.common_seconds),
            getString(com.melrelix.v3.base.platform.common.R.string.common_seconds_unit),
            secondValues
        ).setInitialSelected(
            DataUtil.getHour(dataReportCycle),
            DataUtil.getMinute(dataReportCycle),
            DataUtil.getSecond(if (dataReportCycle == 0) 30 else dataReportCycle)
        ).setOnSelectValueListener(object : OnSelectTimeValueListener<Int> {
            override fun onSelectValue(
                selectorPickerDialogFragment: DialogFragment,
                selectedValue1: Int,
                selectedValue2: Int,
                selectedValue3: Int
            ) {
                // For example, 1 h 2 m 3 s gives 3600 + 120 + 3 = 3723 s and is accepted. 0 h 0 m
                // 4 s gives 4 s, which shows the toast and keeps the dialog open for another pick.
                val selectedTime = selectedValue1 * 3600 + selectedValue2 * 60 + selectedValue3
                if (selectedTime >= 5 && selectedTime <= 86399) {
                    selectorPickerDialogFragment.dismiss()
                    dataReportCycle = selectedTime
                    // The label is built from the picked columns directly, in the same h/m/s
                    // layout the query produces.
                    binding.dataReportingCycleTv.text = "$selectedValue1 h $selectedValue2 m $selectedValue3 s"
                } else {
                    ToastUtils.showShort(
                        String.format(
                            getString(R.string.busi_mst01_lorawan_data_reporting_cycle_min_max_limit_1), 5
                        )
                    )
                }
            }

            // Cancelling leaves dataReportCycle and its label as they were.
            override fun onSelectCancel(selectorPickerDialogFragment: DialogFragment) {
                selectorPickerDialogFragment.dismiss()
            }
        }).show(supportFragmentManager, "data_data_reporting_cycle_dialog")
    }

    /**
     * Does nothing while the temperature switch is off.
     */
    private fun showTemperature1PickerView() {
        if (!binding.switchTemperatureAlarm.isChecked) {
            return
        }

        var lowValue = temperatureAlarmLow1
        var highValue = temperatureAlarmHigh1

        // With no usable stored range, the picker opens at 5..40 °C. The stored bounds stay at
        // -128 until a pick is confirmed.
        if (temperatureAlarmLow1 == -128.0f || temperatureAlarmHigh1 == -128.0f) {
            lowValue = 5.0f
            highValue = 40.0f
        }

        val lowValueIndex: Int
        val highValueIndex: Int
        // Positions are found by value. In Celsius mode, 5 and 40 sit at indices 35 and 70 of
        // -30..85. In unit 1, the °C bound is converted and truncated, then looked up among the
        // converted entries. indexOf returns -1 for a value that is not in the list.
        if (ModuleMst01LoRaWANApplication.mst01LoRaWANTemperatureUnit == 1) {
            // 摄氏度转化为华氏度
            lowValueIndex = temperatureValueList.indexOf(NumUtils.translateCelsiusToHuaTemp(lowValue).toInt())
            highValueIndex = temperatureValueList.indexOf(NumUtils.translateCelsiusToHuaTemp(highValue).toInt())
        } else {
            lowValueIndex = temperatureValueList.indexOf(lowValue.toInt())
            highValueIndex = temperatureValueList.indexOf(highValue.toInt())
        }


        SelectTemperatureHumidityDialogFragment().setInitData(
            getString(com.melrelix.v3.base.platform.common.R.string.common_min_temperature),
            temperatureValueList,
            getString(com.melrelix.v3.base.platform.common.R.string.common_max_temperature),
            temperatureValueList
        ).setInitialSelected(lowValueIndex, highValueIndex)
            .setOnSelectValueListener(object : OnSelectValueListener<Int> {
                override fun onSelectValue(
                    selectorPickerDialogFragment: DialogFragment, selectedValue1: Int, selectedValue2: Int
                ) {
                    // Equal bounds are refused too, so a confirmed range always has low strictly
                    // below high. The dialog stays open for another pick.
                    if (selectedValue1 >= selectedValue2) {
                        ToastUtils.showShort(getString(R.string.busi_mst01_lorawan_low_limit_cannot_greater_than_upper_limit))
                        return
                    }
                    selectorPickerDialogFragment.dismiss()

                    // Picked values are in the displayed unit. In unit 1,
                    // translateHuaToCelsiusTemp turns them back into °C, so the stored bounds and
                    // the later write stay in °C.
                    if (ModuleMst01LoRaWANApplication.mst01LoRaWANTemperatureUnit == 1) {
                        temperatureAlarmHigh1 = NumUtils.translateHuaToCelsiusTemp(selectedValue2)
                        temperatureAlarmLow1 = NumUtils.translateHuaToCelsiusTemp(selectedValue1)
                    } else {
                        temperatureAlarmHigh1 = selectedValue2.toFloat()
                        temperatureAlarmLow1 = selectedValue1.toFloat()
                    }
                    // The label shows the picked integers as floats in the displayed unit, e.g. 50
                    // and 104 become 50.0°F ~ 104.0°F, rather than reformatting the stored °C
                    // bounds.
                    binding.alarmTemperatureTv.text =
                        if (ModuleMst01LoRaWANApplication.mst01LoRaWANTemperatureUnit == 1) "${selectedValue1.toFloat()}°F ~ ${selectedValue2.toFloat()}°F" else "${selectedValue1.toFloat()}°C ~ ${selectedValue2.toFloat()}°C"
                }
                override fun onSelectCancel(selectorPickerDialogFragment: DialogFragment) {
                    selectorPickerDialogFragment.dismiss()
                }
            }).show(supportFragmentManager, "temperature select alarm")
    }


    /**
     * Does nothing while the humidity switch is off.
     */
    private fun showHumidityPickerView() {
        if (!binding.switchHumidityAlarm.isChecked) {
            return
        }

        var lowValue = humidityAlarmLow1
        var highValue = humidityAlarmHigh1

        // The picker opens at 0..10 % when either bound is -128. The stored bounds stay unchanged
        // until a pick is confirmed.
        if (humidityAlarmLow1 == -128.0f || humidityAlarmHigh1 == -128.0f) {
            lowValue = 0.0f
            highValue = 10.0f
        }

        // Because the list is 0..100, each index equals the truncated value, e.g. 0 and 10 give
        // indices 0 and 10.
        val lowValueIndex = humidityValueList.indexOf(lowValue.toInt())
        val highValueIndex = humidityValueList.indexOf(highValue.toInt())

        SelectTemperatureHumidityDialogFragment().setInitData(
            getString(com.melrelix.v3.base.platform.common.R.string.common_min_humidity),
            humidityValueList,
            getString(com.melrelix.v3.base.platform.common.R.string.common_max_humidity),
            humidityValueList
        ).setInitialSelected(lowValueIndex, highValueIndex)
            .setOnSelectValueListener(object : OnSelectValueListener<Int> {
                override fun onSelectValue(
                    selectorPickerDialogFragment: DialogFragment, selectedValue1: Int, selectedValue2: Int
                ) {
                    // Same rule as temperature: low must be strictly below high, or the dialog
                    // stays open.
                    if (selectedValue1 >= selectedValue2) {
                        ToastUtils.showShort(getString(R.string.busi_mst01_lorawan_low_limit_cannot_greater_than_upper_limit))

                        return
                    }
                    selectorPickerDialogFragment.dismiss()
                    humidityAlarmHigh1 = selectedValue2.toFloat()
                    humidityAlarmLow1 = selectedValue1.toFloat()

                    binding.alarmHumidityTv.text = "${selectedValue1}% ~ ${selectedValue2}%"
                }

                override fun onSelectCancel(selectorPickerDialogFragment: DialogFragment) {
                    selectorPickerDialogFragment.dismiss()
                }
            }).show(supportFragmentManager, "humidity select alarm")
    }

    /**
     * Unlike the report-cycle picker, these columns reach 24 h 60 m 60 s (90060 s), so the
     * callback enforces the 24 h cap itself. While the interval is 0, the seconds column is seeded
     * from 30.
     */
    private fun showHTSamplingIntervalPicker() {
        SelectHourMinuteSecondTimeDialogFragment().setInitData(
            getString(R.string.busi_mst01_lorawan_sampling_interval_title),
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
            override fun onSelectValue(
                selectorPickerDialogFragment: DialogFragment,
                selectedValue1: Int,
                selectedValue2: Int,
                selectedValue3: Int
            ) {
                // For example, 24 h 0 m 0 s = 86400 s is accepted. 24 h 0 m 1 s = 86401 s is over
                // the cap, and 0 h 0 m 0 s hits the zero check; both show a toast and keep the
                // dialog open.
                val selectedTime = selectedValue1 * 3600 + selectedValue2 * 60 + selectedValue3
                if (selectedTime == 0) {
                    ToastUtils.showShort(
                        getString(R.string.busi_mst01_lorawan_sampl_interval_zone)
                    )
                } else if (selectedTime > 24 * 3600) {
                    ToastUtils.showShort(
                        String.format(
                            getString(R.string.busi_mst01_lorawan_sampl_interval_max_limit), 24
                        )
                    )
                } else {
                    selectorPickerDialogFragment.dismiss()
                    samplingInterval = selectedTime
                    binding.alarmSamplingIntervalTv.text = "$selectedValue1 h $selectedValue2 m $selectedValue3 s"
                }
            }

            override fun onSelectCancel(selectorPickerDialogFragment: DialogFragment) {
                selectorPickerDialogFragment.dismiss()
            }
        }).show(supportFragmentManager, "data_collection_interval_dialog")
    }


    private fun showDelayRecordPicker() {}


    /**
     * Nothing is written unless the positive action runs, and that action dismisses the dialog
     * before checkParameters starts.
     */
    private fun showConfigTipDialog() {
        mTipDialog =
            DialogUtil.showCommonDialog(this@MST01LoRaWanSensorConfigurationActivity,
                getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
                getString(com.melrelix.v3.base.platform.common.R.string.common_need_config),
                positiveAction = { okText, customDialog ->
                    customDialog.dismiss()
                    checkParameters()
                },
                negativeAction = { customDialog ->
                    customDialog.dismiss()
                })
    }

    /**
     * Repeats the picker limits because the values may come straight from the sensor query or
     * still be 0. A report cycle that was never loaded or picked stays 0 and is refused here,
     * before any write. Builds one SensorSettingData from the switch states.
     */
    private fun checkParameters() {
        if (dataReportCycle < 5 || dataReportCycle > 86399) {
            ToastUtils.showShort(
                String.format(
                    getString(R.string.busi_mst01_lorawan_data_reporting_cycle_min_max_limit_1),
                    5
                )
            )
            return
        }

        if (samplingInterval == 0) {
            ToastUtils.showShort(
                getString(R.string.busi_mst01_lorawan_sampl_interval_zone)
            )
            return
        } else if (samplingInterval > 24 * 3600) {
            ToastUtils.showShort(
                String.format(
                    getString(R.string.busi_mst01_lorawan_sampl_interval_max_limit), 24
                )
            )
            return
        }

        val listSensorSettingData: MutableList<SensorSettingData> = mutableListOf()

        val sensorSettingData = SensorSettingData()
        // The stored bounds are sent as they stand. If a switch is on but neither the query nor a
        // pick set its bounds, the starting 5/40 °C or 0/10 % are sent, matching what the row
        // displayed.
        if (binding.switchTemperatureAlarm.isChecked) {
            sensorSettingData.highTemperature = temperatureAlarmHigh1
            sensorSettingData.lowTemperature = temperatureAlarmLow1
        } else {
            // An alarm that is off is written as -128 on both bounds, the pair
            // queryHTSensorConfiguration reads back as off.
            sensorSettingData.highTemperature = -128f
            sensorSettingData.lowTemperature = -128f
        }

        if (binding.switchHumidityAlarm.isChecked) {
            sensorSettingData.highHumidity = humidityAlarmHigh1
            sensorSettingData.lowHumidity = humidityAlarmLow1
        } else {
            sensorSettingData.highHumidity = -128f
            sensorSettingData.lowHumidity = -128f
        }

        listSensorSettingData.add(sensorSettingData)

        val htSensorConfiguration = HtSensorConfiguration()
        htSensorConfiguration.samplingInterval = samplingInterval
        htSensorConfiguration.htSettingData = listSensorSettingData

        setHTSensorConfiguration(htSensorConfiguration)
    }

    /**
     * First of two writes. The loading dialog shown here stays up through setReportConfiguration,
     * which dismisses it. On failure, the cycle is not sent, and the dialog is dismissed here with
     * the failure toast.
     */
    private fun setHTSensorConfiguration(htSensorConfiguration: HtSensorConfiguration) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()

            val setHTSensorConfiguration = mConnectViewModel.setHTSensorConfiguration(htSensorConfiguration)
            if (setHTSensorConfiguration) {
                setReportConfiguration()
            } else {
                LoadingDialogUtil.dismissLoadingDialog()
                ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
            }
        }
    }

    /**
     * Sends dataReportCycle as it stands when this coroutine runs. This is the only path that
     * shows the success toast, so a success message means both writes returned true.
     */
    private fun setReportConfiguration() {
        lifecycleScope.launch(Dispatchers.Main) {
            val setReportConfiguration = mConnectViewModel.setReportConfiguration(dataReportCycle)

            LoadingDialogUtil.dismissLoadingDialog()
            if (setReportConfiguration) {
                ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
            } else {
                ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
            }
        }
    }
}
