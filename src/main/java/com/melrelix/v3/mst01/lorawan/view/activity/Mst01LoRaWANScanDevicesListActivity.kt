/*
 * Scans for nearby sensors over Bluetooth LE, lists them strongest signal first, filters them by
 * the search text and connects to a tapped sensor after asking for a 16-character secret key.
 * Setup in initActivity wires the views, the rotating scan icon, the BLE listener and a Bluetooth
 * on/off receiver. Each onStart attaches three LiveData observers and re-checks permissions, which
 * leads through checkBluetooth to startScan. The view model then publishes scan state, filtered
 * results and connection state, which drive the icon, the list, the empty views and navigation.
 * Secret keys are persisted per MAC address and deleted when authentication fails.
 */
package com.melrelix.v3.mst01.lorawan.view.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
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
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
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
import com.melrelix.v3.mst01.lorawan.adapter.LoRaWANHtSensorListAdapter
import com.melrelix.v3.mst01.lorawan.app.ModuleMst01LoRaWANApplication
import com.melrelix.v3.mst01.lorawan.databinding.BusiMst01LorawanscanActivityDevicesListBinding
import com.melrelix.v3.mst01.lorawan.viewmodel.LoRaWANScanViewModel
import com.melrelix.v3.mst01_lorawan.bean.LoRaWANSensorEntity
import com.permissionx.guolindev.PermissionX

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Mst01LoRaWANScanDevicesListActivity: BaseV3PlatformActivity<BusiMst01LorawanscanActivityDevicesListBinding> () {
    /**
     * Activity-scoped view model that owns the scan job, the filter text, the secret key handed
     * over before connecting, and the connection itself.
     */
    private val mScanViewModel by viewModels<LoRaWANScanViewModel> ()

    override fun getViewBinding() = BusiMst01LorawanscanActivityDevicesListBinding.inflate(layoutInflater)

    /**
     * Runs one-time setup; initBleManagerListener is called here and again from initLiveData on
     * every start.
     */
    override fun initActivity() {
        initToolbar ()
        initSearchView ()
        initSwipeRefresh ()
        initAnimator ()
        initRecyclerView ()
        initBleManagerListener()
        registerBluetoothReceiver()
    }
    /**
     * Observers are re-attached and permissions re-checked on every start, so coming back from
     * settings or the background can trigger a new scan once everything is granted and Bluetooth
     * is on.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
        checkBlePermissions()
    }


    /**
     * Only detaches the observers added in onStart; the scan is stopped only in onDestroy, on an
     * item tap or when Bluetooth turns off.
     */
    override fun onStop() {
        super.onStop()
        removeLiveDataObserve()
    }

    /**
     * Stops the scan, forgets the tapped sensor, unregisters the receiver registered in
     * initActivity and closes any loading dialog left open by connectDevice.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        connectSensorEntity = null
        unRegisterBluetoothReceiver()
        LoadingDialogUtil.dismissLoadingDialog()
    }

    private fun initToolbar() {
        val mToolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        mToolbarBinding.toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
        mToolbarBinding.tvTitle.text = getString(R.string.common_device_list)
        // The back arrow simply finishes the activity.
        setToolbarReturnFun(
            mToolbarBinding.toolbar,
            true,
            function = {
                finish()
            })
    }

    private fun initSearchView() {
        val bind = IncludeCommonSearchBinding.bind(binding.root)
        bind.searchEdit.hint = getString(R.string.common_search_filter_mac_name_hint)
        // Input drops spaces and emoji and is capped at 12 characters.
        bind.searchEdit.filters = arrayOf(
            RegexUtil.spaceFilter,
            RegexUtil.emojiFilter,
            InputFilter.LengthFilter(12),
        )
        bind.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any non-blank trimmed text turns on search mode, which scanListDataObserver uses to
            // pick its empty view; e.g. "  ab " sets filterText to "ab". The clear button checks
            // the untrimmed text, so it shows for any non-empty input.
            override fun afterTextChanged(s: Editable?) {
                isSearchModel = s.toString().trim().isNotBlank()
                mScanViewModel.filterText = s.toString().trim()
                bind.searchCleanBtn.isVisible = !s?.toString().isNullOrEmpty()

            }
        })
        bind.searchCleanBtn.setOnClickListener(ClickProxy {
            bind.searchEdit.setText("")
        })
        // Consumes only a real Enter key event; editor actions that arrive with a null event
        // return false and get default handling.
        bind.searchEdit.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
        }
        // The shared unit is reset to 0 whenever the screen is set up. The switch then writes 1
        // when checked and 0 otherwise, and passes the value to the adapter.
        ModuleMst01LoRaWANApplication.mst01LoRaWANTemperatureUnit = 0
        binding.switchTemperatureUnit.setOnCheckedChangeListener { buttonView, isChecked ->
            ModuleMst01LoRaWANApplication.mst01LoRaWANTemperatureUnit = if (isChecked) 1 else 0
            scanListAdapter.setTemperatureUnit(ModuleMst01LoRaWANApplication.mst01LoRaWANTemperatureUnit)
        }
    }

    private fun initSwipeRefresh() {
        // The refresh spinner is cleared at once because the rotating scan icon shows progress
        // instead; pulling just restarts the scan.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            startScan()
        }
    }

    /**
     * Copy of the latest filtered results, sorted by RSSI. scanStateObserver also checks it to
     * decide whether to show the "no device" view when a scan ends.
     */
    private val scanDeviceList = mutableListOf<LoRaWANSensorEntity>()

    private fun initRecyclerView() {
        val mLayoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.layoutManager = mLayoutManager
        // 添加间隔
        val mDividerItemDecoration = SpaceItemDecoration(ConvertUtils.dp2px(8f))
        binding.recyclerView.addItemDecoration(mDividerItemDecoration)
        binding.recyclerView.adapter = scanListAdapter
    }

    /**
     * Created lazily on first use, from the recycler setup or the unit switch. A tap remembers the
     * sensor, stops scanning so scanning does not run alongside the connect, and opens the key
     * prompt.
     */
    private val scanListAdapter: LoRaWANHtSensorListAdapter by lazy {
        LoRaWANHtSensorListAdapter(null).apply {
            setOnItemClickListener { adapter, view, position ->
                getItem(position).let {
                    connectSensorEntity = it
                    stopScan()
                    showSecretKeyDialog(it)
                }
            }
        }
    }

    /**
     * Sensor from the last tap. connectStateObserver reads it to open the detail screen or delete
     * its stored key. It is cleared in onDestroy.
     */
    private var connectSensorEntity: LoRaWANSensorEntity? = null

    /**
     * Prefills the key saved for this MAC. The MAC is asserted non-null with !!, so a sensor
     * without one throws NullPointerException here.
     */
    private fun showSecretKeyDialog(entity: LoRaWANSensorEntity) {
        val deviceSecretKey = queryDeviceSecretKey(entity.macAddress!!)
        DialogUtil.showCommonInputButtonDialog(
            context = this,
            title = getString(R.string.common_input_secret_key),
            inputText = if (deviceSecretKey.isBlank()) "" else deviceSecretKey,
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
            positiveAction = { value: String?, dialog: CustomDialog ->
                if (value == null) {
                    // Validation order: a null value shows the "not input" toast, and an empty
                    // value or any length other than 16 shows the length error. Only exactly 16
                    // characters are stored and used to connect; a 15-character key is rejected.
                    ToastUtils.showShort(getString(R.string.common_not_input_secret))
                } else {
                    if (TextUtils.isEmpty(value) || value.length != 16) {
                        ToastUtils.showShort(getString(R.string.common_key_length_error))
                    } else {
                        // The key is handed to the view model before connecting so the connection
                        // can use it.
                        setSecretKey(entity.macAddress, value)
                        connectDevice(entity)
                    }
                }
            },
            cancelText = getString(R.string.common_cancel),
            negativeAction = { _: CustomDialog -> },
            action = { dialog: View ->

            }
        )
    }

    //保存设备密钥
    private fun saveDeviceSecretKey(macAddress: String, secretKey: String) {
        // Each key is stored under the MAC address followed by a fixed suffix. The save, remove
        // and query helpers must all build the same name.
        DataStoreUtil.putData("${macAddress}device_secret_key", secretKey)
    }

    private fun removeDeviceSecretKey(macAddress: String) {
        DataStoreUtil.remove("${macAddress}device_secret_key")
    }

    private fun queryDeviceSecretKey(macAddress: String): String {
        val key = "${macAddress}device_secret_key"
        // The result of a lookup is passed through unchanged; showSecretKeyDialog treats a blank
        // result as no saved key.
        return DataStoreUtil.getStringData(key)
    }

    /**
     * Initialised in initAnimator during initActivity. Both observers read it, so they must not
     * fire before setup has run.
     */
    private lateinit var mObjectAnimator: ObjectAnimator

    private fun initAnimator() {
        // One full turn every 1.5 s, repeated until cancelled.
        mObjectAnimator = ObjectAnimator.ofFloat(binding.deviceScanIcon, "rotation", 0f, 360f)
        mObjectAnimator.duration = 1500
        mObjectAnimator.repeatCount = ValueAnimator.INFINITE
    }

    // 界面状态控制
    private val scanStateObserver = Observer<Boolean> {
        // True starts the spin. False cancels it and, if no devices were received, shows the "no
        // device" view with the pull-to-refresh hint.
        if (it) {
            // 开始扫描
            mObjectAnimator.start()
        } else {
            // 结束扫描
            mObjectAnimator.cancel()
            if (scanDeviceList.isEmpty()) {
                scanListAdapter.setEmptyView(
                    getNoDeviceView(
                        getString(R.string.common_empty_scan_no_blue_device),
                        true
                    )
                )
            }
        }
    }

    private var isSearchModel = false

    /**
     * Updates the list whenever filtered results change.
     */
    private val scanListDataObserver = Observer<List<LoRaWANSensorEntity>> {
        if (it.isNotEmpty()) {
            // A non-empty result replaces the whole list, sorted strongest first; e.g. a sensor at
            // -40 dBm is listed above one at -75 dBm.
            scanDeviceList.clear()
            scanDeviceList.addAll(it)
            if (scanDeviceList.isNotEmpty()) {
                scanDeviceList.sortByDescending { it.rssi }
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
            // An empty result clears the list, then picks the empty view: in search mode it shows
            // "no device" without the pull hint.
            scanDeviceList.clear()
            scanListAdapter.setList(null)
            if (isSearchModel) {
                scanListAdapter.setEmptyView(
                    getNoDeviceView(
                        getString(R.string.common_empty_scan_no_blue_device),
                        false
                    )
                )
                return@Observer
            }
            // The animator's started flag stands for "scan in progress", because scanStateObserver
            // starts and cancels it. While scanning, the "scanning" text is shown; otherwise "no
            // device" with the pull hint.
            if (mObjectAnimator.isStarted) {
                scanListAdapter.setEmptyView(
                    getNoDeviceView(
                        getString(R.string.common_empty_scan_blue_device),
                        false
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

    /**
     * Drives the UI from connection state; the connecting, connected and disconnect states only
     * log or close the loading dialog.
     */
    private val connectStateObserver = Observer<BleConnectionState>{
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
                // Navigation happens only if a tapped sensor is still remembered. The MAC and the
                // whole entity are passed as extras to the routed detail screen.
                connectSensorEntity?.let {
                    val request = DRouter.build("/mst01_lorawan/device_detail_activity")
                    request.putExtra("mac_key", it.macAddress)
                    request.putExtra("entity_key", it)
                    request.start(this)
                }
            }

            BleConnectionState.AuthenticateFail -> {
                // 密码错误或者密钥错误
                LoadingDialogUtil.dismissLoadingDialog()
                // The stored key is deleted so the next prompt for this sensor starts empty.
                connectSensorEntity?.let {
                    removeDeviceSecretKey(it.macAddress)
                }
                ToastUtils.showLong(getString(R.string.common_input_secret_key_error))
            }

            BleConnectionState.Disconnect -> {
                Log.d("connectionListener", "ConnectionState.Disconnect")
                LoadingDialogUtil.dismissLoadingDialog()
            }

            else -> {

            }
        }
    }

    /**
     * Observers are bound to this activity as lifecycle owner and are removed again in onStop.
     */
    private fun initLiveData() {
        initBleManagerListener()
        mScanViewModel.scanStateLiveData.observe(this, scanStateObserver)
        mScanViewModel.filterResultsLiveData.observe(this, scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.observe(this, connectStateObserver)
    }

    private fun removeLiveDataObserve() {
        mScanViewModel.scanStateLiveData.removeObserver(scanStateObserver)
        mScanViewModel.filterResultsLiveData.removeObserver(scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.removeObserver(connectStateObserver)
    }

    private fun initBleManagerListener() = mScanViewModel.initBleManagerListener()

    private fun checkBlePermissions() {
        Log.d("initBlePermission", "======")
        // On Android 12 and later the Bluetooth scan and connect runtime permissions are requested
        // along with both location permissions; earlier versions request only location.
        val permissionsNeedRequest = mutableListOf<String>().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                add(Manifest.permission.BLUETOOTH_SCAN)
                add(Manifest.permission.BLUETOOTH_CONNECT)
                add(Manifest.permission.ACCESS_COARSE_LOCATION)
                add(Manifest.permission.ACCESS_FINE_LOCATION)
            } else {
                add(Manifest.permission.ACCESS_COARSE_LOCATION)
                add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
        // PermissionX explains the request before asking and offers a settings dialog for
        // permissions that can no longer be requested in-app.
        PermissionX.init(this)
            .permissions(permissionsNeedRequest)
            .explainReasonBeforeRequest() //在申请之前打开解释
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                val message = getString(R.string.common_request_bluetooth_message_permission)
                val positiveText = getString(R.string.common_ok)
                scope.showRequestReasonDialog(
                    deniedList, message, positiveText, getString(R.string.common_cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                val message = getString(R.string.common_allow_permission_in_settings)
                val positiveText = getString(R.string.common_ok)
                scope.showForwardToSettingsDialog(
                    deniedList,
                    message,
                    positiveText,
                    getString(R.string.common_cancel)
                )
            }
            .request { allGranted, grantedList, deniedList -> // 以下为回调
                Log.d("initBlePermission", "allGranted=${allGranted}")
                // Only when every permission is granted does the flow go on to checkBluetooth; any
                // denial ends it silently.
                if (allGranted) {
                    checkBluetooth()

                }
            }
    }


    /**
     * Handles the system "enable Bluetooth" request. On RESULT_OK it checks GPS, which may only
     * show a dialog, and starts scanning whatever the GPS state is.
     */
    private val launcherActivityResultForBle =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (Activity.RESULT_OK == it.resultCode) {
                checkGps()
                startScan()
            }
        }


    /**
     * The result of the location settings screen is not acted on.
     */
    private val launcherActivityResultForGPS =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.resultCode
        }


    /**
     * Checks only the GPS provider. It is reached only after Bluetooth was enabled through the
     * request above, not when Bluetooth was already on.
     */
    private fun checkGps() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isEnabledGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!isEnabledGps) {
            // The dialog cannot be cancelled; OK opens the system location settings.
            MessageDialog.build()
                .setTitle(getString(R.string.common_tips))
                .setMessage(getString(R.string.common_request_gps_message_permission))
                .setCancelable(false)
                .setOkButton(getString(R.string.common_ok))
                .setOkButtonClickListener { _, _ ->
                    Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS).let {
                        // 跳转到Gps设置页面
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        launcherActivityResultForGPS.launch(it)
                    }
                    false

                }
                .show()
        }
    }


    private fun checkBluetooth() {
        // Not supported shows a toast, off launches the system enable request, on starts scanning
        // directly, and any other state does nothing.
        val bleState = BLETool.checkBluetooth(this)
        when (bleState) {
            BluetoothState.BLE_NOT_SUPPORT -> Toast.makeText(this, "Not Support BLE", Toast.LENGTH_SHORT).show()
            BluetoothState.BLUETOOTH_OFF -> {
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).let {
                    launcherActivityResultForBle.launch(it)
                }
            }

            BluetoothState.BLUETOOTH_ON -> {
                startScan()
            }

            else -> {
            }
        }
    }

    /**
     * Each call inflates a fresh empty view with no parent, for the adapter's empty slot.
     */
    private fun getNoDeviceView(tips: String, isShowPullTip: Boolean): View {
        IncludeComonNoDeceisEmptyBinding.inflate(layoutInflater).apply {
            noDeviceTip.text = tips
            // pull for refresh 下拉刷新提示
            pullForRefresh.visibility = if (isShowPullTip) View.VISIBLE else View.GONE
            return root
        }
    }

    internal fun startScan() {
        // Clears stale results and shows the "scanning" placeholder before the view model starts
        // its scan job.
        scanListAdapter.setList(null)
        scanListAdapter.setEmptyView(
            getNoDeviceView(
                getString(R.string.common_empty_scan_blue_device),
                false
            )
        )
        mScanViewModel.startScanJob()
    }

    internal fun stopScan() {
        mScanViewModel.stopScanJob()
    }
    private fun setSecretKey(mac: String,key: String){
        // The key goes both to the view model for the coming connection and to persistent storage
        // for later prompts.
        mScanViewModel.setSecretKey(mac,key)
        saveDeviceSecretKey(mac,key)
    }
    private fun connectDevice(LoRaWANSensorEntity: LoRaWANSensorEntity){
        lifecycleScope.launch(Dispatchers.Main) {
            // The loading dialog is shown before connecting and closed by connectStateObserver on
            // complete, authentication failure or disconnect.
            LoadingDialogUtil.showLoadingDialog()
            mScanViewModel.connect(LoRaWANSensorEntity)
        }
    }

    /**
     * Follows adapter power changes while the activity exists: turning on restarts the scan after
     * a 1 s pause inside lifecycleScope, and turning off stops it.
     */
    private val bluetoothReceiver = object: BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            when(action){
                BluetoothAdapter.ACTION_STATE_CHANGED ->{
                    when(intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)){
                        BluetoothAdapter.STATE_ON -> {
                            // 蓝牙开启
                            LogUtils.d("bluetoothReceiver", "STATE_ON")
                            lifecycleScope.launch {
                                stopScan()
                                delay(1000)
                                startScan()
                            }
                        }
                        BluetoothAdapter.STATE_OFF -> {
                            // 蓝牙关闭
                            LogUtils.d("bluetoothReceiver", "STATE_OFF")
                            stopScan()
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
    private fun registerBluetoothReceiver(){
        // The literal action is the platform value of BluetoothAdapter.ACTION_STATE_CHANGED.
        val filter = IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
        registerReceiver(bluetoothReceiver, filter)
    }
    private fun unRegisterBluetoothReceiver(){
        // Must pair with the registration in initActivity; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(bluetoothReceiver)
    }

}
