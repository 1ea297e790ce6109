/*
 * Lets the user pick a time window or ask for all records, reads PT100 temperature history from
 * the connected BLE device through PT100ConnectViewModel, and opens a chart screen when records
 * come back. initActivity first reads the MAC address from the intent and sets the default window
 * to the last 24 hours. It then wires the time fields and buttons, subscribes to connection state,
 * and queries the sensor configuration followed by the temperature unit. A query fills the
 * companion list queryHtHistoryDataList and the chart series temperatureHistoryList and xValues,
 * and onResume clears that list again. A disconnect, or the chart screen returning RESULT_OK,
 * finishes this activity with RESULT_OK; the export path requests storage or media permissions,
 * maps records to spreadsheet rows and shares the resulting URI.
 */
package com.melrelix.v3.mst01.pt100.view.activity

import android.Manifest
import android.content.Intent
import android.os.Build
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
import com.melrelix.ble.mst01.pt100.bean.HtSensorConfiguration
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.mst01.pt100.R
import com.melrelix.v3.mst01.pt100.bean.MST01PT100ExcelBean
import com.melrelix.v3.mst01.pt100.databinding.BusiMst01Pt100ActivityHtHistoryDataBinding
import com.melrelix.v3.mst01.pt100.utils.PT100DialogUtil
import com.melrelix.v3.mst01.pt100.viewmodel.PT100ConnectViewModel
import com.permissionx.guolindev.PermissionX

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *  【PT100历史温度数据的查询Activity】
 */
class PT100TemperatureHistoryDataActivity : BaseV3PlatformActivity<BusiMst01Pt100ActivityHtHistoryDataBinding>() {

	/**
	 * The picker is kept in a field so the finish and cancel buttons of its custom layout can
	 * reach it. Those buttons are wired inside the builder, before build returns. A new picker is
	 * built on every tap of a time field.
	 */
	private var pvCustomTime: TimePickerView? = null

	/**
	 * Both dates are assigned in initData before initView formats them. The picker callback only
	 * accepts a new value while the start stays strictly before the end.
	 */
	private lateinit var selectedStartTimeDate: Date

	private lateinit var selectedEndTimeDate: Date

	/**
	 * Minute precision matches the picker, whose seconds column is hidden.
	 */
	private val simpleFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

	private val mConnectViewModel: PT100ConnectViewModel by viewModels()

	private var mTipDialog: CustomDialog? = null

	/**
	 * 0 is treated as Celsius and any other value as Fahrenheit by setData, showChartViewDialog
	 * and export; it stays 0 until queryTemperatureUnit delivers a value.
	 */
	private var temperatureUnit = 0

	private var mHtSensorConfiguration: HtSensorConfiguration? = null

	private var isReadHistory = false

	companion object {
		/**
		 * Held in the companion object, so it is shared by every instance of this activity and
		 * outlives any single one; it carries the last query result used for export.
		 */
		val queryHtHistoryDataList: MutableList<HtData> = mutableListOf()
	}

	//设备连接状态观察者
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
			// Only a disconnect acts: the activity closes with RESULT_OK so the caller sees the
			// same result as after the chart screen. The other states only log.
			BleConnectionState.Disconnect -> {
				Log.e("connectionListener", "ConnectionState.Disconnect")
				setResult(RESULT_OK)
				finish()
			}
			else -> {}
		}
	}

	private var chartDialog: FullScreenDialog? = null

	override fun getViewBinding() = BusiMst01Pt100ActivityHtHistoryDataBinding.inflate(layoutInflater)

	/**
	 * initData must run before initView, because formatTime reads the lateinit dates that initData
	 * assigns.
	 */
	override fun initActivity() {
		initData()
		initToolbar()
		initView()
		initListener()
		initLiveData()

		queryHTSensorConfiguration()
	}

	override fun onResume() {
		super.onResume()
		// This also runs right after the first start, and on return from the chart screen, so the
		// previous query result never survives a resume.
		if (queryHtHistoryDataList.isNotEmpty()) {
			queryHtHistoryDataList.clear()
		}
	}

	private fun initData() {
		intent?.run {
			// If the extra is absent, the address stays null, and the later non-null assertion in
			// grantPermission would then throw.
			mConnectViewModel.connectMacAddress = getStringExtra("mac_key")
		}
		selectedEndTimeDate = TimeUtils.getNowDate()
		// 24 * 60 * 60 * 1000 = 86,400,000 ms, so opening at 10:00 sets the start to 10:00 on the
		// previous day.
		selectedStartTimeDate = TimeUtils.millis2Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L)
	}

	private fun initToolbar() {
		val toolBar = IncludeCommonToolbarBinding.bind(binding.root)
		toolBar.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
		toolBar.tvTitle.text = getString(R.string.busi_mst01_pt100_temperature_history_title)
		setToolbarReturnFun(toolBar.toolbar, true) { this@PT100TemperatureHistoryDataActivity.finish() }
	}

	private fun initView() {
		formatTime(binding.startTimeTv, selectedStartTimeDate)
		formatTime(binding.endTimeTv, selectedEndTimeDate)
	}

	private fun initListener() {
		binding.startTimeTv.setOnClickListener(
			ClickProxy {
				initCustomTimePicker(true)
			}
		)
		binding.endTimeTv.setOnClickListener(
			ClickProxy {
				initCustomTimePicker(false)
			}
		)
		binding.obtainBtn.setOnClickListener(
			ClickProxy {
				showObtainDataDialog(false)
			}
		)

		binding.obtainAllDataBtn.setOnClickListener(
			ClickProxy {
				showObtainDataDialog(true)
			}
		)
	}

	private fun initLiveData() {
		// The manager's connection callbacks go to the view model's listener, which feeds
		// connStateListenerLiveData; observing with this as owner ties delivery to the activity
		// lifecycle.
		mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
		mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
	}

	private fun removeLiveDataObserver() {
		mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
	}

	private fun initCustomTimePicker(isStartTime: Boolean) {
		val selectedDate = Calendar.getInstance()
		val year = selectedDate[Calendar.YEAR]
		val month = selectedDate[Calendar.MONTH]//0-11
		val day = selectedDate[Calendar.DATE]
		//startDate,endDate
		val startDate = Calendar.getInstance()
		// The indexed set is Calendar.set(year, month, date), so the earliest choice is the 1st of
		// the current month five years back, keeping the current time of day.
		startDate[year - 5, month] = 1
		val endDate = Calendar.getInstance()
		// The latest selectable day is today; with today as the 15th of month M in year Y, the
		// range runs from the 1st of M in Y-5 to the 15th of M in Y.
		endDate[year, month] = day

		//时间选择器
		pvCustomTime = TimePickerBuilder(this
		) { date, v ->
			//choice date to do something
			if (isStartTime) {
				// A rejected start leaves both the stored date and the text unchanged and only
				// shows a toast; equal times are rejected too.
				if (date.time >= selectedEndTimeDate.time) {
					ToastUtils.showShort(getString(R.string.busi_mst01_pt100_starttime_small_then_endtime))
				} else {
					selectedStartTimeDate = date
					formatTime(binding.startTimeTv, selectedStartTimeDate)
				}
			} else {
				// The end must be strictly after the start and not later than the current clock.
				if (date.time <= selectedStartTimeDate.time) {
					ToastUtils.showShort(getString(R.string.busi_mst01_pt100_endtime_more_then_starttime))
				} else if (date.time > System.currentTimeMillis()) {
					ToastUtils.showShort(getString(R.string.busi_mst01_pt100_endtime_not_more_then_systemtime))
				} else {
					selectedEndTimeDate = date
					formatTime(binding.endTimeTv, selectedEndTimeDate)
				}
			}
		}
			.setDate(selectedDate)
			.setRangDate(startDate, endDate)
			.setLayoutRes(R.layout.busi_mst01_pt100_pickerview_customer_time) { v ->
				val tvSubmit = v.findViewById<TextView>(R.id.tv_finish)
				val ivCancel = v.findViewById<TextView>(R.id.iv_cancel)
				tvSubmit.setOnClickListener {
					pvCustomTime?.run {
						// returnData delivers the wheel's current date to the selection callback
						// above, which validates it before storing it.
						returnData()
						dismiss()
					}
				}
				ivCancel.setOnClickListener { pvCustomTime?.dismiss() }
			}
			.setContentTextSize(18)
			.setType(booleanArrayOf(true, true, true, true, true, false))
			.setLabel(getString(CommonR.string.common_year_unit), getString(CommonR.string.common_month_unit), getString(
				CommonR.string.common_day_unit), getString(CommonR.string.common_hours_unit), getString(CommonR.string.common_minutes_unit),
				getString(CommonR.string.common_seconds_unit))
			.setLineSpacingMultiplier(1.2f)
			.setTextXOffset(0, 0, 0, 40, 0, -40)
			.isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
			.setDividerColor(0xFF24AD9D.toInt())
			.build()

		pvCustomTime?.show()
	}

	/**
	 *
	 * @param showView TextView
	 * @param timeDate Date
	 */
	private fun formatTime(showView: TextView, timeDate: Date) {
		showView.text = simpleFormat.format(timeDate)
	}

	/**
	 * 查询历史数据
	 * @param startTime Long
	 * @param stopTime Long
	 * @param currentSystemTime Long
	 */
	internal fun queryHistoryData(startTime: Long, stopTime: Long, currentSystemTime: Long) {
		isReadHistory = true
		lifecycleScope.launch(Dispatchers.Main) {
			LoadingDialogUtil.showLoadingDialog()
			// The loading dialog stays up until this call returns its result.
			val ret = mConnectViewModel.readHistoryData(startTime, stopTime, currentSystemTime)
			LoadingDialogUtil.dismissLoadingDialog()
			//界面逻辑
			ret?.historyDataList?.run {
				if (this.isNotEmpty()) {
					queryHtHistoryDataList.clear()
					// The result is copied into the shared list before the chart series are built
					// and the chart screen opens.
					queryHtHistoryDataList.addAll(ret.historyDataList!!)
					setData(queryHtHistoryDataList, temperatureUnit == 0)
					if (queryHtHistoryDataList.isNotEmpty()) {
						// A start of 0 marks an all-data query and sends rules 0; any window query
						// sends 1.
						gotoChartView(if (startTime == 0L) 0 else 1)
					} else {
						showNoHTDataDialog()
					}
					ret.historyDataList = null
				} else {
					// An empty or null result clears all three lists, so stale records are neither
					// charted nor exported.
					queryHtHistoryDataList.clear()
					temperatureHistoryList.clear()
					xValues.clear()
					showNoHTDataDialog()
				}
			} ?: run {
				queryHtHistoryDataList.clear()
				temperatureHistoryList.clear()
				xValues.clear()
				showNoHTDataDialog()
			}
		}
	}

	/**
	 * The registration happens in a field initializer, which runs during construction, before the
	 * activity is started, as registerForActivityResult requires.
	 */
	private val launcherActivityResultForPageFinished =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			if (it.resultCode == RESULT_OK) {
				setResult(RESULT_OK)
				finish()
			}
		}

	/**
	 * 跳到表格界面
	 */
	private fun gotoChartView(rules: Int = 0) {
		// The selected window goes out in milliseconds even for an all-data query, where the chart
		// screen gets the picker values alongside rules 0.
		DRouter.build("/mst01_pt100/ht_history_data_chart_activity")
			.putExtra("mac_key", mConnectViewModel.connectMacAddress)
			.putExtra("rules_key", rules)
			.putExtra("start_time_key", selectedStartTimeDate.time)
			.putExtra("end_time_key", selectedEndTimeDate.time)
			.setActivityResultLauncher(launcherActivityResultForPageFinished)
			.start(this@PT100TemperatureHistoryDataActivity)
	}

	/**
	 * 显示没有历史HT数据的Dialog
	 */
	private fun showNoHTDataDialog() {
		mTipDialog = DialogUtil.showCommonSingleButtonDialog(this,
			getString(CommonR.string.common_tips),
			getString(R.string.busi_mst01_pt100_no_history_ht_data_2),
		) { _, dialog -> dialog?.dismiss() }
	}

	/**
	 * 查询全部历史数据
	 */
	internal fun queryAllHistoryData() {
		// The window runs from epoch 0 up to now, in seconds, and the same current time is passed
		// as the device reference time.
		queryHistoryData(0, System.currentTimeMillis() / 1000L, System.currentTimeMillis() / 1000L)
	}

	/**
	 * 查询HT传感器配置
	 */
	private fun queryHTSensorConfiguration() {
		lifecycleScope.launch(Dispatchers.Main) {
			LoadingDialogUtil.showLoadingDialog()
			// The configuration is stored before the unit query starts, and the unit query runs
			// without a loading dialog.
			val ret = mConnectViewModel.queryHTSensorConfiguration()
			LoadingDialogUtil.dismissLoadingDialog()
			//界面逻辑
			mHtSensorConfiguration = ret
			queryTemperatureUnit()
		}
	}

	private fun queryTemperatureUnit() {
		lifecycleScope.launch(Dispatchers.Main) {
			val ret = mConnectViewModel.queryTemperatureUnit()
			temperatureUnit = ret
		}
	}


	/**
	 * 导出温湿度历史数据
	 * @param isCelsius Boolean：是否是摄氏度；为true时是摄氏度，为false时是华氏度
	 * @param macAddress String
	 * @param htHistoryDataList List<HtData> ：历史温湿度数据列表
	 */
	private fun exportData(isCelsius: Boolean, macAddress: String, htHistoryDataList: List<HtData>) {
		lifecycleScope.launch(Dispatchers.Main) {
			LoadingDialogUtil.showLoadingDialog()
			// Each row records a unit code of 0 for Celsius or 1 otherwise, next to the raw stored
			// temperature and the timestamp formatted as yyyy/MM/dd-HH:mm:ss.
			val exportHtData = htHistoryDataList.map {
				MST01PT100ExcelBean(mac = it.macAddress,
					temperature = it.temperature,
					tempUnit = if (isCelsius) 0 else 1,
					timeTamp = TimeUtils.millis2String(it.timestamps, "yyyy/MM/dd-HH:mm:ss"))
			}.toList()
			val uri = mConnectViewModel.exportHistoryData(this@PT100TemperatureHistoryDataActivity,
				macAddress,
				exportHtData)
			LoadingDialogUtil.dismissLoadingDialog()
			//传递到邮箱
			val emailIntent = Intent(Intent.ACTION_SEND)
				.putExtra(Intent.EXTRA_SUBJECT, "TemperatureData")
				.putExtra(Intent.EXTRA_STREAM, uri)
				.setType("application/octet-stream")
			// The file is offered through a send chooser as a binary stream, so any app that
			// accepts ACTION_SEND can receive it.
			startActivity(Intent.createChooser(emailIntent, "Select email application."))
		}
	}

	/**
	 * 显示获取数据的Dialog
	 * @param queryAllData Boolean
	 */
	private fun showObtainDataDialog(queryAllData: Boolean) {
		val tipsMessage = if (queryAllData) {
			getString(R.string.busi_mst01_pt100_is_get_all_data)
		} else {
			getString(R.string.busi_mst01_pt100_is_query_history_data)
		}
		mTipDialog = DialogUtil.showCommonDialog(context = this,
			title = getString(CommonR.string.common_tips),
			content = tipsMessage,
			negativeAction = { it.dismiss() },
			positiveAction = { _, dialog ->
				dialog?.dismiss()
				if (queryAllData) {
					queryAllHistoryData()
				} else {
					// The picker dates are converted from milliseconds to seconds to match what
					// queryHistoryData expects.
					queryHistoryData(selectedStartTimeDate.time / 1000, selectedEndTimeDate.time / 1000, System.currentTimeMillis() / 1000)
				}
			})
	}


	/**
	 * X is the record index and Y is the temperature; xValues holds the label for the same index,
	 * so both lists stay the same length.
	 */
	val temperatureHistoryList = ArrayList<Entry>()
	val xValues = ArrayList<String>()
	private val format = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
	private val dayFormat = SimpleDateFormat("HH:mm:ss")
	private val multiDayFormat = SimpleDateFormat("MM/dd HH:mm:ss")
	/**
	 * A single Date is reused and reset for each record while the labels are formatted.
	 */
	private val date = Date()

	/**
	 * 处理数据
	 * @param isC Boolean:是否是摄氏度；为true时是摄氏度，为false时是华氏度
	 */
	private fun setData(htHistoryDataList: List<HtData>, isC: Boolean) {
		//Index = 温度
		temperatureHistoryList.clear()
		xValues.clear()
		if (isC) {
			// 摄氏度
			htHistoryDataList.forEachIndexed { index, htHistoryDataEntity ->
				temperatureHistoryList.add(Entry(index.toFloat(), htHistoryDataEntity.temperature))
				date.time = htHistoryDataEntity.timestamps
				xValues.add(format.format(date))
			}
		} else {
			// 华氏度
			htHistoryDataList.forEachIndexed { index, htHistoryDataEntity ->
				val data: Float = 1.8f * htHistoryDataEntity.temperature + 32f
				temperatureHistoryList.add(Entry(index.toFloat(), data))
				date.time = htHistoryDataEntity.timestamps
				xValues.add(format.format(date))
			}
		}
	}

	/**
	 * 显示HT图表界面的Dialog
	 */
	private fun showChartViewDialog() {
		// The configuration must already be set by queryHTSensorConfiguration, because the
		// non-null assertion throws on null.
		PT100DialogUtil.showMst01Pt100HtHistoryDataChartViewDialog(context = this,
			isCelsius = temperatureUnit == 0,
			temperatureHistoryList = temperatureHistoryList,
			xValues = xValues,
			htSensorConfig = mHtSensorConfiguration!!,
			buttonText = getString(CommonR.string.common_ok),
			buttonAction = { _, dialog -> dialog.dismiss() },
			exportText = getString(CommonR.string.common_export_data),
			exportAction = { _, dialog ->
				dialog.dismiss()
				grantPermission()
			})
	}

	override fun onDestroy() {
		super.onDestroy()
		if (chartDialog?.isShow() == true) {
			chartDialog!!.dismiss()
			chartDialog = null
		}
		// The observer is removed explicitly after super.onDestroy, in addition to the
		// lifecycle-bound removal.
		removeLiveDataObserver()
	}

	private fun grantPermission() {
		// API 34 and above adds the partial visual-media permission to the media set, API 33 uses
		// the three media permissions, and older releases use external storage read and write.
		val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			listOf("${Manifest.permission.READ_MEDIA_AUDIO}",
				"${Manifest.permission.READ_MEDIA_IMAGES}",
				"${Manifest.permission.READ_MEDIA_VIDEO}",
				"${Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED}",
			)
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			listOf("${Manifest.permission.READ_MEDIA_AUDIO}",
				"${Manifest.permission.READ_MEDIA_IMAGES}",
				"${Manifest.permission.READ_MEDIA_VIDEO}",
			)
		} else {
			listOf("${Manifest.permission.READ_EXTERNAL_STORAGE}",
				"${Manifest.permission.WRITE_EXTERNAL_STORAGE}",
			)
		}
		// PermissionX explains the reason before asking and offers the settings screen after
		// permanent denial; export runs only when every requested permission is granted.
		PermissionX.init(this)
			.permissions(permission)
			.explainReasonBeforeRequest()
			.onExplainRequestReason { scope, deniedList, _ ->
				scope.showRequestReasonDialog(deniedList,
					getString(CommonR.string.common_request_sd_message_permission),
					getString(CommonR.string.common_ok),
					getString(CommonR.string.common_cancel))
			}
			.onForwardToSettings { scope, deniedList ->
				scope.showForwardToSettingsDialog(deniedList,
					getString(CommonR.string.common_allow_permission_in_settings),
					getString(CommonR.string.common_ok),
					getString(CommonR.string.common_cancel))
			}
			.request { allGranted, _, _ ->
				if (allGranted) {
					// The export uses the shared query list, the current unit and the MAC address
					// from the intent.
					exportData(temperatureUnit == 0, mConnectViewModel.connectMacAddress!!, queryHtHistoryDataList)
				}
			}
	}
}
