/*
 * Lets the user pick a time window for a Bluetooth temperature and humidity sensor's history, then
 * opens a chart screen either for that window or for all data. initData reads the MAC address and
 * the temperature unit from the intent and sets a default window of the last 24 hours, which
 * initView then shows. The picker callbacks check each edit before storing it, and the
 * confirmation dialog sends rules 1 (window) or 0 (all data) to gotoChartView. A Disconnect state,
 * or a RESULT_OK from the chart screen, closes this screen with RESULT_OK.
 */
package com.melrelix.v3.mst01.pt100.view.activity

import android.app.Activity
import android.util.Log
import android.view.View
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
import com.melrelix.ble.mst01.pt100.bean.HtSensorConfiguration
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.mst01.pt100.R
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.mst01.pt100.databinding.BusiMst01Pt100HtActivityHtHistoryDataBinding
import com.melrelix.v3.mst01.pt100.viewmodel.PT100ConnectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TemperatureHumidityHistoryDataActivity :
    BaseV3PlatformActivity<BusiMst01Pt100HtActivityHtHistoryDataBinding>() {
    /**
     * Built again on every tap of a time field. The finish and cancel buttons in the custom layout
     * reach the picker through this field, which build() has already assigned before show() runs.
     */
    private var pvCustomTime: TimePickerView? = null
    private val mConnectViewModel by viewModels<PT100ConnectViewModel>()
    /**
     * Both dates are lateinit and are first set in initData, so any read before initActivity runs
     * throws UninitializedPropertyAccessException. The picker callbacks keep start strictly before
     * end, and end no later than the current time.
     */
    private lateinit var selectedStartTimeDate: Date
    private lateinit var selectedEndTimeDate: Date
    /**
     * Display format with minute precision for the two time fields. SimpleDateFormat is not
     * thread-safe; here it is only used from UI callbacks.
     */
    private val simpleFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    private var temperatureUnit = 0 //是否为摄氏度，默认为C °

    private val queryHtHistoryDataList = ArrayList<HtData>()
    /**
     * Stays null until queryHTSensorConfiguration's suspend call returns, and may still be null
     * afterwards if the view model returns null.
     */
    private var mHtSensorConfiguration: HtSensorConfiguration? = null
    private var mTipDialog: CustomDialog? = null
    private var isReadHistory = false

    private var chartDialog: FullScreenDialog? = null
    /**
     * Registered as a property initializer so that it exists before the activity starts, as the
     * Activity Result API requires. Only RESULT_OK is passed upward and closes this screen; any
     * other result leaves it open.
     */
    private val launcherActivityResultForPageFinished =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    override fun getViewBinding() =
        BusiMst01Pt100HtActivityHtHistoryDataBinding.inflate(layoutInflater)

    /**
     * The order matters: initData assigns the lateinit dates that initView formats, so calling
     * initView first would throw.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
        initListener()
        initLiveData()
    }

    private fun initData() {
        intent?.let {
            val mac = it.getStringExtra("mac_key")
            temperatureUnit = it.getIntExtra("temperature_key", 0)
            mConnectViewModel.connectMacAddress = mac
        }
        selectedEndTimeDate = TimeUtils.getNowDate()
        //当前时间只能是-1天的数据
        selectedStartTimeDate =
            TimeUtils.millis2Date(System.currentTimeMillis() - 1000L * 60 * 60 * 24)
    }

    private fun initToolbar() {
        val bindingToolbar = IncludeCommonToolbarBinding.bind(binding.root)
        bindingToolbar.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        bindingToolbar.tvTitle.text = getString(R.string.busi_mst01_pt100_temperature_data)
        setToolbarReturnFun(bindingToolbar.toolbar, true) {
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
     * The rules value is passed through unchanged: 0 from the "all data" button and 1 from the
     * window button. Both dates are sent as epoch milliseconds, and the screen is started through
     * the launcher so that its result comes back here.
     */
    private fun gotoChartView(rules: Int) {
        DRouter.build("/mst01_pt100/ht_history_data_chart_activity")
            .putExtra("mac_key", mConnectViewModel.connectMacAddress)
            .putExtra("rules_key", rules)
            .putExtra("start_time_key", selectedStartTimeDate.time)
            .putExtra("end_time_key", selectedEndTimeDate.time)
            .setActivityResultLauncher(launcherActivityResultForPageFinished)
            .start(this)
    }

    /**
     * 初始化LiveData观察数据变化
     */
    private fun initLiveData() {
        // Hands the manager the view model's connection listener before this screen starts
        // observing the view model's connection-state LiveData.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)

        // The observer is bound to this activity's lifecycle, and onDestroy also removes it
        // explicitly.
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Property initializers run at construction, so this observer is already set when initLiveData
     * uses it, even though it is declared later in the class. Only Disconnect acts; the other
     * states are just logged.
     */
    private val conStateObserver = Observer<BleConnectionState> {
        when (it) {
            BleConnectionState.Connecting -> Log.e(
                "connectionListener",
                "ConnectionState.Connecting"
            )

            BleConnectionState.Connected -> Log.e(
                "connectionListener",
                "ConnectionState.Connected"
            )

            BleConnectionState.ConnectComplete -> Log.e(
                "connectionListener",
                "ConnectionState.Connect_Complete"
            )

            BleConnectionState.Disconnect -> {
                Log.e("connectionListener", "ConnectionState.Disconnect")
                // Tells the caller the session ended and closes the screen, because history cannot
                // be read without a connection.
                setResult(Activity.RESULT_OK)
                finish()
            }

            else -> {}
        }
    }

    // 时间选择器 自定义时间
    private fun initCustomTimePicker(isStartTime: Boolean) {
        // The selectable range runs from the 1st of the current month five years ago up to today.
        // For example, if today is day 17 of month M in year Y, the range is Y-5/M/1 to Y/M/17.
        // The month is 0-based, but it is read and written the same way, so it stays consistent.
        val selectedDate = Calendar.getInstance()
        val year = selectedDate[Calendar.YEAR]
        val month = selectedDate[Calendar.MONTH]
        val day = selectedDate[Calendar.DAY_OF_MONTH]
        val startDate = Calendar.getInstance()
        startDate.set(year - 5, month, 1)
        val endDate = Calendar.getInstance()
        // set(year, month, day) leaves the hour and minute fields unchanged, so the upper bound
        // keeps the current time of day.
        endDate.set(year, month, day)
        pvCustomTime = TimePickerBuilder(
            this
        ) { date: Date, v: View? ->
            if (isStartTime) {
                // An equal time is rejected as well. When a check fails, the toast is shown and
                // the field keeps its previous value.
                if (date.time >= selectedEndTimeDate.time) {
                    ToastUtils.showShort(getString(CommonR.string.common_start_time_small_then_end_time))
                    return@TimePickerBuilder
                }
                selectedStartTimeDate = date
                formatTime(binding.startTimeTv, selectedStartTimeDate)
            } else {
                if (date.time <= selectedStartTimeDate.time) {
                    ToastUtils.showShort(getString(CommonR.string.common_end_time_more_then_start_time))
                    return@TimePickerBuilder
                }
                // A future end time is refused, so the window never extends past the moment of
                // picking.
                if (date.time > System.currentTimeMillis()) {
                    ToastUtils.showShort(getString(CommonR.string.common_endtime_not_more_then_systemtime))
                    return@TimePickerBuilder
                }
                selectedEndTimeDate = date
                formatTime(binding.endTimeTv, selectedEndTimeDate)
            }
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.busi_mst01_pt100_pickerview_customer_time) { v: View ->
                val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
                tvFinish.setOnClickListener {
                    // returnData fires the selection callback above, which runs the checks, and
                    // the picker is then closed whether or not the check passed.
                    pvCustomTime?.returnData()
                    pvCustomTime?.dismiss()
                }
                ivCancel.setOnClickListener { pvCustomTime?.dismiss() }
            }
            .setContentTextSize(18)
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setLabel(
                getString(CommonR.string.common_year_unit),
                getString(CommonR.string.common_month_unit),
                getString(CommonR.string.common_day_unit),
                getString(CommonR.string.common_hours_unit),
                getString(CommonR.string.common_minutes_unit),
                getString(CommonR.string.common_seconds_unit)
            )
            .setLineSpacingMultiplier(1.2f)
            .setTextXOffset(0, 0, 0, 40, 0, -40)
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setDividerColor(0xFF24AD9D.toInt())
            .build()
        pvCustomTime?.show()
    }

    private fun formatTime(showView: TextView, timeDate: Date) {
        showView.text = simpleFormat.format(timeDate)
    }

    private fun queryHTSensorConfiguration() {
        // The loading dialog is shown on Main while the suspend query runs and is dismissed after
        // it returns; only then is the result stored.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val mHtSensorConfig = mConnectViewModel.queryHTSensorConfiguration()
            LoadingDialogUtil.dismissLoadingDialog()
            mHtSensorConfiguration = mHtSensorConfig
        }
    }

    /**
     * Asks for confirmation first, and only the positive button leads to navigation; the negative
     * button just closes the dialog.
     */
    private fun showObtainDataDialog(queryAllData: Boolean) {
        val content = if (queryAllData) {
            getString(R.string.busi_mst01_pt100_is_get_all_data)
        } else {
            getString(R.string.busi_mst01_pt100_is_query_history_data)
        }

        mTipDialog = DialogUtil.showCommonDialog(
            context = this,
            title = getString(CommonR.string.common_tips),
            content = content,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                if (queryAllData) {
                    gotoChartView(0)
                } else {
                    gotoChartView(1)
                }

            },
            negativeAction = { dialog -> dialog.dismiss() },
        )
    }


    /**
     * These three lists stay parallel: setData fills them with the same index i for each record.
     */
    val temperatureHistoryList = ArrayList<Entry>()
    val humidityHistoryList = ArrayList<Entry>()
    val xValues = ArrayList<String>()
    private val format = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
    private val dayFormat = SimpleDateFormat("HH:mm:ss")
    private val multiDayFormat = SimpleDateFormat("MM/dd HH:mm:ss")
    private val date = Date()
    /**
     * Clears and refills the lists, using the record's index as the x value. For Fahrenheit the
     * temperature is converted as t × 1.8 + 32, so 25 °C becomes 77 °F; humidity is not changed.
     */
    private fun setData(htHistoryDataList: List<HtData>, isC: Boolean) {
        temperatureHistoryList.clear()
        humidityHistoryList.clear()
        xValues.clear()
        if (isC) {
            for (i in htHistoryDataList.indices) {
                val data = htHistoryDataList[i]
                temperatureHistoryList.add(Entry(i.toFloat(), data.temperature))
                humidityHistoryList.add(Entry(i.toFloat(), data.humidity))
                // Reuses one Date instance for every record instead of creating a new one, and
                // treats timestamps as epoch milliseconds.
                date.time = data.timestamps
                val dateTimeStr = format.format(date)
                xValues.add(dateTimeStr)
            }
        } else {
            for (i in htHistoryDataList.indices) {
                val data = htHistoryDataList[i]
                val fahrenheitT = data.temperature * 1.8f + 32f
                temperatureHistoryList.add(Entry(i.toFloat(), fahrenheitT))
                humidityHistoryList.add(Entry(i.toFloat(), data.humidity))
                date.time = data.timestamps
                val dateTimeStr = format.format(date)
                xValues.add(dateTimeStr)
            }
        }
    }


    /**
     * Dismisses the full-screen dialog only if it is showing, then detaches the connection
     * observer.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (chartDialog?.isShow == true) {
            chartDialog?.dismiss()
            chartDialog = null
        }
        removeLiveDataObserver()
    }
}
