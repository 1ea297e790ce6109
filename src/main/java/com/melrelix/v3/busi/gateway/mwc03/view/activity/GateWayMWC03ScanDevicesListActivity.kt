/*
 * Lists nearby MWC03 gateways found by a view-model scan and connects to the one the user picks.
 * Each onStart attaches the connection listener, observes the scan-state, filtered-result and
 * connection-state LiveData, and re-runs the permission check, which leads through
 * checkBluetoothSwitch to startScan; onStop drops the observers again. Tapping a row stops the
 * scan and opens a dialog for a 16-character secret key, which goes to the view model before
 * connect is called. secretKeyForSave carries that key across the system Bluetooth prompt and is
 * written to DataStore only when ConnectComplete arrives, just before the configuration page
 * opens.
 */
package com.melrelix.v3.busi.gateway.mwc03.view.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.BluetoothState
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.ble.v3.utils.BLETool
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.databinding.IncludeCommonSearchBinding
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.gateway.mwc03.R
import com.melrelix.v3.busi.gateway.mwc03.adapter.GateWayMWC03ScanListAdapter
import com.melrelix.v3.busi.gateway.mwc03.databinding.BusiGatewayMwc03ActivityMwc03ScanListBinding
import com.melrelix.v3.busi.gateway.mwc03.databinding.BusiGatewayMwc03NoDeviceBinding
import com.melrelix.v3.busi.gateway.mwc03.viewmodel.GateWayMWC03ScanViewModel
import com.permissionx.guolindev.PermissionX
import com.melrelix.gateway.mwc03.bean.CellularGatewayModel
import com.melrelix.gateway.mwc03.frames.LTEDeviceFrame
import com.didi.drouter.api.DRouter

import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Scan list of the MWC03 gateway (/gateway_mwc03/scan_device_list_activity): scans with the
 * Bluetooth switch watched, filters by MAC, asks for the device's secret key (kept per MAC once a
 * connection completes) and opens the device configuration.
 */
class GateWayMWC03ScanDevicesListActivity :
    BaseV3PlatformActivity<BusiGatewayMwc03ActivityMwc03ScanListBinding>() {

    /**
     * Prefix of the DataStore key. The device's MAC is appended to it, so each gateway keeps its
     * own last stored secret key.
     */
    private val SAVE_SECRET_KEY =  "gateway_mwc03_secret_key"
    /**
     * Holds the key typed in the dialog because two later steps need it: the Bluetooth-enable
     * callback uses it to connect, and the ConnectComplete branch stores it. Each new submission
     * overwrites it.
     */
    private  var secretKeyForSave =  ""

    /**
     * True while the trimmed search text is non-blank. It is only used to pick the empty-list
     * message in scanListDataObserver.
     */
    private var isSearchModel = false

    private val mScanViewModel: GateWayMWC03ScanViewModel by viewModels()
    /**
     * Holds the last non-empty result list, sorted by filterList. scanStateObserver checks it to
     * decide whether to show the no-device view when a scan stops.
     */
    private val scanDeviceList = ArrayList<CellularGatewayModel>()

    override fun getViewBinding(): BusiGatewayMwc03ActivityMwc03ScanListBinding {
        return BusiGatewayMwc03ActivityMwc03ScanListBinding.inflate(layoutInflater)
    }

    /**
     * mObjectAnimator is lateinit and the scan observers read it, so initAnimator has to run
     * before those observers fire. The Bluetooth receiver is registered here and unregistered in
     * onDestroy, so it covers the whole activity life and not just the visible part.
     */
    override fun initActivity() {
        initToolbar()
        initSearchView()
        initSwipeRefresh()
        initAnimator()
        initRecyclerView()
        registerBluetoothReceiver()
    }

    /**
     * Runs every time the page comes back to the foreground. The listener and observers are
     * attached again, and when permissions are granted and Bluetooth is on, the permission check
     * ends in a fresh scan, so the list is rebuilt.
     */
    override fun onStart() {
        super.onStart()
        initBleManagerListener()
        initLiveData()
        checkBlePermissions()
    }

    /**
     * With the observers removed, scan and connection updates stop reaching this UI while it is
     * hidden, for example while the configuration page opened after ConnectComplete is in front.
     */
    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    /**
     * The scan is stopped only here and on explicit stops, not in onStop. Any loading dialog left
     * from a connect attempt is closed along with the page.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        unRegisterBluetoothReceiver()
        LoadingDialogUtil.dismissLoadingDialog()
    }

    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            tvTitle.text = getString(CommonR.string.common_device_list)
            setToolbarReturnFun(toolbar, true) {
                finish()
            }
            toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        }
    }

    private fun initSearchView() {
        IncludeCommonSearchBinding.bind(binding.root).apply {
            // Input passes through RegexUtil.macFilter and is capped at 12 characters.
            searchEdit.filters = arrayOf(
                RegexUtil.macFilter,
                InputFilter.LengthFilter(12),
            )
            searchEdit.hint =
                getString(CommonR.string.common_search_filter_mac_hint)

            searchEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // isSearchModel and filterText use the trimmed text, but the clear button uses
                    // the raw text. For example, typing two spaces shows the clear button while
                    // isSearchModel stays false and filterText becomes empty.
                    isSearchModel = !s.toString().trim().isBlank()
                    mScanViewModel.filterText = s.toString().trim()

                    searchCleanBtn.visibility =
                        if (s?.toString().isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })
            searchCleanBtn.setOnClickListener(ClickProxy { searchEdit.setText("") })
            // Returning true for an Enter key event consumes it, so the field does nothing further
            // on Enter. Editor actions that arrive without a key event fall through with false.
            searchEdit.setOnEditorActionListener { v, actionId, event ->
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun initSwipeRefresh() {
        binding.apply {
            swipeRefreshLayout.setOnRefreshListener {
                // The spinner is cleared at once, because progress is shown by the rotating scan
                // icon. The refresh only re-runs the Bluetooth check, which either rescans or asks
                // to turn Bluetooth on.
                swipeRefreshLayout.isRefreshing = false
                checkBluetoothSwitch()
            }
        }
    }

    private fun initRecyclerView() {
        binding.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = scanListAdapter
            }
        }
    }

    /**
     * Created lazily on first access, in initRecyclerView. Only taps on the child view with id
     * scan_list_item react; the scan is stopped first so it does not run while the key is entered
     * and the connection is made.
     */
    private val scanListAdapter: GateWayMWC03ScanListAdapter by lazy {
        GateWayMWC03ScanListAdapter(null).apply {
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.scan_list_item -> {
                        stopScan()
                        connectDevice = getItem(position)
                        LoadingDialogUtil.dismissLoadingDialog()
                        showSecretKeyDialog(connectDevice!!)
                    }
                }
            }
        }
    }

    /**
     * Holds the row chosen last. launcherActivityResultForBlue reads it after the system Bluetooth
     * prompt returns, so it is set before showSecretKeyDialog is called.
     */
    private var connectDevice: CellularGatewayModel? = null
    private fun showSecretKeyDialog(cellularGatewayModel: CellularGatewayModel) {
        val macAddress = cellularGatewayModel.macAddress
        // Pre-fills the input with the key stored for this MAC after its last completed
        // connection. When none is stored, DataStoreUtil's default value is used.
        val stringData = DataStoreUtil.getStringData(SAVE_SECRET_KEY+macAddress)
        // The input filters reject emoji, spaces, special and Chinese characters and cap the
        // length at 16, so a valid entry is exactly the maximum length.
        DialogUtil.showCommonInputButtonDialog(
            context = this,
            title = getString(CommonR.string.common_input_secret_key),
            inputText = stringData,
            inputHint = getString(CommonR.string.common_input_secret_key_tip),
            mInputFilters = arrayOf(
                RegexUtil.emojiFilter,
                RegexUtil.spaceFilter,
                RegexUtil.specEnCharfilter,
                RegexUtil.specCnCharfilter,
                RegexUtil.cnCharFilter,
                InputFilter.LengthFilter(16)
            ),
            okText = getString(CommonR.string.common_ok), //确定连接
            positiveAction = { body, _ ->
                if (body == null) {
                    ToastUtils.showShort(getString(CommonR.string.common_not_input_secret))
                } else {
                    // Only exactly 16 characters are accepted. For example, 15 characters gives
                    // the length-error toast and no connection attempt.
                    if (!TextUtils.isEmpty(body) && body.length == 16) {
                        when (BLETool.checkBluetooth(this)) {
                            BluetoothState.BLE_NOT_SUPPORT -> {
                                Toast.makeText(this, "Not Support BLE", Toast.LENGTH_SHORT)
                                    .show()
                            }

                            // With Bluetooth on, the key is handed to the view model for this MAC
                            // before connect. The loading dialog is closed later by
                            // ConnectComplete, Disconnect or onDestroy.
                            BluetoothState.BLUETOOTH_ON -> {
                                secretKeyForSave = body
                                LoadingDialogUtil.showLoadingDialog()
                                setSecretKey(cellularGatewayModel.macAddress, secretKeyForSave)
                                connect(cellularGatewayModel)

                            }

                            // With Bluetooth off, the key is kept and the system enable prompt is
                            // launched. The connection continues in launcherActivityResultForBlue
                            // only if the user turns Bluetooth on.
                            BluetoothState.BLUETOOTH_OFF -> {
                                secretKeyForSave = body
                                val enableBtIntent =
                                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                launcherActivityResultForBlue.launch(enableBtIntent)
                            }

                            else -> {}
                        }
                    } else {
                        ToastUtils.showShort(getString(CommonR.string.common_key_length_error))
                    }
                }
            },
            cancelText = getString(CommonR.string.common_cancel),
            negativeAction = {

            }
        ) {

        }
    }

    private fun setSecretKey(macAddress:String, key:String){
        mScanViewModel.setSecretKey(macAddress,key)
    }
    private lateinit var mObjectAnimator: ObjectAnimator
    /**
     * Makes the scan icon turn once every 1500 ms, repeating until cancel. scanStateObserver
     * starts and stops it, and scanListDataObserver reads its isStarted flag as the sign that a
     * scan is running.
     */
    private fun initAnimator() {
        mObjectAnimator = ObjectAnimator.ofFloat(binding.deviceScanIcon, "rotation", 0f, 360f)
        mObjectAnimator.duration = 1500L
        mObjectAnimator.repeatCount = ObjectAnimator.INFINITE
    }

    /**
     * The observers are bound to this activity's lifecycle and are also removed in onStop. Each
     * onStart adds them again, so they are never registered twice at once.
     */
    private fun initLiveData() {
        mScanViewModel.scanStateLiveData.observe(this, scanStateObserver)
        mScanViewModel.filterResultsLiveData.observe(this, scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.observe(this, connectStateObserver)
    }

    /**
     * From API 31 on, the Bluetooth scan, connect and advertise runtime permissions are requested
     * together with the two location permissions. Below 31 only location is asked for.
     */
    private fun checkBlePermissions() {
        val requestList = if (Build.VERSION.SDK_INT >= 31) {
            if (Build.VERSION.SDK_INT >= 33) {
                mutableListOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } else {
                mutableListOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            }
        } else {
            mutableListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        // PermissionX shows the reason dialog before the request and offers the settings page for
        // permanently denied permissions. The flow goes on to checkBluetoothSwitch only when every
        // permission is granted; otherwise nothing happens until the next onStart.
        PermissionX.init(this)
            .permissions(requestList)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(CommonR.string.common_request_bluetooth_message_permission),
                    getString(CommonR.string.common_ok),
                    getString(CommonR.string.common_cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(CommonR.string.common_allow_permission_in_settings),
                    getString(CommonR.string.common_ok),
                    getString(CommonR.string.common_cancel)
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    checkBluetoothSwitch()
                }
            }
    }

    private fun checkBluetoothSwitch() {
        // When BLE is not supported, only a toast is shown. States returned by BLETool that are
        // not listed here do nothing.
        when (BLETool.checkBluetooth(this)) {
            BluetoothState.BLE_NOT_SUPPORT -> {
                Toast.makeText(this, "Not Support BLE", Toast.LENGTH_SHORT).show()
            }

            BluetoothState.BLUETOOTH_ON -> {
                startScan()
            }

            BluetoothState.BLUETOOTH_OFF -> {
                val enableBtIntent =
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                launcherActivityResult.launch(enableBtIntent)
            }

            else -> {}
        }
    }

    /**
     * Handles the result of the enable prompt launched by checkBluetoothSwitch. On RESULT_OK the
     * whole chain restarts from the permission check and ends in startScan once Bluetooth reads as
     * on; a refusal leaves the page without scanning.
     */
    private val launcherActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                checkBlePermissions()
            }
        }

    /**
     * Handles the result of the enable prompt launched from the key dialog. On RESULT_OK the
     * stored row and key are used to connect, just as in the dialog's Bluetooth-on branch; no scan
     * is started here.
     */
    private val launcherActivityResultForBlue =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                LoadingDialogUtil.showLoadingDialog()
                connectDevice?.let {
                    setSecretKey(it.macAddress, secretKeyForSave)
                    connect(it)
                }
            }
        }

    /**
     * true starts the icon rotation. false stops it and, if no device was collected, sets the
     * no-device tip with the pull-to-refresh hint as the list's empty view.
     */
    private val scanStateObserver: Observer<Boolean> = Observer {
        if (it) {
            mObjectAnimator.start()
        } else {
            mObjectAnimator.cancel()
            if (scanDeviceList.isNotEmpty()) {
            } else {
                scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_gateway_mwc03_tip_scan_no_blue_device),true))
            }
        }
    }

    /**
     * Inflates a new view on every call. isShowPullTip switches the pull-to-refresh hint on or
     * off.
     */
    private fun getNoDeviceView(tip:String,isShowPullTip:Boolean):View{
        BusiGatewayMwc03NoDeviceBinding.inflate(layoutInflater).apply {
            noDeviceTip.text = tip
            pullForRefresh.visibility = if (isShowPullTip) View.VISIBLE else View.GONE
        }.let {
            return it.root
        }
    }

    private val scanListDataObserver: Observer<List<CellularGatewayModel>?> =
        Observer { list ->
            if (!list.isNullOrEmpty()) {
                // A non-empty list replaces the contents of scanDeviceList, is sorted strongest
                // first and is shown after the empty view is removed.
                scanDeviceList.clear()
                scanDeviceList.addAll(list)
                filterList(scanDeviceList)
                scanListAdapter.removeEmptyView()
                if (scanDeviceList.isNotEmpty()) {
                    scanListAdapter.setList(scanDeviceList)
                } else {
                    scanListAdapter.setList(null)
                    scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_gateway_mwc03_tip_scan_no_blue_device),true))
                }
            } else {
                // For a null or empty list, the rows are cleared and the message is chosen in
                // order. A search miss comes first, then the scanning tip while the animator runs,
                // and otherwise the no-device tip; only the last one shows the pull hint.
                scanListAdapter.setList(null)
                if (isSearchModel) {
                    scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_gateway_mwc03_tip_search_blue_device_null),false))
                } else {
                    if (mObjectAnimator.isStarted) {
                        scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_gateway_mwc03_tip_scan_blue_device),false))
                    } else {
                        scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_gateway_mwc03_tip_scan_no_blue_device),true))
                    }
                }
            }
        }

    /**
     * Only AuthenticateFail, ConnectComplete and Disconnect act on the UI; the other states are
     * only logged. AuthenticateFail only shows the wrong-key toast.
     */
    private val connectStateObserver = Observer<BleConnectionState> { connectionState ->
        when (connectionState) {
            BleConnectionState.Connecting -> {
                Log.d("connectionListener", "ConnectionState.Connecting")
            }

            BleConnectionState.Connected -> {
                Log.d("connectionListener", "ConnectionState.Connected")
            }

            BleConnectionState.AuthenticateSuccess -> {
                Log.d("connectionListener", "ConnectionState.AuthenticateSuccess")
            }

            BleConnectionState.AuthenticateFail -> {
                Log.d("connectionListener", "ConnectionState.AuthenticateFail")
                ToastUtils.showLong(getString(CommonR.string.common_input_secret_key_error))
            }

            BleConnectionState.ConnectComplete -> {
                Log.d("connectionListener", "ConnectionState.Connect_Complete")
                // Runs on the main thread after a 1000 ms pause, and the loading dialog stays up
                // during the pause.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(1000)
                    LoadingDialogUtil.dismissLoadingDialog()
                    // Anything thrown while storing the key or building the route is caught,
                    // including a failed cast of the frame to LTEDeviceFrame. In that case the
                    // view model's connectDevice is disconnected and the next page is not opened.
                    try {
                        if (mScanViewModel.connectDevice != null) {
                            // The key is stored only at this point, under the prefix plus the MAC
                            // of the view model's connectDevice. This is the key the next dialog
                            // for that MAC is pre-filled with.
                            DataStoreUtil.putData(SAVE_SECRET_KEY+mScanViewModel.connectDevice!!.macAddress,secretKeyForSave)
                        }
                        val build = DRouter.build("/gateway_mwc03/device_config_activity")
                        // Extras are added only when the view model holds a connectDevice, but the
                        // route is started either way.
                        mScanViewModel.connectDevice?.let {
                            build.putExtra("mac_key", mScanViewModel.connectDevice?.macAddress)

                            // The device name and product ID are sent only when deviceType is set.
                            if (mScanViewModel.connectDevice?.deviceType != null) {
                                build.putExtra(
                                    "connected_device_type_device_name",
                                    mScanViewModel.connectDevice?.deviceType!!.deviceName
                                )
                                build.putExtra(
                                    "connected_device_type_productid",
                                    mScanViewModel.connectDevice?.deviceType!!.productID
                                )
                            }

                            // The latitude, longitude and altitude extras come from the device's
                            // LET_DEVICE_FRAME frame. Without that frame, the page opens with no
                            // location extras.
                            val minewFrame = mScanViewModel.connectDevice?.getMinewFrame(FrameType.LET_DEVICE_FRAME)
                            if (minewFrame != null){
                                minewFrame as LTEDeviceFrame
                                build.putExtra("connected_device_latitude", minewFrame.latitude)
                                build.putExtra("connected_device_longitude", minewFrame.longitude)
                                build.putExtra("connected_device_altitude", minewFrame.altitude)
                            }
                        }

                        build.start(this@GateWayMWC03ScanDevicesListActivity)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mScanViewModel.disconnect(mScanViewModel.connectDevice?.macAddress)
                    }
                }
            }

            // Closes the loading dialog, so an attempt that ends in a disconnect stops the
            // spinner. The scan is not restarted here.
            BleConnectionState.Disconnect -> {
                Log.d("connectionListener", "ConnectionState.Disconnect")
                LoadingDialogUtil.dismissLoadingDialog()
            }

            else -> {}
        }
    }

    /**
     * Clears the rows and shows the scanning tip before the view model job starts, so rows from an
     * earlier scan are not shown while the new one runs.
     */
    internal fun startScan() {
        scanListAdapter.setList(null)
        scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_gateway_mwc03_tip_scan_blue_device),false))
        mScanViewModel.startScanJob()
    }

    internal fun stopScan() {
        mScanViewModel.stopScanJob()
    }

    private fun connect(model: CellularGatewayModel) {
        mScanViewModel.connect(model)
    }

    private fun removeLiveData() {
        mScanViewModel.scanStateLiveData.removeObserver(scanStateObserver)
        mScanViewModel.filterResultsLiveData.removeObserver(scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.removeObserver(connectStateObserver)
    }
    /**
     * Repeated on each onStart, so the view model's manager reports to this view model's
     * connectionListener again whenever the page returns.
     */
    private fun initBleManagerListener() {
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
    }

    /**
     * Sorts the list in place by RSSI, strongest first. For example, rows at -40 and -70 give -70
     * - (-40) = -30, which is negative, so the -40 row comes first.
     */
    private fun filterList(sourceData: MutableList<CellularGatewayModel>) {
        Collections.sort(sourceData) { o1: CellularGatewayModel, o2: CellularGatewayModel ->
            o2.rssi - o1.rssi
        }
    }

    private fun registerBluetoothReceiver() {
        IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED).let {
            registerReceiver(bluetoothReceiver, it)
        }
    }

    private fun unRegisterBluetoothReceiver() {
        unregisterReceiver(bluetoothReceiver)
    }

    private val bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // EXTRA_STATE defaults to ERROR, which matches no branch. The turning-on and
                    // turning-off states are ignored as well.
                    when (intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR
                    )) {
                        BluetoothAdapter.STATE_ON -> {
                            LogUtils.d("bluetoothReceiver", "STATE_ON")
                            // The scan is stopped and then started again after 1000 ms. Because
                            // the coroutine is tied to the lifecycle, the restart is cancelled if
                            // the activity is destroyed during the wait.
                            lifecycleScope.launch() {
                                stopScan()
                                delay(1000)
                                startScan()
                            }
                        }

                        BluetoothAdapter.STATE_OFF -> {
                            LogUtils.d("bluetoothReceiver", "STATE_OFF")
                            // When Bluetooth goes off, only the scan job is stopped; the list and
                            // its empty view are left as they are.
                            stopScan()
                        }
                    }
                }
            }
        }
    }

}
