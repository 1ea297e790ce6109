/*
 * Shows one PT100 probe's temperature history. On opening it reads the device's temperature unit,
 * its sensor configuration and the records, one after the other, and then showHistory fills the
 * summary texts, builds reportData and recordData, and draws the chart through bindChartData. The
 * summary rows are read back from the filled text views, so the PDF and Excel files repeat what
 * the screen shows. The unit read at start (1 shows °F, anything else °C) drives every shown and
 * exported temperature, while the records and ranges are converted from Celsius. Each save asks
 * for the storage or media permissions first and offers the resulting file to other apps; a
 * Disconnect closes the page with RESULT_OK.
 */
package com.melrelix.v3.mst01.pt100.view.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.mst01.pt100.bean.HtData
import com.melrelix.ble.mst01.pt100.bean.HtSensorConfiguration
import com.melrelix.ble.v3.bean.HTSensorThresholdConfig
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.ChartV3Util
import com.melrelix.v3.base.platform.common.utils.DataUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.base.platform.common.utils.NumUtils
import com.melrelix.v3.mst01.pt100.R
import com.melrelix.v3.mst01.pt100.bean.MST01PT1000ExcelBean
import com.melrelix.v3.mst01.pt100.databinding.BusiMst01Pt100ActivityHtHistoryChartBinding
import com.melrelix.v3.mst01.pt100.viewmodel.PT100ConnectViewModel
import com.melrelix.v3.mst01.pt100.widget.TemperatureMarkerView
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.melrelix.v3.base.platform.common.R as CommonR

/**
 * One PT100 probe's temperature history as a chart with its summary: it reads the device's
 * temperature unit, sensor configuration and the history (rules 0 all records, 1 those from the
 * start to the end time), and saves the report as a PDF or an Excel file, or the screen as an image,
 * each offered to other apps.
 */
class TemperatureHumidityHistoryDataChartActivity :
    BaseV3PlatformActivity<BusiMst01Pt100ActivityHtHistoryChartBinding>() {

    private val mConnectViewModel: PT100ConnectViewModel by viewModels()
    /**
     * Null until queryHistoryData's request returns; sharePdf does nothing while it is null.
     */
    private var mHtSensorConfiguration: HtSensorConfiguration? = null
    /**
     * startTime and endTime are milliseconds from the intent and are sent as seconds; they are
     * only used when rules is 1.
     */
    private var startTime = 0L
    private var endTime = 0L
    private var rules = 0
    /**
     * Stays 0, so Celsius, until the device's unit is read.
     */
    private var temperatureUnit = 0

    /** Summary rows (name, value) and one row per record (time, temperature, 0 normal, 1 above, 2 below). */
    private val reportData = arrayListOf<MST01PT1000ExcelBean>()
    /**
     * Cleared and refilled by each showHistory, so both lists always match the last records shown.
     */
    private val recordData = arrayListOf<MST01PT1000ExcelBean>()

    /**
     * Each entry's x is its index, not its time; xValues at the same index holds that record's
     * time for labels and the marker.
     */
    private val temperatureHistoryList = arrayListOf<Entry>()
    private val xValues = arrayListOf<String>()

    override fun getViewBinding() = BusiMst01Pt100ActivityHtHistoryChartBinding.inflate(layoutInflater)

    /**
     * Reads the MAC, the time window and the rules before queryHistoryData uses them.
     */
    override fun initActivity() {
        intent?.run {
            mConnectViewModel.connectMacAddress = getStringExtra("mac_key")
            startTime = getLongExtra("start_time_key", 0)
            endTime = getLongExtra("end_time_key", 0)
            rules = getIntExtra("rules_key", 0)
        }
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.busi_mst01_pt100_temperature_data)
        toolbarBinding.tvTitleRight.visibility = View.VISIBLE
        toolbarBinding.tvTitleRight.text = getString(CommonR.string.common_save)
        setToolbarReturnFun(toolbarBinding.toolbar, true) { finish() }
        // Each save only runs after every permission asked for is granted.
        toolbarBinding.tvTitleRight.setOnClickListener(ClickProxy { grantSDPermission { saveImage() } })
        binding.shareByPng.setOnClickListener(ClickProxy { grantSDPermission { sharePdf() } })
        binding.shareByExcel.setOnClickListener(ClickProxy { grantSDPermission { exportExcel() } })
        binding.macTv.text = mConnectViewModel.connectMacAddress
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        // Observed from creation until onDestroy, so a Disconnect closes the page even while it is
        // in the background.
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
        queryHistoryData()
    }

    override fun onDestroy() {
        super.onDestroy()
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    private val conStateObserver = Observer<BleConnectionState> {
        if (it == BleConnectionState.Disconnect) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /** Unit, then configuration, then the records, one request at a time. */
    private fun queryHistoryData() {
        // The unit and the ranges must be known before showHistory, since every text, alarm and
        // limit line depends on them.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            temperatureUnit = mConnectViewModel.queryTemperatureUnit()
            mHtSensorConfiguration = mConnectViewModel.queryHTSensorConfiguration()
            val now = System.currentTimeMillis() / 1000
            // Any rules other than 1 asks from 0 up to now.
            val history = if (rules == 1) mConnectViewModel.readHistoryData(startTime / 1000, endTime / 1000, now)
            else mConnectViewModel.readHistoryData(0, now, now)
            LoadingDialogUtil.dismissLoadingDialog()
            // A null result is shown as no records: the counts read 0 and the chart shows its
            // no-data text.
            showHistory(history?.historyDataList ?: emptyList())
        }
    }

    /**
     * Only this exact value marks a bound as not set; a range with either bound unset is neither
     * shown nor used for alarms.
     */
    private fun isUnset(value: Float) = value == -32768f

    /**
     * In °C the float is printed as it stands, for example "25.5°C".
     */
    private fun temperatureText(celsius: Float) =
        if (temperatureUnit == 1) "${NumUtils.translateCelsiusToHuaTemp(celsius, 2)}°F" else "$celsius°C"

    private fun showHistory(records: List<HtData>) {
        // Empty when no configuration was read, so no range text is set and no record counts as an
        // alarm.
        val ranges = mHtSensorConfiguration?.htSettingData.orEmpty()
        mHtSensorConfiguration?.let {
            val interval = DataUtil.getHhMmSs(it.samplingInterval)
            binding.samplingIntervalTv.text = "${interval[0]}h${interval[1]}m${interval[2]}s"
            val delay = DataUtil.getHhMmSs(it.delay)
            binding.delayTimeTv.text = "${delay[0]}h${delay[1]}m${delay[2]}s"
        }
        val rangeViews = listOf(binding.normalTemperatureRangeTv, binding.lowTemperatureRangeTv)
        // Only the first two ranges are shown: the first in the normal range text, the second in
        // the low range text.
        ranges.take(2).forEachIndexed { i, range ->
            rangeViews[i].text = if (isUnset(range.lowTemperature) || isUnset(range.highTemperature)) "*** ***"
            else "[${temperatureText(range.lowTemperature)},${temperatureText(range.highTemperature)}]"
        }
        // A record is an alarm when it lies above (1) or below (2) a range that is set.
        var alarms = 0
        reportData.clear()
        recordData.clear()
        records.forEach { record ->
            val status = ranges.filter { !isUnset(it.lowTemperature) && !isUnset(it.highTemperature) }.firstNotNullOfOrNull {
                when {
                    record.temperature > it.highTemperature -> 1
                    record.temperature < it.lowTemperature -> 2
                    else -> null
                }
            } ?: 0
            if (status != 0) alarms++
            recordData.add(MST01PT1000ExcelBean(TimeUtils.millis2String(record.timestamps, "yyyy/MM/dd HH:mm:ss"),
                String.format("%.2f", if (temperatureUnit == 1) NumUtils.translateCelsiusToHuaTemp(record.temperature, 2) else record.temperature) +
                    if (temperatureUnit == 1) "°F" else "°C", status))
        }
        binding.dataCountTv.text = records.size.toString()
        binding.temperatureAlarmCountTv.text = alarms.toString()
        // With no records the times and extremes keep their layout texts. The first and last
        // records are taken as the start and end as received; nothing here sorts them.
        if (records.isNotEmpty()) {
            binding.startTimeTv.text = TimeUtils.millis2String(records.first().timestamps, "yyyy-MM-dd HH:mm:ss")
            binding.endTimeTv.text = TimeUtils.millis2String(records.last().timestamps, "yyyy-MM-dd HH:mm:ss")
            binding.highestTemperatureTv.text = temperatureText(records.maxOf { it.temperature })
            binding.lowestTemperatureTv.text = temperatureText(records.minOf { it.temperature })
        }
        // The report's summary rows follow this order; each value is read from its text view as
        // filled above.
        val rows = listOf(
            R.string.busi_mst01_pt100_mac to binding.macTv, R.string.busi_mst01_pt100_sampling_interval_time2 to binding.samplingIntervalTv,
            R.string.busi_mst01_pt100_delay_time2 to binding.delayTimeTv, R.string.busi_mst01_pt100_normal_temperature_range2 to binding.normalTemperatureRangeTv,
            R.string.busi_mst01_pt100_low_temperature_range2 to binding.lowTemperatureRangeTv, R.string.busi_mst01_pt100_start_time2 to binding.startTimeTv,
            R.string.busi_mst01_pt100_end_time2 to binding.endTimeTv, R.string.busi_mst01_pt100_data_count to binding.dataCountTv,
            R.string.busi_mst01_pt100_temperature_alarm_count2 to binding.temperatureAlarmCountTv,
            R.string.busi_mst01_pt100_highest_temperature2 to binding.highestTemperatureTv, R.string.busi_mst01_pt100_lowest_temperature2 to binding.lowestTemperatureTv,
        )
        // Summary rows always carry status 0.
        rows.forEach { (name, view) -> reportData.add(MST01PT1000ExcelBean(getString(name), view.text.toString(), 0)) }
        bindChartData(records, ranges)
    }

    private fun bindChartData(records: List<HtData>, ranges: List<HTSensorThresholdConfig>) {
        val isCelsius = temperatureUnit != 1
        binding.temperatureUnitTv.text = getString(if (isCelsius) CommonR.string.common_unit_c else CommonR.string.common_unit_f)
        temperatureHistoryList.clear()
        xValues.clear()
        records.forEachIndexed { index, record ->
            temperatureHistoryList.add(Entry(index.toFloat(), if (isCelsius) record.temperature else record.temperature * 1.8f + 32))
            xValues.add(TimeUtils.millis2String(record.timestamps, "MM-dd-yyyy HH:mm:ss"))
        }
        // The limit lines below read ranges[0] and ranges[1], so without two ranges, or without
        // records, only the no-data text is shown.
        if (temperatureHistoryList.isEmpty() || ranges.size < 2) {
            binding.htChart.setNoDataText(getString(R.string.busi_mst01_pt100_no_history_temp_data))
            binding.htChart.notifyDataSetChanged()
            binding.htChart.invalidate()
            return
        }
        val dataSet = LineDataSet(temperatureHistoryList, getString(CommonR.string.common_temperature))
        // -200..200 °C, the probe's span, in the unit shown
        ChartV3Util.initMST03HtHistoryChart(binding.htChart, dataSet, xValues,
            if (isCelsius) -200 else NumUtils.translateCelsiusToHuaTemp(-200f).toInt(),
            if (isCelsius) 200 else NumUtils.translateCelsiusToHuaTemp(200f).toInt(), Color.parseColor("#333333"))
        // The marker gets the unit label and the same labels and entries as the chart, so it shows
        // the time of the point touched.
        val marker = TemperatureMarkerView(this, getString(if (isCelsius) CommonR.string.common_unit_c else CommonR.string.common_unit_f))
        marker.chartView = binding.htChart
        marker.setXValues(xValues, temperatureHistoryList)
        binding.htChart.marker = marker
        val red = ContextCompat.getColor(this, CommonR.color.common_color_E10C0C)
        val blue = ContextCompat.getColor(this, CommonR.color.common_color_3664ED)
        // Converts the range bounds to the shown unit so the limit lines sit on the plotted scale.
        fun shown(celsius: Float) = if (isCelsius) celsius else NumUtils.translateCelsiusToHuaTemp(celsius, 1)
        // Each range's lines are only turned on when both of its bounds are set.
        ChartV3Util.changePT100LimitLine(binding.htChart,
            !isUnset(ranges[0].lowTemperature) && !isUnset(ranges[0].highTemperature), shown(ranges[0].lowTemperature), shown(ranges[0].highTemperature),
            red, red, blue, blue,
            !isUnset(ranges[1].lowTemperature) && !isUnset(ranges[1].highTemperature), shown(ranges[1].lowTemperature), shown(ranges[1].highTemperature),
            red, red, blue, blue)
        // The data set, the chart data and the chart are each told of the change before the
        // redraw.
        dataSet.notifyDataSetChanged()
        binding.htChart.data.notifyDataChanged()
        binding.htChart.notifyDataSetChanged()
        binding.htChart.invalidate()
    }

    /**
     * Runs granted only if every permission is granted; a partial grant does nothing.
     */
    private fun grantSDPermission(granted: () -> Unit) {
        val permissions = when {
            // From API 34 on, partial photo access is asked for as well; on API 33 only the three
            // media permissions; below it, the old storage read and write.
            Build.VERSION.SDK_INT >= 34 -> listOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
            Build.VERSION.SDK_INT >= 33 -> listOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO)
            else -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        PermissionX.init(this).permissions(permissions).explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
                scope.showRequestReasonDialog(deniedList, getString(CommonR.string.common_request_sd_message_permission),
                    getString(CommonR.string.common_ok), getString(CommonR.string.common_cancel))
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, getString(CommonR.string.common_allow_permission_in_settings),
                    getString(CommonR.string.common_ok), getString(CommonR.string.common_cancel))
            }
            .request { allGranted, _, _ -> if (allGranted) granted() }
    }

    /** Offers the saved file to other apps (mail and the like). */
    private fun share(uri: Uri) {
        // The file goes to the app the user picks in the chooser.
        val target = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_SUBJECT, "TemperatureData")
            .putExtra(Intent.EXTRA_STREAM, uri).setType("application/octet-stream")
        startActivity(Intent.createChooser(target, "Select email application."))
    }

    private fun sharePdf() {
        // Nothing happens until the configuration has been read.
        val configuration = mHtSensorConfiguration ?: return
        // With no records there is no file to make: only a toast.
        if (recordData.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mst01_pt100_no_history_temp_data))
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // The chart view, both row lists, the configuration and the unit all go into the PDF
            // call.
            val uri = mConnectViewModel.saveToPDF(this@TemperatureHumidityHistoryDataChartActivity, binding.htChart,
                mConnectViewModel.connectMacAddress!!, reportData, recordData, configuration, temperatureUnit)
            LoadingDialogUtil.dismissLoadingDialog()
            // A null uri shows nothing more once the dialog is gone.
            uri?.let { share(it) }
        }
    }

    private fun exportExcel() {
        if (recordData.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_mst01_pt100_no_history_temp_data))
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // No loading dialog here; a null uri just leaves nothing to share.
            val uri: Uri? = mConnectViewModel.exportHistoryData(this@TemperatureHumidityHistoryDataChartActivity,
                mConnectViewModel.connectMacAddress!!, temperatureUnit, reportData, recordData)
            uri?.let { share(it) }
        }
    }

    private fun saveImage() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The whole scroll content is saved and, if a uri comes back, offered to other apps at
            // once.
            mConnectViewModel.saveToAlbum(this@TemperatureHumidityHistoryDataChartActivity, binding.nestedScrollView)?.let { share(it) }
        }
    }
}
