/*
 * Scans for nearby MG8 Bluetooth LE devices, lists them strongest signal first, and connects to
 * the one the user taps after asking for its 16-character secret key. On each start, the
 * permission check leads to a Bluetooth switch check and then a scan. The view model's LiveData
 * then drives the spinning icon, the list and the empty views. Tapping a row stops the scan and
 * opens the key dialog, which connects either at once or after the system Bluetooth-enable screen
 * returns OK. The fields connectDevice and secretKeyForSave carry the chosen device and key across
 * that round trip. When the connect-state observer sees ConnectComplete, it stores the key per MAC
 * and routes to the detail page.
 */
package com.melrelix.v3.busi.mg8.view.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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
import android.widget.Toast
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.BluetoothState
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.ble.v3.utils.BLETool
import com.melrelix.mg8.bean.MG8Model
import com.melrelix.mg8.frames.LTEDeviceFrame
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.databinding.IncludeCommonSearchBinding
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mg8.R
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.busi.mg8.adapter.MG8ScanListAdapter
import com.melrelix.v3.busi.mg8.databinding.BusiMg8ActivityMg8ScanListBinding
import com.melrelix.v3.busi.mg8.databinding.BusiMg8NoDeviceBinding
import com.melrelix.v3.busi.mg8.viewmodel.MG8ScanViewModel
import com.permissionx.guolindev.PermissionX
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MG8ScanDevicesListActivity : BaseV3PlatformActivity<BusiMg8ActivityMg8ScanListBinding>() {

    /**
     * Activity-scoped view model that owns the scan job, the filter text, the connection calls and
     * the three LiveData streams observed below.
     */
    private val mScanViewModel: MG8ScanViewModel by viewModels()
    /**
     * Created by initAnimator inside initActivity; scanStateObserver and scanListDataObserver both
     * read it, so it must be set before either of them runs.
     */
    private lateinit var mObjectAnimator: ObjectAnimator
    /**
     * True while the trimmed search text is non-blank; scanListDataObserver uses it to pick the
     * "search found nothing" empty view over the scan tips.
     */
    private var isSearchModel = false
    /**
     * Holds the last non-empty scan result, sorted in place by filterList; scanStateObserver
     * checks it to decide whether a finished scan found nothing.
     */
    private val scanDeviceList: MutableList<MG8Model> = mutableListOf()

    /**
     * Prefix of the DataStore key for a device's saved secret; the full key is this prefix plus
     * the MAC, e.g. "mg8_secret_key" + "AA:BB:CC:DD:EE:FF".
     */
    private val SAVE_SECRET_KEY = "mg8_secret_key"
    /**
     * Key last accepted by the dialog; it is written to DataStore only after ConnectComplete, so a
     * key that fails authentication is never persisted.
     */
    private var secretKeyForSave = ""
    /**
     * Device last tapped in the list; read by the Bluetooth-enable result callback and by the
     * ConnectComplete branch.
     */
    private var connectDevice: MG8Model? = null

    override fun getViewBinding() = BusiMg8ActivityMg8ScanListBinding.inflate(layoutInflater)

    /**
     * Runs the one-time view setup and registers the Bluetooth state receiver, which onDestroy
     * unregisters.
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
     * Observers and the connection listener are attached on every start, and the permission check
     * runs again, so coming back from Settings or another screen starts a fresh scan.
     */
    override fun onStart() {
        super.onStart()
        initBleManagerListener()
        initLiveData()
        checkBlePermissions()
    }

    /**
     * Detaches the same three observers that initLiveData attached, so each start/stop cycle
     * leaves exactly one registration of each.
     */
    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    /**
     * Dismisses the loading dialog so it does not outlive the activity if a connection is still
     * pending.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        unRegisterBluetoothReceiver()
        LoadingDialogUtil.dismissLoadingDialog()
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started. It handles the enable request sent from the key dialog: on OK it
     * hands the saved key to the view model and connects to the remembered device; on cancel
     * nothing happens.
     */
    private val launcherActivityResultForBlue =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                connectDevice?.let {
                    setSecretKey(it.macAddress, secretKeyForSave)
                    connectDevice(it)
                }
            }
        }

    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).run {
            toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(CommonR.string.common_device_list)
            setToolbarReturnFun(toolbar, true) { finish() }
        }
    }

    private fun initSearchView() {
        IncludeCommonSearchBinding.bind(binding.root).run {
            // Input passes RegexUtil.macFilter and is capped at 12 characters.
            searchEdit.filters = arrayOf(RegexUtil.macFilter, InputFilter.LengthFilter(12))
            searchEdit.hint = getString(CommonR.string.common_search_filter_mac_hint)
            searchEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // The trimmed text becomes the view model's filter, but the clear button follows
                // the untrimmed text, so typing only spaces shows the button while isSearchModel
                // stays false.
                override fun afterTextChanged(s: Editable?) {
                    isSearchModel = s.toString().trim().isNotBlank()
                    mScanViewModel.filterText = s.toString().trim()
                    searchCleanBtn.isVisible = !s?.toString().isNullOrEmpty()
                }

            })
            searchCleanBtn.setOnClickListener(ClickProxy {
                searchEdit.setText("")
            })

            // Consumes only events whose key code is Enter; an IME action with a null event
            // returns false and falls through to default handling.
            searchEdit.setOnEditorActionListener { _, _, event -> (event?.keyCode == KeyEvent.KEYCODE_ENTER) }
        }
    }

    private fun initSwipeRefresh() {
        binding.swipeRefreshLayout.run {
            // The spinner is hidden at once; the refresh goes through checkBluetoothSwitch, which
            // rescans only if Bluetooth is on.
            setOnRefreshListener {
                isRefreshing = false
                checkBluetoothSwitch()
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@MG8ScanDevicesListActivity)
            adapter = scanListAdapter
        }
    }

    /**
     * The dialog is prefilled with any key saved earlier for this MAC under the SAVE_SECRET_KEY
     * prefix.
     */
    private fun showSecretKeyDialog(mG8Model: MG8Model) {
        val deviceMacAddress = mG8Model.macAddress
        val secretKey = DataStoreUtil.getStringData(SAVE_SECRET_KEY + deviceMacAddress)
        DialogUtil.showCommonInputButtonDialog(context = this,
            title = getString(CommonR.string.common_input_secret_key),
            inputText = secretKey,
            inputHint = getString(CommonR.string.common_input_secret_key_tip),
            mInputFilters = arrayOf(
                RegexUtil.emojiFilter,
                RegexUtil.spaceFilter,
                RegexUtil.specEnCharfilter,
                RegexUtil.specCnCharfilter,
                RegexUtil.cnCharFilter,
                InputFilter.LengthFilter(16)
            ),
            okText = getString(CommonR.string.common_ok),
            positiveAction = { content, _ ->
                if (null == content) {
                    ToastUtils.showShort(getString(CommonR.string.common_not_input_secret))
                } else {
                    // LengthFilter(16) caps the input, so this rejects only shorter keys; e.g. a
                    // 15-character entry shows the length-error toast and no connection is tried.
                    if (TextUtils.isEmpty(content) || content.length != 16) {
                        ToastUtils.showShort(getString(CommonR.string.common_key_length_error))
                    } else {
                        val bluetoothState = BLETool.checkBluetooth(this)
                        when (bluetoothState) {
                            BluetoothState.BLE_NOT_SUPPORT -> {
                                Toast.makeText(this, "Not Support BLE", Toast.LENGTH_SHORT).show()
                            }

                            BluetoothState.BLUETOOTH_OFF -> {
                                // 蓝牙打开后连接时使用这次输入的秘钥
                                secretKeyForSave = content
                                // Uses launcherActivityResultForBlue rather than
                                // launcherActivityResult, so an OK result connects to the device
                                // instead of rechecking permissions.
                                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                launcherActivityResultForBlue.launch(intent)
                            }

                            BluetoothState.BLUETOOTH_ON -> {
                                secretKeyForSave = content
                                // The key goes to the view model before connecting; DataStore
                                // keeps it only once the connection completes.
                                setSecretKey(mG8Model.macAddress, secretKeyForSave)
                                connectDevice(mG8Model)
                            }

                            else -> {}
                        }
                    }
                }
            },
            cancelText = getString(CommonR.string.common_cancel),
            negativeAction = {})
    }

    private fun setSecretKey(macAddress: String, key: String) = mScanViewModel.setSecretKey(macAddress, key)

    /**
     * The loading dialog shown here is dismissed by the connect-state observer on ConnectComplete
     * (after one second) or Disconnect, or by onDestroy.
     */
    private fun connectDevice(mG8Model: MG8Model) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mScanViewModel.connect(mG8Model)
        }
    }

    private fun initAnimator() {
        // One full turn every 1500 ms, repeating until scanStateObserver cancels it; isStarted is
        // also used to tell whether a scan is running.
        mObjectAnimator = ObjectAnimator.ofFloat(binding.deviceScanIcon, "rotation", 0f, 360f).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
        }
    }

    private fun initLiveData() {
        mScanViewModel.scanStateLiveData.observe(this@MG8ScanDevicesListActivity, scanStateObserver)
        mScanViewModel.filterResultsLiveData.observe(this@MG8ScanDevicesListActivity, scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.observe(this@MG8ScanDevicesListActivity, connectStateObserver)
    }

    //请求蓝牙权限
    private fun checkBlePermissions() {
        // API 31 and above adds the runtime Bluetooth scan, connect and advertise permissions to
        // the location pair; lower levels ask for location only.
        val permissions: List<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } else {
                listOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
        } else {
            listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // A reason dialog is shown before the system prompt, and a Settings dialog for permanently
        // denied permissions. The scan path continues only when every permission is granted, so a
        // partial grant does nothing.
        PermissionX.init(this@MG8ScanDevicesListActivity).permissions(permissions).explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
                val message = getString(CommonR.string.common_request_bluetooth_message_permission)
                val positiveText = getString(CommonR.string.common_ok)
                val negativeText = getString(CommonR.string.common_cancel)
                scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText)
            }.onForwardToSettings { scope, deniedList ->
                val message = getString(CommonR.string.common_allow_permission_in_settings)
                val positiveText = getString(CommonR.string.common_ok)
                val negativeText = getString(CommonR.string.common_cancel)
                scope.showForwardToSettingsDialog(deniedList, message, positiveText, negativeText)

            }.request { allGranted, _, _ ->
                if (allGranted) {
                    checkBluetoothSwitch()
                }
            }
    }

    //请求打开手机的蓝牙开关
    private fun checkBluetoothSwitch() {
        // Unsupported hardware shows a toast and Bluetooth off opens the system enable screen; any
        // state outside the three handled ones is ignored.
        val bluetoothState = BLETool.checkBluetooth(this)
        when (bluetoothState) {
            BluetoothState.BLE_NOT_SUPPORT -> {
                Toast.makeText(this, "Not Support BLE", Toast.LENGTH_SHORT).show()
            }

            BluetoothState.BLUETOOTH_OFF -> {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                launcherActivityResult.launch(intent)
            }

            BluetoothState.BLUETOOTH_ON -> {
                startScan()
            }

            else -> {}
        }
    }

    /**
     * On OK the flow restarts from the permission check, which ends in checkBluetoothSwitch and
     * then startScan.
     */
    private val launcherActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                checkBlePermissions()
            }
        }

    /**
     * A new empty view is inflated on each call; isShowPullTip shows the pull-to-refresh hint only
     * when a rescan is the useful next step.
     */
    private fun getNoDeviceView(tip: String, isShowPullTip: Boolean) =
        BusiMg8NoDeviceBinding.inflate(layoutInflater).run {
            noDeviceTip.text = tip
            pullForRefresh.isVisible = isShowPullTip
            root
        }

    /**
     * Lazy, so it is built on first use in initRecyclerView. A click on the scan_list_item child
     * remembers the row, stops the scan so results stop updating, and asks for that device's key.
     */
    private val scanListAdapter: MG8ScanListAdapter by lazy {
        MG8ScanListAdapter(null).apply {
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.scan_list_item) {
                    val scanItem: MG8Model = getItem(position)
                    connectDevice = scanItem
                    stopScan()
                    showSecretKeyDialog(scanItem)
                }
            }
        }
    }

    /**
     * Clears the shown list and shows the "scanning" empty view before starting the view model's
     * scan job.
     */
    internal fun startScan() {
        scanListAdapter.setList(null)
        scanListAdapter.setEmptyView(
            getNoDeviceView(
                getString(R.string.busi_mg8_tip_scan_blue_device), false
            )
        )
        mScanViewModel.startScanJob()
    }

    internal fun stopScan() {
        mScanViewModel.stopScanJob()
    }

    /**
     * true spins the icon. false stops it and shows the "no device, pull to refresh" view only if
     * scanDeviceList is empty.
     */
    private val scanStateObserver = Observer<Boolean> { isScanning ->
        when (isScanning) {
            true -> {
                mObjectAnimator.start()
            }

            false -> {
                mObjectAnimator.cancel()
                if (scanDeviceList.isEmpty()) scanListAdapter.setEmptyView(
                    getNoDeviceView(
                        getString(R.string.busi_mg8_tip_scan_no_blue_device), true
                    )
                )
            }
        }
    }

    /**
     * A non-empty result is copied, sorted and shown. For an empty one, the empty view depends on
     * state: an active search gets the search-null tip, a running animator the scanning tip, and
     * otherwise the no-device tip with the pull hint. An empty result leaves scanDeviceList
     * unchanged.
     */
    private val scanListDataObserver = Observer<List<MG8Model>> { scanResultData ->
        if (!scanResultData.isNullOrEmpty()) {
            scanDeviceList.clear()
            scanDeviceList.addAll(scanResultData)
            filterList(scanDeviceList)
            scanListAdapter.removeEmptyView()
            if (scanDeviceList.isNotEmpty()) {
                scanListAdapter.setList(scanDeviceList)
            } else {
                scanListAdapter.setList(null)
                scanListAdapter.setEmptyView(
                    getNoDeviceView(
                        getString(R.string.busi_mg8_tip_scan_no_blue_device), true
                    )
                )
            }
        } else {
            scanListAdapter.setList(null)
            if (isSearchModel) {
                scanListAdapter.setEmptyView(
                    getNoDeviceView(
                        getString(R.string.busi_mg8_tip_search_blue_device_null), false
                    )
                )
            } else {
                if (mObjectAnimator.isStarted) {
                    scanListAdapter.setEmptyView(
                        getNoDeviceView(
                            getString(R.string.busi_mg8_tip_scan_blue_device), false
                        )
                    )
                } else {
                    scanListAdapter.setEmptyView(
                        getNoDeviceView(
                            getString(R.string.busi_mg8_tip_scan_no_blue_device), true
                        )
                    )
                }
            }
        }
    }

    private fun removeLiveData() {
        mScanViewModel.scanStateLiveData.removeObserver(scanStateObserver)
        mScanViewModel.filterResultsLiveData.removeObserver(scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.removeObserver(connectStateObserver)
    }

    /**
     * AuthenticateFail shows the wrong-key toast and Disconnect dismisses the loading dialog; the
     * remaining non-terminal states are only logged.
     */
    private val connectStateObserver = Observer<BleConnectionState> { connectionState ->

        when (connectionState) {
            BleConnectionState.Connecting -> Log.d("connectionListener", "ConnectionState.Connecting")

            BleConnectionState.Connected -> Log.d("connectionListener", "ConnectionState.Connected")

            BleConnectionState.AuthenticateSuccess -> Log.d("connectionListener", "ConnectionState.AuthenticateSuccess")

            BleConnectionState.AuthenticateFail -> {
                Log.d("connectionListener", "ConnectionState.AuthenticateFail")
                ToastUtils.showLong(getString(CommonR.string.common_input_secret_key_error))
            }

            BleConnectionState.ConnectComplete -> {

                Log.d("connectionListener", "ConnectionState.Connect_Complete")
                // Waits one second before dismissing the loading dialog, then saves the key under
                // prefix plus MAC and opens the detail page. Any exception along this path
                // disconnects the view model's connectMacAddress.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(1000)
                    LoadingDialogUtil.dismissLoadingDialog()
                    try {
                        connectDevice?.run {
                            DataStoreUtil.putData(SAVE_SECRET_KEY + connectDevice!!.macAddress, secretKeyForSave)
                            gotoDetailSettingPage(this)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        mScanViewModel.disconnect(mScanViewModel.connectMacAddress)
                    }
                }
            }

            BleConnectionState.Disconnect -> {
                Log.d("connectionListener", "ConnectionState.Disconnect")
                LoadingDialogUtil.dismissLoadingDialog()
            }

            else -> {}
        }
    }

    // 监听蓝牙总开关状态
    private val bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // STATE_OFF stops the scan. STATE_ON stops any scan, waits one second in lifecycleScope
        // and starts a new one. Transitional states, and a missing extra (read as Int.MIN_VALUE),
        // fall into the empty else.
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                when (intent!!.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE)) {
                    BluetoothAdapter.STATE_OFF -> {
                        LogUtils.d("bluetoothReceiver", "STATE_OFF")
                        stopScan()
                    }

                    BluetoothAdapter.STATE_ON -> {
                        LogUtils.d("bluetoothReceiver", "STATE_ON")
                        lifecycleScope.launch {
                            stopScan()
                            delay(1000)
                            startScan()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun registerBluetoothReceiver() {
        // Registered in initActivity and unregistered in onDestroy; only ACTION_STATE_CHANGED
        // broadcasts reach the receiver.
        this.registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    private fun unRegisterBluetoothReceiver() {
        this.unregisterReceiver(bluetoothReceiver)
    }

    private fun initBleManagerListener() {
        // Installs the view model's own connection listener on its manager each time the activity
        // starts.
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
    }

    /**
     * The comparator returns o2.rssi - o1.rssi; e.g. o1 at -50 and o2 at -70 gives -20, a negative
     * value, so the -50 device sorts first.
     */
    private fun filterList(sourceData: MutableList<MG8Model>) {
        //根据rssi由高到低排序
        Collections.sort(
            sourceData
        ) { o1: MG8Model?, o2: MG8Model? ->
            return@sort o2!!.rssi - o1!!.rssi
        }
    }

    /**
     * The extras come from the view model's connectDevice, not from the mG8Model argument. The MAC
     * is always added, the type name and product ID only when a device type is set, and latitude,
     * longitude and altitude only when the device has an LTE frame. The route starts even when
     * connectDevice is null, just without extras.
     */
    internal fun gotoDetailSettingPage(mG8Model: MG8Model) {
        DRouter.build("/mg8/device_detail_activity").run {
            if (null != mScanViewModel.connectDevice) {
                putExtra("mac_key", mScanViewModel.connectDevice?.macAddress)

                if (null != mScanViewModel.connectDevice?.deviceType) {
                    putExtra(
                        "connected_device_type_device_name",
                        mScanViewModel.connectDevice?.deviceType!!.deviceName
                    )
                    putExtra("connected_device_type_productid", mScanViewModel.connectDevice?.deviceType!!.productID)
                }

                mScanViewModel.connectDevice?.getMinewFrame(FrameType.LET_DEVICE_FRAME)?.run {
                    val lteDeviceFrame = (this as LTEDeviceFrame)
                    putExtra("connected_device_latitude", lteDeviceFrame.latitude)
                    putExtra("connected_device_longitude", lteDeviceFrame.longitude)
                    putExtra("connected_device_altitude", lteDeviceFrame.altitude)
                }
            }
            start(this@MG8ScanDevicesListActivity)
        }
    }
}
