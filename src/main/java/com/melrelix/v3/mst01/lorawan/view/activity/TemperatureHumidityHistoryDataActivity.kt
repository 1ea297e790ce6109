/*
 * Lets the user choose a start and end time, defaulting to the last 24 hours, and then opens the
 * history chart screen for the connected device with that window. initActivity runs the setup
 * steps in order. A picker checks each chosen time against the other bound and the clock. A
 * confirmation dialog then routes to the chart screen with a rules code of 0 for all data or 1 for
 * the chosen range. While the screen is open, it watches the view model's BLE connection state and
 * finishes with RESULT_OK on disconnect. It does the same when the chart screen returns RESULT_OK.
 */
package com.melrelix.v3.mst01.lorawan.view.activity

import android.annotation.SuppressLint
import android.util.Log
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.github.mikephil.charting.data.Entry
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.FullScreenDialog
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.mst01.lorawan.R
import com.melrelix.v3.mst01.lorawan.databinding.BusiMst01LorawanActivityHtHistoryDataBinding
import com.melrelix.v3.mst01.lorawan.viewmodel.LoRaWANConnectViewModel
import com.melrelix.v3.mst01_lorawan.bean.HtData
import com.melrelix.v3.mst01_lorawan.bean.HtSensorConfiguration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import com.melrelix.v3.base.platform.common.R as CommonR

class TemperatureHumidityHistoryDataActivity : BaseV3PlatformActivity<BusiMst01LorawanActivityHtHistoryDataBinding>() {
    /**
     * Activity-scoped view model; it holds the MAC address that gotoChartView forwards and owns
     * the connection LiveData observed here.
     */
    private val mConnectViewModel by viewModels<LoRaWANConnectViewModel>()
    private var pvCustomTime: TimePickerView? = null
    /**
     * Assigned in initData. initView, the picker and gotoChartView read it, so reading it before
     * initData throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedStartTimeDate: Date
    private lateinit var selectedEndTimeDate: Date
    /**
     * Display format for both time fields; it shows minutes only, although the Date keeps full
     * precision.
     */
    private val simpleFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    private var chartDialog: FullScreenDialog? = null
    private var isReadHistory = false

    private val queryHtHistoryDataList: MutableList<HtData> = mutableListOf()
    /**
     * Read from the intent with a default of 0 when the extra is missing.
     */
    private var temperatureUnit:Int = 0


    private var mTipDialog: CustomDialog? = null
    private var mHtSensorConfiguration: HtSensorConfiguration? = null

    /**
     * Chains results: when the chart screen finishes with RESULT_OK, this screen also returns
     * RESULT_OK and closes.
     */
    private val launcherActivityResultForPageFinished =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

    override fun getViewBinding() = BusiMst01LorawanActivityHtHistoryDataBinding.inflate(layoutInflater)

    /**
     * Order matters: initData sets the dates that initView formats and the MAC that routing sends.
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
            // A missing extra leaves a null MAC in the view model.
            val connectMacAddress = it.getStringExtra("mac_key")
            temperatureUnit = it.getIntExtra("temperature_key",0)
            mConnectViewModel.connectMacAddress = connectMacAddress
        }

        selectedEndTimeDate =  TimeUtils.getNowDate()
        // 24 * 3600 * 1000 = 86,400,000 ms, which fits in Int, so the default window is exactly
        // one day before now.
        selectedStartTimeDate = TimeUtils.millis2Date(System.currentTimeMillis() - 24 * 3600 * 1000)
    }

    private fun initToolbar() {
        val bToolbar = IncludeCommonToolbarBinding.bind(binding.root)
        bToolbar.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        bToolbar.tvTitle.text = getString(R.string.busi_mst01_lorawan_temperature_data)
        setToolbarReturnFun(bToolbar.toolbar, true) {
           finish()
        }
    }


    private fun initView() {
        formatTime(binding.startTimeTv,selectedStartTimeDate)
        formatTime(binding.endTimeTv,selectedEndTimeDate)
    }

    private fun initListener() {
        binding.startTimeTv.setOnClickListener(ClickProxy{ initCustomTimePicker(true)})
        binding.endTimeTv.setOnClickListener(ClickProxy{ initCustomTimePicker(false)})
        // The range button passes false, which becomes rules 1; the all-data button passes true,
        // which becomes rules 0.
        binding.obtainBtn.setOnClickListener(ClickProxy{showObtainDataDialog(false)})
        binding.obtainAllDataBtn.setOnClickListener(ClickProxy{showObtainDataDialog(true)})
    }

    /**
     * Sends both bounds as epoch milliseconds, together with the rules code and the MAC. The
     * launcher lets the chart screen's result close this screen too.
     */
    internal fun gotoChartView(rules: Int) {
        DRouter.build("/mst01_lorawan/ht_history_data_chart_activity")
                .putExtra("mac_key", mConnectViewModel.connectMacAddress)
                    .putExtra("rules_key", rules)
                .putExtra("start_time_key", selectedStartTimeDate.time)
                .putExtra("end_time_key", selectedEndTimeDate.time)
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
    }

    private fun initLiveData() {
        // Hooks the view model's listener into the manager so that state changes reach
        // connStateListenerLiveData, whose observer is bound to this activity's lifecycle.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Only Disconnect changes anything; every other state is just logged.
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
                // Reports RESULT_OK on disconnect, the same code the caller gets when the chart
                // flow completes.
                setResult(RESULT_OK)
                finish()
            }
            else -> {}
        }
    }

    /**
     * 自定义时间选择器
     */
    @SuppressLint("InflateParams")
    private fun initCustomTimePicker(isStartTime :Boolean) {
        // The picker always opens at the current time, not at the previously selected value.
        val selectedDate = Calendar.getInstance()
        val year = selectedDate.get(Calendar.YEAR)
        val month = selectedDate[Calendar.MONTH]
        val day = selectedDate[Calendar.DAY_OF_MONTH]

        val startDate = Calendar.getInstance()
        // Calendar.set(year, month, date): the earliest selectable day is the first of the current
        // month five years back, e.g. the 15th of month M in year Y gives the 1st of M in Y-5.
        startDate[year - 5, month] = 1
        val endDate = Calendar.getInstance()
        // The latest selectable day is today; its time of day stays at now.
        endDate[year, month] = day

        // Runs when the picker returns a date. A start must be strictly before the current end. An
        // end must be strictly after the current start and not in the future. A rejected pick
        // shows a toast and leaves the state and labels unchanged.
        pvCustomTime = TimePickerBuilder(this) { date, _ ->
            if (isStartTime) {
               if (date.time >= selectedEndTimeDate.time) {
                    ToastUtils.showShort(getString(
                            CommonR.string.common_start_time_small_then_end_time))
                   return@TimePickerBuilder
                }
               selectedStartTimeDate = date
               formatTime(binding.startTimeTv, date)
           } else {
               if (date.time <= selectedStartTimeDate.time) {
                  ToastUtils.showShort(getString(
                          CommonR.string.common_end_time_more_then_start_time))
                   return@TimePickerBuilder
               }
               // The range limits only the day, so a later hour or minute today is still pickable
               // and is rejected here.
               if (date.time > System.currentTimeMillis()) {
                  ToastUtils.showShort(getString(
                          CommonR.string.common_endtime_not_more_then_systemtime))
                   return@TimePickerBuilder
               }
               selectedEndTimeDate = date
               formatTime(binding.endTimeTv, date)
           }
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.busi_mst01_lorawan_pickerview_customer_time) { v ->
                val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                val tvCancel = v.findViewById<TextView>(R.id.iv_cancel)
                tvFinish.setOnClickListener {
                    // returnData delivers the selected date to the builder callback, which
                    // validates it before the picker is dismissed.
                    pvCustomTime?.returnData()
                    pvCustomTime?.dismiss()
                }
                tvCancel.setOnClickListener { pvCustomTime?.dismiss() }
            }
            .setContentTextSize(18)
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setLabel(getString(CommonR.string.common_year_unit),
                    getString(CommonR.string.common_month_unit),
                    getString(CommonR.string.common_day_unit),
                    getString(CommonR.string.common_hours_unit),
                    getString(CommonR.string.common_minutes_unit),
                    getString(CommonR.string.common_seconds_unit))
            .setLineSpacingMultiplier(1.2f)
            .setTextXOffset(0, 0, 0, 40, 0, -40)
            .isCenterLabel(false)
            .setDividerColor(0xFF24AD9D.toInt())
            .build()
        pvCustomTime?.show()
    }

    private fun formatTime(showView:TextView,timeDate:Date){
        showView.text =simpleFormat.format(timeDate)
    }

    private fun showObtainDataDialog(queryAllData: Boolean) {
        val message: String = if (queryAllData) {
            getString(R.string.busi_mst01_lorawan_is_get_all_data)
        } else {
            getString(R.string.busi_mst01_lorawan_is_query_history_data)
        }

        // Keeps a reference to the dialog in mTipDialog. Confirming maps the choice to a rules
        // code, and cancelling only dismisses the dialog.
        mTipDialog = DialogUtil.showCommonDialog(this,
                getString(CommonR.string.common_tips), message,
                positiveAction = { v, dialog ->
                    dialog.dismiss()
                    if (queryAllData) {
                        gotoChartView(0)
                    } else {
                        gotoChartView(1)
                    }
        },
                negativeAction = { dialog ->
                    dialog.dismiss()
                })
    }





    private val format = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
    private val dayFormat = SimpleDateFormat("HH:mm:ss")
    private val multiDayFormat = SimpleDateFormat("MM/dd HH:mm:ss")
    /**
     * These three lists are parallel: index i in each refers to the same sample, and the chart
     * x-position is that index, not the time.
     */
    val temperatureHistoryList: ArrayList<Entry> = ArrayList()
    val humidityHistoryList: ArrayList<Entry> = ArrayList()
    val xValues: ArrayList<String> = ArrayList() // 各数据点的时间
    /**
     * A single Date is mutated for every sample during formatting, so setData must not run on two
     * threads at once.
     */
    private val date = Date()
    /**
     * Rebuilds all three lists from scratch. When isC is true, temperatures stay unchanged.
     * Otherwise, each temperature becomes t * 1.8 + 32, e.g. 25 → 77. Humidity is never converted,
     * and every label uses the MM-dd-yyyy HH:mm:ss pattern.
     */
    private fun setData(htHistoryDataList: List<HtData>,isC: Boolean) {
        temperatureHistoryList.clear()
        humidityHistoryList.clear()
        xValues.clear()
        if (isC){
            for ((index, data) in htHistoryDataList.withIndex()) {
                temperatureHistoryList.add(Entry(index.toFloat(), data.temperature))
                humidityHistoryList.add(Entry(index.toFloat(), data.humidity))
                // The timestamp is used as epoch milliseconds, because it is assigned directly to
                // Date.time.
                date.time = data.timestamps
                val formatStr = format.format(date)
                xValues.add(formatStr)
            }
        }else{
            for ((index, data) in htHistoryDataList.withIndex()) {
                // 摄氏度转华氏度
                temperatureHistoryList.add(Entry(index.toFloat(), data.temperature * 1.8f + 32.0f))
                humidityHistoryList.add(Entry(index.toFloat(), data.humidity))
                date.time = data.timestamps
                val formatStr = format.format(date)
                xValues.add(formatStr)
            }
        }

    }

    /**
     * Dismisses the chart dialog only if it is showing, then removes the connection observer
     * explicitly.
     */
    override fun onDestroy() {
        super.onDestroy()
        chartDialog?.let {
            if (it.isShow) {
                it.dismiss()
                chartDialog = null
            }
        }
        removeLiveDataObserver()
    }

    private fun queryHTSensorConfiguration() {
    }

}
