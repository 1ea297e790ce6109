/*
 * Lets the user pick a start and end time, asks the connected sensor for its records in that
 * window through S4ConnectViewModel, and lists them newest first. The list is drawn by a
 * RecyclerView whose DayHeaderDecoration puts a date and weekday header above each day. The
 * adapter's data is the state everything shares: the decoration groups days from it, and the
 * export builds its Excel rows from it, so only a sync fills what can be exported. Saving and
 * exporting both run only after grantSDPermission gets every permission it asks for. A Disconnect
 * on the connection LiveData, or RESULT_OK from the device detail page, sets RESULT_OK here and
 * closes this page as well.
 */
package com.melrelix.v3.busi_s4.view.activity

import android.Manifest
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.s4.bean.Records
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.busi_s4.R
import com.melrelix.v3.busi_s4.adapter.S4SensorRecordsListAdapter
import com.melrelix.v3.busi_s4.bean.S4ExcelBean
import com.melrelix.v3.busi_s4.databinding.BusiS4ActivityS4HistoryDataBinding
import com.melrelix.v3.busi_s4.databinding.BusiS4ItemDecorationDoorHistoryBinding
import com.melrelix.v3.busi_s4.viewmodel.S4ConnectViewModel
import com.permissionx.guolindev.PermissionX
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 【S4门磁历史记录】 reads the door and tamper records of a time window from the connected sensor,
 * lists them by day, exports them to Excel or saves the list as an image, and leads to the device
 * detail.
 */
class S4HistoryDataActivity : BaseV3PlatformActivity<BusiS4ActivityS4HistoryDataBinding>() {

    /**
     * Scoped to this activity; holds the MAC taken from the "mac_key" extra and does every sensor
     * read, Excel export and album save of this page.
     */
    private val mConnectViewModel: S4ConnectViewModel by viewModels()

    /**
     * Rebuilt on each tap of a time field; kept as a field so that the finish and cancel buttons
     * of the custom layout, created inside the builder, can reach the picker that builder returns.
     */
    private var pvCustomTime: TimePickerView? = null

    /**
     * Set in initData; initView formats it right after, so initData must run first or the lateinit
     * access throws.
     */
    private lateinit var selectedStartTimeDate: Date

    private lateinit var selectedEndTimeDate: Date

    /**
     * Minutes only, matching the picker, which hides seconds.
     */
    private val simpleFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    /**
     * Created with no data; its data list is read directly by DayHeaderDecoration and exportData.
     */
    private val recordsAdapter = S4SensorRecordsListAdapter(null)

    override fun getViewBinding() = BusiS4ActivityS4HistoryDataBinding.inflate(layoutInflater)

    /**
     * The order matters: initData sets the dates and the MAC before initView formats the dates,
     * and before the toolbar's settings button can read the MAC.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
        initListener()
    }

    override fun onStart() {
        super.onStart()
        // Set on every onStart, so this page's view model gets the manager's state changes each
        // time the page becomes visible.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    override fun onStop() {
        super.onStop()
        // Observing again in onStart makes LiveData hand over its latest state, so a Disconnect
        // posted while this page was stopped still closes it on return.
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Only Disconnect is acted on; every other state is ignored.
     */
    private val conStateObserver = Observer<BleConnectionState> {
        if (it == BleConnectionState.Disconnect) {
            Log.e("connectionListener", "ConnectionState.Disconnect")
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun initData() {
        // Without an intent or the extra, the MAC stays null.
        intent?.run {
            mConnectViewModel.connectMacAddress = getStringExtra("mac_key")
        }
        // The default window is the last 24 hours.
        selectedEndTimeDate = TimeUtils.getNowDate()
        // 86,400,000 ms before now: at 10:00 the start is 10:00 of the day before.
        selectedStartTimeDate = TimeUtils.millis2Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L)
    }

    private fun initToolbar() {
        // Binds the shared toolbar included in this page's layout.
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(CommonR.string.common_historical_data)
            setToolbarReturnFun(toolbar, true) { finish() }
            tvTitleRight.text = getString(CommonR.string.common_save)
            // Type 0: after the permissions, the list is saved as an image.
            tvTitleRight.setOnClickListener(ClickProxy { grantSDPermission(0) })
            ivTitleRight.setImageResource(CommonR.drawable.common_vector_drawable_setting)
            ivTitleRight.setOnClickListener(ClickProxy {
                // Started for a result so that launcherActivityResultForPageFinished can close
                // this page when the detail page closes with RESULT_OK.
                DRouter.build("/s4/device_detail_activity")
                    .putExtra("mac_key", mConnectViewModel.connectMacAddress!!)
                    .setActivityResultLauncher(launcherActivityResultForPageFinished)
                    .start(this@S4HistoryDataActivity)
            })
        }
    }

    private fun initView() {
        // Shows the default window until the user picks other times.
        binding.startTimeTv.text = simpleFormat.format(selectedStartTimeDate)
        binding.endTimeTv.text = simpleFormat.format(selectedEndTimeDate)
        binding.rvDeviceList.layoutManager = LinearLayoutManager(this)
        // The decoration reads recordsAdapter.data itself, not the RecyclerView's adapter, so both
        // must stay the same adapter.
        binding.rvDeviceList.addItemDecoration(DayHeaderDecoration())
        binding.rvDeviceList.adapter = recordsAdapter
        // Nothing is read on opening; the list stays empty until the sync button is tapped.
        showEmpty(true)
    }

    private fun initListener() {
        binding.startTimeTv.setOnClickListener(ClickProxy { initCustomTimePicker(true) })
        binding.endTimeTv.setOnClickListener(ClickProxy { initCustomTimePicker(false) })
        // The window is only read when this button is tapped; picking new times does not reload
        // the list.
        binding.syncDataBtn.setOnClickListener(ClickProxy { readHistoryData() })
        binding.exportDataBtn.setOnClickListener(ClickProxy { grantSDPermission(1) })
    }

    /**
     * Shows either the empty tip or the list, never both; the tip texts are set again on each
     * call.
     */
    private fun showEmpty(empty: Boolean) {
        binding.emptyLayout.root.isVisible = empty
        binding.rvDeviceList.isVisible = !empty
        binding.emptyLayout.tvEmptyDeviceTip1.text = getString(R.string.busi_s4_no_history_data)
        binding.emptyLayout.tvEmptyDeviceTip2.text = getString(R.string.busi_s4_no_history_data2)
    }

    /**
     * Builds a new picker for each tap, preset to the field's current value and limited to the
     * span from five years ago up to the moment it opens.
     */
    private fun initCustomTimePicker(isStartTime: Boolean) {
        val selectedDate = Calendar.getInstance()
        selectedDate.time = if (isStartTime) selectedStartTimeDate else selectedEndTimeDate
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.YEAR, -5)
        val endDate = Calendar.getInstance()
        // The callback runs when returnData() is called from the finish button; for example, with
        // a window of 10:00 to 12:00, a new start of 12:00 is refused, while 11:00 is taken.
        pvCustomTime = TimePickerBuilder(this) { date, _ ->
            // The start must stay before the end, and the end before now; otherwise the old value is kept.
            val invalid = if (isStartTime) date.time >= selectedEndTimeDate.time
            else date.time <= selectedStartTimeDate.time || date.time > System.currentTimeMillis()
            // A refused choice only shows a toast; both dates and both texts keep their old
            // values.
            if (invalid) {
                ToastUtils.showShort(getString(R.string.busi_s4_select_time_error))
            } else if (isStartTime) {
                selectedStartTimeDate = date
                binding.startTimeTv.text = simpleFormat.format(date)
            } else {
                selectedEndTimeDate = date
                binding.endTimeTv.text = simpleFormat.format(date)
            }
        }
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLayoutRes(R.layout.busi_s4_pickerview_customer_time) { v ->
                v.findViewById<TextView>(R.id.tv_finish).setOnClickListener {
                    // returnData() makes the picker pass its selection to the callback above; the
                    // picker closes whether or not the callback accepts it.
                    pvCustomTime?.run {
                        returnData()
                        dismiss()
                    }
                }
                // Cancel closes the picker without calling the callback.
                v.findViewById<TextView>(R.id.iv_cancel).setOnClickListener { pvCustomTime?.dismiss() }
            }
            .setContentTextSize(18)
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setLabel(getString(CommonR.string.common_year_unit), getString(CommonR.string.common_month_unit),
                getString(CommonR.string.common_day_unit), getString(CommonR.string.common_hours_unit),
                getString(CommonR.string.common_minutes_unit), getString(CommonR.string.common_seconds_unit))
            .setLineSpacingMultiplier(1.2f)
            .isCenterLabel(false)
            .setDividerColor(0xFF24AD9D.toInt())
            .build()
        pvCustomTime?.show()
    }

    /**
     * Reads the records of the chosen window (query type 1: start, end and the phone's time, all in
     * seconds) and lists them, newest first.
     */
    private fun readHistoryData() {
        // The loading dialog covers the request and is dismissed before the result is used, so a
        // null result still closes it.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // Milliseconds become seconds: a start of 1,700,000,000,000 ms is sent as
            // 1,700,000,000.
            val ret = mConnectViewModel.readHistoryData(1, selectedStartTimeDate.time / 1000,
                selectedEndTimeDate.time / 1000, System.currentTimeMillis() / 1000)
            LoadingDialogUtil.dismissLoadingDialog()
            // A null result or list gives an empty list and the empty tip. Sorting newest first
            // also keeps each day's records next to each other, which the day headers rely on.
            val records = ret?.historyDataList.orEmpty().sortedByDescending { it.timestamps }
            // Replaces the whole list, so the decoration and the export see the new records from
            // the next layout on.
            recordsAdapter.setList(records)
            showEmpty(records.isEmpty())
        }
    }

    /**
     * Exports what the list shows, that is the last sync, even if the times were changed since.
     */
    private fun exportData() {
        val records: List<Records> = recordsAdapter.data
        // Before any sync, or after one with no records, there is nothing to export: only a toast,
        // no dialog.
        if (records.isEmpty()) {
            ToastUtils.showShort(getString(R.string.busi_s4_no_history_data))
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // Each row holds the record's MAC, its time with seconds, its type and its status.
            val excelData = records.map {
                S4ExcelBean(it.macAddress, TimeUtils.millis2String(it.timestamps, "yyyy/MM/dd-HH:mm:ss"), it.type, it.status)
            }
            // Any exception from the export becomes a null uri, so the dialog is still dismissed
            // and the fail toast is shown.
            val uri = runCatching {
                mConnectViewModel.exportHistoryData(this@S4HistoryDataActivity, mConnectViewModel.connectMacAddress, excelData)
            }.getOrNull()
            LoadingDialogUtil.dismissLoadingDialog()
            if (uri == null) {
                ToastUtils.showShort(getString(CommonR.string.common_config_fail))
                return@launch
            }
            // The saved file goes to whatever app the user picks in the chooser.
            val target = Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_SUBJECT, "DoorSensorData")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .setType("application/octet-stream")
            startActivity(Intent.createChooser(target, "Select email application."))
        }
    }

    /** Saves the whole record list (the scroll view around it) to the pictures. */
    private fun saveImage() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The list's direct parent must be a NestedScrollView, or this cast throws; the whole
            // scroll content is saved, not only the visible part.
            val uri = mConnectViewModel.saveToAlbum(this@S4HistoryDataActivity, binding.rvDeviceList.parent as NestedScrollView)
            // A non-null uri counts as success.
            ToastUtils.showShort(getString(if (uri != null) CommonR.string.common_config_success else CommonR.string.common_config_fail))
        }
    }

    /** Asks for the storage/media permissions of the system version, then saves the image (type 0) or exports (type 1). */
    private fun grantSDPermission(type: Int) {
        // From API 33 on, the media read permissions are asked for; below it, the old storage read
        // and write permissions.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // A reason dialog comes before the system request, and a settings dialog after a permanent
        // denial; if not every permission is granted, nothing happens.
        PermissionX.init(this)
            .permissions(permissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
                scope.showRequestReasonDialog(deniedList, getString(CommonR.string.common_request_sd_message_permission),
                    getString(CommonR.string.common_ok), getString(CommonR.string.common_cancel))
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, getString(CommonR.string.common_allow_permission_in_settings),
                    getString(CommonR.string.common_ok), getString(CommonR.string.common_cancel))
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Any type other than 0 exports.
                    if (type == 0) saveImage() else exportData()
                }
            }
    }

    /**
     * Registered while the activity is being constructed, before it is started, which
     * registerForActivityResult requires.
     */
    private val launcherActivityResultForPageFinished =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The detail closes with RESULT_OK after a reset or a lost connection: this page closes too.
            if (it.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
        }

    /** Puts a date and weekday header above the first record of each day. */
    private inner class DayHeaderDecoration : RecyclerView.ItemDecoration() {
        /**
         * One header view is shared by every day: each use refills its texts and measures it
         * again, then draws it before the next one is refilled.
         */
        private val header = BusiS4ItemDecorationDoorHistoryBinding.inflate(layoutInflater)
        /**
         * Calendar.DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY), so Sunday picks index 0.
         */
        private val weeks = intArrayOf(R.string.busi_s4_week_1, R.string.busi_s4_week_2, R.string.busi_s4_week_3,
            R.string.busi_s4_week_4, R.string.busi_s4_week_5, R.string.busi_s4_week_6, R.string.busi_s4_week_7)

        /**
         * The records' timestamps are taken as milliseconds and formatted in the phone's time
         * zone.
         */
        private fun day(position: Int) = TimeUtils.millis2String(recordsAdapter.data[position].timestamps, "yyyy-MM-dd")

        /**
         * With days A, A, B at positions 0 to 2, positions 0 and 2 start a day and get a header.
         */
        private fun startsDay(position: Int) = position == 0 || day(position) != day(position - 1)

        /**
         * Fills the shared header for this position and measures it; getItemOffsets only needs its
         * height, while onDraw draws it.
         */
        private fun layoutHeader(parent: RecyclerView, position: Int): View {
            val calendar = Calendar.getInstance().apply { timeInMillis = recordsAdapter.data[position].timestamps }
            header.tvHistoryDate.text = day(position)
            header.tvHistoryWeek.text = getString(weeks[calendar[Calendar.DAY_OF_WEEK] - 1])
            // Before the list's first layout its width is still 0: measure the header for the screen's width then.
            val width = if (parent.width > 0) parent.width else parent.resources.displayMetrics.widthPixels
            header.root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            // Laid out at 0,0 so that onDraw can place it with one translate.
            header.root.layout(0, 0, header.root.measuredWidth, header.root.measuredHeight)
            return header.root
        }

        /**
         * Leaves a gap as tall as the header above each record that starts a day.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Views being removed can report NO_POSITION (-1); the range check skips them and any
            // position past the data.
            if (position in recordsAdapter.data.indices && startsDay(position)) {
                outRect.top = layoutHeader(parent, position).measuredHeight
            }
        }

        /**
         * Draws under the items, into the gaps made by getItemOffsets.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position !in recordsAdapter.data.indices || !startsDay(position)) continue
                val view = layoutHeader(parent, position)
                // save and restore keep the translate from moving whatever is drawn after this
                // header.
                c.save()
                // A child whose top is at 300 with a 60 px header gets its header from 240 to 300,
                // filling its gap.
                c.translate(0f, (child.top - view.measuredHeight).toFloat())
                view.draw(c)
                c.restore()
            }
        }
    }
}
