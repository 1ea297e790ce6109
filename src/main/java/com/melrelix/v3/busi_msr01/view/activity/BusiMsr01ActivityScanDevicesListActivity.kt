/*
 * Lists nearby radar sensors found by a Bluetooth scan, lets the user filter them by MAC text, and
 * connects to a tapped sensor after asking for a 16-character secret key. On each start,
 * permissions are requested, then Bluetooth is checked and enabled if needed, and only after that
 * does scanning begin through the scan view model. The view model feeds three LiveData streams:
 * scan running, filtered results and connection state. Their observers are attached in onStart and
 * removed in onStop, and they redraw the list, its empty view and a spinning icon. A completed
 * connection opens the device detail screen, while an authentication failure deletes the stored
 * key for that MAC. A broadcast receiver, kept for the activity's whole life, stops scanning when
 * Bluetooth turns off and restarts it when Bluetooth turns on.
 */
package com.melrelix.v3.busi_msr01.view.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.MessageDialog
import com.melrelix.radar.bean.RadarSensor
import com.melrelix.radar.enums.MSensorConnectionState
import com.melrelix.radar.frames.DeviceStaticInfoFrame
import com.melrelix.radar.frames.RadarAdvertisingFrameType
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.common.util.decoration.SpaceItemDecoration
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.databinding.IncludeCommonSearchBinding
import com.melrelix.v3.base.platform.common.databinding.IncludeComonNoDeceisEmptyBinding
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01.adapter.Msr01ListAdapter
import com.melrelix.v3.busi_msr01.databinding.BusiMsr01ActivityScanDevicesListBinding
import com.melrelix.v3.busi_msr01.viewmodel.Msr01ScanViewModel
import com.melrelix.ble.combine.base.enums.BluetoothState
import com.melrelix.ble.v3.utils.BLETool
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds the last tapped sensor so connection callbacks can act on it, and a sorted copy of the
 * latest results so the scan-state observer can tell whether anything was found.
 */
class BusiMsr01ActivityScanDevicesListActivity :
    BaseV3PlatformActivity<BusiMsr01ActivityScanDevicesListBinding>() {

    /**
     * Obtained through viewModels, so the scan job, the filter text and the connection state
     * belong to this activity's ViewModelStore and outlive configuration changes.
     */
    private val mScanViewModel: Msr01ScanViewModel by viewModels()

    //显示到界面上的设备列表
    private val scanDeviceList: MutableList<RadarSensor> = mutableListOf()

    /**
     * Set when a row is tapped and read by the connection-state observer, which uses it to
     * navigate or to drop the stored key; cleared in onDestroy.
     */
    private var connectSensorEntity: RadarSensor? = null

    //是否开始了搜索模式
    private var isSearchModel = false

    //小图标动画
    private lateinit var mObjectAnimator: ObjectAnimator

    //搜素列表的Adapter
    private val scanListAdapter: Msr01ListAdapter by lazy {
        // Created with no data and built lazily, the first time initRecyclerView or an observer
        // touches it.
        Msr01ListAdapter(null).apply {
            // Remembers the tapped sensor for the connection observer, halts scanning, then
            // prompts for its key; a connection starts only if the dialog accepts a valid key.
            setOnItemClickListener { _, _, position ->
                val device = this.getItem(position)
                connectSensorEntity = device
                stopScan()
                showSecretKeyDialog(device)
            }
        }
    }

    //请求打开蓝牙
    private val launcherActivityResultForBle =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val resultCode = result.resultCode
            // Only a successful enable request continues; a refusal leaves the screen idle until a
            // pull-to-refresh or a Bluetooth-on broadcast starts a scan.
            if (resultCode == RESULT_OK) {
                //开始检查GPS是否打开
                checkGps()
                // checkGps only shows a dialog and does not wait for it, so scanning starts
                // whether or not location is on.
                startScan()
            }
        }

    //请求GPS
    private val launcherActivityResultForGPS =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }


    //设置是否搜索中到界面
    private val scanStateObserver = Observer<Boolean> { scanState ->
        if (scanState) {
            // The animator repeats forever until it is cancelled here; the results observer reads
            // its isStarted flag to tell an ongoing scan from a finished one.
            mObjectAnimator.start()
        } else {
            mObjectAnimator.cancel()
            // When a scan ends with nothing kept from the results, the empty view becomes the
            // no-device message with the pull-to-refresh hint.
            if (scanDeviceList.isEmpty()) {
                //故显示没有可用的蓝牙设备
                val noDeviceView =
                    getNoDeviceView(getString(R.string.common_empty_scan_no_blue_device), true)
                scanListAdapter.setEmptyView(noDeviceView)
            }
        }
    }

    //扫描到设备的界面显示的数据
    private val scanListDataObserver = Observer<List<RadarSensor>> { arrayList ->
        if (arrayList.isNotEmpty()) {
            // Keeps a local copy so it can be sorted, and so scanStateObserver can check later
            // whether anything was found.
            scanDeviceList.clear()
            scanDeviceList.addAll(arrayList)
            if (scanDeviceList.isNotEmpty()) {
                // Sorts by RSSI, strongest first: for rssi values -70 and -50, the comparator
                // gives -50 - (-70) = 20, so -50 goes on top.
                scanDeviceList.sortWith { msr01, t1 ->
                    t1.rssi - msr01.rssi
                }
                scanListAdapter.setList(scanDeviceList)
            } else {
                scanListAdapter.setList(null)
                val noDeviceView =
                    getNoDeviceView(getString(R.string.common_empty_scan_no_blue_device), true)
                scanListAdapter.setEmptyView(noDeviceView)
            }
        } else {
            // Empty results clear the adapter but leave scanDeviceList as it was. An active filter
            // shows the no-device text without the pull hint, a running animator shows the
            // scanning text, and otherwise the no-device text appears with the pull hint.
            scanListAdapter.setList(null)
            if (isSearchModel) {
                val noDeviceView =
                    getNoDeviceView(getString(R.string.common_empty_scan_no_blue_device), false)
                scanListAdapter.setEmptyView(noDeviceView)
            } else if (mObjectAnimator.isStarted) {
                val noDeviceView =
                    getNoDeviceView(getString(R.string.common_empty_scan_blue_device), false)
                scanListAdapter.setEmptyView(noDeviceView)
            } else {
                val noDeviceView =
                    getNoDeviceView(getString(R.string.common_empty_scan_no_blue_device), true)
                scanListAdapter.setEmptyView(noDeviceView)
            }
        }
    }

    //连接状态监听
    private val connectStateObserver = Observer<MSensorConnectionState> {
        // Only Disconnect, ConnectComplete and AuthenticateFail change the UI, and each of them
        // dismisses the loading dialog shown by connectDevice.
        when (it) {
            MSensorConnectionState.Disconnect -> {
                Log.d("connectionListener", "ConnectionState.Disconnect")
                LoadingDialogUtil.dismissLoadingDialog()
            }

            MSensorConnectionState.ConnectComplete -> {
                Log.d("connectionListener", "ConnectionState.Connect_Complete")
                LoadingDialogUtil.dismissLoadingDialog()
                // Navigates to the detail route with the MAC and the firmware version from the
                // static-info advertising frame, or with an empty string when that frame is absent
                // or has another type.
                connectSensorEntity?.let { sensor ->
                    val deviceStaticInfoFrame =
                        sensor.getMinewFrame(RadarAdvertisingFrameType.DEVICE_STATIC_INFO_FRAME) as? DeviceStaticInfoFrame
                    val request =
                        DRouter.build("/msr01/device_detail_activity")
                    request.putExtra("mac_key", sensor.macAddress)
                    request.putExtra(
                        "firmware_key_key",
                        deviceStaticInfoFrame?.firmwareVersion ?: ""
                    )
                    request.start(this)
                }
            }

            MSensorConnectionState.Connected -> {
                Log.d("connectionListener", "ConnectionState.Connected")
            }

            MSensorConnectionState.Connecting -> {
                Log.d("connectionListener", "ConnectionState.Connecting")
            }

            // A rejected key is removed from storage for that MAC, so the next dialog falls back
            // to the default key instead of the rejected one.
            MSensorConnectionState.AuthenticateFail -> {
                LoadingDialogUtil.dismissLoadingDialog()
                connectSensorEntity?.let {
                    val macAddress = it.macAddress
                    removeDeviceSecretKey(macAddress)
                }
                ToastUtils.showLong(getString(R.string.common_input_secret_key_error))
            }

            else -> {}
        }
    }

    //监听蓝牙是否打开，如果从打开到关闭，以及从关闭到打开需要做相应的操作
    private val bluetoothReceiver = object : BroadcastReceiver() {
        // Registered in initActivity and unregistered in onDestroy, so it also reacts while the
        // activity is stopped.
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra yields BluetoothAdapter.ERROR, which matches neither branch
                    // and is ignored.
                    val res =
                        intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    when (res) {
                        10 -> { //对应STATE_OFF
                            LogUtils.d("bluetoothReceiver", "STATE_OFF")
                            stopScan()
                        }

                        12 -> { // 对应STATE_ON
                            LogUtils.d("bluetoothReceiver", "STATE_ON")
                            // Stops any running scan, waits one second, then restarts;
                            // lifecycleScope cancels this coroutine if the activity is destroyed
                            // during the delay.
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
    }

    /**
     * initAnimator must run before any scan-state callback reaches the lateinit mObjectAnimator,
     * which would throw if it were still unset.
     */
    override fun initActivity() {
        initToolbar()
        initSearchView()
        initSwipeRefresh()
        initAnimator()
        initRecyclerView()
        initBleManagerListener()
        registerBluetoothReceiver()
    }

    override fun getViewBinding(): BusiMsr01ActivityScanDevicesListBinding {
        return BusiMsr01ActivityScanDevicesListBinding.inflate(layoutInflater)
    }

    /**
     * Observers are attached and permissions rechecked on every start, so returning to this screen
     * starts a fresh scan whenever everything is granted and Bluetooth is on.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
        checkBlePermissions()
    }

    /**
     * Removes the three observers added in onStart; the scan job itself keeps running until a row
     * tap, a Bluetooth-off broadcast or onDestroy.
     */
    override fun onStop() {
        super.onStop()
        removeLiveDataObserve()
    }

    /**
     * Stops scanning, forgets the tapped sensor, unregisters the receiver and closes any loading
     * dialog a pending connect left open.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        connectSensorEntity = null
        unRegisterBluetoothReceiver()
        LoadingDialogUtil.dismissLoadingDialog()
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.common_device_list)
        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }
    }

    /**
     * The search box accepts at most 12 characters and strips spaces and emoji. Each edit sends
     * the trimmed text to the view model as filterText and turns on search mode when that text is
     * not blank.
     */
    private fun initSearchView() {
        val includeCommonSearchBinding =
            IncludeCommonSearchBinding.bind(binding.root)
        includeCommonSearchBinding.searchEdit.hint =
            getString(R.string.common_search_filter_mac_hint)
        includeCommonSearchBinding.searchEdit.filters = arrayOf(
            RegexUtil.spaceFilter,
            RegexUtil.emojiFilter,
            InputFilter.LengthFilter(12)
        )
        includeCommonSearchBinding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // isSearchModel decides which empty message the results observer shows.
                isSearchModel = !s.toString().trim().isNullOrBlank()
                mScanViewModel.filterText = s.toString().trim()
                // The clear button follows the raw text, so it stays visible even when the text is
                // only whitespace.
                includeCommonSearchBinding.searchCleanBtn.visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        includeCommonSearchBinding.searchCleanBtn.setOnClickListener(ClickProxy {
            includeCommonSearchBinding.searchEdit.setText("")
        })
        // Consumes the action only for an Enter key event, so Enter does nothing further; other
        // editor actions pass through.
        includeCommonSearchBinding.searchEdit.setOnEditorActionListener { _, _, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                true
            } else {
                false
            }
        }
    }

    private fun initSwipeRefresh() {
        // Turns off the pull spinner right away and restarts the scan; progress is then shown only
        // by the rotating icon.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            startScan()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        // Adds 8dp of spacing between rows, converted to pixels.
        binding.recyclerView.addItemDecoration(SpaceItemDecoration(ConvertUtils.dp2px(8f)))
        binding.recyclerView.adapter = scanListAdapter
    }

    //显示输入密钥界面
    private fun showSecretKeyDialog(sensor: RadarSensor) {
        // Pre-fills the dialog with the key stored for this MAC, or with a fixed default when the
        // stored value is blank.
        val macAddress = sensor.macAddress
        val defaultKey = queryDeviceSecretKey(macAddress).let { secret ->
            if (secret.isBlank()) {
                "3141592653589793"
            } else {
                secret
            }
        }
        DialogUtil.showCommonInputButtonDialog(
            context = this@BusiMsr01ActivityScanDevicesListActivity,
            title = getString(R.string.common_input_secret_key),
            inputText = defaultKey,
            inputHint = getString(R.string.common_input_secret_key_tip),
            mInputFilters = arrayOf(
                RegexUtil.emojiFilter,
                RegexUtil.spaceFilter,
                RegexUtil.specEnCharfilter,
                RegexUtil.specCnCharfilter,
                RegexUtil.cnCharFilter,
                InputFilter.LengthFilter(16)
            ),
            okText = getString(R.string.common_ok),
            positiveAction = { macInput, _ ->
                if (macInput == null) {
                    // A null input shows the not-entered message; only an input of exactly 16
                    // characters saves the key and starts connecting, and anything else shows a
                    // length error.
                    ToastUtils.showShort(getString(R.string.common_not_input_secret))
                } else if (!TextUtils.isEmpty(macInput) && macInput.length == 16) {
                    // The key goes to the view model and to storage before connecting, so a later
                    // AuthenticateFail can remove it.
                    setSecretKey(sensor.macAddress, macInput)
                    connectDevice(sensor)
                } else {
                    ToastUtils.showShort(getString(R.string.common_key_length_error))
                }
            },
            cancelText = getString(R.string.common_cancel),
            negativeAction = {

            }
        )
    }

    /**
     * Keys are stored per device under the MAC followed by a fixed suffix; the save, remove and
     * query methods must all build the same key string.
     */
    private fun saveDeviceSecretKey(macAddress: String, secretKey: String) {
        DataStoreUtil.putData("${macAddress}device_secret_key", secretKey)
    }

    private fun removeDeviceSecretKey(macAddress: String) {
        DataStoreUtil.remove("${macAddress}device_secret_key")
    }

    private fun queryDeviceSecretKey(macAddress: String): String {
        return DataStoreUtil.getStringData("${macAddress}device_secret_key")
    }

    private fun initAnimator() {
        // The icon makes one full turn every 1500 ms and repeats until it is cancelled;
        // scanStateObserver drives both start and cancel.
        mObjectAnimator = ObjectAnimator.ofFloat(binding.deviceScanIcon, "rotation", 0f, 360f)
        mObjectAnimator.duration = 1500
        mObjectAnimator.repeatCount = ValueAnimator.INFINITE
    }

    private fun initLiveData() {
        // Also called from initActivity, so the view model's BLE listener is set up again on every
        // start.
        initBleManagerListener()
        // Bound to this activity as lifecycle owner, so LiveData delivers values only while the
        // activity is started.
        mScanViewModel.scanStateLiveData.observe(this@BusiMsr01ActivityScanDevicesListActivity, scanStateObserver)
        mScanViewModel.filterResultsLiveData.observe(this@BusiMsr01ActivityScanDevicesListActivity, scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.observe(this, connectStateObserver)
    }

    private fun removeLiveDataObserve() {
        mScanViewModel.scanStateLiveData.removeObserver(scanStateObserver)
        mScanViewModel.filterResultsLiveData.removeObserver(scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.removeObserver(connectStateObserver)
    }

    private fun initBleManagerListener() {
        mScanViewModel.initBleManagerListener()
    }

    //请求获取蓝牙的权限
    private fun checkBlePermissions() {
        // On Android 12 and later, the BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime permissions
        // are requested along with location; earlier versions request location only.
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ).toList()
        } else {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ).toList()
        }

        // Shows a reason dialog before asking, and a settings prompt for permissions that were
        // denied for good. The flow goes on to checkBluetooth only when every permission is
        // granted; otherwise no scan starts.
        PermissionX.init(this).permissions(list)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.common_request_bluetooth_message_permission),
                    getString(R.string.common_ok),
                    getString(R.string.common_cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.common_allow_permission_in_settings),
                    getString(R.string.common_ok),
                    getString(R.string.common_cancel)
                )
            }
            .request { allGranted, grantedList, deniedList ->
                Log.d("initBlePermission", "allGranted=$allGranted")
                if (allGranted) {
                    checkBluetooth()
                }
            }
    }

    private fun checkGps() {
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked; when it is off, a dialog that cannot be cancelled
        // offers the location settings screen, and its result is ignored.
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!gps) {
            MessageDialog.build().setTitle(getString(R.string.common_tips))
                .setMessage(getString(R.string.common_request_gps_message_permission))
                .setCancelable(false)
                .setOkButton(getString(R.string.common_ok)) { baseDialog, v ->
                    val intent =
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    launcherActivityResultForGPS.launch(intent)
                    false
                }.show()
        }
    }

    private fun checkBluetooth() {
        // With no BLE support a toast is shown; with Bluetooth off the system enable request opens
        // and its callback scans; with Bluetooth on the scan starts at once; other states do
        // nothing.
        when (BLETool.checkBluetooth(this)) {
            BluetoothState.BLE_NOT_SUPPORT -> {
                Toast.makeText(this, "Not Support BLE", Toast.LENGTH_SHORT).show()
            }

            // 蓝牙未开启
            BluetoothState.BLUETOOTH_OFF -> {
                // 打开蓝牙
                val enableBtIntent =
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                launcherActivityResultForBle.launch(enableBtIntent)
            }

            BluetoothState.BLUETOOTH_ON -> {
                startScan()
            }

            else -> {}
        }
    }

    private fun getNoDeviceView(text: String, isShowPullTip: Boolean): View {
        // Builds a fresh empty-state view on each call; isShowPullTip shows or hides the
        // pull-to-refresh hint under the message.
        val noDeviceViewBinding = IncludeComonNoDeceisEmptyBinding.inflate(layoutInflater)
        noDeviceViewBinding.noDeviceTip.text = text
        noDeviceViewBinding.pullForRefresh.visibility =
            if (isShowPullTip) View.VISIBLE else View.GONE
        return noDeviceViewBinding.root
    }

    /**
     * Clears the rows and shows the scanning message before the view model's job starts, so
     * results from an earlier scan are not shown.
     */
    internal fun startScan() {
        scanListAdapter.setList(null)
        scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.common_empty_scan_blue_device), false))
        mScanViewModel.startScanJob()
    }

    internal fun stopScan() {
        mScanViewModel.stopScanJob()
    }

    /**
     * Passes the key to the view model for the coming connection and stores it under the MAC for
     * the next dialog.
     */
    private fun setSecretKey(mac: String, key: String) {
        mScanViewModel.setSecretKey(key)
        saveDeviceSecretKey(mac, key)
    }

    /**
     * Shows the loading dialog on the main thread, then connects; connectStateObserver or
     * onDestroy closes the dialog.
     */
    private fun connectDevice(sensor: RadarSensor) = lifecycleScope.launch(Dispatchers.Main) {
        LoadingDialogUtil.showLoadingDialog()
        mScanViewModel.connect(sensor)
    }

    private fun registerBluetoothReceiver() {
        // Listens only for adapter state changes; unRegisterBluetoothReceiver removes it in
        // onDestroy.
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothReceiver, filter)
    }

    private fun unRegisterBluetoothReceiver() {
        unregisterReceiver(bluetoothReceiver)
    }
}
