/*
 * Lets the user pick a start and end time for a BLE temperature and humidity sensor's history,
 * then opens a chart screen through DRouter with that range. The sensor's MAC address comes from
 * the intent, and the range starts as the last 24 hours. The range lives in two Date fields: the
 * picker callback checks and updates them, and gotoChartView reads them. A confirmation dialog
 * comes before navigation and sends rules 1 for the chosen range or 0 for all data. The screen
 * finishes with RESULT_OK when the connection observer sees Disconnect or when the chart screen
 * returns RESULT_OK.
 */
package com.melrelix.v3.busi.mst03.view.activity

import android.util.Log
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.github.mikephil.charting.data.Entry
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.FullScreenDialog
import com.melrelix.ble.mst01.pt100.bean.HtData
import com.melrelix.ble.mst03.bean.HtSensorConfiguration
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mst03.R
import com.melrelix.v3.busi.mst03.databinding.BusiMst03ActivityHtHistoryDataBinding
import com.melrelix.v3.busi.mst03.viewmodel.MST03ConnectViewModel
import com.melrelix.v3.base.platform.common.R as CommonR

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TemperatureHumidityHistoryDataActivity : BaseV3PlatformActivity<BusiMst03ActivityHtHistoryDataBinding>() {

    /**
     * Activity-scoped view model that holds the MAC address, the BLE manager and the
     * connection-state LiveData used below.
     */
    private val mConnectViewModel by viewModels<MST03ConnectViewModel>()
    /**
     * Pattern for the chart x-axis labels that setData builds, one per record.
     */
    private val format = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
    private val dayFormat = SimpleDateFormat("HH:mm:ss")
    private val multiDayFormat = SimpleDateFormat("MM/dd HH:mm:ss")
    /**
     * Minute precision for the start and end TextViews, matching the picker, which shows no
     * seconds column.
     */
    private val simpleFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    /**查询历史数据是否读取完成*/
    private var isReadHistory = false

    /**
     * These three lists run in parallel: index i in each one refers to the i-th HtData passed to
     * setData.
     */
    val temperatureHistoryList = ArrayList<Entry>()
    val humidityHistoryList = ArrayList<Entry>()
    val xValues = ArrayList<String>()
    /**
     * One Date reused by setData, which overwrites its time for each record instead of creating a
     * new Date.
     */
    private val date = Date()

    /**
     * Set in initData before initView formats them; the picker callback keeps start strictly
     * before end.
     */
    private lateinit var selectedStartTimeDate: Date
    private lateinit var selectedEndTimeDate: Date

    /**
     * Kept so the custom layout's finish and cancel buttons, wired inside the builder, can reach
     * the picker once build() returns.
     */
    private var pvCustomTime: TimePickerView? = null

    /**
     * Read from the intent extra "temperature_key"; it is 0 when the extra is absent.
     */
    private var temperatureUnit: Int = 0

    private val queryHtHistoryDataList = ArrayList<HtData>()

    private var mHtSensorConfiguration: HtSensorConfiguration? = null

    private var mTipDialog: CustomDialog? = null

    /**图表展示*/
    private var chartDialog: FullScreenDialog? = null

    override fun getViewBinding(): BusiMst03ActivityHtHistoryDataBinding {
        return BusiMst03ActivityHtHistoryDataBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: initData must set the two dates before initView formats them into the
     * TextViews.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
        initListener()
        initLiveData()
    }

    private fun initData() {
        intent?.let { intent ->
            val macAddress = intent.getStringExtra("mac_key")
            temperatureUnit = intent.getIntExtra("temperature_key", 0)
            mConnectViewModel.connectMacAddress = macAddress
        }
        // Default range: now minus 24*60*60*1000 = 86,400,000 ms. This is Int arithmetic, well
        // below Int.MAX_VALUE, and it widens to Long when subtracted.
        selectedEndTimeDate = TimeUtils.getNowDate()
        selectedStartTimeDate =
            TimeUtils.millis2Date(System.currentTimeMillis() - (24 * 60 * 60 * 1000))
    }

    private fun initToolbar() {
        // Binds the included toolbar layout from the root view instead of inflating a new one.
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.busi_mst03_temperature_data)
        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }
    }

    private fun initView() {
        formatTime(binding.startTimeTv, selectedStartTimeDate)
        formatTime(binding.endTimeTv, selectedEndTimeDate)
    }

    private fun initListener() {
        binding.startTimeTv.setOnClickListener(ClickProxy {
            initCustomTimePicker(true)
        })
        binding.endTimeTv.setOnClickListener(ClickProxy {
            initCustomTimePicker(false)
        })

        binding.obtainBtn.setOnClickListener(ClickProxy {
            showObtainDataDialog(false)
        })

        binding.obtainAllDataBtn.setOnClickListener(ClickProxy {
            showObtainDataDialog(true)
        })
    }

    /**
     * rules is 1 for the user's range and 0 for all data, as set in showObtainDataDialog; both
     * ends are sent as epoch milliseconds.
     */
    fun gotoChartView(rules: Int) {
        DRouter.build("/mst03/ht_history_data_chart_activity").apply {
            putExtra("mac_key", mConnectViewModel.connectMacAddress)
            putExtra("rules_key", rules)
            putExtra("start_time_key", selectedStartTimeDate.time)
            putExtra("end_time_key", selectedEndTimeDate.time)
        }.setActivityResultLauncher(launcherActivityResultForPageFinished).start(this)
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the activity is started. A RESULT_OK from the chart screen is passed on to this screen's
     * caller, and then this screen closes too.
     */
    private val launcherActivityResultForPageFinished =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

    private fun initLiveData() {
        // Hooks the view model's listener into the manager so that state changes reach
        // connStateListenerLiveData, which this activity observes for its lifecycle.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Only Disconnect takes action; the other states are only logged.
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
                // Once the link drops, the screen reports RESULT_OK and closes.
                setResult(RESULT_OK)
                finish()
            }

            else -> {}
        }
    }


    /**
     * Builds a new picker on each tap; isStartTime picks which bound the callback validates and
     * updates.
     */
    private fun initCustomTimePicker(isStartTime: Boolean) {
        val selectedDate = Calendar.getInstance()
        val year = selectedDate[Calendar.YEAR]
        val month = selectedDate[Calendar.MONTH]
        val day = selectedDate[Calendar.DAY_OF_MONTH]

        // Selectable range: first day of the month five years ago up to today
        val startDate = Calendar.getInstance()
        // With today in month m of year Y, this gives day 1 of month m in year Y-5.
        // Calendar.set(year, month, day) keeps the current time of day.
        startDate[year - 5, month] = 1

        val endDate = Calendar.getInstance()
        endDate[year, month] = day

        val pickerView = TimePickerBuilder(
            this@TemperatureHumidityHistoryDataActivity
        ) { date, _ ->
            if (isStartTime) {
                // A start at or after the current end is rejected with a toast, and both fields
                // stay unchanged.
                if (date.time >= selectedEndTimeDate.time) {
                    ToastUtils.showShort(getString(CommonR.string.common_start_time_small_then_end_time))
                    return@TimePickerBuilder
                }
                selectedStartTimeDate = date
                formatTime(binding.startTimeTv, date)
            } else {
                // The end must be strictly after the start and not later than the moment of
                // selection; either failure leaves the fields as they were.
                if (date.time <= selectedStartTimeDate.time) {
                    ToastUtils.showShort(getString(CommonR.string.common_end_time_more_then_start_time))
                    return@TimePickerBuilder
                }
                if (date.time > System.currentTimeMillis()) {
                    ToastUtils.showShort(getString(CommonR.string.common_endtime_not_more_then_systemtime))
                    return@TimePickerBuilder
                }
                selectedEndTimeDate = date
                formatTime(binding.endTimeTv, date)
            }
        }.apply {
            // The picker always opens at the current time, not at the existing selection.
            setDate(selectedDate)
            setRangDate(startDate, endDate)
            setLayoutRes(R.layout.busi_mst03_pickerview_customer_time) { v ->
                val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
                val tvCancel = v.findViewById<TextView>(R.id.iv_cancel)
                // returnData() runs the TimePickerBuilder callback above with the shown date, and
                // then the picker closes.
                tvSubmit.setOnClickListener {
                    pvCustomTime?.returnData()
                    pvCustomTime?.dismiss()
                }
                tvCancel.setOnClickListener { pvCustomTime?.dismiss() }
            }
            setContentTextSize(18)
            // The columns are year, month, day, hour and minute; seconds are hidden.
            setType(booleanArrayOf(true, true, true, true, true, false))
            setLabel(
                getString(CommonR.string.common_year_unit),
                getString(CommonR.string.common_month_unit),
                getString(CommonR.string.common_day_unit),
                getString(CommonR.string.common_hours_unit),
                getString(CommonR.string.common_minutes_unit),
                getString(CommonR.string.common_seconds_unit)
            )
            setLineSpacingMultiplier(1.2f)
            // Shifts the hour column right by 40 and the seconds column left by 40; the others
            // stay put.
            setTextXOffset(0, 0, 0, 40, 0, -40)
            isCenterLabel(false)
            setDividerColor(0xff24ad9d.toInt())
        }.build()
        pvCustomTime = pickerView
        pickerView?.show()
    }

    private fun formatTime(showView: TextView, timeDate: Date) {
        showView.text = simpleFormat.format(timeDate)
    }

    private fun queryHTSensorConfiguration() {
        // Runs on Main so the loading dialog can be shown and hidden around the view model's
        // query; the result is stored in mHtSensorConfiguration.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mHtSensorConfiguration = mConnectViewModel.queryHTSensorConfiguration()
            LoadingDialogUtil.dismissLoadingDialog()
        }
    }

    /**
     * queryAllData picks both the dialog text and the rules value: true sends 0, false sends 1.
     * The dialog is dismissed before navigating.
     */
    private fun showObtainDataDialog(queryAllData: Boolean) {

        val content = if (queryAllData)
            getString(R.string.busi_mst03_is_get_all_data) else getString(R.string.busi_mst03_is_query_history_data)

        mTipDialog = DialogUtil.showCommonDialog(
            this@TemperatureHumidityHistoryDataActivity,
            getString(CommonR.string.common_tips), content,
            positiveAction = { v, dialog ->

                dialog.dismiss()

                if (!queryAllData)
                    gotoChartView(1)
                else {
                    gotoChartView(0)
                }

            }, negativeAction = {
                it.dismiss()
            })
    }

    /**
     * Rebuilds the chart lists from scratch. Each x index is the record's position, and each label
     * is its timestamp formatted with format. isC keeps temperatures as they are; otherwise they
     * are converted from Celsius, while humidity is never converted.
     */
    private fun setData(
        htHistoryDataList: List<HtData>,
        isC: Boolean
    ) {
        temperatureHistoryList.clear()
        humidityHistoryList.clear()
        xValues.clear()

        if (isC) {
            val hisListSize: Int = htHistoryDataList.size
            for (i in 0 until hisListSize) {
                val htHistoryData = htHistoryDataList[i]
                temperatureHistoryList.add(Entry(i.toFloat(), htHistoryData.temperature))
                humidityHistoryList.add(Entry(i.toFloat(), htHistoryData.humidity))
                // The timestamps are treated as epoch milliseconds by Date.
                date.time = htHistoryData.timestamps
                val dateStr = format.format(date)
                xValues.add(dateStr)
            }
        } else {
            val histListSize: Int = htHistoryDataList.size
            for (i in 0 until histListSize) {
                val htHistoryData = htHistoryDataList[i]
                // Celsius to Fahrenheit
                val temperature = htHistoryData.temperature
                // F = C * 1.8 + 32, so 25.0 °C becomes 77.0 °F and -40 stays -40.
                val temperatureF = temperature * 1.8f + 32
                temperatureHistoryList.add(Entry(i.toFloat(), temperatureF))
                humidityHistoryList.add(Entry(i.toFloat(), htHistoryData.humidity))
                date.time = htHistoryData.timestamps
                val dateStr = format.format(date)
                xValues.add(dateStr)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The chart dialog is cleared only if it is showing; the LiveData observer is removed in
        // every case.
        chartDialog?.let {
            if (it.isShow) {
                it.dismiss()
                chartDialog = null
            }
        }
        removeLiveDataObserver()
    }
}
