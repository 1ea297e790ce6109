/*
 * Scans for nearby sensors over Bluetooth LE, lists them strongest signal first, and connects to
 * one after the user enters a 16-character key. Each onStart attaches observers to the scan view
 * model's LiveData and runs the chain of permission request, Bluetooth check and scan start;
 * onStop detaches the observers again. Tapping a row stops scanning, prefills the key dialog from
 * DataStore under a MAC-based key, saves the entered key and connects. The connection observer
 * then closes the loading dialog and either drops a rejected key or opens the detail screen. A
 * broadcast receiver, registered for the activity's whole lifetime, stops scanning when the
 * adapter turns off and restarts it when the adapter comes back on.
 */
package com.melrelix.v3.busi_mst01.view.activity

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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.MessageDialog
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.databinding.IncludeCommonSearchBinding
import com.melrelix.v3.base.platform.common.databinding.IncludeComonNoDeceisEmptyBinding
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_mst01.adapter.Mst01SensorListAdapter
import com.melrelix.v3.busi_mst01.databinding.BusiMst01ActivityScanDevicesListBinding
import com.melrelix.v3.busi_mst01.viewmodel.Mst01ScanViewModel
import com.melrelix.ble.combine.base.enums.BluetoothState
import com.melrelix.ble.v3.utils.BLETool
import com.permissionx.guolindev.PermissionX
import com.rennotia.industry.bean.IndustrialHtSensor
import com.rennotia.industry.enums.HtFrameType
import com.melrelix.radar.enums.MSensorConnectionState
import com.rennotia.industry.frames.DeviceStaticInfoFrame
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BusiMst01ActivityScanDevicesListActivity :
    BaseV3PlatformActivity<BusiMst01ActivityScanDevicesListBinding>() {

    private val mScanViewModel: Mst01ScanViewModel by viewModels()
    /**
     * Set by initAnimator from initActivity; scanStateObserver and scanListDataObserver both read
     * it, so initAnimator must have run before either observer is attached.
     */
    private lateinit var mObjectAnimator: ObjectAnimator

    /**
     * Local copy of the latest non-empty filtered results, kept sorted by signal strength;
     * scanStateObserver checks whether it is empty when a scan ends.
     */
    private val scanDeviceList = mutableListOf<IndustrialHtSensor>()
    /**
     * On a row click the tapped sensor is kept in connectSensorEntity so the connection observer
     * knows which MAC and frames to use. Scanning stops before the key dialog opens.
     */
    private val scanListAdapter by lazy {
        Mst01SensorListAdapter(null).apply {

            setOnItemClickListener { _, _, position ->
                val data = getItem(position)
                connectSensorEntity = data
                stopScan()
                showSecretKeyDialog(data)
            }
        }
    }

    /**
     * True while the search box holds non-blank text; when results are empty it selects an empty
     * view with no pull-to-refresh hint.
     */
    private var isSearchModel: Boolean = false
    /**
     * Result of the system enable-Bluetooth request: on RESULT_OK the GPS prompt is shown and a
     * scan starts; if the user declines, nothing else happens.
     */
    private val launcherActivityResultForBle =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                checkGps()
                startScan()
            }
        }

    /**
     * Last sensor the user tapped, or null before any tap; it is cleared in onDestroy.
     */
    private var connectSensorEntity: IndustrialHtSensor? = null


    /**
     * The result is ignored, so coming back from location settings does not by itself trigger a
     * scan.
     */
    private val launcherActivityResultForGPS =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    /**
     * While scanning, the icon spins; when scanning stops, the spin is cancelled and, if no
     * results were kept, a "no device" view with the pull-to-refresh hint appears.
     */
    private val scanStateObserver = Observer<Boolean> {
        if (it) {
            mObjectAnimator.start()
        } else {
            mObjectAnimator.cancel()
            if (scanDeviceList.isEmpty()) {
                scanListAdapter.setEmptyView(
                    getNoDeviceView(
                        getString(
                            R.string.common_empty_scan_no_blue_device
                        ), true
                    )
                )
            }
        }
    }

    /**
     * Replaces the shown list with each new filtered result; an empty result picks one of three
     * empty views depending on search mode and whether a scan is running.
     */
    private val scanListDataObserver =
        Observer<List<IndustrialHtSensor>> {
            if (it.isNotEmpty()) {
                scanDeviceList.clear()
                scanDeviceList.addAll(it)
                if (scanDeviceList.isNotEmpty()){
                    // Sorts by descending rssi: with rssi -50 and -80, comparing o1 = -80 to o2 =
                    // -50 gives -50 - (-80) = 30 > 0, so the -50 device comes first.
                    scanDeviceList.sortWith { o1, o2 -> o2.rssi - o1.rssi }

                    scanListAdapter.setList(scanDeviceList)
                }else{
                    scanListAdapter.setList(null)
                    scanListAdapter.setEmptyView(
                        getNoDeviceView(
                            getString(
                                R.string.common_empty_scan_no_blue_device
                            ), true
                        )
                    )
                }

            } else {
                // With no matches, the stored copy and the adapter are both cleared before the
                // empty view is chosen.
                scanDeviceList.clear()
                scanListAdapter.setList(null)
                // While filtering, the "no device" text appears without the pull hint, since
                // pulling to refresh would not change the filter.
                if (isSearchModel) {
                    scanListAdapter.setEmptyView(
                        getNoDeviceView(
                            getString(
                                R.string.common_empty_scan_no_blue_device
                            ), false
                        )
                    )
                } else {
                    // A started animator means a scan is still running, so the "scanning" text
                    // appears; otherwise the scan is over and "no device" appears with the pull
                    // hint.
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
                                getString(
                                    R.string.common_empty_scan_no_blue_device
                                ), true
                            )
                        )
                    }
                }

            }
        }

    /**
     * Only the terminal states (AuthenticateFail, ConnectComplete, Disconnect) close the loading
     * dialog opened by connectDevice; Connecting and Connected only log.
     */
    private val connectStateObserver =
        Observer<MSensorConnectionState> { connState ->
            when (connState) {
                MSensorConnectionState.Connecting -> {
                    Log.d("connectionListener", "ConnectionState.Connecting")
                }

                MSensorConnectionState.Connected -> {
                    Log.d("connectionListener", "ConnectionState.Connected")

                }

                MSensorConnectionState.AuthenticateFail -> {
                    Log.d("connectionListener", "ConnectionState.AuthenticateFail")
                    LoadingDialogUtil.dismissLoadingDialog()
                    // Drops the stored key for this MAC so the next dialog for this device is not
                    // prefilled with the rejected key.
                    connectSensorEntity?.let { removeDeviceSecretKey(it.macAddress) }
                    ToastUtils.showShort(getString(R.string.common_input_secret_key_error))
                }

                MSensorConnectionState.ConnectComplete -> {
                    Log.d("connectionListener", "ConnectionState.Connect_Complete")
                    LoadingDialogUtil.dismissLoadingDialog()
                    // The firmware version comes from the sensor's static-info frame; an empty
                    // string is sent when that frame is absent.
                    connectSensorEntity?.let {
                        val staticInfo =
                            it.getMinewFrame(HtFrameType.DEVICE_STATIC_INFO_FRAME) as DeviceStaticInfoFrame?
                        DRouter.build("/mst01/device_detail_activity")
                            .putExtra("mac_key", it.macAddress)
                            .putExtra("firmware_key_key", staticInfo?.firmwareVersion ?: "")
                            .start(this@BusiMst01ActivityScanDevicesListActivity)
                    }


                }

                MSensorConnectionState.Disconnect -> {
                    Log.d("connectionListener", "ConnectionState.Disconnect")
                    LoadingDialogUtil.dismissLoadingDialog()
                }

                else -> {}
            }
        }

    override fun getViewBinding(): BusiMst01ActivityScanDevicesListBinding {
        return BusiMst01ActivityScanDevicesListBinding.inflate(layoutInflater)
    }

    /**
     * Sets up toolbar, search, refresh, animator and list, then registers the Bluetooth receiver
     * that onDestroy unregisters. The view model listener set here is set again on every onStart
     * through initLiveData.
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
     * Runs on every return to the foreground, so the permission check, and a scan if Bluetooth is
     * on, repeat each time.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
        checkBlePermissions()
    }

    /**
     * Only the observers are detached here; scanning is stopped by onDestroy, a row tap or the
     * receiver, not by onStop.
     */
    override fun onStop() {
        super.onStop()
        removeLiveDataObserve()
    }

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
     * The search field rejects spaces and emoji and holds at most 12 characters.
     */
    private fun initSearchView() {
        val searchBinding = IncludeCommonSearchBinding.bind(binding.root)
        searchBinding.searchEdit.hint = getString(R.string.common_search_filter_mac_name_hint)

        val filterArray = mutableListOf<InputFilter>(RegexUtil.spaceFilter, RegexUtil.emojiFilter).apply {
            add(InputFilter.LengthFilter(12))
        }
        searchBinding.searchEdit.filters = filterArray.toTypedArray()
        searchBinding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The trimmed text goes to the view model's filterText, and isSearchModel is true
            // whenever that text is non-blank; the clear button shows for any non-empty raw text.
            override fun afterTextChanged(s: Editable?) {
                isSearchModel = s.toString().trim().isNotBlank()
                mScanViewModel.filterText = s.toString().trim()
                searchBinding.searchCleanBtn.isVisible = !s?.toString().isNullOrEmpty()

            }

        })

        searchBinding.searchCleanBtn.setOnClickListener(ClickProxy {
            searchBinding.searchEdit.setText("")
        })

        // Returns true only for a hardware Enter key event, consuming it; IME actions arrive with
        // a null event and return false.
        searchBinding.searchEdit.setOnEditorActionListener { _, _, event ->
            event?.keyCode == KeyEvent.KEYCODE_ENTER
        }

    }

    /**
     * The refresh spinner is hidden at once because scan progress is shown by the rotating icon.
     * This path starts a scan without re-checking permissions or the adapter.
     */
    private fun initSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            startScan()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = scanListAdapter
        }
    }

    /**
     * The dialog prefills the key saved for this MAC. Confirming saves the key and connects only
     * when it is exactly 16 characters.
     */
    private fun showSecretKeyDialog(scanDeviceEntity: IndustrialHtSensor) {
        val predefinedKey = queryDeviceSecretKey(scanDeviceEntity.macAddress)
        // A blank stored key becomes an empty string, so the input starts empty.
        val predefinedText = if (predefinedKey.isBlank()) "" else predefinedKey
        DialogUtil.showCommonInputButtonDialog(
            context = this,
            title = getString(R.string.common_input_secret_key),
            inputText = predefinedText,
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
            positiveAction = { password, _ ->
                if (password == null) {
                    ToastUtils.showShort(getString(R.string.common_not_input_secret))
                } else {
                    // The length filter caps input at 16, so any shorter key fails here; for
                    // example, a 15-character entry shows the length-error toast and nothing is
                    // saved.
                    if (!TextUtils.isEmpty(password) && password.length == 16) {
                        // The key is handed to the view model before connect so it is available
                        // when the device authenticates.
                        setSecretKey(scanDeviceEntity.macAddress, password)
                        connectDevice(scanDeviceEntity)
                    } else {
                        ToastUtils.showShort(getString(R.string.common_key_length_error))
                    }
                }
            },
            cancelText = getString(R.string.common_cancel),
            negativeAction = {

            },
        )
    }

    /**
     * 保存密钥
     */
    private fun saveDeviceSecretKey(mac: String, key: String) {
        // The DataStore key is the MAC followed by a fixed suffix, so each device keeps its own
        // saved key.
        DataStoreUtil.putData("${mac}device_secret_key", key)
    }

    /**
     * 移除密钥
     */
    private fun removeDeviceSecretKey(mac: String) {
        DataStoreUtil.remove("${mac}device_secret_key")
    }

    /**
     * 查询设备密钥
     */
    private fun queryDeviceSecretKey(mac: String): String {
        return DataStoreUtil.getStringData("${mac}device_secret_key")
    }

    /**
     * Rotates the scan icon a full turn every 1500 ms until cancelled by scanStateObserver.
     */
    private fun initAnimator() {
        mObjectAnimator = ObjectAnimator.ofFloat(
            binding.deviceScanIcon,
            "rotation",
            0f,
            360f
        ).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
        }
    }


    /**
     * Observers are attached with this activity as owner and detached in onStop, so each onStart
     * adds them exactly once.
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

    private fun initBleManagerListener() {
        mScanViewModel.initBleManagerListener()
    }

    /**
     * 检查适配器权限
     */
    private fun checkBlePermissions() {
        Log.d("initBlePermission", "======")

        // On Android 12 (S) and later, BLUETOOTH_SCAN and BLUETOOTH_CONNECT are requested as well;
        // both location permissions are requested on every version.
        val permissions = mutableListOf<String>().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                add(android.Manifest.permission.BLUETOOTH_SCAN)
                add(android.Manifest.permission.BLUETOOTH_CONNECT)
            }
            add(android.Manifest.permission.ACCESS_COARSE_LOCATION)
            add(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }.toList().toTypedArray()

        // Explains the reason before asking and offers a settings dialog for permissions that were
        // permanently denied. Only when every permission is granted does the flow continue to
        // checkBluetooth; otherwise it stops.
        PermissionX.init(this).permissions(permissions.toList())
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
                val message = getString(
                    R.string.common_request_bluetooth_message_permission
                )
                val okButton = getString(R.string.common_ok)
                val cancelButton =
                    getString(R.string.common_cancel)
                scope.showRequestReasonDialog(
                    deniedList,
                    message,
                    okButton,
                    cancelButton
                )

            }
            .onForwardToSettings { scope, deniedList ->
                val message = getString(
                    R.string.common_allow_permission_in_settings
                )
                val okButton = getString(R.string.common_ok)
                val cancelButton =
                    getString(R.string.common_cancel)
                scope.showForwardToSettingsDialog(
                    deniedList,
                    message,
                    okButton,
                    cancelButton
                )
            }
            .request { allGranted, _, _ ->
                Log.d("initBlePermission", "allGranted=$allGranted")
                if (allGranted) {
                    checkBluetooth()
                }
            }
    }

    /**
     * Shows a non-cancelable prompt only when the GPS provider is off; it is reached only after
     * the user enables Bluetooth through the system request.
     */
    private fun checkGps() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            MessageDialog.build()
                .setTitle(getString(R.string.common_tips))
                .setMessage(getString(R.string.common_request_gps_message_permission))
                .setCancelable(false)
                .setOkButton(
                    getString(R.string.common_ok)
                )
                .setOkButtonClickListener { _, _ ->
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    launcherActivityResultForGPS.launch(intent)
                    false
                }.show()

        }
    }

    /**
     * Unsupported hardware only shows a toast. Bluetooth that is off goes through the system
     * enable request, whose result starts the scan; Bluetooth that is on starts scanning directly.
     */
    private fun checkBluetooth() {
        when (BLETool.checkBluetooth(this)) {
            BluetoothState.BLE_NOT_SUPPORT -> {
                Toast.makeText(this, "Not Support BLE", Toast.LENGTH_SHORT).show()
            }

            BluetoothState.BLUETOOTH_OFF -> {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                launcherActivityResultForBle.launch(enableBtIntent)
            }

            BluetoothState.BLUETOOTH_ON -> {
                startScan()
            }

            else -> {}
        }
    }

    /**
     * Inflates a new view on each call, because every empty-view change needs its own view
     * instance.
     */
    private fun getNoDeviceView(tip: String, isShowPullTip: Boolean): View {
        val itemBinding = IncludeComonNoDeceisEmptyBinding.inflate(layoutInflater)
        itemBinding.noDeviceTip.text = tip
        itemBinding.pullForRefresh.isVisible = isShowPullTip
        return itemBinding.root
    }

    /**
     * Clears old results and shows the "scanning" view before the scan job starts, so stale
     * devices never remain on screen.
     */
    fun startScan() {
        scanListAdapter.setList(null)

        scanListAdapter.setEmptyView(
            getNoDeviceView(
                getString(
                    R.string.common_empty_scan_blue_device
                ), false
            )
        )
        mScanViewModel.startScanJob()
    }

    fun stopScan() {
        mScanViewModel.stopScanJob()
    }


    /**
     * Gives the key to the view model for the coming connection and saves it under the device's
     * MAC for later prefill.
     */
    private fun setSecretKey(mac: String, key: String) {
        mScanViewModel.setSecretKey(key)
        saveDeviceSecretKey(mac, key)

    }

    private fun connectDevice(sensor: IndustrialHtSensor) {
        // The loading dialog shown here stays up until the connection observer reaches
        // AuthenticateFail, ConnectComplete or Disconnect, or until onDestroy.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mScanViewModel.connect(sensor)
        }
    }

    /**
     * Registered once from initActivity and unregistered in onDestroy, so adapter on/off events
     * reach the activity even while it is stopped.
     */
    private fun registerBluetoothReceiver() {
        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothReceiver, intentFilter)
    }

    private fun unRegisterBluetoothReceiver() {
        unregisterReceiver(bluetoothReceiver)

    }

    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra reads as ERROR; that value and the turning-on/turning-off
                    // states fall through with no action.
                    when (intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR
                    )) {
                        BluetoothAdapter.STATE_OFF -> {
                            LogUtils.d("bluetoothReceiver", "STATE_OFF")
                            stopScan()
                        }

                        BluetoothAdapter.STATE_ON -> {
                            LogUtils.d("bluetoothReceiver", "STATE_ON")
                            // restart scanning once the adapter is back on
                            lifecycleScope.launch {
                                stopScan()
                                // The restart stops any running scan job, waits 1000 ms, then
                                // starts again; the coroutine belongs to lifecycleScope, so it is
                                // cancelled if the activity is destroyed during the wait.
                                delay(1000)
                                startScan()
                            }

                        }
                    }
                }
            }
        }
    }
}
