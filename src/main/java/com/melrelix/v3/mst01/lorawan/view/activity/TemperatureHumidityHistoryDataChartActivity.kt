/*
 * Shows a temperature history line chart for one LoRaWAN sensor, picked by the MAC address passed
 * in the launching intent, and offers image sharing and Excel export. initActivity reads the
 * intent extras, registers a connection-state observer and installs a back-press callback. The
 * callback disconnects the device unless finshedGetData is set, and a Disconnect state closes the
 * screen with RESULT_OK. bindChartData fills the entry lists through setData, converts values to
 * Fahrenheit when the app-wide unit flag is not 0, and draws two optional limit-line pairs from
 * the sensor configuration. The share buttons first request storage or media permissions.
 */
package com.melrelix.v3.mst01.lorawan.view.activity

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.ChartV3Util
import com.melrelix.v3.base.platform.common.utils.NumUtils
import com.melrelix.v3.mst01.lorawan.app.ModuleMst01LoRaWANApplication
import com.melrelix.v3.mst01.lorawan.bean.MST01LoRaWanExcelBean
import com.melrelix.v3.mst01.lorawan.databinding.BusiMst01LorawanActivityHtHistoryChartBinding
import com.melrelix.v3.mst01.lorawan.viewmodel.LoRaWANConnectViewModel
import com.melrelix.v3.mst01.lorawan.widget.TemperatureMarkerView
import com.melrelix.v3.mst01_lorawan.bean.HtData
import com.melrelix.v3.mst01_lorawan.bean.HtSensorConfiguration
import com.permissionx.guolindev.PermissionX
import java.text.SimpleDateFormat

class TemperatureHumidityHistoryDataChartActivity :
    BaseV3PlatformActivity<BusiMst01LorawanActivityHtHistoryChartBinding>() {


    /**
     * The query window and rules code come from intent extras and stay 0 when an extra is absent.
     */
    private var startTime = 0L
    private var endTime = 0L
    private var rules = 0

    /**
     * Stays null until a configuration query assigns it; bindChartData takes its configuration as
     * a parameter instead.
     */
    private var mHtSensorConfiguration: HtSensorConfiguration? = null

    /**
     * Scoped to this activity; it holds connectMacAddress, which the back callback, the connection
     * observer and exportData all depend on.
     */
    private val mConnectViewModel: LoRaWANConnectViewModel by viewModels()

    private val format: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    /**
     * Export rows for measurement reports; queryHistoryData empties this list, and
     * grantSDPermission passes it to exportData.
     */
    private val excelTemperatureMeasurementReportData = ArrayList<MST01LoRaWanExcelBean>()

    private val excelTemperatureHumidityReportData = ArrayList<MST01LoRaWanExcelBean>()

    /**
     * Resolved lazily so the activity's own dispatcher is read only once the activity exists;
     * initActivity and onBackPressed share this instance.
     */
    private val dispatch: OnBackPressedDispatcher by lazy {
        onBackPressedDispatcher
    }
    private var lowestTemperature = 0.0F
    private var highestTemperature = 0.0F
    /**
     * While false, leaving by back press also disconnects the device and returns RESULT_OK.
     */
    private var finshedGetData = false

    /**
     * Chart entries and axis labels share indices, so xValues[i] is the time label of the entry at
     * x = i.
     */
    val temperatureHistoryList = ArrayList<Entry>()
    val humidityHistoryList = ArrayList<Entry>()
    val xValues = ArrayList<String>()
    /**
     * Date patterns kept as fields; setData formats its labels through TimeUtils with its own
     * pattern instead.
     */
    private val format1 = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
    private val format2 = SimpleDateFormat("HH:mm:ss")
    private val format3 = SimpleDateFormat("MM/dd HH:mm:ss")


    override fun getViewBinding(): BusiMst01LorawanActivityHtHistoryChartBinding =
        BusiMst01LorawanActivityHtHistoryChartBinding.inflate(layoutInflater)


    /**
     * initData must run before initLiveData and the back callback, because both rely on
     * connectMacAddress set from the intent.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
        initListener()
        initLiveData()
        queryHTSensorConfiguration()
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // once the activity is destroyed.
        dispatch.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!finshedGetData) {
                    // The non-null assertion throws if the intent carried no mac_key extra.
                    mConnectViewModel.disconnect(mConnectViewModel.connectMacAddress!!)
                    setResult(RESULT_OK)
                    finish()
                } else {
                    finish()
                }
            }

        })
    }

    /**
     * Detaches the connection-state observer after the base teardown has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeLiveDataObserver()
    }


    /**
     * Routes the system back action through the dispatcher so the callback registered in
     * initActivity decides whether to disconnect.
     */
    override fun onBackPressed() {
         dispatch.onBackPressed()
    }

    private fun initData() {
        val bundle = intent
        if (bundle != null) {
            val macAddress = bundle.getStringExtra("mac_key")
            startTime = bundle.getLongExtra("start_time_key", 0)
            endTime = bundle.getLongExtra("end_time_key", 0)
            rules = bundle.getIntExtra("rules_key", 0)
            // A null MAC is stored as is; only the later non-null assertions fail on it.
            mConnectViewModel.connectMacAddress = macAddress
        }
    }

    private fun initToolbar() {

        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text =
            getString(com.melrelix.v3.mst01.lorawan.R.string.busi_mst01_lorawan_temperature_data)
        // The lambda given here only calls finish(), so it never runs the back callback's
        // disconnect.
        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }

    }

    /**
     * The type code picks the action once permission is granted: 0 shares an image, 1 exports
     * Excel.
     */
    private fun initListener() {

        //生成并分享图片
        binding.shareByPng.setOnClickListener(ClickProxy {
            grantSDPermission(0)
        })

        // 导出  Excel
        binding.shareByExcel.setOnClickListener(ClickProxy {
            grantSDPermission(1)
        })

    }

    private fun initLiveData() {

        // The manager's connection listener is set to the view model's listener before the
        // LiveData is observed.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)

        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)

    }

    private fun removeLiveDataObserver() {

        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Empties both export lists so rows from an earlier query are never exported with new ones.
     */
    private fun queryHistoryData(rules: Int, startTime: Long, endTime: Long, systemTime: Long) {

        excelTemperatureMeasurementReportData.clear()
        excelTemperatureHumidityReportData.clear()
    }

    /**
     * The permission set depends on API level: 34 and above asks for audio, image, video and
     * user-selected visual media, 33 asks for the first three, and older versions ask for external
     * storage read and write. PermissionX first shows a reason dialog and, for permanently denied
     * ones, a dialog pointing to settings. The action runs only when every permission is granted.
     * A partial or full denial does nothing further.
     */
    private fun grantSDPermission(type: Int) {
        val permissions = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                listOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                )
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                listOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                )
            }
            else -> {
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }.toTypedArray()


        PermissionX.init(this)
            .permissions(permissions.toList())
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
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
                    if (type == 0) {
                        shareImageInternal()
                    } else {
                        // Exports for the current MAC, which the non-null assertion requires to be
                        // set.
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
     * Only Disconnect changes the screen: it sets RESULT_OK and closes the activity. Every other
     * state is just logged.
     */
    private val conStateObserver =
        Observer<BleConnectionState> {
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
                    Log.e("connectionListener", "ConnectionState.Disconnect111111")
                    setResult(RESULT_OK)
                    finish()
                }
                else -> {}
            }
        }

    /**
     * Rebuilds all three lists from scratch, using each sample's list index as its x value. With
     * isC true the temperature is plotted as stored. Otherwise it becomes 1.8 × t + 32, so 25
     * turns into 77. Each label is the sample's millisecond timestamp formatted as "MM-dd-yyyy
     * HH:mm:ss".
     */
    private fun setData(htHistoryDataList: List<HtData>, isC: Boolean) {
        temperatureHistoryList.clear()
        humidityHistoryList.clear()
        xValues.clear()
        if (isC) {
            for (i in htHistoryDataList.indices) {
                val htData = htHistoryDataList[i]
                temperatureHistoryList.add(Entry(i.toFloat(), htData.temperature))
                val format = TimeUtils.millis2String(htData.timestamps, "MM-dd-yyyy HH:mm:ss")
                xValues.add(format)
            }
        } else {
            for (i in htHistoryDataList.indices) {
                val htData = htHistoryDataList[i]
                temperatureHistoryList.add(Entry(i.toFloat(), 1.8F * htData.temperature + 32))
                val format = TimeUtils.millis2String(htData.timestamps, "MM-dd-yyyy HH:mm:ss")
                xValues.add(format)
            }
        }

    }

    /**
     * A temperature unit flag of 0 selects Celsius and anything else Fahrenheit; the flag is read
     * from the application object at every use.
     */
    private fun bindChartData(
        htHistoryDataList: List<HtData>,
        htSensorConfiguration: HtSensorConfiguration
    ) {
        setData(htHistoryDataList, ModuleMst01LoRaWANApplication.mst01LoRaWANTemperatureUnit == 0)
        binding.temperatureUnitTv.text =
            if (ModuleMst01LoRaWANApplication.mst01LoRaWANTemperatureUnit == 0) getString(
                com.melrelix.v3.base.platform.common.R.string.common_unit_c
            )
            else getString(com.melrelix.v3.base.platform.common.R.string.common_unit_f)

        var highTemper =
            if (ModuleMst01LoRaWANApplication.mst01LoRaWANTemperatureUnit == 0) 50 else NumUtils.translateCelsiusToHuaTemp(
                50F
            )
        var lowTemper =
            if (ModuleMst01LoRaWANApplication.mst01LoRaWANTemperatureUnit == 0) -30 else NumUtils.translateCelsiusToHuaTemp(
                -30F
            )

        if (temperatureHistoryList.isNotEmpty()) {
            val temperatureDataSet = LineDataSet(
                temperatureHistoryList,
                getString(com.melrelix.v3.base.platform.common.R.string.common_temperature)
            )
            // The y-axis spans -50 to 100 in Celsius, or those bounds converted by
            // NumUtils.translateCelsiusToHuaTemp and truncated to Int.
            ChartV3Util.initMST03HtHistoryChart(
                binding.htChart,
                temperatureDataSet,
                xValues,
                if (ModuleMst01LoRaWANApplication.mst01LoRaWANTemperatureUnit == 0) -50 else NumUtils.translateCelsiusToHuaTemp(
                    -50F
                ).toInt(),
                if (ModuleMst01LoRaWANApplication.mst01LoRaWANTemperatureUnit == 0) 100 else NumUtils.translateCelsiusToHuaTemp(
                    100F
                ).toInt(),
                Color.parseColor("#333333")
            )
            // The marker gets the chart and both lists so it can map a touched entry's index back
            // to its time label.
            var markerView: TemperatureMarkerView? = null
            if (ModuleMst01LoRaWANApplication.mst01LoRaWANTemperatureUnit == 0) {
                markerView = TemperatureMarkerView(
                    this,
                    getString(com.melrelix.v3.base.platform.common.R.string.common_unit_c)
                )
            } else {
                markerView = TemperatureMarkerView(
                    this,
                    getString(com.melrelix.v3.base.platform.common.R.string.common_unit_f)
                )
            }
            markerView.setChartView(binding.htChart)
            markerView.setXValues(xValues, temperatureHistoryList)
            binding.htChart.marker = markerView
            if (ModuleMst01LoRaWANApplication.mst01LoRaWANTemperatureUnit == 0) {
                // The code reads htSettingData[0] and [1], so the configuration needs at least two
                // entries or this throws. A pair of limit lines is enabled only when neither its
                // low nor its high bound equals -128. The first pair uses one color and the second
                // pair another. In Celsius the bounds pass through unchanged.
                ChartV3Util.changeMST03LimitLine(
                    binding.htChart,
                    htSensorConfiguration.htSettingData[0].lowTemperature != -128F && htSensorConfiguration.htSettingData[0].highTemperature != -128F,
                    htSensorConfiguration.htSettingData[0].lowTemperature,
                    htSensorConfiguration.htSettingData[0].highTemperature,
                    ContextCompat.getColor(
                        this,
                        com.melrelix.v3.base.platform.common.R.color.common_color_E10C0C
                    ),
                    ContextCompat.getColor(
                        this,
                        com.melrelix.v3.base.platform.common.R.color.common_color_E10C0C
                    ),
                    htSensorConfiguration.htSettingData[1].lowTemperature != -128F && htSensorConfiguration.htSettingData[1].highTemperature != -128F,
                    htSensorConfiguration.htSettingData[1].lowTemperature,
                    htSensorConfiguration.htSettingData[1].highTemperature,
                    ContextCompat.getColor(
                        this,
                        com.melrelix.v3.base.platform.common.R.color.common_color_3664ED
                    ),
                    ContextCompat.getColor(
                        this,
                        com.melrelix.v3.base.platform.common.R.color.common_color_3664ED
                    ),
                )
            } else {
                // Same enablement test on the raw stored bounds, but the drawn bounds are
                // converted with NumUtils.translateCelsiusToHuaTemp to match the Fahrenheit
                // entries.
                ChartV3Util.changeMST03LimitLine(
                    binding.htChart,
                    htSensorConfiguration.htSettingData[0].lowTemperature != -128F && htSensorConfiguration.htSettingData[0].highTemperature != -128F,
                    NumUtils.translateCelsiusToHuaTemp(htSensorConfiguration.htSettingData[0].lowTemperature),
                    NumUtils.translateCelsiusToHuaTemp(htSensorConfiguration.htSettingData[0].highTemperature),
                    ContextCompat.getColor(
                        this,
                        com.melrelix.v3.base.platform.common.R.color.common_color_E10C0C
                    ),
                    ContextCompat.getColor(
                        this,
                        com.melrelix.v3.base.platform.common.R.color.common_color_E10C0C
                    ),
                    htSensorConfiguration.htSettingData[1].lowTemperature != -128F && htSensorConfiguration.htSettingData[1].highTemperature != -128F,
                    NumUtils.translateCelsiusToHuaTemp(htSensorConfiguration.htSettingData[1].lowTemperature),
                    NumUtils.translateCelsiusToHuaTemp(htSensorConfiguration.htSettingData[1].highTemperature),
                    ContextCompat.getColor(
                        this,
                        com.melrelix.v3.base.platform.common.R.color.common_color_3664ED
                    ),
                    ContextCompat.getColor(
                        this,
                        com.melrelix.v3.base.platform.common.R.color.common_color_3664ED
                    ),
                )
            }
            // Data set, chart data and chart are each notified before invalidate, so the redraw
            // uses the rebuilt entries; the cast assumes the chart now holds LineData.
            temperatureDataSet.notifyDataSetChanged()
            (binding.htChart.data as LineData).notifyDataChanged()
            binding.htChart.notifyDataSetChanged()
            binding.htChart.invalidate()
        } else {
            // With no entries the chart shows the no-history message instead of an empty plot.
            binding.htChart.setNoDataText(getString(com.melrelix.v3.mst01.lorawan.R.string.busi_mst01_lorawan_no_history_temp_data))
            binding.htChart.notifyDataSetChanged()
            binding.htChart.invalidate()
        }
    }

    /**
     * Both bounds are inclusive, so 0 and 50 count as normal.
     */
    private fun isNormalTemperature(temperature: Float): Boolean =
        temperature in 0F..50F

    private fun isLowTemperature(temperature: Float): Boolean =
        temperature in -1F..-30F

    private fun shareImageInternal() {
        if (excelTemperatureMeasurementReportData.isNotEmpty() && excelTemperatureHumidityReportData.isEmpty()) {

        }
    }

    private fun initView() {
    }

    /**
     * The method returns quietly when both lists have rows. If either list is empty, it shows the
     * no-history toast instead.
     */
    private fun exportData(
        macAddress: String,
        excelTemperatureMeasurementList: List<MST01LoRaWanExcelBean>,
        excelTemperatureHumidityList: List<MST01LoRaWanExcelBean>
    ) {
        if (excelTemperatureMeasurementList.isNotEmpty() && excelTemperatureHumidityList.isNotEmpty()) {
            return
        }
        ToastUtils.showShort(getString(com.melrelix.v3.mst01.lorawan.R.string.busi_mst01_lorawan_no_history_temp_data))
    }

    private fun queryHTSensorConfiguration() {
    }


}
