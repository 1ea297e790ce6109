/*
 * Shows the temperature history of one BLE sensor as a line chart and summary values, and lets the
 * user share it as a PDF or export it to Excel. Intent extras give the device address, the query
 * rule and the time range. At start the activity reads the sensor configuration and then the
 * history through MST03ConnectViewModel. queryHistoryData fills the on-screen summary, two export
 * lists and the chart. The share and export buttons first pass a storage/media permission request
 * and then hand those lists to the view model. A disconnect event, or leaving before the history
 * has arrived, drops the connection and finishes with result -1.
 */
package com.melrelix.v3.busi.mst03.view.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.melrelix.ble.mst01.pt100.bean.HtData
import com.melrelix.ble.mst03.bean.HtSensorConfiguration
import com.melrelix.ble.mst03.bean.SensorSettingData
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.ChartV3Util
import com.melrelix.v3.base.platform.common.utils.DataUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.base.platform.common.utils.NumUtils
import com.melrelix.v3.busi.mst03.R
import com.melrelix.v3.busi.mst03.app.ModuleMST03Application
import com.melrelix.v3.busi.mst03.bean.MST03ExcelBean
import com.melrelix.v3.busi.mst03.databinding.BusiMst03ActivityHtHistoryChartBinding
import com.melrelix.v3.busi.mst03.viewmodel.MST03ConnectViewModel
import com.melrelix.v3.busi.mst03.widget.TemperatureMarkerView
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

class TemperatureHumidityHistoryDataChartActivity :
    BaseV3PlatformActivity<BusiMst03ActivityHtHistoryChartBinding>() {

    /**
     * Holds the target address (connectMacAddress) and does every BLE read, disconnect and file
     * export for this screen.
     */
    private val mConnectViewModel: MST03ConnectViewModel by viewModels()
    /**
     * Set once the configuration query returns. The summary labels, the alarm checks, the chart
     * limit lines and the PDF export all read it, and the last two force it with !!.
     */
    private var mHtSensorConfiguration: HtSensorConfiguration? = null
    /**
     * Millisecond timestamp from the intent. It is divided by 1000 before being passed to the
     * history query, but only when rules is 1.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    private val simpleFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    /**
     * Picks the query mode. 0 asks for history with zero start and end bounds, 1 uses the intent's
     * time range, and any other value skips the history query entirely.
     */
    private var rules: Int = 0
    /**
     * Summary rows for export, each a label/value pair taken from the on-screen summary, in
     * display order. The third field is always 0.
     */
    private val excelTemperatureMeasurementReportData: MutableList<MST03ExcelBean> = arrayListOf()
    /**
     * One export row per history record: the formatted time, the temperature in the current unit
     * and the alarm marker (0 in range, 1 above, 2 below).
     */
    private val excelTemperatureHumidityReportData: MutableList<MST03ExcelBean> = arrayListOf()

    // 最高温度
    private var highestTemperature = 0F

    // 最低温度
    private var lowestTemperature = 0F
    /**
     * False until readHtHistoryData has returned, whether or not it produced data. The back
     * handler uses it to decide whether to disconnect before leaving.
     */
    private var finshedGetData = false

    /**
     * Lazy so the dispatcher is fetched only when first used, which happens in initActivity after
     * the activity exists.
     */
    private val dispatch by lazy { onBackPressedDispatcher }

    /**
     * Intent extra keys that initData reads. A caller must supply them under these names.
     */
    companion object {
        const val MAC_KEY = "mac_key"
        const val START_TIME_KEY = "start_time_key"
        const val END_TIME_KEY = "end_time_key"
        const val RULES_KEY = "rules_key"
    }

    override fun getViewBinding(): BusiMst03ActivityHtHistoryChartBinding {
        return BusiMst03ActivityHtHistoryChartBinding.inflate(layoutInflater)
    }

    /**
     * The order matters. initData must set connectMacAddress and rules before the listeners and
     * queries use them, and initLiveData must subscribe before queryHTSensorConfiguration starts
     * BLE traffic, so an early disconnect is still seen.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
        initListener()
        initLiveData()
        queryHTSensorConfiguration()

        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        dispatch.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Leaving before the history read finishes also disconnects the device and returns
                // -1 (the value of Activity.RESULT_OK). Once the data is loaded, back just closes
                // the screen and keeps the connection.
                if (!finshedGetData) {
                    mConnectViewModel.disconnect(mConnectViewModel.connectMacAddress!!)
                    setResult(-1)
                    finish()
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Detaches the connection-state observer explicitly, in addition to the lifecycle-bound
     * removal that observe(this, …) already provides.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeLiveDataObserver()
    }

    /**
     * Sends the legacy back key through the dispatcher, so it reaches the callback registered in
     * initActivity.
     */
    override fun onBackPressed() {
        dispatch.onBackPressed()
    }

    private fun initView() {


    }


    /**
     * Missing extras fall back to 0, so a missing rules extra means the default query mode. A
     * missing address leaves connectMacAddress null, and the later !! uses of it will throw.
     */
    private fun initData() {
        intent?.apply {
            val macAddress = getStringExtra(MAC_KEY)
            startTime = getLongExtra(START_TIME_KEY, 0)
            endTime = getLongExtra(END_TIME_KEY, 0)
            rules = getIntExtra(RULES_KEY, 0)
            mConnectViewModel.connectMacAddress = macAddress
        }
    }

    private fun initToolbar() {
        val includeCommonToolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        includeCommonToolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        includeCommonToolbarBinding.tvTitle.text =
            getString(R.string.busi_mst03_temperature_data)
        // The toolbar back arrow only finishes. Unlike the system back callback, it neither
        // disconnects nor sets a result while data is still loading.
        setToolbarReturnFun(includeCommonToolbarBinding.toolbar, true) {
            finish()
        }
    }

    /**
     * Both buttons go through the same permission request. The int argument selects the action
     * afterwards: 0 shares a PDF, 1 exports Excel.
     */
    private fun initListener() {
        binding.shareByPng.setOnClickListener(ClickProxy {
            grantSDPermission(0)
        })
        binding.shareByExcel.setOnClickListener(ClickProxy {
            grantSDPermission(1)
        })
    }


    /**
     * Connects the manager's connection-state callback to the view model's listener, then observes
     * the LiveData that the view model exposes for those states.
     */
    private fun initLiveData() {
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Only Disconnect changes behaviour. It ends the screen with result -1, even after the data
     * has loaded. The other states are only logged.
     */
    private val conStateObserver = Observer<BleConnectionState> {
        it?.let {
            when (it) {
                BleConnectionState.ConnectComplete -> {
                    Log.e("connectionListener", "ConnectionState.Connect_Complete")
                }

                BleConnectionState.Disconnect -> {
                    Log.e("connectionListener", "ConnectionState.Disconnect111111")
                    setResult(-1)
                    finish()
                }

                BleConnectionState.Connected -> {
                    Log.e("connectionListener", "ConnectionState.Connected")
                }

                BleConnectionState.Connecting -> {
                    Log.e("connectionListener", "ConnectionState.Connecting")
                }

                else -> {}
            }
        }
    }


    /**
     * Runs on the main dispatcher, so the suspend calls must not block. The loading dialog is
     * shown only around the configuration read.
     */
    private fun queryHTSensorConfiguration() {
        lifecycleScope.launch(Dispatchers.Main) {
            finshedGetData = false
            LoadingDialogUtil.showLoadingDialog()
            val sensorConfiguration = mConnectViewModel.queryHTSensorConfiguration()
            LoadingDialogUtil.dismissLoadingDialog()
            mHtSensorConfiguration = sensorConfiguration
            // Intent times are milliseconds and the query takes seconds. For example,
            // 1700000000123 ms becomes 1700000000. The current time is passed in seconds as well.
            if (rules == 0) {
                queryHistoryData(
                    rules,
                    0,
                    0,
                    System.currentTimeMillis() / 1000
                )
            } else if (rules == 1) {
                queryHistoryData(
                    rules,
                    startTime / 1000,
                    endTime / 1000,
                    System.currentTimeMillis() / 1000
                )
            }
        }
    }


    /**
     * Parameters shadow the fields of the same name, so the values passed in (already in seconds)
     * are what reach the view model.
     */
    private fun queryHistoryData(rules: Int, startTime: Long, endTime: Long, systemTime: Long) {
        // The lists are cleared before the coroutine starts, so a repeated query replaces the
        // export rows instead of appending to them.
        excelTemperatureMeasurementReportData.clear()
        excelTemperatureHumidityReportData.clear()
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val htHistoryData =
                mConnectViewModel.readHtHistoryData(rules, startTime, endTime, systemTime)
            LoadingDialogUtil.dismissLoadingDialog()
            // Set even when the read returns null, so from here on back no longer disconnects.
            finshedGetData = true
            val sensorSettingDataList: ArrayList<SensorSettingData> = arrayListOf()
            // Fills the configuration part of the summary. It needs at least two htSettingData
            // entries: index 0 is treated as the normal range and index 1 as the low-temperature
            // range.
            mHtSensorConfiguration?.let {
                // Builds text of the form "<h>h<m>m<s>s", where each part comes from DataUtil
                // applied to samplingInterval.
                binding.samplingIntervalTv.text =
                    "${DataUtil.getHour(it.samplingInterval)}" + "h" +
                            "${DataUtil.getMinute(it.samplingInterval)}" + "m" +
                            "${DataUtil.getSecond(it.samplingInterval)}" + "s"
                // The delay label always comes from the constant 300 passed to DataUtil.getMinute,
                // not from the sensor configuration.
                binding.delayTimeTv.text = "${
                    DataUtil.getMinute(
                        300
                    )
                }" + "minutes"
                // Kept as a local list, so the alarm loop below can index the ranges. If the
                // configuration is null, this list stays empty.
                sensorSettingDataList.addAll(it.htSettingData)

                // A bound of -128f counts as unset and the label shows "*** ***". Otherwise the
                // range is shown in °C, or converted to °F with two decimals when
                // mst03TemperatureUnit is not 0.
                binding.normalTemperatureRangeTv.text =
                    if (sensorSettingDataList[0].highTemperature == -128f &&
                        sensorSettingDataList[0].highTemperature == -128f
                    ) {
                        "*** ***"
                    } else {
                        if (ModuleMST03Application.mst03TemperatureUnit == 0) {
                            "[${sensorSettingDataList[0].lowTemperature}°C,${sensorSettingDataList[0].highTemperature}°C]"
                        } else {
                            "[${NumUtils.translateCelsiusToHuaTemp(sensorSettingDataList[0].lowTemperature, 2)}°F," +
                                    "${NumUtils.translateCelsiusToHuaTemp(sensorSettingDataList[0].highTemperature, 2)}°F]"
                        }
                    }

                binding.lowTemperatureRangeTv.text =
                    if (sensorSettingDataList[1].highTemperature == -128f ||
                        sensorSettingDataList[1].highTemperature == -128f
                    ) {
                        "*** ***"
                    } else {
                        if (ModuleMST03Application.mst03TemperatureUnit == 0) {
                            "[${sensorSettingDataList[1].lowTemperature}°C,${sensorSettingDataList[1].highTemperature}°C]"
                        } else {
                            "[${
                                NumUtils.translateCelsiusToHuaTemp(
                                    sensorSettingDataList[1].lowTemperature, 2
                                )
                            }°F," +
                                    "${
                                        NumUtils.translateCelsiusToHuaTemp(
                                            sensorSettingDataList[1].highTemperature, 2
                                        )
                                    }°F]"
                        }
                    }
            }
            // Counts alarm readings. It is shown on screen and also stored as an export summary
            // row.
            var abnormalData = 0


            // A null history result leaves the summary, the export lists and the chart untouched,
            // so both share paths later find empty lists.
            htHistoryData?.let {
                it.historyDataList.apply {
                    // An empty list skips the min/max scan, so the highest and lowest labels below
                    // show whatever the fields already hold (0F on first load). The start and end
                    // time labels are left unchanged.
                    if (isNotEmpty()) {
                        // Seeded from the first record so that min/max work for any sign of
                        // temperature, not just values above or below 0.
                        highestTemperature = get(0).temperature
                        lowestTemperature = get(0).temperature
                        forEach { data ->
                            if (data.temperature > highestTemperature) {
                                highestTemperature = data.temperature
                            }
                            if (data.temperature < lowestTemperature) {
                                lowestTemperature = data.temperature
                            }
                            var abnormalValue = 0
                            // The sign picks the range to check. Readings at or above 0 use the
                            // normal range (index 0), and negative readings use the low range
                            // (index 1). Any range with a -128f bound is skipped and leaves the
                            // marker at 0. Indexing needs the configuration to have loaded with
                            // both ranges.
                            if (data.temperature >= 0) {
                                if (sensorSettingDataList[0].lowTemperature != -128f && sensorSettingDataList[0].highTemperature != -128f) {
                                    if (data.temperature < sensorSettingDataList[0].lowTemperature) {
                                        abnormalData++
                                        abnormalValue = 2
                                    } else if (data.temperature > sensorSettingDataList[0].highTemperature) {
                                        abnormalData++
                                        abnormalValue = 1
                                    } else abnormalValue = 0
                                }
                            } else {
                                if (sensorSettingDataList[1].lowTemperature != -128f && sensorSettingDataList[1].highTemperature != -128f) {
                                    if (data.temperature < sensorSettingDataList[1].lowTemperature) {
                                        abnormalData++
                                        abnormalValue = 2
                                    } else if (data.temperature > sensorSettingDataList[1].highTemperature) {
                                        abnormalData++
                                        abnormalValue = 1
                                    } else abnormalValue = 0
                                }
                                // 超出低温范围且同时超出正常温度范围时，告警计数减一
                                if (abnormalValue != 0 && sensorSettingDataList[0].lowTemperature != -128f && sensorSettingDataList[0].highTemperature != -128f) {
                                    // Worked example with normal range [2,8] and low range
                                    // [-20,-10]. A reading of -25 first counts +1 with marker 2,
                                    // then is below 2, so the count goes back down by 1. The count
                                    // is unchanged, but the row keeps marker 2.
                                    if (data.temperature < sensorSettingDataList[0].lowTemperature ||
                                        data.temperature > sensorSettingDataList[0].highTemperature
                                    ) {
                                        abnormalData--
                                    }
                                }
                            }
                            //数据导出Excel数据
                            excelTemperatureHumidityReportData.add(
                                MST03ExcelBean(
                                    TimeUtils.millis2String(
                                        data.timestamps,
                                        "yyyy/MM/dd HH:mm:ss"
                                    ),
                                    if (ModuleMST03Application.mst03TemperatureUnit == 0) {
                                        // Formats with two decimals. For example, 30.456 gives
                                        // "30.46°C". In °F mode the value is first converted by
                                        // NumUtils and then formatted the same way.
                                        String.format(
                                            "%.2f°C", data.temperature
                                        )
                                    } else {
                                        String.format(
                                            "%.2f°F",
                                            NumUtils.translateCelsiusToHuaTemp(data.temperature, 2)
                                        )
                                    },
                                    abnormalValue
                                )
                            )
                        }
                        // Start and end come from the first and last records in list order, read
                        // as milliseconds by millis2String. The list is assumed to be in time
                        // order.
                        binding.startTimeTv.text = TimeUtils.millis2String(
                            first().timestamps,
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        binding.endTimeTv.text = TimeUtils.millis2String(
                            last().timestamps,
                            "yyyy-MM-dd HH:mm:ss"
                        )
                    }
                }


                // Both min/max labels are converted on display only. The fields themselves always
                // stay in °C.
                binding.temperatureAlarmCountTv.text = abnormalData.toString()
                binding.highestTemperatureTv.text =
                    if (ModuleMST03Application.mst03TemperatureUnit == 0) {
                        "$highestTemperature°C"
                    } else {
                        "${NumUtils.translateCelsiusToHuaTemp(highestTemperature, 2)}°F"
                    }
                binding.lowestTemperatureTv.text =
                    if (ModuleMST03Application.mst03TemperatureUnit == 0) {
                        "$lowestTemperature°C"
                    } else {
                        "${NumUtils.translateCelsiusToHuaTemp(lowestTemperature, 2)}°F"
                    }


                //数据导出Excel数据
                excelTemperatureMeasurementReportData.add(
                    MST03ExcelBean(
                        getString(com.melrelix.v3.base.platform.common.R.string.common_mac),
                        mConnectViewModel.connectMacAddress!!,
                        0
                    )
                )
                // The summary rows copy the text the TextViews already show, so they must be added
                // after those labels are set, or the export would carry stale text.
                excelTemperatureMeasurementReportData.add(
                    MST03ExcelBean(
                        getString(R.string.busi_mst03_sampling_interval_time2),
                        binding.samplingIntervalTv.text.toString(),
                        0
                    )
                )
                excelTemperatureMeasurementReportData.add(
                    MST03ExcelBean(
                        getString(R.string.busi_mst03_delay_time2),
                        binding.delayTimeTv.text.toString(),
                        0
                    )
                )
                excelTemperatureMeasurementReportData.add(
                    MST03ExcelBean(
                        getString(R.string.busi_mst03_normal_temperature_range2),
                        binding.normalTemperatureRangeTv.text.toString(),
                        0
                    )
                )
                excelTemperatureMeasurementReportData.add(
                    MST03ExcelBean(
                        getString(R.string.busi_mst03_low_temperature_range2),
                        binding.lowTemperatureRangeTv.text.toString(),
                        0
                    )
                )
                excelTemperatureMeasurementReportData.add(
                    MST03ExcelBean(
                        getString(R.string.busi_mst03_start_time2),
                        binding.startTimeTv.text.toString(),
                        0
                    )
                )
                excelTemperatureMeasurementReportData.add(
                    MST03ExcelBean(
                        getString(R.string.busi_mst03_end_time2),
                        binding.endTimeTv.text.toString(),
                        0
                    )
                )
                excelTemperatureMeasurementReportData.add(
                    MST03ExcelBean(
                        getString(R.string.busi_mst03_temperature_alarm_count2),
                        abnormalData.toString(),
                        0
                    )
                )
                excelTemperatureMeasurementReportData.add(
                    MST03ExcelBean(
                        getString(R.string.busi_mst03_highest_temperature2),
                        binding.highestTemperatureTv.text.toString(),
                        0
                    )
                )
                excelTemperatureMeasurementReportData.add(
                    MST03ExcelBean(
                        getString(R.string.busi_mst03_lowest_temperature2),
                        binding.lowestTemperatureTv.text.toString(),
                        0
                    )
                )

                // The chart is built only for a non-null result. It needs mHtSensorConfiguration
                // to have loaded, because of the !!.
                bindChartData(htHistoryData.historyDataList, mHtSensorConfiguration!!)
            }
        }
    }


    /**
     * 按系统版本申请存储/媒体读取权限，授权后 type 为 0 时分享图表，否则导出 Excel
     */
    private fun grantSDPermission(type: Int) {
        // The permission set depends on the API level. API 34+ adds the partial-media permission,
        // 33 uses the three READ_MEDIA permissions, and older versions use legacy storage
        // read/write.
        val permissions: List<String>
        permissions = if (Build.VERSION.SDK_INT >= 34) {
            listOf(
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            )
        } else if (Build.VERSION.SDK_INT >= 33) {
            listOf(
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        // PermissionX shows the reason dialog before the system prompt, and offers a settings
        // dialog for permissions that were permanently denied. A partial grant runs neither action
        // and shows nothing more.
        PermissionX.init(this)
            .permissions(permissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(com.melrelix.v3.base.platform.common.R.string.common_request_sd_message_permission),
                    getString(com.melrelix.v3.base.platform.common.R.string.common_ok),
                    getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(com.melrelix.v3.base.platform.common.R.string.common_allow_permission_in_settings),
                    getString(com.melrelix.v3.base.platform.common.R.string.common_ok),
                    getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    if (type == 0) {//分享
                        shareImageInternal()
                    } else {//导出excel
                        exportData(
                            mConnectViewModel.connectMacAddress!!,
                            excelTemperatureMeasurementReportData,
                            excelTemperatureHumidityReportData
                        )
                    }
                }
            }
    }

    /**
     * Chart inputs that setData rebuilds. Entry x values are list indices, so xValues[i] is the
     * time label for point i.
     */
    val temperatureHistoryList = arrayListOf<Entry>()
    val humidityHistoryList = arrayListOf<Entry>()
    val xValues = ArrayList<String>()
    private val format = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
    private val dayFormat = SimpleDateFormat("HH:mm:ss")
    private val multiDayFormat = SimpleDateFormat("MM/dd HH:mm:ss")


    /**
     * Plots the points by sample order rather than by time, so gaps in timestamps are not shown as
     * gaps.
     */
    private fun setData(
        htHistoryDataList: List<HtData>,
        showResultC: Boolean
    ) {
        // Cleared first so that a second load does not append to the previous series.
        temperatureHistoryList.clear()
        humidityHistoryList.clear()
        xValues.clear()

        if (showResultC) {
            for (index in htHistoryDataList.indices) {
                val dataTemp: HtData = htHistoryDataList[index]
                temperatureHistoryList.add(
                    Entry(
                        index.toFloat(),
                        dataTemp.temperature
                    )
                )
                xValues.add(TimeUtils.millis2String(dataTemp.timestamps, "MM-dd-yyyy HH:mm:ss"))
            }
        } else {
            for (index in htHistoryDataList.indices) {
                val dataTemp: HtData = htHistoryDataList[index]
                //摄氏度转华氏度
                val huaTemp = dataTemp.temperature * 1.8f + 32  //转换为华氏度
                // Fahrenheit is computed inline as °C × 1.8 + 32, so 25°C becomes 77°F. The
                // summary labels use NumUtils instead.
                temperatureHistoryList.add(
                    Entry(
                        index.toFloat(),
                        huaTemp
                    )
                )
                xValues.add(TimeUtils.millis2String(dataTemp.timestamps, "MM-dd-yyyy HH:mm:ss"))
            }
        }
    }

    /**
     * Converts the data and the limit ranges to the chosen unit and draws the chart. With an empty
     * series it shows the no-data text instead.
     */
    private fun bindChartData(
        htHistoryDataList: List<HtData>,
        htSensorConfiguration: HtSensorConfiguration
    ) {
        setData(htHistoryDataList, ModuleMST03Application.mst03TemperatureUnit == 0)
        binding.temperatureUnitTv.text =
            if (ModuleMST03Application.mst03TemperatureUnit == 0) {
                getString(com.melrelix.v3.base.platform.common.R.string.common_unit_c)
            } else {
                getString(com.melrelix.v3.base.platform.common.R.string.common_unit_f)
            }
        var limitUpTemp = 50f
        if (ModuleMST03Application.mst03TemperatureUnit != 0)
            limitUpTemp = NumUtils.translateCelsiusToHuaTemp(limitUpTemp).toFloat()
        var limitDownTemp = -30f
        if (ModuleMST03Application.mst03TemperatureUnit != 0)
            limitDownTemp = NumUtils.translateCelsiusToHuaTemp(limitDownTemp).toFloat()
        //温度
        if (temperatureHistoryList != null && temperatureHistoryList.isNotEmpty()) {
            // The data set is labelled with the localized temperature string, and the series built
            // by setData is handed to ChartV3Util.
            val set1 = LineDataSet(
                temperatureHistoryList, getString(
                    com.melrelix.v3.base.platform.common.R.string.common_temperature
                )
            )
            // The y-range is fixed at -50 to 100 in °C. In °F mode both ends are converted with
            // NumUtils and cut to Int.
            ChartV3Util.initMST03HtHistoryChart(
                binding.htChart,
                set1, xValues, if (ModuleMST03Application.mst03TemperatureUnit == 0) -50 else
                    NumUtils.translateCelsiusToHuaTemp(-50f).toInt(),
                if (ModuleMST03Application.mst03TemperatureUnit == 0) 100 else NumUtils.translateCelsiusToHuaTemp(
                    100f
                ).toInt(), Color.parseColor("#333333")
            )
            // The marker gets the unit string plus the same labels and entries, so a tapped point
            // can be matched to its time text.
            val temperatureMarkerView: TemperatureMarkerView =
                if (ModuleMST03Application.mst03TemperatureUnit == 0) {
                    TemperatureMarkerView(
                        this,
                        getString(com.melrelix.v3.base.platform.common.R.string.common_unit_c)
                    )
                } else {
                    TemperatureMarkerView(
                        this,
                        getString(com.melrelix.v3.base.platform.common.R.string.common_unit_f)
                    )
                }
            temperatureMarkerView.setChartView(binding.htChart)
            temperatureMarkerView.setXValues(xValues, temperatureHistoryList)
            binding.htChart.marker = temperatureMarkerView

            // A limit line is shown only when both bounds of its range differ from -128f. The
            // normal range is drawn in one colour pair and the low range in another.
            if (ModuleMST03Application.mst03TemperatureUnit == 0) {
                ChartV3Util.changeMST03LimitLine(
                    binding.htChart,
                    htSensorConfiguration.htSettingData[0].lowTemperature != -128f && htSensorConfiguration.htSettingData[0].highTemperature != -128f,
                    htSensorConfiguration.htSettingData[0].lowTemperature,
                    htSensorConfiguration.htSettingData[0].highTemperature, //正常温度范围
                    ContextCompat.getColor(this, com.melrelix.v3.base.platform.common.R.color.common_color_E10C0C),
                    ContextCompat.getColor(this, com.melrelix.v3.base.platform.common.R.color.common_color_E10C0C),
                    htSensorConfiguration.htSettingData[1].lowTemperature != -128f && htSensorConfiguration.htSettingData[1].highTemperature != -128f,
                    htSensorConfiguration.htSettingData[1].lowTemperature,
                    htSensorConfiguration.htSettingData[1].highTemperature, //低温范围
                   ContextCompat.getColor(this, com.melrelix.v3.base.platform.common.R.color.common_color_3664ED),
                    ContextCompat.getColor(this, com.melrelix.v3.base.platform.common.R.color.common_color_3664ED)
                )
            } else {
                // Same limits as the °C branch, with each bound converted by NumUtils so the lines
                // match the °F series.
                ChartV3Util.changeMST03LimitLine(
                    binding.htChart,
                    htSensorConfiguration.htSettingData[0].lowTemperature != -128f && htSensorConfiguration.htSettingData[0].highTemperature != -128f,
                    NumUtils.translateCelsiusToHuaTemp(
                        htSensorConfiguration.htSettingData[0].lowTemperature
                    ), NumUtils.translateCelsiusToHuaTemp(
                        htSensorConfiguration.htSettingData[0].highTemperature
                    ), //正常温度范围
                    ContextCompat.getColor(this, com.melrelix.v3.base.platform.common.R.color.common_color_E10C0C),
                    ContextCompat.getColor(this, com.melrelix.v3.base.platform.common.R.color.common_color_E10C0C),
                    htSensorConfiguration.htSettingData[1].lowTemperature != -128f && htSensorConfiguration.htSettingData[1].highTemperature != -128f,
                    NumUtils.translateCelsiusToHuaTemp(
                        htSensorConfiguration.htSettingData[1].lowTemperature
                    ),
                    NumUtils.translateCelsiusToHuaTemp(
                        htSensorConfiguration.htSettingData[1].highTemperature
                    ), //低温范围
                    ContextCompat.getColor(this, com.melrelix.v3.base.platform.common.R.color.common_color_3664ED),
                    ContextCompat.getColor(this, com.melrelix.v3.base.platform.common.R.color.common_color_3664ED)
                )
            }
            // The data set, the chart data and the chart are notified in turn and then
            // invalidated, so MPAndroidChart recomputes its bounds and redraws with the new lines.
            set1.notifyDataSetChanged()
            binding.htChart.data .notifyDataChanged()
            binding.htChart.notifyDataSetChanged()
            binding.htChart.invalidate()
        } else {
            // setNoDataText only appears when the chart has no data object.
            binding.htChart.setNoDataText(getString(R.string.busi_mst03_no_history_temp_data))
            binding.htChart.notifyDataSetChanged()
            binding.htChart.invalidate()
        }
    }


    private fun isLowTemperature(temp: Float): Boolean {
        return -1f <= temp && temp <= -30f
    }

    private fun isNormalTemperature(temp: Float): Boolean {
        return 0f <= temp && temp <= 50f
    }


    /**
     * Shares a PDF built from the chart view and both export lists.
     */
    private fun shareImageInternal() {
        // Returns silently when no history has been loaded. exportData shows a toast in the same
        // case.
        if (excelTemperatureMeasurementReportData.isEmpty() || excelTemperatureHumidityReportData.isEmpty()) return
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // The chart view is passed in, so the PDF reflects what is drawn at that moment. The
            // PDF also needs mHtSensorConfiguration, which is forced with !!.
            val pdfFileUri = mConnectViewModel.saveToPDF(
                this@TemperatureHumidityHistoryDataChartActivity,
                binding.htChart,
                mConnectViewModel.connectMacAddress!!,
                excelTemperatureMeasurementReportData,
                excelTemperatureHumidityReportData, mHtSensorConfiguration!!
            )
            // When saveToPDF returns null nothing is shared, and this path dismisses the loading
            // dialog before returning.
            if (pdfFileUri == null) {
                LoadingDialogUtil.dismissLoadingDialog()
                return@launch
            }
            LoadingDialogUtil.dismissLoadingDialog()
            // Sends the file URI as EXTRA_STREAM with a generic binary type, and the chooser lets
            // the user pick the receiving app.
            val target = Intent(Intent.ACTION_SEND)
            target.putExtra(Intent.EXTRA_SUBJECT, "TemperatureData")
                .putExtra(Intent.EXTRA_STREAM, pdfFileUri)
                .setType("application/octet-stream") //设置分享文件类型 其他类型：image/png。。。
            startActivity(Intent.createChooser(target, "Select email application."))
        }
    }

    /**
     * The device address arrives here as filePath and is passed on to exportHistoryData together
     * with the current unit.
     */
    private fun exportData(
        filePath: String,
        excelTemperatureMeasurementReportData: MutableList<MST03ExcelBean>,
        excelTemperatureHumidityReportData: MutableList<MST03ExcelBean>
    ) {
        // Both lists must be filled, which only happens after a non-null history with at least one
        // record. Otherwise a no-data toast is shown.
        if (excelTemperatureMeasurementReportData.isEmpty() || excelTemperatureHumidityReportData.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mst03_no_history_temp_data))
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            val excelFileUri = mConnectViewModel.exportHistoryData(
                this@TemperatureHumidityHistoryDataChartActivity,
                filePath, ModuleMST03Application.mst03TemperatureUnit,
                excelTemperatureMeasurementReportData, excelTemperatureHumidityReportData
            )
            // A null URI from the view model ends the export without any message.
            if (excelFileUri == null) return@launch
            val target = Intent(Intent.ACTION_SEND)
            target.putExtra(Intent.EXTRA_SUBJECT, "TemperatureData")
                .putExtra(Intent.EXTRA_STREAM, excelFileUri)
                .setType("application/octet-stream") //设置分享文件类型 其他类型：image/png。。。
            startActivity(Intent.createChooser(target, "Select email application."))
        }
    }
}
