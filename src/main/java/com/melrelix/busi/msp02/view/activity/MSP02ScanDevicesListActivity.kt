/*
 * Lists nearby MSP02 Bluetooth devices, connects to the one the user taps or to a device reporting
 * presence, and opens its settings page once connected. Scan results, scan state and connection
 * state arrive through three LiveData streams on MSP02ScanViewModel, which onStart subscribes to
 * and onStop unsubscribes from. Scanning starts only after runtime permissions are granted and
 * Bluetooth is on. A tap or a presence frame stops the scan and starts a connection, guarded by
 * the isGoForConnect and isPirExist flags. Connection events may ask for a 16-character secret key
 * and finally route to either an image page or a detail page.
 */
package com.melrelix.busi.msp02.view.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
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
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.combine.base.appservice.CurrentTimeService
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.BluetoothState
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.ble.combine.base.utils.BLETool
import com.melrelix.ble.combine.base.utils.LogUtil
import com.melrelix.busi.msp02.R
import com.melrelix.busi.msp02.adapter.MSP02ScanListAdapter
import com.melrelix.busi.msp02.databinding.BusiMsp02ActivityMsp02ScanListBinding
import com.melrelix.busi.msp02.databinding.BusiMsp02NoDeviceBinding
import com.melrelix.busi.msp02.view.activity.base.MSP02BaseActivity
import com.melrelix.busi.msp02.viewmodel.MSP02ScanViewModel
import com.melrelix.msp02.bean.MSP02Model
import com.melrelix.msp02.frames.PIRFrame
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.base.platform.common.databinding.IncludeCommonSearchBinding
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.permissionx.guolindev.PermissionX
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The back-press listener, the observers and the time server are process-wide or ViewModel-owned,
 * so they are attached and released in step with onStart, onStop and onDestroy below.
 */
class MSP02ScanDevicesListActivity : MSP02BaseActivity<BusiMsp02ActivityMsp02ScanListBinding>() {

    private val mScanViewModel: MSP02ScanViewModel by viewModels()
    private lateinit var mObjectAnimator: ObjectAnimator
    /**
     * Local copy of the latest non-empty scan results, sorted by signal strength; it is what the
     * adapter shows and what the presence check walks.
     */
    private val scanDeviceList = mutableListOf<MSP02Model>()
    /**
     * True while the search box holds non-blank text; it picks the empty-list message and stops
     * presence-triggered auto-connect.
     */
    private var isSearchModel = false
    /**
     * Device whose connection is in progress; the Bluetooth-enable callback, the password dialog
     * and navigation all read it after the asynchronous steps finish.
     */
    private var connectDevice: MSP02Model? = null
    private var passwordDialog: CustomDialog? = null
    /**
     * Set only when the user submits a key from the dialog, so an authentication failure shows the
     * wrong-key toast only after a typed key.
     */
    private var haveSendSecretKey = false

    /**
     * True when the current connection was started by a presence frame rather than a tap;
     * navigation then opens the image page instead of the detail page.
     */
    @Volatile
    private var isPirExist = false

    /**
     * Guard that keeps a second connection from starting while one is in progress; it is cleared
     * on disconnect, bond failure, authentication failure, a refused Bluetooth prompt and
     * navigation.
     */
    @Volatile
    private var isGoForConnect = false

    //待保存的秘钥，因为秘钥验证成功是异步的，所以要暂存
    private var secretKeyForSave = ""

    /**
     * Prefix for the per-device DataStore key: the device MAC address is appended, so each device
     * keeps its own last key.
     */
    private val SAVE_SECRET_KEY = "msp02_secret_key"

    /**
     * Created lazily on first use, which is initRecyclerView during initActivity; its click
     * listener drives the manual connection path.
     */
    private val scanListAdapter by lazy {
        MSP02ScanListAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                // Ignores taps while a connection is already running, including one started
                // automatically by a presence frame.
                if (isGoForConnect) {
                    return@setOnItemClickListener
                }
                // A tapped device always routes to the detail page, so the presence flag is
                // cleared before the flag pair is claimed.
                isPirExist = false
                isGoForConnect = true
                stopScan()
                // Bluetooth support and state are checked again at tap time because the adapter
                // may have been turned off since scanning.
                when (BLETool.checkBluetooth(this@MSP02ScanDevicesListActivity)) {
                    BluetoothState.BLE_NOT_SUPPORT -> {
                        isGoForConnect = false
                        Toast.makeText(this@MSP02ScanDevicesListActivity, "Not Support BLE", Toast.LENGTH_SHORT).show()
                    }

                    BluetoothState.BLUETOOTH_OFF -> {
                        // When Bluetooth is off, the tapped device is stored in connectDevice, so
                        // the result callback connects to it once Bluetooth is enabled.
                        this@MSP02ScanDevicesListActivity.connectDevice = item
                        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        launcherActivityResultForBlue.launch(intent)
                    }

                    BluetoothState.BLUETOOTH_ON -> {
                        this@MSP02ScanDevicesListActivity.connectDevice = item
                        connectDevice(item)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Result of the system enable-Bluetooth prompt raised during a connection attempt; on success
     * it connects to the stored device, otherwise it releases the connection guard.
     */
    private val launcherActivityResultForBlue: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val device = connectDevice
            // The device is copied to a local first, so the null check and the later use see the
            // same value.
            if (result.resultCode == RESULT_OK && device != null) {
                device.let {
                    setSecretKey(it.macAddress, secretKeyForSave)
                    connectDevice(it)
                }
            } else {
                isGoForConnect = false
            }
        }

    /**
     * Result of the enable-Bluetooth prompt raised before scanning; on success the permission
     * check runs again, and it goes on to start the scan.
     */
    private val launcherActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                checkBlePermissions()
            }
        }

    /**
     * Spins the scan icon while scanning; when scanning ends with nothing found, the empty view
     * asks the user to pull to refresh.
     */
    private val scanStateObserver = Observer<Boolean> { scanState ->
        if (scanState) {
            mObjectAnimator.start()
        } else {
            mObjectAnimator.cancel()

            // An empty local list here means no non-empty result arrived during the scan.
            if (scanDeviceList.isEmpty()) {
                scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_msp02_tip_scan_no_blue_device), true))
            }
        }
    }

    /**
     * Refreshes the list from each new result; non-empty results replace the local list, are
     * sorted, shown and checked for a presence frame.
     */
    private val scanListDataObserver = Observer<List<MSP02Model>> { _scanResults ->
        if (_scanResults.isNotEmpty()) {
            scanDeviceList.clear()
            scanDeviceList.addAll(_scanResults)
            // Sorting happens before display so the strongest device is on top and the presence
            // check tries it first.
            filterList(scanDeviceList)
            scanListAdapter.removeEmptyView()
            // Sorting keeps the size, so this branch is taken whenever the incoming list was
            // non-empty.
            if (scanDeviceList.isNotEmpty()) {
                scanListAdapter.setList(scanDeviceList)
                //列表有了刷新可能会挨着之前的状态有了新的设备，做一次判断
                doForPIRExist(scanDeviceList)
            } else {
                scanListAdapter.setList(null)
                scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_msp02_tip_scan_no_blue_device), true))
            }
        } else {
            // An empty result picks its message by mode: in search mode a no-match message;
            // otherwise, for example, a still-running animator shows a scanning message with no
            // pull hint, and a stopped one shows no devices with the pull hint.
            scanListAdapter.setList(null)
            if (isSearchModel) {
                //搜索模型下只会显示搜索结果控件
                scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_msp02_tip_search_blue_device_null), false))
            } else {
                // The animator's started state stands in for whether a scan is running, since
                // scanStateObserver starts and cancels it.
                if (mObjectAnimator.isStarted)
                    scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_msp02_tip_scan_blue_device), false))
                else
                    scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_msp02_tip_scan_no_blue_device), true))
            }
        }
    }

    /**
     * Drives the connection flow from the ViewModel's state events: reset flags on failure, ask
     * for a key when the device requests one, and navigate once the connection or bonding
     * completes.
     */
    private val connectStateObserver = Observer<BleConnectionState> { connectionState ->
        when (connectionState) {
            BleConnectionState.Connecting -> {
                Log.d("connectionListener", "ConnectionState.Connecting")
            }

            BleConnectionState.Connected -> {
                Log.d("connectionListener", "ConnectionState.Connected")
            }

            BleConnectionState.ConnectComplete -> {
                Log.d("connectionListener", "ConnectionState.Connect_Complete")
                // Both ConnectComplete and Bond_Bonded lead to navigation; gotoDetailSettingPage
                // clears the guard, so the second call still runs.
                gotoDetailSettingPage()
            }

            // A disconnect resets both flags so a new tap or presence frame can start a
            // connection, and removes any loading dialog left from connecting.
            BleConnectionState.Disconnect -> {
                isGoForConnect = false
                isPirExist = false
                Log.d("connectionListener", "ConnectionState.Disconnect")
                LoadingDialogUtil.dismissLoadingDialog()
                //设备断开连接后，输入密码框需要消失
                if (passwordDialog?.isShow == true) {
                    passwordDialog!!.dismiss()
                    passwordDialog = null
                }
            }

            BleConnectionState.Bond_Bonding -> {
                Log.d("connectionListener", "ConnectionState.Bond_Bonding")
            }

            BleConnectionState.Bond_Bonded -> {
                Log.d("connectionListener", "ConnectionState.Bond_Bonded")
                // Bonding completion is handled like a finished connection and opens the next
                // page.
                gotoDetailSettingPage()
            }

            // A failed bond ends the attempt: both flags are cleared and the user sees a
            // pairing-failed toast.
            BleConnectionState.Bond_None -> {
                isGoForConnect = false
                isPirExist = false
                Toast.makeText(
                    this@MSP02ScanDevicesListActivity,
                    getString(CommonR.string.common_bluetooth_device_bond_or_pair_fail),
                    Toast.LENGTH_SHORT,
                ).show()
                Log.d("connectionListener", "ConnectionState.Bond_None")
            }

            // Authentication failure ends the attempt and clears the flags, leaving the device
            // free for a new tap.
            BleConnectionState.AuthenticateFail -> {
                isGoForConnect = false
                isPirExist = false
                Log.d("connectionListener", "ConnectionState.AuthenticateFail")
                // The typed-key flag is cleared afterwards, so the next failure toasts only if a
                // new key was submitted.
                if (haveSendSecretKey) {
                    ToastUtils.showLong(getString(CommonR.string.common_input_secret_key_error))
                }
                haveSendSecretKey = false
            }

            // Shows the key dialog for the device being connected; the reference is kept so a
            // disconnect can close it.
            BleConnectionState.EnterAuthenticatePassword -> {
                Log.d("connectionListener", "ConnectionState.EnterAuthenticatePassword")
                //弹出密码输入框
                connectDevice?.let {
                    passwordDialog = showSecretKeyDialog(it)
                }
            }

            BleConnectionState.AuthenticateSuccess -> {
                Log.d("connectionListener", "ConnectionState.AuthenticateSuccess")
            }

            else -> {}
        }
    }


    override fun getViewBinding(): BusiMsp02ActivityMsp02ScanListBinding {
        return BusiMsp02ActivityMsp02ScanListBinding.inflate(layoutInflater)
    }

    /**
     * One-time view setup; observers and scanning are started from onStart, not here, so they
     * follow the visible lifecycle.
     */
    override fun initActivity() {
        initToolbar()
        initSearchView()
        initSwipeRefresh()
        initAnimator()
        initRecyclerView()
        cannotFinish = true
    }

    /**
     * 监听loading弹窗可以强制退出
     */
    private fun initLoadingListener() {
        // While the loading dialog is shown, back press disconnects the device being connected and
        // returns true.
        LoadingDialogUtil.setOnBackPressedListener {
            lifecycleScope.launch {
                mScanViewModel.disconnect(mScanViewModel.connectMacAddress)
            }
            return@setOnBackPressedListener true
        }
    }

    /**
     * 移除loading弹窗可以强制退出的监听
     */
    private fun removeLoadingListener() {
        LoadingDialogUtil.setOnBackPressedListener(null)
    }

    /**
     * Order matters: the connection listener and observers are in place before the permission
     * check, which may start a scan right away.
     */
    override fun onStart() {
        super.onStart()
        initBleManagerListener()
        initLiveData()
        checkBlePermissions()
        initLoadingListener()
    }

    /**
     * Observers are removed here and added again in onStart, so one observer is never registered
     * twice on the same LiveData.
     */
    override fun onStop() {
        super.onStop()
        removeLiveData()
        removeLoadingListener()
    }

    /**
     * Scan stop and time-server stop run only here, so they keep running while the activity is
     * merely stopped, for example behind the detail page.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        LoadingDialogUtil.dismissLoadingDialog()
        CurrentTimeService.stopServer()
    }

    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).run {
            tvTitle.text = getString(CommonR.string.common_device_list)
            toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
            setToolbarReturnFun(toolbar, true) { finish() }
        }
    }


    private fun initSearchView() {
        IncludeCommonSearchBinding.bind(binding.root).run {
            // The MAC filter limits characters, and the 12-character cap fits a MAC address
            // written without separators.
            searchEdit.filters = arrayOf(RegexUtil.macFilter, InputFilter.LengthFilter(12))
            searchEdit.hint = getString(CommonR.string.common_search_filter_mac_hint)

            searchEdit.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(edit: Editable?) {
                    // A whitespace-only entry counts as no search, and the trimmed text becomes
                    // the ViewModel's filter that doForPIRExist also checks.
                    isSearchModel = "$edit".trim().isNotBlank()
                    mScanViewModel.filterText = "$edit".trim()
                    searchCleanBtn.visibility = if (edit.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
            })

            searchCleanBtn.setOnClickListener(ClickProxy {
                searchEdit.setText("")
            })

            // Returns true only for an Enter key event, consuming it; other editor actions, where
            // the event may be null, are not consumed.
            searchEdit.setOnEditorActionListener { _, _, event ->
                event?.keyCode == KeyEvent.KEYCODE_ENTER
            }
        }
    }

    private fun initSwipeRefresh() {
        // The spinner is hidden at once because the list has its own scanning indicator; the
        // refresh re-checks Bluetooth and rescans when it is on.
        binding.swipeRefreshLayout.setOnRefreshListener {
            binding.swipeRefreshLayout.isRefreshing = false
            checkBluetoothSwitch()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@MSP02ScanDevicesListActivity)
            adapter = scanListAdapter
        }
    }


    /**
     * The field is pre-filled with the key last saved for this MAC, or whatever DataStoreUtil
     * returns when none was saved.
     */
    private fun showSecretKeyDialog(msP02Model: MSP02Model): CustomDialog {
        val macAddress = msP02Model.macAddress
        LoadingDialogUtil.dismissLoadingDialog()
        // Cancel disconnects the device so the half-authenticated link is dropped; OK validates
        // and sends the key.
        return DialogUtil.showCommonInputButtonDialog(
            this,
            getString(CommonR.string.common_input_secret_key),
            DataStoreUtil.getStringData(SAVE_SECRET_KEY + macAddress),
            getString(CommonR.string.common_input_secret_key_tip),
            arrayOf(
                RegexUtil.emojiFilter,
                RegexUtil.spaceFilter,
                RegexUtil.specEnCharfilter,
                RegexUtil.specCnCharfilter,
                RegexUtil.cnCharFilter,
                InputFilter.LengthFilter(16)
            ),
            false,
            getString(CommonR.string.common_ok),
            { secretInput, _ ->
                if (secretInput == null) {
                    ToastUtils.showShort(getString(CommonR.string.common_not_input_secret))
                    return@showCommonInputButtonDialog
                }
                // The length filter caps input at 16 characters, and this check rejects anything
                // shorter, so only exactly 16 characters pass.
                if (TextUtils.isEmpty(secretInput) || secretInput.length != 16) {
                    ToastUtils.showShort(getString(CommonR.string.common_key_length_error))
                    return@showCommonInputButtonDialog
                }
                // Bluetooth may have been switched off while the dialog was open, so its state is
                // checked before sending the key.
                when (BLETool.checkBluetooth(this@MSP02ScanDevicesListActivity)) {
                    BluetoothState.BLE_NOT_SUPPORT -> {
                        Toast.makeText(this@MSP02ScanDevicesListActivity, "Not Support BLE", Toast.LENGTH_SHORT).show()
                    }

                    // The typed key is not stored on this path, so the prompt's callback
                    // reconnects with whatever secretKeyForSave held before.
                    BluetoothState.BLUETOOTH_OFF -> {
                        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        launcherActivityResultForBlue.launch(intent)
                    }

                    // The key is held in secretKeyForSave until connection completes, because
                    // gotoDetailSettingPage persists it only after authentication succeeds.
                    BluetoothState.BLUETOOTH_ON -> {
                        secretKeyForSave = secretInput
                        haveSendSecretKey = true
                        setSecretKey(msP02Model.macAddress, secretKeyForSave)
                        // 重新走一次秘钥验证，如果验证成功就直接跳转页面，验证失败就输入秘钥
                        authenticateV3Password(msP02Model, msP02Model.macAddress)
                    }

                    else -> {}
                }
            },
            getString(CommonR.string.common_cancel),
            { _ ->
                mScanViewModel.disconnect(macAddress)
            },
            {})
    }

    /**
     * Shows the loading dialog on the main thread, then hands the device to the ViewModel to
     * authenticate again with the key just set.
     */
    private fun authenticateV3Password(msP02Model: MSP02Model, macAddress: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mScanViewModel.authenticateV3Password(msP02Model)
        }
    }

    private fun setSecretKey(macAddress: String, key: String) {
        mScanViewModel.setSecretKey(macAddress, key)
    }

    /**
     * Every new connection first sets a fixed key string for the MAC, replacing any key set
     * earlier; the user's key is applied only after the device asks for one.
     */
    private fun connectDevice(msP02Model: MSP02Model) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            setSecretKey(msP02Model.macAddress, "MINEW_DIRECT_CONNECTION")
            mScanViewModel.connect(msP02Model)
        }
    }

    private fun initAnimator() {
        // One full turn every 1500 ms, repeated until scanStateObserver cancels it.
        mObjectAnimator = ObjectAnimator.ofFloat(binding.deviceScanIcon, "rotation", 0f, 360f)
        mObjectAnimator.duration = 1500
        mObjectAnimator.repeatCount = ObjectAnimator.INFINITE
    }

    /**
     * All three streams are bound to this activity as lifecycle owner.
     */
    private fun initLiveData() {
        mScanViewModel.run {
            scanStateLiveData.observe(this@MSP02ScanDevicesListActivity, scanStateObserver)
            filterResultsLiveData.observe(this@MSP02ScanDevicesListActivity, scanListDataObserver)
            connStateListenerLiveData.observe(this@MSP02ScanDevicesListActivity, connectStateObserver)
        }
    }

    /**
     * Permission set depends on the platform level; only when every requested permission is
     * granted does the flow go on to the Bluetooth switch check and scanning.
     */
    private fun checkBlePermissions() {
        // From Android 12 the Bluetooth scan, connect and advertise permissions are requested with
        // location; earlier versions need location only.
        val requestPermissionList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (Build.VERSION.SDK_INT >= 33) {
                listOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            } else {
                listOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            }

        } else {
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        }
        // PermissionX first explains the request, then sends users who denied permanently to
        // settings; a partial grant does nothing.
        PermissionX.init(this)
            .permissions(requestPermissionList)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(CommonR.string.common_request_bluetooth_message_permission),
                    getString(CommonR.string.common_ok),
                    getString(CommonR.string.common_cancel),
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(CommonR.string.common_allow_permission_in_settings),
                    getString(CommonR.string.common_ok),
                    getString(CommonR.string.common_cancel),
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    checkBluetoothSwitch()
                }
            }
    }

    /**
     * Entry point to scanning: unsupported hardware only toasts, Bluetooth off opens the system
     * prompt whose result re-runs the permission check, and Bluetooth on starts the time server
     * and the scan.
     */
    private fun checkBluetoothSwitch() {
        when (BLETool.checkBluetooth(this)) {
            BluetoothState.BLE_NOT_SUPPORT -> {
                Toast.makeText(this, "Not Support BLE", Toast.LENGTH_SHORT).show()
            }

            BluetoothState.BLUETOOTH_OFF -> {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                launcherActivityResult.launch(intent)
            }

            BluetoothState.BLUETOOTH_ON -> {
                // The current time service is started before every scan, and its result is only
                // logged.
                LogUtil.e("currentTimeServiceSuccess ${CurrentTimeService.startServer(this)}")
                startScan()
            }

            else -> {}
        }
    }


    /**
     * A new view is inflated on every call; the pull hint is shown only when a manual refresh is
     * the suggested next step.
     */
    private fun getNoDeviceView(tip: String, isShowPullTip: Boolean): View {
        return BusiMsp02NoDeviceBinding.inflate(layoutInflater).run {
            noDeviceTip.text = tip
            pullForRefresh.visibility = if (isShowPullTip) View.VISIBLE else View.GONE
            root
        }
    }

    /**
     * Clears the list and shows the scanning message before starting the ViewModel's job, so old
     * results never stay on screen.
     */
    private fun startScan() {
        scanListAdapter.setList(null)
        scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_msp02_tip_scan_blue_device), false))
        mScanViewModel.startScanJob()
        // A new scan lets a presence frame trigger auto-connect again.
        isPirExist = false
    }

    private fun stopScan() {
        mScanViewModel.stopScanJob()
    }

    private fun connect(msP02Model: MSP02Model) {
        mScanViewModel.connect(msP02Model)
    }

    /**
     * Mirrors initLiveData and removes exactly the observer instances added there.
     */
    private fun removeLiveData() {
        mScanViewModel.run {
            scanStateLiveData.removeObserver(scanStateObserver)
            filterResultsLiveData.removeObserver(scanListDataObserver)
            connStateListenerLiveData.removeObserver(connectStateObserver)
        }
    }

    /**
     * Points the manager's state callback at the ViewModel's listener, which is assumed to feed
     * connStateListenerLiveData.
     */
    private fun initBleManagerListener() {
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
    }

    /**
     * Connects automatically to the first listed device whose presence frame reports presence; it
     * is skipped during search or a connection, and it runs at most once until the flags are
     * reset.
     */
    @Synchronized
    private fun doForPIRExist(scanDeviceList: MutableList<MSP02Model>) {
        // isPirExist / isGoForConnect 防止列表刷新时重复触发pir连接
        if (isPirExist) {
            return
        }
        if (isGoForConnect) {
            return
        }
        // With a filter active the user is looking for a specific device, so no device is
        // auto-connected.
        if (TextUtils.isEmpty(mScanViewModel.filterText).not()) {
            return
        }
        // The list is already sorted by signal, so with devices at -40 and -70 that both report
        // presence, the -40 device is chosen.
        for (device in scanDeviceList) {
            if (device.getMinewFrame(FrameType.PIR_FRAME) != null) {
                val existFrame: PIRFrame = device.getMinewFrame(FrameType.PIR_FRAME) as PIRFrame
                if (existFrame.isExist) {
                    // Rechecked inside the loop because a tap can claim the guard while the list
                    // is being walked.
                    if (isGoForConnect) {
                        return
                    }
                    isPirExist = true
                    isGoForConnect = true
                    stopScan()
                    connectDevice = device
                    connectDevice(device)
                    break
                }
            }
        }
    }

    /**
     * Subtracting o1's RSSI from o2's sorts in descending order: for -70 and -40, -40 minus -70 is
     * 30, so -40 comes first.
     */
    private fun filterList(sourceData: MutableList<MSP02Model>) {
        //按信号值降序
        Collections.sort(sourceData, Comparator { o1, o2 -> o2.rssi - o1.rssi })
    }

    /**
     * 跳转到图片页或者详情页
     */
    private fun gotoDetailSettingPage() {
        // Waits 500 ms on the main thread before closing the loading dialog and routing away.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            try {
                LoadingDialogUtil.dismissLoadingDialog()
                connectDevice?.let {
                    // Saves the key pending from the dialog under this device's MAC so it is
                    // offered next time; the guard is cleared before leaving so the list works on
                    // return.
                    DataStoreUtil.putData(SAVE_SECRET_KEY + it.macAddress, secretKeyForSave)
                    isGoForConnect = false
                    LogUtil.e("isPirExist $isPirExist")
                    // Presence-triggered connections open the image page and taps open the detail
                    // page; both get the MAC, device name and product ID of the ViewModel's
                    // connected device when it is known.
                    if (isPirExist) {
                        DRouter.build("/msp02/img_activity")
                            .apply {
                                if (mScanViewModel.connectDevice != null) {
                                    putExtra("mac_key", mScanViewModel.connectDevice?.macAddress)
                                    mScanViewModel.connectDevice?.deviceType?.let {
                                        putExtra("connected_device_type_device_name", it.deviceName)
                                        putExtra("connected_device_type_productid", it.productID)
                                    }
                                }
                            }
                            .start(this@MSP02ScanDevicesListActivity)
                    } else {
                        DRouter.build("/msp02/device_detail_activity")
                            .apply {
                                if (mScanViewModel.connectDevice != null) {
                                    putExtra("mac_key", mScanViewModel.connectDevice?.macAddress)
                                    mScanViewModel.connectDevice?.deviceType?.let {
                                        putExtra("connected_device_type_device_name", it.deviceName)
                                        putExtra("connected_device_type_productid", it.productID)
                                    }
                                }
                            }
                            .start(this@MSP02ScanDevicesListActivity)
                    }
                }
            } catch (e: Exception) {
                // If building or starting the route throws, the link to the ViewModel's connected
                // device is dropped so it is not left open.
                e.printStackTrace()
                mScanViewModel.disconnect(mScanViewModel.connectDevice?.macAddress)
            }
        }
    }

    override fun onBluetoothSwitchOff() {
        stopScan()
    }

    /**
     * Stops any running job, waits one second, then starts a fresh scan that also clears the list
     * and the presence flag.
     */
    override fun onBluetoothSwitchOn() {
        lifecycleScope.launch {
            stopScan()
            delay(1000)
            startScan()
        }
    }

    /**
     * Always reports this activity as the scan screen to its base class.
     */
    override fun isScanActivity(): Boolean {
        return true
    }
}
