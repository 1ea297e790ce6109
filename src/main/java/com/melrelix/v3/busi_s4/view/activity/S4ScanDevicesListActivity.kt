/*
 * Scans for S4 Bluetooth LE sensors, lists them with the strongest signal first, filters them by a
 * typed MAC fragment, and connects to a tapped sensor once the user gives a 16-character key. In
 * onStart, observers are attached and the permission check runs; when every permission is granted,
 * the Bluetooth check either starts a scan or asks for Bluetooth to be turned on. If the user
 * enables it, the GPS check runs and a scan starts. The view model publishes scan state, filtered
 * results and connection state; the observers drive the spinning icon, the list, the empty views
 * and navigation to the history screen. Observers are removed in onStop and added again in
 * onStart, and the Bluetooth receiver is registered in initActivity and unregistered in onDestroy.
 */
package com.melrelix.v3.busi_s4.view.activity

import android.Manifest
import android.animation.ObjectAnimator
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
import androidx.activity.result.ActivityResultLauncher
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
import com.melrelix.ble.s4.bean.S4SensorEntity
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
import com.melrelix.v3.busi_s4.adapter.S4SensorListAdapter
import com.melrelix.v3.busi_s4.databinding.BusiS4ActivityScanDevicesListBinding
import com.melrelix.v3.busi_s4.viewmodel.S4ScanViewModel
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class S4ScanDevicesListActivity : BaseV3PlatformActivity<BusiS4ActivityScanDevicesListBinding>() {
    

    /**
     * Scoped to this activity by viewModels(), so the scan job, filter text, keys and connection
     * it holds last across configuration changes.
     */
    private val mScanViewModel: S4ScanViewModel by viewModels()
    /**
     * True while the trimmed search text is not blank; it is read only to choose the empty-view
     * wording when the filtered results come back empty.
     */
    private var isSearchModel = false
    /**
     * The sensor the user last tapped. The connection observer reads it to navigate on success or
     * to delete its key on authentication failure; it is cleared in onDestroy.
     */
    private var connectSensorEntity: S4SensorEntity? = null
    /**
     * Holds the latest non-empty result list after sorting; the scan-state observer checks whether
     * it is empty when a scan stops.
     */
    private val scanDeviceList: MutableList<S4SensorEntity> by lazy {
        mutableListOf()
    }
    /**
     * Starts with no data. A tap records the sensor for the connection observer, stops the scan,
     * and then opens the key dialog for that sensor.
     */
    private val scanListAdapter: S4SensorListAdapter by lazy {
        S4SensorListAdapter(null).apply {
            setOnItemClickListener { adapter, view, position ->
                val sensorEntity = getItem(position)
                connectSensorEntity=sensorEntity
                stopScan()
                showSecretKeyDialog(sensorEntity)
            }
        }
    }
    /**
     * Assigned in initAnimator. Both scan observers call it, so it must be set before onStart
     * attaches them, or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var mObjectAnimator: ObjectAnimator
    /**
     * Receives the result of the system request to enable Bluetooth. Only RESULT_OK goes on to the
     * GPS check and a scan; if the user declines, nothing is scanned.
     */
    private val launcherActivityResultForBle = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            checkGps()
            startScan()
        }
    }
    private val launcherActivityResultForGPS = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        result.resultCode
    }
    /**
     * True starts the endless spin of the scan icon. False cancels it and, if the last list was
     * empty, shows the no-device view with the pull-to-refresh hint.
     */
    private val scanStateObserver = Observer<Boolean> {
        if (it) {
            mObjectAnimator.start()
        } else {
            mObjectAnimator.cancel()
            if (scanDeviceList.isEmpty()) {
                scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.common_empty_scan_no_blue_device), true))
            }
        }
    }
    /**
     * An empty list clears the local copy and the adapter. A non-empty list replaces the local
     * copy, which is then sorted and handed to the adapter.
     */
    private val scanListDataObserver = Observer<List<S4SensorEntity>> {
        if (it.isNotEmpty()) {
            scanDeviceList.clear()
            scanDeviceList.addAll(it)
            if (scanDeviceList.isNotEmpty()) {
                // Sorts by rssi, descending. For rssi -40 (i1) and -70 (i2) the comparator gives
                // -70 - (-40) = -30, which is negative, so the -40 sensor is listed first.
                scanDeviceList.sortWith { i1, i2 -> i2.rssi - i1.rssi }
                scanListAdapter.setList(scanDeviceList)
            } else {
                scanListAdapter.setList(null)
                scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.common_empty_scan_no_blue_device), true))
            }
        } else {
            scanDeviceList.clear()
            scanListAdapter.setList(null)
            // The empty-view wording depends on the mode: an active search shows no-device without
            // the pull hint; a running scan shows the scanning text; otherwise no-device is shown
            // with the pull hint.
            if (isSearchModel) {
                scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.common_empty_scan_no_blue_device), false))
            } else {
                // Whether the animator has started stands for whether a scan is running, because
                // the scan-state observer starts and cancels it.
                if (mObjectAnimator.isStarted) {
                    scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.common_empty_scan_blue_device), false))
                } else {
                    scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.common_empty_scan_no_blue_device), true))
                }
            }
        }
    }
    /**
     * Only ConnectComplete opens the next screen. Connecting and Connected only log, and both
     * ConnectComplete and Disconnect dismiss the loading dialog that connectDevice showed.
     */
    private val connectStateObserver = Observer<BleConnectionState> {
        when(it) {
            BleConnectionState.Connecting->{
                Log.d("connectionListener", "ConnectionState.Connecting")
            }
            BleConnectionState.ConnectComplete->{
                Log.d("connectionListener", "ConnectionState.Connect_Complete")
                LoadingDialogUtil.dismissLoadingDialog()
                connectSensorEntity?.let {connectSensorEntity->
                    DRouter.build("/s4/history_data_activity").apply {
                        putExtra("mac_key", connectSensorEntity.macAddress)
                    }.start(this@S4ScanDevicesListActivity)
                }
            }
            BleConnectionState.Connected->{
                Log.d("connectionListener", "ConnectionState.Connected")
            }
            BleConnectionState.AuthenticateFail->{
                // Deletes the stored key for this MAC, so the key dialog no longer prefills the
                // key that was rejected.
                connectSensorEntity?.let {connectSensorEntity->
                    removeDeviceSecretKey(connectSensorEntity.macAddress)
                }
                ToastUtils.showLong(getString(R.string.common_input_secret_key_error))
            }
            BleConnectionState.Disconnect->{
                Log.d("connectionListener", "ConnectionState.Disconnect")
                LoadingDialogUtil.dismissLoadingDialog()
            }
            else->{}
        }
    }
    /**
     * Follows the adapter's on/off broadcasts. Off stops the scan; on stops any scan job, waits
     * one second in lifecycleScope and then starts a fresh scan.
     */
    private val bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    when (blueState) {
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
                    }
                }
            }
        }
    }

    override fun getViewBinding(): BusiS4ActivityScanDevicesListBinding {
        return BusiS4ActivityScanDevicesListBinding.inflate(layoutInflater)
    }

    /**
     * Sets up the views and the animator first, then the view model listener, and registers the
     * Bluetooth receiver that onDestroy unregisters.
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
     * Runs each time the screen becomes visible, so returning from system settings or from the
     * history screen re-attaches the observers and repeats the permission → Bluetooth → scan
     * chain.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
        checkBlePermissions()
    }

    /**
     * Detaching here keeps LiveData updates from touching the list or the animator while the
     * screen is hidden.
     */
    override fun onStop() {
        super.onStop()
        removeLiveDataObserve()
    }

    /**
     * Stops the scan, drops the chosen sensor, unregisters the receiver and closes any loading
     * dialog left open by a connection attempt.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        connectSensorEntity=null
        unRegisterBluetoothReceiver()
        LoadingDialogUtil.dismissLoadingDialog()
    }



    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(R.string.common_device_list)
            setToolbarReturnFun(toolbar, true) {
                finish()
            }
        }
    }

    /**
     * The search box accepts at most 12 characters after the space, emoji and MAC input filters
     * run.
     */
    private fun initSearchView() {
        IncludeCommonSearchBinding.bind(binding.root).apply {
            searchEdit.hint = getString(R.string.common_search_filter_mac_hint)
            searchEdit.filters = arrayOf(
                RegexUtil.spaceFilter,
                RegexUtil.emojiFilter,
                RegexUtil.macFilter,
                InputFilter.LengthFilter(12)
            )
            searchEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Each edit sets the view model's filter text; the filtering happens there,
                    // and the matches return through filterResultsLiveData to the results
                    // observer.
                    isSearchModel = !s.toString().trim().isBlank()
                    mScanViewModel.filterText = s.toString().trim()
                    // The clear button is visible only while the raw text is non-empty; tapping it
                    // empties the field, which runs this watcher again.
                    searchCleanBtn.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })
            searchCleanBtn.setOnClickListener(ClickProxy {
                searchEdit.setText("")
            })

            // Consumes only hardware Enter key events; editor actions from the soft keyboard
            // arrive with a null event and return false.
            searchEdit.setOnEditorActionListener { v, actionId, event ->
                event != null && event.keyCode == KeyEvent.KEYCODE_ENTER//键盘回车键
            }
        }
    }


    private fun initSwipeRefresh() {
        // The refresh spinner is turned off at once, and startScan shows the scanning empty view
        // in its place.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            startScan()
        }
    }


    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Adds 8 dp, converted to pixels, as spacing between rows.
            addItemDecoration(SpaceItemDecoration(ConvertUtils.dp2px(8f)))
            adapter = scanListAdapter
        }
    }



    /**
     * Prefills the dialog with the key stored for this MAC. The length filter caps input at 16
     * characters, and only exactly 16 are accepted: a 15-character entry shows the length-error
     * toast. A valid key is stored and handed to the view model before the connection starts.
     */
    private fun showSecretKeyDialog(s4SensorEntity: S4SensorEntity) {
        val secretKey = queryDeviceSecretKey(s4SensorEntity.macAddress)
        DialogUtil.showCommonInputButtonDialog(
            this,
            getString(R.string.common_input_secret_key),
            secretKey,
            getString(R.string.common_input_secret_key_tip),
            arrayOf(RegexUtil.emojiFilter, RegexUtil.spaceFilter, RegexUtil.specEnCharfilter, RegexUtil.specCnCharfilter, RegexUtil.cnCharFilter, InputFilter.LengthFilter(16)),
            true,
            getString(R.string.common_ok),
            { str, dialog ->
                if (str == null) {
                    ToastUtils.showShort(getString(R.string.common_not_input_secret))
                } else if (TextUtils.isEmpty(str) || str.length != 16) {
                    ToastUtils.showShort(getString(R.string.common_key_length_error))
                } else {
                    setSecretKey(s4SensorEntity.macAddress, str)
                    connectDevice(s4SensorEntity)
                }
            },
            getString(R.string.common_cancel),
            { dialog ->
            },
            { editText ->
            }
        )
    }

    /**
     * All three key helpers build the store key as the MAC followed by "device_secret_key", so
     * they must keep the same format to find the same entry.
     */
    private fun saveDeviceSecretKey(macAddress: String, secretKey:String) {
        DataStoreUtil.putData(macAddress + "device_secret_key", secretKey)
    }
    private fun removeDeviceSecretKey(macAddress: String) {
        DataStoreUtil.remove(macAddress + "device_secret_key")
    }

    private fun queryDeviceSecretKey(macAddress: String): String {
        return DataStoreUtil.getStringData(macAddress + "device_secret_key")
    }

    /**
     * Rotates the scan icon from 0 to 360 degrees every 1500 ms; a repeatCount of -1 is
     * ValueAnimator.INFINITE.
     */
    private fun initAnimator() {
        mObjectAnimator = ObjectAnimator
            .ofFloat(binding.deviceScanIcon,  "rotation", 0f, 360f)
        mObjectAnimator.run {
            duration = 1500
            repeatCount = -1 //无限次数
        }
    }


    private fun initLiveData() {
        initBleManagerListener()
        // Observers are bound to this activity's lifecycle, so LiveData also stops delivering to
        // them when the activity is destroyed.
        mScanViewModel.scanStateLiveData.observe(this, scanStateObserver)
        mScanViewModel.filterResultsLiveData.observe(this, scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.observe(this, connectStateObserver)
    }

    /**
     * Removes exactly the three observer instances that initLiveData attached.
     */
    private fun removeLiveDataObserve() {
        mScanViewModel.scanStateLiveData.removeObserver(scanStateObserver)
        mScanViewModel.filterResultsLiveData.removeObserver(scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.removeObserver(connectStateObserver)
    }

    private fun initBleManagerListener() {
        mScanViewModel.initBleManagerListener()
    }

    private fun checkBlePermissions() {
        Log.d("initBlePermission", "======")
        // On Android 12 (API 31) and later, BLUETOOTH_SCAN and BLUETOOTH_CONNECT are added to the
        // location permissions, which are requested on every version.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ).toList()
        } else {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ).toList()
        }
        PermissionX.init(this)
            .permissions(permissions)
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
                    getString(R.string.common_cancel),
                )
            }
            .request { allGranted, grantedList, deniedList ->
                Log.d("initBlePermission", "allGranted=$allGranted")
                // A partial grant stops the flow here, so no scan starts until every requested
                // permission is granted.
                if (allGranted) {
                    checkBluetooth()
                }
            }
    }

    /**
     * Checks only the GPS provider. If it is off, a non-cancelable dialog opens the system
     * location settings screen.
     */
    private fun checkGps(){
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!isOpen) {
            MessageDialog.build()
                .setTitle(getString(R.string.common_tips))
                .setMessage(getString(R.string.common_request_gps_message_permission))
                .setCancelable(false)
                .setOkButton(getString(R.string.common_ok))
                .setOkButtonClickListener { dialog, v ->
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    launcherActivityResultForGPS.launch(intent)
                    false
                }.show()
        }
    }

    private fun checkBluetooth() {
        // BLE_NOT_SUPPORT shows a toast, BLUETOOTH_OFF requests enabling, BLUETOOTH_ON scans right
        // away, and any other state does nothing.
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

            else -> {}
        }
    }


    /**
     * Inflates a new view on every call, because setEmptyView replaces the adapter's previous
     * empty view each time.
     */
    private fun getNoDeviceView(tip: String, isShowPullTip: Boolean): View {
        return IncludeComonNoDeceisEmptyBinding.inflate(layoutInflater).apply {
            noDeviceTip.text = tip
            pullForRefresh.visibility = if (isShowPullTip) View.VISIBLE else View.GONE
        }.root
    }

    /**
     * Clears the list and shows the scanning text before the view model job starts, so stale
     * sensors are not visible during a new scan.
     */
    fun startScan() {
        scanListAdapter.setList(null)
        val emptyView = getNoDeviceView(getString(R.string.common_empty_scan_blue_device), false)
        scanListAdapter.setEmptyView(emptyView)
        mScanViewModel.startScanJob()
    }

    fun stopScan() {
        mScanViewModel.stopScanJob()
    }

    /**
     * Passes the key to the view model for the coming connection and stores it under this MAC for
     * the next dialog.
     */
    private fun setSecretKey(mac: String, key: String) {
        mScanViewModel.setSecretKey(mac,key)
        saveDeviceSecretKey(mac,key)
    }

    private fun connectDevice(s4SensorEntity: S4SensorEntity) {
        // Shows the loading dialog on the main thread before asking the view model to connect; the
        // connection observer dismisses it.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mScanViewModel.connect(s4SensorEntity)
        }
    }


    /**
     * Listens only for BluetoothAdapter.ACTION_STATE_CHANGED; this registration is paired with the
     * unregister call in onDestroy.
     */
    private fun registerBluetoothReceiver() {
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothReceiver, filter)
    }

    private fun unRegisterBluetoothReceiver() {
        unregisterReceiver(bluetoothReceiver)
    }

}
