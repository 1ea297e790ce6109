/*
 * Scans for BLE repeater devices, lists them strongest signal first, asks for a 16-character key
 * for the chosen device, connects to it and opens the device detail screen once the connection
 * completes. Each onStart attaches three LiveData observers from ScanViewModel and runs the chain
 * of permissions, then Bluetooth state, then startScan; onStop detaches them again. The observers
 * drive the spinning scan icon, the adapter contents and the empty-view variant, and they route
 * connection states. They share scanDeviceList, isSearchModel, connectRepeaterEntity and
 * mObjectAnimator, which is lateinit, so initAnimator must run before any scan-state or list
 * update reaches the observers.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.MessageDialog
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.BluetoothState
import com.melrelix.ble.v3.utils.BLETool
import com.melrelix.mbt02_repeater.bean.MBTRepeaterEntity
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
import com.melrelix.v3.busi.mbt02.adapter.MBT02ScanDeviceListAdapter
import com.melrelix.v3.busi.mbt02.databinding.BusiMbt02ActivityMbt02ScanListBinding
import com.melrelix.v3.busi.mbt02.viewmodel.ScanViewModel
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @describe 此界面用于用户操作搜索蓝牙设备，当筛选在此界面完成
 * @describe This interface is used for users to search for Bluetooth devices
 */
class MBT02ScanDeviceListActivity :
    BaseV3PlatformActivity<BusiMbt02ActivityMbt02ScanListBinding>() {

    /**
     * The base activity uses this binding, inflated from this activity's own layoutInflater.
     */
    override fun getViewBinding(): BusiMbt02ActivityMbt02ScanListBinding {
        return BusiMbt02ActivityMbt02ScanListBinding.inflate(layoutInflater)
    }

    /**
     * initAnimator assigns this. The scan-state and list observers call start, cancel and
     * isStarted on it, and they throw UninitializedPropertyAccessException if they run first.
     */
    private lateinit var mObjectAnimator: ObjectAnimator
    /**
     * The viewModels() delegate scopes the ViewModel to this activity, so scan and connection
     * state survive configuration changes.
     */
    private val mScanViewModel: ScanViewModel by viewModels()

    /**
     * This is true while the trimmed search text is non-blank. It only picks which empty view the
     * list observer shows when the filtered result is empty.
     */
    private var isSearchModel: Boolean = false

    //filter data
    private val scanDeviceList = mutableListOf<MBTRepeaterEntity>()

    /**
     * The lazy adapter starts with no data. An item click records the device, stops scanning and
     * opens the key dialog, in that order.
     */
    private val scanListAdapter: MBT02ScanDeviceListAdapter by lazy {
        MBT02ScanDeviceListAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                //stop scan device
                val queryPosition = getItem(position)
                // This is stored before connecting so that the AuthenticateFail and
                // ConnectComplete branches know which MAC address to act on.
                connectRepeaterEntity = queryPosition
                stopScan()
                showSecretKeyDialog(queryPosition)
            }
        }
    }

    // jump setting
    private val launcherActivityResultForBle =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // This is the result of the Bluetooth enable request. On RESULT_OK it shows the GPS
            // prompt if needed and restarts the scan right away, without waiting for the GPS
            // dialog.
            when (it.resultCode) {
                RESULT_CANCELED -> {//cancel
                }

                RESULT_OK -> {//return result
                    checkGps()
                    startScan()
                }

                else -> {
                }
            }
        }

    // jump setting
    private val launcherActivityResultForGPS =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The user comes back from location settings here. No result code triggers any action,
            // so scanning is not restarted from this path.
            when (it.resultCode) {
                RESULT_CANCELED -> {//cancel
                }

                RESULT_OK -> {//return result
                }

                else -> {
                }
            }
        }
    /**
     * When scanning starts, the icon spins. When it stops, the spin is cancelled, and if
     * scanDeviceList is empty the no-device view with the pull-to-refresh hint is shown. That list
     * is only refilled by non-empty results, so it stays non-empty after the first device is seen.
     */
    private val scanStateObserver = Observer<Boolean> { isScanning ->
        if (isScanning) {
            mObjectAnimator.start()
        } else {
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
    /**
     * A non-empty result replaces scanDeviceList and shows it sorted. An empty result clears the
     * adapter and picks one of three empty views: search mode, scan still running, or scan
     * finished.
     */
    private val scanListDataObserver = Observer<List<MBTRepeaterEntity>> {
        if (it.isNotEmpty()) {
            scanDeviceList.clear()
            scanDeviceList.addAll(it)
            //couter judgment
            if (scanDeviceList.isEmpty()) {
                scanListAdapter.setList(null)
                scanListAdapter.setEmptyView(
                    getNoDeviceView(
                        getString(R.string.common_empty_scan_no_blue_device),
                        true
                    )
                )
            } else {
                // Subtracting p0 from p1 sorts by descending RSSI. For example, -70, -40 and -55
                // become -40, -55, -70, so the closest device is on top.
                scanDeviceList.sortWith { p0, p1 ->
                    p1.rssi - p0.rssi
                }
                scanListAdapter.setList(scanDeviceList)
            }
        } else {
            // If a search filter is active, the list shows "no device" with no refresh hint and
            // returns before the scan-state checks below.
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
            // The animator being started stands in for "scan in progress": while it runs the list
            // shows the scanning message, and otherwise "no device" with the pull-to-refresh hint.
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
     * This is the device picked from the list. It is set on item click and cleared in onDestroy.
     */
    private var connectRepeaterEntity: MBTRepeaterEntity? = null
    private val connectStateObserver = Observer<BleConnectionState> {
        when (it) {
            BleConnectionState.Connecting -> {
                LogUtils.d("connectionListener", "ConnectionState.Connecting")
            }

            BleConnectionState.Connected -> {
                LogUtils.d("connectionListener", "ConnectionState.Connected")
            }

            // A failed authentication deletes the stored key for this device, so the next key
            // dialog opens empty instead of pre-filling the rejected key.
            BleConnectionState.AuthenticateFail -> {
                if (connectRepeaterEntity != null) {
                    removeDeviceSecretKey(connectRepeaterEntity!!.macAddress)
                }
                ToastUtils.showLong(
                    getString(R.string.common_input_secret_key_error)
                )
            }

            // On completion the loading dialog closes and the detail screen is opened through
            // DRouter, with the MAC address passed as the "mac_key" extra.
            BleConnectionState.ConnectComplete -> {
                LogUtils.d("connectionListener", "ConnectionState.Connect_Complete")
                LoadingDialogUtil.dismissLoadingDialog()
                if (connectRepeaterEntity != null) {
                    DRouter.build("/mbt02/device_detail_activity").run {
                        putExtra("mac_key", connectRepeaterEntity!!.macAddress)
                        start(this@MBT02ScanDeviceListActivity)
                    }
                }
            }

            // A disconnect closes the loading dialog that connectDevice opened.
            BleConnectionState.Disconnect -> {
                LogUtils.d("connectionListener", "ConnectionState.Disconnect")
                LoadingDialogUtil.dismissLoadingDialog()

            }

            else -> {

            }
        }

    }

    /**
     * This one-time view setup runs in the listed order. initBleManagerListener is also called
     * again from initLiveData on every onStart.
     */
    override fun initActivity() {
        // init toolbar
        initToolbar()
        // init searchview
        initSearchView()
        // init swiperefresh
        initSwipeRefresh()
        //View animator
        initAnimator()
        // init recycler
        initRecyclerView()
        initBleManagerListener()
    }

    /**
     * Observers are attached and permissions are re-checked each time the screen becomes visible.
     * If everything is granted and Bluetooth is on, that starts a new scan.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
        checkBlePermissions()
    }

    /**
     * This pairs with initLiveData in onStart, so the observers only receive updates between
     * onStart and onStop.
     */
    override fun onStop() {
        super.onStop()
        removeLiveDataObserve()
    }

    /**
     * Scanning is stopped, the selected device is dropped and any loading dialog is closed, so
     * none of them outlive the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        connectRepeaterEntity = null
        LoadingDialogUtil.dismissLoadingDialog()
    }

    /**
     * The toolbar comes from an included layout bound through the root view, and its back action
     * finishes this activity.
     */
    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.common_device_list)
        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }
    }

    /**
     * Input is passed through space, emoji and MAC filters and capped at 12 characters before it
     * reaches the ViewModel's filter.
     */
    private fun initSearchView() {
        val searchBinding = IncludeCommonSearchBinding.bind(binding.root)
        searchBinding.searchEdit.hint = getString(R.string.common_search_filter_mac_hint)
        searchBinding.searchEdit.filters = arrayOf(
            RegexUtil.spaceFilter,
            RegexUtil.emojiFilter,
            RegexUtil.macFilter,
            InputFilter.LengthFilter(12)
        )

        searchBinding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Every edit pushes the trimmed text to the ViewModel as the filter and updates search
            // mode. The clear button shows whenever the untrimmed text is non-empty.
            override fun afterTextChanged(s: Editable?) {
                isSearchModel = !s.toString().trim().isBlank()
                mScanViewModel.filterText = s.toString().trim()
                searchBinding.searchCleanBtn.visibility =
                    if (s?.toString().isNullOrEmpty()) View.GONE else View.VISIBLE
            }

        })

        searchBinding.searchCleanBtn.setOnClickListener(ClickProxy {
            // Setting empty text fires afterTextChanged, which turns search mode off and clears
            // the ViewModel's filter.
            searchBinding.searchEdit.setText("")
        })
        // An Enter key event is consumed, so the editor takes no further action. IME actions with
        // a null event return false.
        searchBinding.searchEdit.setOnEditorActionListener { _, _, event ->
            return@setOnEditorActionListener event?.keyCode == KeyEvent.KEYCODE_ENTER
        }
    }

    private fun initSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The refresh spinner is hidden at once, because the rotating scan icon shows progress
            // instead.
            binding.swipeRefreshLayout.isRefreshing = false
            startScan()
        }
    }

    private fun initRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(
                    context, LinearLayoutManager.VERTICAL
                )
            )
            // The list is a vertical list with dividers between rows, backed by the lazily created
            // adapter.
            adapter = scanListAdapter
        }
    }

    /**
     * The dialog is pre-filled with the key saved for this MAC address. Only exactly 16 characters
     * are accepted, and on success the key is stored before connecting.
     */
    private fun showSecretKeyDialog(rpt02ScanEntity: MBTRepeaterEntity) {

        var deviceSecretKey = queryDeviceSecretKey(rpt02ScanEntity.macAddress);
        // A missing or blank stored key becomes an empty string, so the dialog opens with an empty
        // field.
        if (deviceSecretKey.isNullOrBlank()) {
            deviceSecretKey = "";
        }
        DialogUtil.showCommonInputButtonDialog(
            context = this,
            title = getString(R.string.common_input_secret_key),
            inputText = deviceSecretKey,
            inputHint = getString(R.string.common_input_secret_key_tip),
            mInputFilters = arrayOf<InputFilter>(
                RegexUtil.emojiFilter,
                RegexUtil.spaceFilter,
                RegexUtil.specEnCharfilter,
                RegexUtil.specCnCharfilter,
                RegexUtil.cnCharFilter,
                InputFilter.LengthFilter(16)
            ),
            isCancelable = true,
            okText = getString(R.string.common_ok),
            positiveAction = { inputText, _ ->
                if (inputText == null) {
                    ToastUtils.showShort(getString(R.string.common_not_input_secret))
                    return@showCommonInputButtonDialog
                }
                if (TextUtils.isEmpty(inputText) || inputText.length != 16) {
                    ToastUtils.showShort(getString(R.string.common_key_length_error))
                    return@showCommonInputButtonDialog
                }
                setSecretKey(rpt02ScanEntity.macAddress, inputText);
                connectDevice(rpt02ScanEntity)
            },
            cancelText = getString(R.string.common_cancel),
            negativeAction = { _ ->
            }
        )
    }

    private fun saveDeviceSecretKey(macAddress: String, secretKey: String) {
        // Keys are stored per device: for a MAC address M, the DataStore key is M followed by
        // "device_secret_key".
        DataStoreUtil.putData(macAddress + "device_secret_key", secretKey);
    }

    private fun removeDeviceSecretKey(macAddress: String) {
        DataStoreUtil.remove(macAddress + "device_secret_key");
    }

    private fun queryDeviceSecretKey(macAddress: String): String {
        return DataStoreUtil.getStringData(macAddress + "device_secret_key");
    }

    private fun initAnimator() {
        // The scan icon rotates through 0 to 360 degrees every 1.5 seconds and repeats until the
        // scan-state observer cancels it.
        mObjectAnimator = ObjectAnimator.ofFloat(
            binding.deviceScanIcon, "rotation", 0f, 360f
        )
        mObjectAnimator.duration = 1500L
        mObjectAnimator.repeatCount = ValueAnimator.INFINITE
    }

    private fun initLiveData() {
        // The BLE manager listener is re-initialised before the observers attach, so each onStart
        // goes through the ViewModel's setup again.
        initBleManagerListener()

        with(mScanViewModel) {
            scanStateLiveData.observe(this@MBT02ScanDeviceListActivity, scanStateObserver)
            filterResultsLiveData.observe(
                this@MBT02ScanDeviceListActivity,
                scanListDataObserver
            )
            connStateListenerLiveData.observe(this@MBT02ScanDeviceListActivity, connectStateObserver)
        }

    }

    private fun removeLiveDataObserve() {
        with(mScanViewModel) {
            scanStateLiveData.removeObserver(scanStateObserver)
            filterResultsLiveData.removeObserver(
                scanListDataObserver
            )
            connStateListenerLiveData.removeObserver(connectStateObserver)
        }
    }

    private fun initBleManagerListener() {
        mScanViewModel.initBleManagerListener()
    }


    /**
     * From API 31 (Android 12) the BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions are requested
     * along with location; older versions request only location. The Bluetooth check only runs if
     * every permission is granted, and a partial grant does nothing further.
     */
    private fun checkBlePermissions() {
        //初始化权限
        Log.d("initBlePermission", "======")
        val requestPermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } else {
                arrayOf<String>(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
        PermissionX.init(this).permissions(requestPermission.toList())
            .explainReasonBeforeRequest().onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.common_request_bluetooth_message_permission),
                    getString(R.string.common_ok),
                    getString(R.string.common_cancel)
                )
            }.onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.common_allow_permission_in_settings),
                    getString(R.string.common_ok),
                    getString(R.string.common_cancel)
                )
            }.request { allGranted, grantedList, deniedList ->
                Log.d("initBlePermission", "allGranted=" + allGranted)
                if (allGranted) {
                    //check bluetooth state
                    checkBluetooth()
                }
            }
    }

    private fun checkGps() {
        // Only the GPS provider is checked. If it is off, a dialog that cannot be cancelled offers
        // to open location settings.
        val systemService = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = systemService.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!gps) {
            MessageDialog.build().setTitle(getString(R.string.common_tips))
                .setMessage(getString(R.string.common_request_gps_message_permission))
                .setCancelable(false)
                .setOkButton(getString(R.string.common_ok))
                .setOkButtonClickListener { _, _ ->
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    launcherActivityResultForGPS.launch(intent);
                    false
                }.show()
        }
    }

    private fun checkBluetooth() {
        // Unsupported shows a toast, on starts the scan, and off asks the system to enable
        // Bluetooth; that result comes back in launcherActivityResultForBle.
        val state = BLETool.checkBluetooth(this)
        when (state) {
            BluetoothState.BLE_NOT_SUPPORT -> {
                // ble not support
                Toast.makeText(this, "Not Support BLE", Toast.LENGTH_SHORT).show()
            }

            BluetoothState.BLUETOOTH_ON -> {
                // ble on
                startScan()


            }

            BluetoothState.BLUETOOTH_OFF -> {
                // ble off
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                launcherActivityResultForBle.launch(intent);
            }
            else -> {

            }
        }
    }

    /**
     * A new empty view is inflated on every call. The pullRefresh flag only toggles the
     * pull-to-refresh hint under the message.
     */
    private fun getNoDeviceView(tip: String, pullRefresh: Boolean): View {
        val emptyBinding = IncludeComonNoDeceisEmptyBinding.inflate(layoutInflater)
        emptyBinding.noDeviceTip.text = tip
        emptyBinding.pullForRefresh.visibility = if (pullRefresh) View.VISIBLE else View.GONE
        return emptyBinding.root
    }


    private fun startScan() {
        // Old results are cleared and the scanning message is shown before the ViewModel's scan
        // job starts.
        scanListAdapter.setList(null)
        scanListAdapter.setEmptyView(
            getNoDeviceView(
                getString(R.string.common_empty_scan_blue_device),
                false
            )
        )
        mScanViewModel.startScanJob()
    }

    private fun stopScan() {
        // stopScanJob is only called while the ViewModel reports an active scan.
        if (mScanViewModel.isScanning()) {
            mScanViewModel.stopScanJob()
        }
    }

    private fun setSecretKey(mac: String, key: String) {
        // The key is handed to the ViewModel for the coming connection and is also saved for the
        // next time this device's dialog opens.
        mScanViewModel.setSecretKey(mac, key)
        saveDeviceSecretKey(mac, key)
    }

    private fun connectDevice(mbtRepeaterEntity: MBTRepeaterEntity) {
        // The loading dialog is shown on the main thread before connecting. It is closed by the
        // ConnectComplete or Disconnect branch of connectStateObserver, or in onDestroy.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mScanViewModel.connect(mbtRepeaterEntity)
        }
    }

}
