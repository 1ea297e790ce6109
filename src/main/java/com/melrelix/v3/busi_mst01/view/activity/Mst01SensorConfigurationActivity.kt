/*
 * Screen that reads and edits a temperature and humidity sensor's alarm settings through
 * Mst01ConnectViewModel. On start it takes the device MAC from the intent, wires the switch and
 * row listeners, observes connection state, and queries the temperature unit; only after that
 * query returns does it load the two alarm groups and the sampling interval into the fields, texts
 * and switches. Each row opens a wheel picker whose listener checks the chosen pair and writes it
 * back into the fields, and each switch recolours and resets its row. The config button asks for
 * confirmation, then checkParameters turns the fields into two HTSensorSettingData entries, in
 * Celsius, and sends them with the interval. A Disconnect state closes the screen with RESULT_OK.
 */
package com.melrelix.v3.busi_mst01.view.activity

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
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.interfaces.OnSelectTimeValueListener
import com.melrelix.v3.base.platform.common.interfaces.OnSelectValueListener
import com.melrelix.v3.base.platform.common.utils.DataUtil
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.base.platform.common.utils.NumUtils
import com.melrelix.v3.base.platform.common.widget.SelectHourMinuteSecondTimeDialogFragment
import com.melrelix.v3.base.platform.common.widget.SelectTemperatureHumidityDialogFragment
import com.melrelix.v3.busi_mst01.databinding.BusiMst01ActivitySensorConfigurationBinding
import com.melrelix.v3.busi_mst01.viewmodel.Mst01ConnectViewModel
import com.rennotia.industry.bean.HTSensorSettingData
import com.melrelix.radar.enums.MSensorConnectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.round

/**
 * getViewBinding supplies the inflated layout and initActivity runs the setup chain. Both are
 * overrides of BaseV3PlatformActivity hooks, so the base class decides when they are called.
 */
class Mst01SensorConfigurationActivity :
    BaseV3PlatformActivity<BusiMst01ActivitySensorConfigurationBinding>() {

    /**
     * The view model is scoped to this activity and created on first access, which is the
     * connectMacAddress assignment in initData.
     */
    private val mConnectViewModel: Mst01ConnectViewModel by viewModels()

    /**
     * Set once from the device query. The display code treats only 1 as °F and every other value
     * as °C, but the picker lists use the plain list only for 0. Because of this, any value other
     * than 0 or 1 gets the converted list with °C labels.
     */
    private var mQueryTemperatureUnit = 0

    /**
     * The temperature bounds hold -128.0f while unset, and each check listener and picker treats
     * that value as "no range". Once set, they are kept in the display unit (°F when the unit is
     * 1) and converted back to Celsius only in checkParameters.
     */
    private var temperatureAlarmLow1: Float = -128.0f
    private var temperatureAlarmHigh1: Float = -128.0f
    /**
     * Humidity bounds start at 50 and 60 rather than at the -128 marker, so a range is available
     * before the device answers.
     */
    private var humidityAlarmLow: Float = 50.0f
    private var humidityAlarmHigh: Float = 60.0f
    private var temperatureAlarmLow2: Float = -128.0f
    private var temperatureAlarmHigh2: Float = -128.0f

    //默认显示的文案
    private val defaultShowText = "****"

    /**
     * Holds the most recent confirmation dialog returned by DialogUtil. It is only assigned here.
     */
    private var mTipDialog: CustomDialog? = null
    /**
     * The sampling interval in seconds: the picker builds it as hours*3600 + minutes*60 + seconds,
     * and it is sent unchanged to the device.
     */
    var samplingInterval: Int = 0

    /**
     * The lazy listeners are created on their first access in initListener, after the binding
     * exists, since their bodies read binding.
     */
    private val temperatureAlarm1ClickListener: View.OnClickListener by lazy {
        View.OnClickListener {
            showTemperature1PickerView()
        }
    }
    private val temperatureAlarm1CheckListener: CompoundButton.OnCheckedChangeListener by lazy {
        // This fires on user taps and also when code sets isChecked (in the configuration query
        // and in setTemperatureHumidityEnable), but only if the state actually changes. Example:
        // with unit 0 and bounds 2.0 and 20.0, checking the switch shows "2.0°C ~ 20.0°C".
        // Unchecking shows "****" but leaves the bounds in the fields, so checking again restores
        // them.
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            binding.alarmTemperature1Tv.setTextColor(
                if (isChecked) ContextCompat.getColor(this, com.melrelix.v3.base.common.R.color.common_color_app_theme)
                else ContextCompat.getColor(this, R.color.common_color_999999)
            )
            if (isChecked) {
                // Either bound still at the -128 marker means no range was chosen or loaded, so
                // the placeholder is shown instead of a half-valid range.
                if (temperatureAlarmLow1 == -128.0f || temperatureAlarmHigh1 == -128.0f) {
                    binding.alarmTemperature1Tv.text = defaultShowText
                } else {
                    val value = when (mQueryTemperatureUnit) {
                        1 -> "$temperatureAlarmLow1°F ~ $temperatureAlarmHigh1°F"
                        else -> "$temperatureAlarmLow1°C ~ $temperatureAlarmHigh1°C"
                    }
                    binding.alarmTemperature1Tv.text = value
                }
            } else {
                binding.alarmTemperature1Tv.text = defaultShowText
            }

            // A disabled view performs no click, so the picker for this row can only open while
            // the switch is on.
            binding.temperatureAlarmGroup1.isEnabled = isChecked
        }
    }

    private val temperatureAlarm2ClickListener: View.OnClickListener by lazy {
        View.OnClickListener {
            showTemperature2PickerView()
        }
    }
    private val temperatureAlarm2CheckListener: CompoundButton.OnCheckedChangeListener by lazy {
        // Mirrors the group 1 listener for the second temperature group, using
        // temperatureAlarmLow2 and temperatureAlarmHigh2.
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            binding.alarmTemperature2Tv.setTextColor(
                if (isChecked) ContextCompat.getColor(this, com.melrelix.v3.base.common.R.color.common_color_app_theme)
                else ContextCompat.getColor(this, R.color.common_color_999999)
            )
            if (isChecked) {
                if (temperatureAlarmLow2 == -128.0f || temperatureAlarmHigh2 == -128.0f) {
                    binding.alarmTemperature2Tv.text = defaultShowText
                } else {
                    val value = when (mQueryTemperatureUnit) {
                        1 -> "$temperatureAlarmLow2°F ~ $temperatureAlarmHigh2°F"
                        else -> "$temperatureAlarmLow2°C ~ $temperatureAlarmHigh2°C"
                    }
                    binding.alarmTemperature2Tv.text = value
                }
            } else {
                binding.alarmTemperature2Tv.text = defaultShowText
            }

            binding.temperatureAlarmGroup2.isEnabled = isChecked
        }
    }

    private val humidityAlarmClickListener: View.OnClickListener by lazy {
        View.OnClickListener {
            showHumidityPickerView()
        }
    }
    private val humidityAlarmCheckListener: CompoundButton.OnCheckedChangeListener by lazy {
        // Same pattern as the temperature listeners, but with a percent suffix and no unit branch.
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            binding.alarmHumidityTv.setTextColor(
                if (isChecked) ContextCompat.getColor(this, com.melrelix.v3.base.common.R.color.common_color_app_theme)
                else ContextCompat.getColor(this, R.color.common_color_999999)
            )
            if (isChecked) {
                if (humidityAlarmLow == -128.0f || humidityAlarmHigh == -128.0f) {
                    binding.alarmHumidityTv.text = defaultShowText
                } else {
                    binding.alarmHumidityTv.text = "$humidityAlarmLow% ~ $humidityAlarmHigh%"
                }
            } else {
                binding.alarmHumidityTv.text = defaultShowText
            }

            binding.humidityAlarmGroup.isEnabled = isChecked
        }
    }

    private val samplingIntervalClickListener: View.OnClickListener by lazy {
        View.OnClickListener {
            showHTSamplingIntervalPicker()
        }
    }
    private val samplingIntervalCheckListener: CompoundButton.OnCheckedChangeListener by lazy {
        // This switch gates the other three rows. Turning it on re-enables them and shows the
        // interval; turning it off unchecks and disables all three alarm switches, which in turn
        // runs their check listeners and resets their texts.
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            binding.alarmSamplingIntervalTv.setTextColor(
                if (isChecked) ContextCompat.getColor(this, com.melrelix.v3.base.common.R.color.common_color_app_theme)
                else ContextCompat.getColor(this, R.color.common_color_999999)
            )

            if (isChecked) {
                setTemperatureHumidityEnable(true)
                // Indexes 0, 1 and 2 are shown with h, m and s suffixes, which mirrors the sum
                // built in the interval picker.
                val samplingTimeIntervalArray = DataUtil.getHhMmSs(samplingInterval)
                val value =
                    samplingTimeIntervalArray[0].toString() + "h" + samplingTimeIntervalArray[1] + "m" + samplingTimeIntervalArray[2] + "s"
                binding.alarmSamplingIntervalTv.text = value
                binding.samplingIntervalAlarmGroup.isEnabled = true
            } else {
                setTemperatureHumidityEnable(false)
                binding.alarmSamplingIntervalTv.text = defaultShowText
                binding.samplingIntervalAlarmGroup.isEnabled = false
            }
        }
    }

    override fun getViewBinding(): BusiMst01ActivitySensorConfigurationBinding {
        return BusiMst01ActivitySensorConfigurationBinding.inflate(layoutInflater)
    }

    /**
     * The order matters. The MAC must be on the view model before any device call, and listeners
     * must be attached before the queries set isChecked so that those changes re-render the rows.
     * The unit query runs last and chains into the configuration query.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
        initListener()
        initLiveData()

        //查询温度单位
        queryTemperatureUnit()
    }

    private fun initData() {
        // getStringExtra gives null when "mac_key" is absent, and that null is stored as the
        // address.
        intent?.let {
            val macAddress = it.getStringExtra("mac_key")
            mConnectViewModel.connectMacAddress = macAddress
        }
    }

    private fun initToolbar() {
        // Binds the toolbar that the activity layout includes, looking it up from the root view.
        val titleBinding = IncludeCommonToolbarBinding.bind(binding.root)
        titleBinding.toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
        titleBinding.tvTitle.text = getString(R.string.common_sensor_configuration)
        setToolbarReturnFun(titleBinding.toolbar, true) {
            finish()
        }
    }

    private fun initView() {
    }

    private fun initListener() {
        // Each row has a click listener that opens its picker and a switch listener that toggles
        // the row; the group enabled state set by the switch decides whether the click goes
        // through.
        binding.temperatureAlarmGroup1.setOnClickListener(temperatureAlarm1ClickListener)
        binding.switchTemperature1Alarm.setOnCheckedChangeListener(temperatureAlarm1CheckListener)

        binding.temperatureAlarmGroup2.setOnClickListener(temperatureAlarm2ClickListener)
        binding.switchTemperature2Alarm.setOnCheckedChangeListener(temperatureAlarm2CheckListener)

        binding.humidityAlarmGroup.setOnClickListener(humidityAlarmClickListener)
        binding.switchHumidityAlarm.setOnCheckedChangeListener(humidityAlarmCheckListener)

        binding.samplingIntervalAlarmGroup.setOnClickListener(samplingIntervalClickListener)
        binding.switchSamplingIntervalAlarm.setOnCheckedChangeListener(samplingIntervalCheckListener)

        // The config button does not send anything directly; it only opens the confirmation
        // dialog.
        binding.configBtn.setOnClickListener(ClickProxy {
            showConfigTipDialog()
        })
    }

    private fun initLiveData() {
        // Registers the view model's connection listener with its manager, then observes the
        // LiveData that listener feeds, so that state changes reach conStateObserver.
        mConnectViewModel.manager
            .setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same observer instance that initLiveData registered.
        removeLiveDataObserver()
    }

    /**
     * Reacts only to Disconnect; the other states are just logged.
     */
    private val conStateObserver = Observer<MSensorConnectionState> {
        when (it) {
            MSensorConnectionState.Connecting -> {
                Log.e("connectionListener", "ConnectionState.Connecting")
            }

            MSensorConnectionState.Connected -> {
                Log.e("connectionListener", "ConnectionState.Connected")
            }

            MSensorConnectionState.ConnectComplete -> {
                Log.e("connectionListener", "ConnectionState.Connect_Complete")
            }

            MSensorConnectionState.Disconnect -> {
                Log.e("connectionListener", "ConnectionState.Disconnect")
                // The result is set before finish so that the calling screen receives RESULT_OK
                // when the device drops.
                setResult(Activity.RESULT_OK)
                finish()
            }

            else -> {}
        }
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Enabling makes the three alarm switches usable again but keeps them unchecked; each row
     * turns on only when its own switch is checked. Disabling clears every alarm switch, and each
     * cleared switch fires its listener, which resets the row to "****".
     */
    private fun setTemperatureHumidityEnable(isEnable: Boolean) {
        if (isEnable) {
            binding.temperatureAlarmGroup1.isEnabled = true
            binding.switchTemperature1Alarm.isEnabled = true
            binding.temperatureAlarmGroup2.isClickable = true
            binding.switchTemperature2Alarm.isEnabled = true
            binding.humidityAlarmGroup.isClickable = true
            binding.switchHumidityAlarm.isEnabled = true
        } else {
            binding.switchTemperature1Alarm.isEnabled = false
            binding.switchTemperature1Alarm.isChecked = false
            binding.temperatureAlarmGroup1.isEnabled = false
            binding.switchTemperature2Alarm.isChecked = false
            binding.switchTemperature2Alarm.isEnabled = false
            binding.temperatureAlarmGroup2.isClickable = false
            binding.switchHumidityAlarm.isChecked = false
            binding.switchHumidityAlarm.isEnabled = false
            binding.humidityAlarmGroup.isClickable = false
        }
    }

    //查询前的温度单位 温度单位：0 摄氏度，1 华氏度
    private fun queryTemperatureUnit() {
        // Shows a loading dialog around the suspending view-model call on the main thread, then
        // stores the unit before starting the configuration query. That query and every later
        // conversion read the unit, so this order is required.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mConnectViewModel.queryTemperatureUnit()
            LoadingDialogUtil.dismissLoadingDialog()
            mQueryTemperatureUnit = result
            //查询温湿度配置信息
            queryIndustryHTSensorConfiguration()
        }
    }

    /**
     * Loads both alarm groups and the interval. A null result leaves every field, text and switch
     * as it was. The setting list is read at indexes 0 and 1, so it must hold at least two
     * entries: index 0 carries group 1 temperature and the humidity range, and index 1 carries
     * group 2 temperature.
     */
    private fun queryIndustryHTSensorConfiguration() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val htSensorConfiguration = mConnectViewModel.queryIndustryHTSensorConfiguration()
            LoadingDialogUtil.dismissLoadingDialog()
            htSensorConfiguration?.let {
                //第一组温度
                if (it.getHtSettingData()
                        .get(0).isOpenAlarmTemperature
                ) {
                    // The alarm is on but the device reports the -128 marker for a bound, so a 2
                    // to 20 °C default is used instead, converted when the unit is 1.
                    if (it.getHtSettingData()
                            .get(0).lowTemperature == -128.0f || it.getHtSettingData()
                            .get(0).highTemperature == -128.0f
                    ) {
                        temperatureAlarmLow1 = if (mQueryTemperatureUnit == 1) {
                            NumUtils.translateCelsiusToHuaTemp(2.0f, 1)
                        } else {
                            NumUtils.setScale(2.0f, 1)
                        }
                        temperatureAlarmHigh1 = if (mQueryTemperatureUnit == 1) {
                            NumUtils.translateCelsiusToHuaTemp(20.0f, 1)
                        } else {
                            NumUtils.setScale(20.0f, 1)
                        }

                        val value = if (mQueryTemperatureUnit == 1) {
                            "$temperatureAlarmLow1°F ~ $temperatureAlarmHigh1°F"
                        } else {
                            "$temperatureAlarmLow1°C ~ $temperatureAlarmHigh1°C"
                        }
                        binding.alarmTemperature1Tv.text = value
                    } else {
                        // Values from the device are in Celsius; they are converted for display
                        // only when the unit is 1, and otherwise kept as received.
                        temperatureAlarmLow1 = if (mQueryTemperatureUnit == 1) {
                            NumUtils.translateCelsiusToHuaTemp(
                                it.getHtSettingData()
                                    .get(0).lowTemperature, 1
                            )
                        } else {
                            it.getHtSettingData()
                                .get(0).lowTemperature
                        }
                        temperatureAlarmHigh1 = if (mQueryTemperatureUnit == 1) {
                            NumUtils.translateCelsiusToHuaTemp(
                                it.getHtSettingData()
                                    .get(0).highTemperature, 1
                            )
                        } else {
                            it.getHtSettingData()
                                .get(0).highTemperature
                        }

                        val value = if (mQueryTemperatureUnit == 1) {
                            "$temperatureAlarmLow1°F ~ $temperatureAlarmHigh1°F"
                        } else {
                            "$temperatureAlarmLow1°C ~ $temperatureAlarmHigh1°C"
                        }
                        binding.alarmTemperature1Tv.text = value
                    }
                } else {
                    binding.alarmTemperature1Tv.text = defaultShowText
                }
                // The switch is set after the text. If its state changes, the check listener runs
                // again and rebuilds the same text from the fields that were just assigned.
                binding.switchTemperature1Alarm.isChecked =
                    it.getHtSettingData().get(
                        0
                    ).isOpenAlarmTemperature
                //第一组湿度
                if (it.getHtSettingData().get(
                        0
                    ).isOpenAlarmHumidity
                ) {
                    // Same marker rule for humidity, with a 50% to 60% default. Humidity has no
                    // unit conversion.
                    if (it.getHtSettingData().get(
                            0
                        ).lowHumidity == -128.0f || it.getHtSettingData()
                            .get(0).highHumidity == -128.0f
                    ) {
                        binding.alarmHumidityTv.text = "50% ~ 60%"
                        humidityAlarmLow = 50f
                        humidityAlarmHigh = 60f
                    } else {
                        humidityAlarmLow =
                            it.getHtSettingData().get(
                                0
                            ).lowHumidity
                        humidityAlarmHigh =
                            it.getHtSettingData().get(
                                0
                            ).highHumidity
                        val value = "$humidityAlarmLow% ~ $humidityAlarmHigh%"
                        binding.alarmHumidityTv.text = value
                    }
                } else {
                    binding.alarmHumidityTv.text = defaultShowText
                }
                // Only group 1 carries humidity; the second entry is never read for it.
                binding.switchHumidityAlarm.isChecked =
                    it.getHtSettingData().get(
                        0
                    ).isOpenAlarmHumidity

                //第二组温度
                if (it.getHtSettingData()
                        .get(1).isOpenAlarmTemperature
                ) {
                    // Group 2 uses a 15 to 30 °C default when the device reports the marker.
                    if (it.getHtSettingData()
                            .get(1).lowTemperature == -128.0f || it.getHtSettingData()
                            .get(1).highTemperature == -128.0f
                    ) {
                        temperatureAlarmLow2 = if (mQueryTemperatureUnit == 1) {
                            NumUtils.translateCelsiusToHuaTemp(15.0f, 1)
                        } else {
                            NumUtils.setScale(15.0f, 1)
                        }
                        temperatureAlarmHigh2 = if (mQueryTemperatureUnit == 1) {
                            NumUtils.translateCelsiusToHuaTemp(30.0f, 1)
                        } else {
                            NumUtils.setScale(30.0f, 1)
                        }

                        val value = if (mQueryTemperatureUnit == 1) {
                            "$temperatureAlarmLow2°F ~ $temperatureAlarmHigh2°F"
                        } else {
                            "$temperatureAlarmLow2°C ~ $temperatureAlarmHigh2°C"
                        }
                        binding.alarmTemperature2Tv.text = value
                    } else {
                        temperatureAlarmLow2 = if (mQueryTemperatureUnit == 1) {
                            NumUtils.translateCelsiusToHuaTemp(
                                it.getHtSettingData()
                                    .get(1).lowTemperature, 1
                            )
                        } else {
                            it.getHtSettingData()
                                .get(1).lowTemperature
                        }
                        temperatureAlarmHigh2 = if (mQueryTemperatureUnit == 1) {
                            NumUtils.translateCelsiusToHuaTemp(
                                it.getHtSettingData()
                                    .get(1).highTemperature, 1
                            )
                        } else {
                            it.getHtSettingData()
                                .get(1).highTemperature
                        }

                        val value = if (mQueryTemperatureUnit == 1) {
                            "$temperatureAlarmLow2°F ~ $temperatureAlarmHigh2°F"
                        } else {
                            "$temperatureAlarmLow2°C ~ $temperatureAlarmHigh2°C"
                        }
                        binding.alarmTemperature2Tv.text = value
                    }
                } else {
                    binding.alarmTemperature2Tv.text = defaultShowText
                }
                binding.switchTemperature2Alarm.isChecked =
                    it.getHtSettingData().get(
                        1
                    ).isOpenAlarmTemperature

                // The device interval is shown, but the sampling switch is never set here, so its
                // checked state is not taken from the device.
                samplingInterval = it.samplingInterval

                val samplingTimeIntervalArray = DataUtil.getHhMmSs(samplingInterval)
                val value =
                    samplingTimeIntervalArray[0].toString() + "h" + samplingTimeIntervalArray[1] + "m" + samplingTimeIntervalArray[2] + "s"
                binding.alarmSamplingIntervalTv.text = value
            }
        }
    }

    /**
     * Opens the min/max wheel for group 1, with both wheels starting at the current bounds or at
     * the 2 to 20 default if either bound is unset.
     */
    private fun showTemperature1PickerView() {
        var minTemp = temperatureAlarmLow1
        var maxTemp = temperatureAlarmHigh1
        if (minTemp == -128.0f || maxTemp == -128.0f) {
            maxTemp =
                if (mQueryTemperatureUnit == 1) NumUtils.translateCelsiusToHuaTemp(20.0f, 1) else 20.0f
            minTemp = if (mQueryTemperatureUnit == 1) NumUtils.translateCelsiusToHuaTemp(2.0f, 1) else 2.0f
        }
        // Both wheels share one list of 401 entries built from -200..200, converted and truncated
        // to Int when the unit is not 0.
        val tempList = if (mQueryTemperatureUnit == 0) {
            (-200..200).toList()
        } else {
            (-200..200).map { NumUtils.translateCelsiusToHuaTemp(it.toFloat()).toInt() }
                .toList()
        }
        // kotlin.math.round rounds halves to the even neighbour, so 2.5 gives 2 and 3.5 gives 4.
        val minTempUpValue = round(minTemp).toInt()
        val maxTempUpValue = round(maxTemp).toInt()

        // With the Celsius list, index equals value + 200: a range of 2.0 to 20.0 starts the
        // wheels at 202 and 220. A value not in the list gives -1 from indexOf, which is passed on
        // to the dialog unchanged.
        val minTempPosition = tempList.indexOf(minTempUpValue)
        val maxTempPosition = tempList.indexOf(maxTempUpValue)

        val dialog = SelectTemperatureHumidityDialogFragment()
        dialog.setInitData(
            getString(R.string.common_min_temperature),
            tempList,
            getString(R.string.common_max_temperature),
            tempList
        )

        dialog.setInitialSelected(minTempPosition, maxTempPosition)

        dialog.setOnSelectValueListener(object : OnSelectValueListener<Int> {
            override fun onSelectValue(
                dialog: DialogFragment,
                minTempNew: Int,
                maxTempNew: Int
            ) {
                //下限不可等于上限
                if (minTempNew == maxTempNew) {
                    ToastUtils.showShort(getString(R.string.common_low_limit_cannot_equare_upper_limit))
                    return
                }

                //下限不可以大于上限
                if (minTempNew > maxTempNew) {
                    ToastUtils.showShort(getString(R.string.common_low_limit_cannot_greater_than_upper_limit))
                    return
                }

                // This rejects only an exact match with group 2, after truncating its bounds with
                // toInt (15.9 counts as 15). Any other overlap is left to checkParameters.
                if (maxTempNew == temperatureAlarmHigh2.toInt() && minTempNew == temperatureAlarmLow2.toInt()) {
                    ToastUtils.showShort(dialog.getString(com.melrelix.v3.busi_mst01.R.string.busi_mst01_two_groups_temp_do_not_intersect))
                    return
                }


                // Picked Ints are stored as floats, so the text reads as "2.0°C ~ 20.0°C". Both
                // bounds are replaced together, which clears any -128 marker.
                temperatureAlarmHigh1 = maxTempNew.toFloat()
                temperatureAlarmLow1 = minTempNew.toFloat()

                val value = when (mQueryTemperatureUnit) {
                    1 -> "$temperatureAlarmLow1°F ~ $temperatureAlarmHigh1°F"
                    else -> "$temperatureAlarmLow1°C ~ $temperatureAlarmHigh1°C"
                }
                binding.alarmTemperature1Tv.text = value

                // The dialog is dismissed only on a valid pick; every rejected pick returns early
                // with a toast and leaves the dialog open.
                dialog.dismiss()
            }

            override fun onSelectCancel(dialog: DialogFragment) {
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, "temperature select alarm")
    }

    /**
     * Mirror of the group 1 picker, with a 15 to 30 default, and comparing the pick against group
     * 1.
     */
    private fun showTemperature2PickerView() {
        var minTemp = temperatureAlarmLow2
        var maxTemp = temperatureAlarmHigh2
        if (minTemp == -128.0f || maxTemp == -128.0f) {
            maxTemp =
                if (mQueryTemperatureUnit == 1) NumUtils.translateCelsiusToHuaTemp(30.0f, 1) else 30.0f
            minTemp = if (mQueryTemperatureUnit == 1) NumUtils.translateCelsiusToHuaTemp(15.0f, 1) else 15.0f
        }
        val tempList = if (mQueryTemperatureUnit == 0) {
            (-200..200).toList()
        } else {
            (-200..200).map { NumUtils.translateCelsiusToHuaTemp(it.toFloat()).toInt() }
                .toList()
        }
        val minTempUpValue = round(minTemp).toInt()
        val maxTempUpValue = round(maxTemp).toInt()

        val minTempPosition = tempList.indexOf(minTempUpValue)
        val maxTempPosition = tempList.indexOf(maxTempUpValue)

        val dialog = SelectTemperatureHumidityDialogFragment()
        dialog.setInitData(
            getString(R.string.common_min_temperature),
            tempList,
            getString(R.string.common_max_temperature),
            tempList
        )

        dialog.setInitialSelected(minTempPosition, maxTempPosition)

        dialog.setOnSelectValueListener(object : OnSelectValueListener<Int> {
            override fun onSelectValue(
                dialog: DialogFragment,
                minTempNew: Int,
                maxTempNew: Int
            ) {
                //下限不可等于上限
                if (minTempNew == maxTempNew) {
                    ToastUtils.showShort(getString(R.string.common_low_limit_cannot_equare_upper_limit))
                    return
                }

                //下限不可以大于上限
                if (minTempNew > maxTempNew) {
                    ToastUtils.showShort(getString(R.string.common_low_limit_cannot_greater_than_upper_limit))
                    return
                }

                // Same exact-match check as group 1, here against the truncated group 1 bounds.
                if (maxTempNew == temperatureAlarmHigh1.toInt() && minTempNew == temperatureAlarmLow1.toInt()) {
                    ToastUtils.showShort(dialog.getString(com.melrelix.v3.busi_mst01.R.string.busi_mst01_two_groups_temp_do_not_intersect))
                    return
                }

                temperatureAlarmHigh2 = maxTempNew.toFloat()
                temperatureAlarmLow2 = minTempNew.toFloat()

                val value = when (mQueryTemperatureUnit) {
                    1 -> "$temperatureAlarmLow2°F ~ $temperatureAlarmHigh2°F"
                    else -> "$temperatureAlarmLow2°C ~ $temperatureAlarmHigh2°C"
                }
                binding.alarmTemperature2Tv.text = value

                dialog.dismiss()
            }

            override fun onSelectCancel(dialog: DialogFragment) {
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, "temperature select alarm")
    }

    /**
     * Humidity picker: the unset marker falls back to 50 and 60, and the same low-below-high
     * checks apply, but there is no cross-group check.
     */
    private fun showHumidityPickerView() {
        var minValue = humidityAlarmLow
        var maxValue = humidityAlarmHigh
        if (minValue == -128.0f || maxValue == -128.0f) {
            maxValue = 60f
            minValue = 50f
        }

        val tempList: List<Int> = (0..100).toList()


        // The list is 0..100, so index equals value; toInt truncates, so 55.7 starts the wheel at
        // 55.
        val minTempPosition = tempList.indexOf(minValue.toInt())
        val maxTempPosition = tempList.indexOf(maxValue.toInt())

        val dialog = SelectTemperatureHumidityDialogFragment()
        dialog.setInitData(
            getString(R.string.common_min_humidity), tempList,
            getString(R.string.common_max_humidity), tempList
        )

        dialog.setInitialSelected(minTempPosition, maxTempPosition)

        dialog.setOnSelectValueListener(object : OnSelectValueListener<Int> {
            override fun onSelectValue(
                dialog: DialogFragment,
                minTempNew: Int,
                maxTempNew: Int
            ) {
                //下限不可等于上限
                if (minTempNew == maxTempNew) {
                    ToastUtils.showShort(getString(R.string.common_low_limit_cannot_equare_upper_limit))
                    return
                }

                //下限不可以大于上限
                if (minTempNew > maxTempNew) {
                    ToastUtils.showShort(getString(R.string.common_low_limit_cannot_greater_than_upper_limit))
                    return
                }

                // Stored as floats, so the text reads like "50.0% ~ 60.0%".
                humidityAlarmHigh = maxTempNew.toFloat()
                humidityAlarmLow = minTempNew.toFloat()
                binding.alarmHumidityTv.text = "$humidityAlarmLow% ~ $humidityAlarmHigh%"
                dialog.dismiss()
            }

            override fun onSelectCancel(dialog: DialogFragment) {
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, "temperature select alarm")
    }

    /**
     * The hour wheel runs 0 to 24 and the minute and second wheels run 0 to 59, so some wheel
     * combinations exceed 24 hours and are rejected in the listener.
     */
    private fun showHTSamplingIntervalPicker() {
        val hoursArray = (0..24).toList()
        val minutesArray = (0..59).toList()
        val secondsArray = (0..59).toList()

        val samplingTimeIntervalArray = DataUtil.getHhMmSs(samplingInterval)

        val dialog = SelectHourMinuteSecondTimeDialogFragment()
        dialog.setInitData(
            getString(com.melrelix.v3.busi_mst01.R.string.busi_mst01_sampling_interval_time2),
            getString(R.string.common_hours),
            getString(R.string.common_hours_unit),
            hoursArray,
            getString(R.string.common_minutes),
            getString(R.string.common_minutes_unit),
            minutesArray,
            getString(R.string.common_seconds),
            getString(R.string.common_seconds_unit),
            secondsArray
        )
        // The wheels start from the split of the current interval; indexes match values because
        // each list starts at 0.
        dialog.setInitialSelected(
            samplingTimeIntervalArray[0],
            samplingTimeIntervalArray[1],
            samplingTimeIntervalArray[2]
        )

        dialog.setOnSelectValueListener(object : OnSelectTimeValueListener<Int> {
            override fun onSelectValue(
                dialog: DialogFragment,
                firstValue: Int,
                secondValue: Int,
                thirdValue: Int
            ) {
                // Example: 1 h 2 m 3 s gives 3600 + 120 + 3 = 3723 seconds.
                val timeInterval = firstValue * 3600 + secondValue * 60 + thirdValue

                //采样间隔不可为0
                if (timeInterval == 0) {
                    ToastUtils.showShort(dialog.getString(com.melrelix.v3.busi_mst01.R.string.busi_mst01_sampl_interval_zone))
                    return
                }

                // 86400 seconds is 24 hours, so 24 h 0 m 0 s passes but 24 h 0 m 1 s does not. The
                // 24 is formatted into the message text.
                if (timeInterval > 86400) {
                    val tip = dialog.getString(com.melrelix.v3.busi_mst01.R.string.busi_mst01_sampl_interval_cannot_greater_than)
                    ToastUtils.showShort(String.format(tip, 24))
                    return
                }


                // Only the field and text change here; nothing is sent until the config button
                // flow runs.
                samplingInterval = timeInterval
                val samplingTimeIntervalArray2 = DataUtil.getHhMmSs(samplingInterval)
                val value =
                    samplingTimeIntervalArray2[0].toString() + "h" + samplingTimeIntervalArray2[1] + "m" + samplingTimeIntervalArray2[2] + "s"
                binding.alarmSamplingIntervalTv.text = value
                dialog.dismiss()
            }

            override fun onSelectCancel(dialog: DialogFragment) {
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, "data_collection_interval_dialog")
    }

    /**
     * The positive action dismisses the dialog before validating and sending, so any validation
     * toast appears after it closes.
     */
    private fun showConfigTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            context = this,
            title = getString(R.string.common_tips),
            content = getString(R.string.common_need_config),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                //检查传参
                checkParameters()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            }
        )
    }

    private fun checkParameters() {
        // The send is refused when both temperature switches are on and one range's high is at or
        // below the other's low, which means the ranges do not overlap, touching included.
        // Example: 2 to 20 and 20 to 30 are refused, while 2 to 20 and 15 to 30 pass.
        val isMixedVelocityAlarm =
            binding.switchTemperature1Alarm.isChecked && binding.switchTemperature2Alarm.isChecked
                    && (temperatureAlarmHigh1 <= temperatureAlarmLow2 || temperatureAlarmHigh2 <= temperatureAlarmLow1)
        if (isMixedVelocityAlarm) {
            ToastUtils.showLong(getString(com.melrelix.v3.busi_mst01.R.string.busi_mst01_two_groups_temp_do_not_intersect))
            return
        }

        // The device receives a list with exactly two entries in a fixed order: group 1 with
        // humidity first, then group 2.
        val htSettingDataList = ArrayList<HTSensorSettingData>()

        val htSettingData = HTSensorSettingData()
        // Fields are held in the display unit, so they are converted back to Celsius when the unit
        // is 1, matching the conversion applied when loading.
        if (binding.switchTemperature1Alarm.isChecked) {
            htSettingData.setHighTemperature(
                if (mQueryTemperatureUnit == 1) {
                    NumUtils.translateHuaToCelsiusTemp(temperatureAlarmHigh1)
                } else {
                    temperatureAlarmHigh1
                }
            )
            htSettingData.setLowTemperature(
                if (mQueryTemperatureUnit == 1) {
                    NumUtils.translateHuaToCelsiusTemp(temperatureAlarmLow1)
                } else {
                    temperatureAlarmLow1
                }
            )
        } else {
            // A switched-off alarm sends the -128 marker for both bounds, the same value that
            // loading treats as unset.
            htSettingData
                .setHighTemperature(-128.0f)
            htSettingData.setLowTemperature(-128.0f)
        }
        // Humidity is sent as stored, in percent, with no conversion.
        if (binding.switchHumidityAlarm.isChecked) {
            htSettingData.setHighHumidity(humidityAlarmHigh)
            htSettingData.setLowHumidity(humidityAlarmLow)
        } else {
            htSettingData.setHighHumidity(-128.0f)
            htSettingData.setLowHumidity(-128.0f)
        }
        htSettingData.setOpenAlarmTemperature(binding.switchTemperature1Alarm.isChecked)
        htSettingData.setOpenAlarmHumidity(binding.switchHumidityAlarm.isChecked)

        // The second entry never carries humidity: its humidity bounds are always the marker and
        // its humidity alarm is always off.
        val htSettingData2 = HTSensorSettingData()
        if (binding.switchTemperature2Alarm.isChecked) {
            htSettingData2.setHighTemperature(
                if (mQueryTemperatureUnit == 1) {
                    NumUtils.translateHuaToCelsiusTemp(temperatureAlarmHigh2)
                } else {
                    temperatureAlarmHigh2
                }
            )
            htSettingData2.setLowTemperature(
                if (mQueryTemperatureUnit == 1) {
                    NumUtils.translateHuaToCelsiusTemp(temperatureAlarmLow2)
                } else {
                    temperatureAlarmLow2
                }
            )
        } else {
            htSettingData2
                .setHighTemperature(-128.0f)
            htSettingData2.setLowTemperature(-128.0f)
        }
        htSettingData2.setHighHumidity(-128.0f)
        htSettingData2.setLowHumidity(-128.0f)
        htSettingData2.setOpenAlarmTemperature(binding.switchTemperature2Alarm.isChecked)
        htSettingData2.setOpenAlarmHumidity(false)

        // The interval is read once here, so the value sent is the one current at confirmation
        // time.
        val localSamplingInterval = samplingInterval
        htSettingDataList.add(htSettingData)
        htSettingDataList.add(htSettingData2)

        setIndustryHTSensorConfiguration(htSettingDataList, localSamplingInterval)
    }

    /**
     * Sends the list and interval through the view model and reports the boolean result as a
     * success or failure toast. No fields are changed afterwards.
     */
    private fun setIndustryHTSensorConfiguration(
        htSettingData: List<HTSensorSettingData>,
        samplingInterval: Int
    ) {
        // Runs on the main thread around the suspending call, with the loading dialog shown only
        // while the write is in progress.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result =
                mConnectViewModel.setIndustryHTSensorConfiguration(htSettingData, samplingInterval)
            LoadingDialogUtil.dismissLoadingDialog()
            val toastContent =
                if (result) getString(R.string.common_config_success)
                else getString(R.string.common_config_fail)
            ToastUtils.showShort(toastContent)
        }
    }
}
