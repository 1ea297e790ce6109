/*
 * Lists PT100 sensors found by a Bluetooth LE scan, takes a 16-character secret key for the chosen
 * sensor, connects to it and opens its detail screen. Each onStart attaches observers to three
 * LiveData streams of PT100ScanViewModel: scan state, filtered results and connection state. It
 * then runs the chain of permission check, Bluetooth check (and GPS check when Bluetooth had to be
 * enabled), then startScan. Tapping an item stops the scan and opens the key dialog. The key is
 * saved in DataStore per MAC and handed to the view model before connect. onStop detaches the
 * observers, and a Bluetooth state receiver lives from initActivity to onDestroy.
 */
package com.melrelix.v3.mst01.pt100.view.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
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
import com.melrelix.ble.mst01.pt100.bean.PT100SensorEntity
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.BluetoothState
import com.melrelix.ble.v3.utils.BLETool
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
import com.melrelix.v3.mst01.pt100.adapter.Pt100SensorListAdapter
import com.melrelix.v3.mst01.pt100.databinding.BusiMst01Pt100ActivityScanDevicesListBinding
import com.melrelix.v3.mst01.pt100.viewmodel.PT100ScanViewModel
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * getViewBinding supplies the inflated layout binding to the base class, and the include bindings
 * for toolbar, search box and empty view are bound onto its root.
 */
class Mst01Pt100ScanDevicesListActivity :
    BaseV3PlatformActivity<BusiMst01Pt100ActivityScanDevicesListBinding>() {

    /**
     * Assigned in initAnimator. The scan observers start and cancel it and read isStarted as a
     * sign that a scan is running, so it must be initialised before initLiveData attaches them.
     */
    private lateinit var mObjectAnimator: ObjectAnimator

    /**
     * Obtained through viewModels, so one instance is scoped to this activity and kept across
     * configuration changes.
     */
    private val mScanViewModel by viewModels<PT100ScanViewModel>()

    /**
     * 当前是否是搜索模式
     */
    private var isSearchModel = false

    /**
     * A tap records the item as connectSensorEntity so the connection observer can later route
     * with its MAC. It then stops scanning before the key dialog opens.
     */
    private val scanListAdapter by lazy {
        Pt100SensorListAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                connectSensorEntity = item
                stopScan()
                showSecretKeyDialog(item)
            }
        }
    }
    /**
     * Local copy of the latest non-empty filtered results, sorted by signal strength; the
     * scan-state observer checks it to decide whether to show the no-device view.
     */
    private val scanDeviceList = mutableListOf<PT100SensorEntity>()
    /**
     * The sensor picked most recently. It is read on ConnectComplete and AuthenticateFail and
     * cleared in onDestroy.
     */
    private var connectSensorEntity: PT100SensorEntity? = null

    /**
     * Result of the system Bluetooth-enable request. Only RESULT_OK leads on to the GPS check and
     * a scan; otherwise scanning waits for a swipe refresh or a STATE_ON broadcast.
     */
    private val launcherActivityResultForBle =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                checkGps()
                startScan()
            }
        }

    private val launcherActivityResultForGPS =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.resultCode
        }


    /**
     * true spins the scan icon. false stops it, and if nothing was found the no-device view with
     * the pull-to-refresh hint replaces the list.
     */
    private val scanStateObserver = Observer<Boolean> {
        if (it) {
            // 开始扫描动画
            mObjectAnimator.start()
        } else {
            mObjectAnimator.cancel()
            if (scanDeviceList.isEmpty()) {
                // 扫描结束且列表为空时显示空视图
                scanListAdapter.setEmptyView(
                    getNoDeviceView(
                        getString(R.string.common_empty_scan_no_blue_device),
                        true
                    )
                )
            }
        }
    }

    /**
     * Non-empty results replace the list. Empty results clear it and choose an empty view from the
     * search and scan state.
     */
    private val scanListDataObserver = Observer<List<PT100SensorEntity>> {
        if (it.isNotEmpty()) {
            scanDeviceList.clear()
            scanDeviceList.addAll(it)
            if (scanDeviceList.isNotEmpty()) {
                // Sorts strongest signal first: rssi values -75, -40, -60 compare as o2 minus o1
                // and end up ordered -40, -60, -75.
                scanDeviceList.sortWith { o1, o2 -> o2.rssi - o1.rssi }

                scanListAdapter.setList(scanDeviceList)
            } else {
                scanListAdapter.setList(null)
                scanListAdapter.setEmptyView(
                    getNoDeviceView(
                        getString(R.string.common_empty_scan_no_blue_device),
                        true
                    )
                )
            }
        } else {
            // Empty results while searching show "no device" without the pull hint, since the
            // filter and not the scan emptied the list.
            scanDeviceList.clear()
            scanListAdapter.setList(null)
            if (isSearchModel) {
                scanListAdapter.setEmptyView(
                    getNoDeviceView(
                        getString(R.string.common_empty_scan_no_blue_device),
                        false
                    )
                )
            } else {
                // A running animator stands for an active scan, so the "scanning" text is shown;
                // once it has stopped, the no-device text with the pull hint is shown.
                if (mObjectAnimator.isStarted) {
                    scanListAdapter.setEmptyView(
                        getNoDeviceView(
                            getString(
                                R.string.common_empty_scan_blue_device
                            ), false
                        )
                    )
                } else {
                    scanListAdapter.setEmptyView(
                        getNoDeviceView(
                            getString(R.string.common_empty_scan_no_blue_device),
                            true
                        )
                    )
                }
            }
        }
    }

    /**
     * 收到最新的状态
     */
    @SuppressLint("CheckResult")
    private val connectStateObserver = Observer<BleConnectionState> {
        // Connecting, Connected and any other unlisted state only log or are ignored. The
        // remaining cases close the loading dialog opened by connectDevice.
        when (it) {
            BleConnectionState.Connecting -> {
                Log.d("connectionListener", "ConnectionState.Connecting")
            }

            BleConnectionState.Connected -> {
                Log.d("connectionListener", "ConnectionState.Connected")
            }

            BleConnectionState.ConnectComplete -> {
                Log.d("connectionListener", "ConnectionState.Connect_Complete")
                LoadingDialogUtil.dismissLoadingDialog()
                connectSensorEntity?.let {
                    // Opens the detail screen through the DRouter path, passing the selected
                    // sensor's MAC under "mac_key".
                    DRouter.build("/mst01_pt100/device_detail_activity")
                        .putExtra("mac_key", it.macAddress).start(this)
                }
            }

            BleConnectionState.Disconnect -> {
                Log.d("connectionListener", "ConnectionState.Disconnect")
                LoadingDialogUtil.dismissLoadingDialog()
            }

            BleConnectionState.AuthenticateFail -> {
                LoadingDialogUtil.dismissLoadingDialog()
                // The stored key is dropped so the next key dialog for this MAC opens empty
                // instead of prefilled with the rejected key.
                connectSensorEntity?.let { removeDeviceSecretKey(it.macAddress) }
                ToastUtils.showLong(getString(R.string.common_input_secret_key_error))
            }

            else -> {}
        }
    }

    override fun getViewBinding(): BusiMst01Pt100ActivityScanDevicesListBinding {
        return BusiMst01Pt100ActivityScanDevicesListBinding.inflate(layoutInflater)
    }

    /**
     * Runs the one-time view and listener setup. The Bluetooth receiver registered here is only
     * unregistered in onDestroy.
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

    /**
     * Runs on every return to the foreground, so coming back from settings or the detail screen
     * re-attaches observers and repeats permission, Bluetooth and scan start.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
        checkBlePermissions()
    }

    /**
     * Detaching here keeps scan and connection updates from driving the UI while hidden; onStart
     * attaches them again.
     */
    override fun onStop() {
        super.onStop()
        removeLiveDataObserve()
    }

    /**
     * Stops the scan, drops the selection, unregisters the receiver and closes any loading dialog
     * left open by a pending connect.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        connectSensorEntity = null
        unRegisterBluetoothReceiver()
        LoadingDialogUtil.dismissLoadingDialog()
    }

    @SuppressLint("Range")
    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(getBinding().root).apply {
            toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(R.string.common_device_list)
            setToolbarReturnFun(toolbar, true) { finish() }
        }
    }


    /**
     * Input is limited to 12 characters with spaces and emoji filtered out. Each edit hands the
     * trimmed text to the view model as filterText.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initSearchView() {

        IncludeCommonSearchBinding.bind(getBinding().root).apply {
            searchEdit.hint = getString(R.string.common_search_filter_mac_name_hint)
            searchEdit.filters = arrayOf(
                RegexUtil.spaceFilter,
                RegexUtil.emojiFilter,
                InputFilter.LengthFilter(12)
            )

            searchEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val filter = s.toString().trim()
                    isSearchModel = filter.isNotBlank()
                    mScanViewModel.filterText = filter
                    // The clear button follows the raw text, so it shows as soon as anything is
                    // typed.
                    searchCleanBtn.visibility = if (s?.toString()
                            ?.isNotEmpty() == true
                    ) View.VISIBLE else View.GONE
                }
            })
            searchCleanBtn.setOnClickListener(ClickProxy { _ ->
                searchEdit.setText("") // 清空输入内容
            })

            // Returns true only for a real Enter key event, consuming it; IME actions arriving
            // without a KeyEvent return false.
            searchEdit.setOnEditorActionListener { _, _, event ->
                return@setOnEditorActionListener event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
            }

        }

    }

    private fun initSwipeRefresh() {
        // The refresh indicator is hidden at once, leaving the rotating scan icon and the scanning
        // empty view to show progress.
        getBinding().swipeRefreshLayout.setOnRefreshListener {
            getBinding().swipeRefreshLayout.isRefreshing = false
            startScan()
        }
    }


    private fun initRecyclerView() {
        val recyclerView = getBinding().recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // 8dp gap between rows, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(SpaceItemDecoration(ConvertUtils.dp2px(8f)))
        recyclerView.adapter = scanListAdapter
    }

    /**
     * 弹框输入密钥
     * @param entity PT100SensorEntity
     */
    @SuppressLint("SetTextI18n")
    private fun showSecretKeyDialog(entity: PT100SensorEntity) {
        // Requires a non-null MAC; a null one throws NullPointerException here before any dialog
        // appears.
        val macAddress = entity.macAddress!!
        var deviceSecretKey = queryDeviceSecretKey(macAddress)
        // A saved key that is only whitespace is shown as an empty field instead.
        if (deviceSecretKey.isBlank()) deviceSecretKey = ""


        DialogUtil.apply {
            showCommonInputButtonDialog(
                context = this@Mst01Pt100ScanDevicesListActivity,
                title = getString(R.string.common_input_secret_key),
                inputText = deviceSecretKey,
                inputHint = getString(R.string.common_input_secret_key_tip),
                mInputFilters = arrayOf(
                    RegexUtil.emojiFilter,
                    RegexUtil.spaceFilter,
                    RegexUtil.specEnCharfilter,
                    RegexUtil.specCnCharfilter,
                    RegexUtil.cnCharFilter,
                    InputFilter.LengthFilter(16)
                ),
                isCancelable = true,
                okText = getString(R.string.common_ok),
                positiveAction = { text, _ ->
                    if (text == null) {
                        ToastUtils.showShort(getString(R.string.common_not_input_secret))
                    } else {
                        // The LengthFilter caps input at 16, so this check rejects shorter keys: a
                        // 12-character entry only shows the length-error toast and nothing is
                        // saved or connected.
                        if (TextUtils.isEmpty(text) || text.length != 16) {
                            ToastUtils.showShort(getString(R.string.common_key_length_error))
                        } else {
                            val secretKey = text
                            // The key is set before connectDevice so the view model already holds
                            // it when the connection starts.
                            setSecretKey(entity.macAddress, secretKey)
                            connectDevice(entity)
                        }
                    }
                },
                cancelText = getString(R.string.common_cancel),
                negativeAction = {}
            )
        }

    }


    /**
     * 保存密钥
     * @param macAddress String
     * @param secretKey String
     */
    private fun saveDeviceSecretKey(macAddress: String, secretKey: String) {
        // Keys are stored under the MAC followed by this suffix, so MAC "X" maps to
        // "Xdevice_secret_key". Save, remove and query must keep the same suffix.
        val suffix = "device_secret_key"
        DataStoreUtil.putData("$macAddress$suffix", secretKey)
    }


    /**
     * 移除密钥
     * @param macAddress String
     */
    private fun removeDeviceSecretKey(macAddress: String) {
        val suffix = "device_secret_key"
        DataStoreUtil.remove("$macAddress$suffix")
    }

    /**
     * 查询密钥
     * @param macAddress String
     * @return String
     */
    private fun queryDeviceSecretKey(macAddress: String): String {
        val suffix = "device_secret_key"
        return DataStoreUtil.getStringData("$macAddress$suffix")
    }


    private fun initAnimator() {
        // Rotates the scan icon from 0 to 360 degrees every 1500 ms, repeating until the
        // scan-state observer cancels it.
        mObjectAnimator = ObjectAnimator.ofFloat(getBinding().deviceScanIcon, "rotation", 0f, 360F)
        mObjectAnimator.duration = 1500
        mObjectAnimator.repeatCount = ValueAnimator.INFINITE
    }

    private fun initLiveData() {
        // The view model listener setup runs again here on every onStart, in addition to the call
        // from initActivity.
        initBleManagerListener()
        mScanViewModel.apply {
            scanStateLiveData.observe(this@Mst01Pt100ScanDevicesListActivity, scanStateObserver)
            filterResultsLiveData.observe(
                this@Mst01Pt100ScanDevicesListActivity,
                scanListDataObserver
            )

            // The activity is the lifecycle owner for all three streams, and onStop removes these
            // same observer instances.
            connStateListenerLiveData.observe(
                this@Mst01Pt100ScanDevicesListActivity,
                connectStateObserver
            )
        }
    }

    private fun removeLiveDataObserve() {
        mScanViewModel.apply {
            scanStateLiveData.removeObserver(scanStateObserver)
            filterResultsLiveData.removeObserver(scanListDataObserver)
            connStateListenerLiveData.removeObserver(connectStateObserver)
        }
    }

    private fun initBleManagerListener() {
        mScanViewModel.apply {
            initBleManagerListener()
        }
    }

    /**
     * 检查权限
     */
    private fun checkBlePermissions() {
        Log.d("initBlePermission", "======")
        // From Android 12 (S) on, scanning and connecting need BLUETOOTH_SCAN and
        // BLUETOOTH_CONNECT as well as location; earlier versions ask only for location.
        val permissionList =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mutableListOf<String>().apply {
                    add(Manifest.permission.BLUETOOTH_SCAN)
                    add(Manifest.permission.BLUETOOTH_CONNECT)
                    add(Manifest.permission.ACCESS_COARSE_LOCATION)
                    add(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            } else {
                mutableListOf<String>().apply {
                    add(Manifest.permission.ACCESS_COARSE_LOCATION)
                    add(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
        // A rationale dialog is shown before the request, and permanently denied permissions lead
        // to a dialog pointing to app settings.
        PermissionX.init(this)
            .permissions(permissionList)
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
                // Only a full grant continues to the Bluetooth check; a partial grant leaves the
                // screen idle until the next onStart.
                if (allGranted) {
                    checkBluetooth()
                }
            }
    }


    /**
     * 检查gps状态
     */
    private fun checkGps() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked. This method is reached only after the user has enabled
        // Bluetooth through the system request.
        val isOpenGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // 未开启时提示并跳转到系统定位设置
        if (!isOpenGps) {
            // The dialog cannot be cancelled, so its only exit is the button that opens the system
            // location settings.
            MessageDialog.build()
                .setTitle(getString(R.string.common_tips))
                .setMessage(getString(R.string.common_request_gps_message_permission))
                .setCancelable(false)
                .setOkButton(getString(R.string.common_ok))
                .setOkButtonClickListener { baseDialog, v ->
                    val intent = Intent().apply {
                        action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    launcherActivityResultForGPS.launch(intent)
                    false
                }.show()
        }
    }

    /**
     * 检查蓝牙状态
     */
    private fun checkBluetooth() {
        // Unsupported hardware only shows a toast. Bluetooth off asks the system to enable it, and
        // Bluetooth on starts scanning directly.
        when (BLETool.checkBluetooth(this)) {
            BluetoothState.BLE_NOT_SUPPORT -> {
                Toast.makeText(this, "Not Support BLE", Toast.LENGTH_SHORT).show()
            }

            BluetoothState.BLUETOOTH_OFF -> {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                launcherActivityResultForBle.launch(intent)
            }

            BluetoothState.BLUETOOTH_ON -> {
                startScan()
            }
        }
    }

    /**
     * Inflates a new empty view on each call. isShowPullTip controls the pull-to-refresh hint.
     */
    private fun getNoDeviceView(tip: String, isShowPullTip: Boolean): View {
        val binding = IncludeComonNoDeceisEmptyBinding.inflate(layoutInflater)
        binding.noDeviceTip.text = tip
        binding.pullForRefresh.visibility = if (isShowPullTip) View.VISIBLE else View.GONE
        return binding.root
    }

    /**
     * 开始扫描
     */
    private fun startScan() {
        // Clears old results and shows the "scanning" empty view before the view model job starts,
        // so stale devices never stay visible during a new scan.
        scanListAdapter.setList(null)
        scanListAdapter.setEmptyView(
            getNoDeviceView(
                getString(R.string.common_empty_scan_blue_device),
                false
            )
        )
        mScanViewModel.startScanJob()
    }

    /**
     * 停止扫描
     */
    private fun stopScan() {
        mScanViewModel.stopScanJob()
    }

    /**
     * The view model copy is used for the connection. The DataStore copy prefills the dialog the
     * next time this MAC is chosen.
     */
    private fun setSecretKey(mac: String, key: String) {
        mScanViewModel.setSecretKey(mac, key)
        saveDeviceSecretKey(mac, key)
    }

    @SuppressLint("CheckResult")
    private fun connectDevice(entity: PT100SensorEntity) {
        // Runs on the main thread. The loading dialog stays up until the connection observer sees
        // ConnectComplete, Disconnect or AuthenticateFail, or until onDestroy.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mScanViewModel.connect(entity)
        }
    }


    /**
     * Follows system Bluetooth state changes. STATE_ON stops any scan, waits one second and then
     * scans again. STATE_OFF stops scanning, and other states are ignored.
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val state = intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    when (state) {
                        BluetoothAdapter.STATE_ON -> {
                            LogUtils.d("bluetoothReceiver", "STATE_ON")
                            // 蓝牙打开后先停止扫描，延时后重新开始扫描
                            lifecycleScope.launch {
                                stopScan()
                                delay(1000L)
                                startScan()
                            }

                        }
                        BluetoothAdapter.STATE_OFF -> {
                            LogUtils.d("bluetoothReceiver", "STATE_OFF")
                            stopScan()
                        }
                    }
                }
            }
        }
    }

    private fun registerBluetoothReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Listens only for ACTION_STATE_CHANGED. This method must run once per activity instance,
        // paired with the unregister in onDestroy.
        registerReceiver(bluetoothReceiver, intentFilter)
    }

    private fun unRegisterBluetoothReceiver() {
        unregisterReceiver(bluetoothReceiver)
    }
}
