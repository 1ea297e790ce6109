/*
 * Lists nearby MWC03 Bluetooth LE devices from a scan, lets the user narrow the list by MAC text
 * and pick one, then drives connection, password authentication and the jump to the device detail
 * page. Scan state, filtered results and connection state arrive as ViewModel LiveData and go to
 * three observers, which are registered in onStart and removed in onStop. A tap stops the scan,
 * checks the Bluetooth switch, remembers the tapped model in connectDevice and connects. An
 * EnterAuthenticatePassword state opens a 16-character key dialog whose value is handed to the
 * ViewModel. Bond_Bonded or ConnectComplete saves that key under a per-MAC name and routes to the
 * detail page. onStart must run its steps in order: listener, observers, then the permission
 * check, which leads to the switch check and finally the scan.
 */
package com.melrelix.v3.busi.mwc03.view.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.BluetoothState
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.ble.combine.base.utils.BLETool
import com.melrelix.mwc03.bean.MWC03Model
import com.melrelix.mwc03.frames.LTEDeviceFrame
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.databinding.IncludeCommonSearchBinding
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mwc03.R
import com.melrelix.v3.busi.mwc03.adapter.MWC03ScanListAdapter
import com.melrelix.v3.busi.mwc03.databinding.BusiMwc03ActivityMwc03ScanListBinding
import com.melrelix.v3.busi.mwc03.databinding.BusiMwc03NoDeviceBinding
import com.melrelix.v3.busi.mwc03.view.activity.base.MWC03BaseActivity
import com.melrelix.v3.busi.mwc03.viewmodel.MWC03ScanViewModel
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MWC03ScanDevicesListActivity :
    MWC03BaseActivity<BusiMwc03ActivityMwc03ScanListBinding>() {

    //扫描图标旋转动画
    private lateinit var mObjectAnimator: ObjectAnimator

    private val mScanViewModel: MWC03ScanViewModel by viewModels()

    //是否消息触发模糊搜索
    private var isSearchModel = false

    //已经连接的设备
    private var connectDevice: MWC03Model? = null

    //密码弹窗
    private var passwordDialog: CustomDialog? = null

    /**
     * Set to true only when the dialog sends a key with Bluetooth on. AuthenticateFail shows the
     * error toast only while it is true and then resets it, so a failure before any key was
     * entered stays silent.
     */
    private var haveSendSecretKey = false//是否已发过secretKey 用于是否显示错误逻辑

    /**
     * Activity-side copy of the last non-empty result. It is sorted in place and is not cleared
     * when an empty list arrives.
     */
    private val scanDeviceList = mutableListOf<MWC03Model>()

    //记录保存连接时使用过的密码
    private val SAVE_SECRET_KEY = "mwc03_secret_key"

    /**
     * Last key accepted by the password dialog, starting as empty. It is written to storage in
     * gotoDetailSettingPage and handed to setSecretKey after Bluetooth is enabled.
     */
    private var secretKeyForSave: String = ""

    //设备列表适配器
    private val scanListAdapter by lazy {
        // Starts with no data. Being lazy, it is created on first use, in initRecyclerView or an
        // observer.
        MWC03ScanListAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                //记录点击item
                val mwc03Model = getItem(position)
                //停止扫描
                stopScan()

                when (BLETool.checkBluetooth(this@MWC03ScanDevicesListActivity)) {
                    BluetoothState.BLE_NOT_SUPPORT -> {
                        Toast.makeText(
                            this@MWC03ScanDevicesListActivity,
                            "Not Support BLE",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    BluetoothState.BLUETOOTH_OFF -> {
                        // Kept so the enable-Bluetooth result callback knows which device to
                        // connect once the user agrees.
                        connectDevice = mwc03Model
                        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        launcherActivityResultForBlue.launch(intent)
                    }

                    BluetoothState.BLUETOOTH_ON -> {
                        connectDevice = mwc03Model
                        connectDevice(mwc03Model)
                    }
                }
            }
        }
    }

    //开启蓝牙
    private val launcherActivityResultForBlue =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // This launcher serves both the item tap and the password dialog. On RESULT_OK it
                // passes the current secretKeyForSave for this MAC and then connects. On cancel
                // nothing happens.
                connectDevice?.let { mwC03Model ->
                    setSecretKey(mwC03Model.macAddress, secretKeyForSave)
                    connectDevice(mwC03Model)
                }
            }
        }

    //开启蓝牙后重新检查权限
    private val launcherActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // 处理返回结果
            if (result.resultCode == Activity.RESULT_OK) {
                checkBlePermissions()
            }
        }

    //扫描状态观察者
    private val scanStateObserver = Observer<Boolean> {
        // True means a scan is running; the scan icon spins only while it is true.
        if (it) {
            //startAnimator
            mObjectAnimator.start()
        } else {
            //cancelAnimator
            mObjectAnimator.cancel()

            // When a scan ends and no non-empty result was ever received, the no-device view is
            // shown with the pull-to-refresh hint.
            if (scanDeviceList.isEmpty()) {
                val string = getString(R.string.busi_mwc03_tip_scan_no_blue_device)
                scanListAdapter.setEmptyView(getNoDeviceView(string, isShowPullTip = true))
            }
        }
    }

    //扫描结果观察者
    private val scanListDataObserver = Observer<List<MWC03Model>> {
        // A non-empty result replaces the copy, is sorted strongest-signal first and replaces the
        // adapter data.
        if (it.isNotEmpty()) {
            scanDeviceList.clear()
            scanDeviceList.addAll(it)
            filterList(scanDeviceList)
            scanListAdapter.removeEmptyView()
            if (scanDeviceList.isNotEmpty()) {
                scanListAdapter.setList(scanDeviceList)
            } else {
                scanListAdapter.setList(null)
                val string = getString(R.string.busi_mwc03_tip_scan_no_blue_device)
                scanListAdapter.setEmptyView(getNoDeviceView(string, isShowPullTip = true))
            }
        } else {
            // For an empty result, the message depends on state. With search text present, the "no
            // match" message shows without a pull hint. Otherwise the scanning message shows while
            // the animator is running, and the no-device message with the pull hint shows after
            // the scan ends.
            scanListAdapter.setList(null)
            //显示数据为空
            if (isSearchModel) {
                val string = getString(R.string.busi_mwc03_tip_search_blue_device_null)
                scanListAdapter.setEmptyView(getNoDeviceView(string, isShowPullTip = false))
            } else {
                // The animator's started state stands in for "scan running", because only
                // scanStateObserver starts and cancels it.
                if (mObjectAnimator.isStarted) {
                    //扫描中
                    val string = getString(R.string.busi_mwc03_tip_scan_blue_device)
                    scanListAdapter.setEmptyView(getNoDeviceView(string, isShowPullTip = false))
                } else {
                    //没有扫到
                    val string = getString(R.string.busi_mwc03_tip_scan_no_blue_device)
                    scanListAdapter.setEmptyView(getNoDeviceView(string, isShowPullTip = true))
                }
            }
        }
    }

    //连接状态
    private val connectStateObserver = Observer<BleConnectionState> {
        when (it) {
            BleConnectionState.Connecting -> {
                Log.d("connectionListener", "ConnectionState.Connecting")
            }

            BleConnectionState.Connected -> {
                Log.d("connectionListener", "ConnectionState.Connected")
            }

            BleConnectionState.EnterAuthenticatePassword -> {
                Log.d("connectionListener", "ConnectionState.EnterAuthenticatePassword")
                // 连接的时候，验证密码状态流程
                connectDevice?.let {
                    // The dialog is kept so a later Disconnect can close it.
                    passwordDialog = showSecretKeyDialog(it)
                }
            }

            BleConnectionState.AuthenticateSuccess -> {
                Log.d("connectionListener", "ConnectionState.AuthenticateSuccess")
            }

            BleConnectionState.AuthenticateFail -> {
                Log.d("connectionListener", "ConnectionState.AuthenticateFail")
                if (haveSendSecretKey) {
                    ToastUtils.showLong(getString(com.melrelix.v3.base.platform.common.R.string.common_input_secret_key_error))
                }
                haveSendSecretKey = false
                //密码验证错误
            }

            // Pairing failed; the user is told with a short toast.
            BleConnectionState.Bond_None -> {
                Toast.makeText(
                    this@MWC03ScanDevicesListActivity,
                    getString(com.melrelix.v3.base.platform.common.R.string.common_bluetooth_device_bond_or_pair_fail),
                    Toast.LENGTH_SHORT
                ).show()
                Log.d("connectionListener", "ConnectionState.Bond_None")
            }

            BleConnectionState.Bond_Bonding -> {
                Log.d("connectionListener", "ConnectionState.Bond_Bonding")
            }

            BleConnectionState.Bond_Bonded -> {
                Log.d("connectionListener", "ConnectionState.Bond_Bonded")
                // Both Bond_Bonded and ConnectComplete lead to gotoDetailSettingPage.
                gotoDetailSettingPage()
            }

            BleConnectionState.ConnectComplete -> {
                //去详情页面
                Log.d("connectionListener", "ConnectionState.Connect_Complete")
                gotoDetailSettingPage()
            }

            BleConnectionState.Disconnect -> {
                Log.d("connectionListener", "ConnectionState.Disconnect")
                // On disconnect the loading dialog is hidden and any open password dialog is
                // closed and forgotten.
                LoadingDialogUtil.dismissLoadingDialog()
                if (passwordDialog?.isShow == true) {
                    passwordDialog?.dismiss()
                    passwordDialog = null
                }
            }

            else -> {

            }
        }
    }

    override fun getViewBinding(): BusiMwc03ActivityMwc03ScanListBinding {
        return BusiMwc03ActivityMwc03ScanListBinding.inflate(layoutInflater)
    }

    /**
     * initAnimator runs before initRecyclerView, so the animator exists before the adapter and
     * observers can need it.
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
     * A back press during loading disconnects the device at the ViewModel's connectMacAddress.
     * Returning true marks the press as handled.
     */
    private fun initLoadingListener() {
        LoadingDialogUtil.setOnBackPressedListener {
            lifecycleScope.launch {
                mScanViewModel.disconnect(mScanViewModel.connectMacAddress)
            }
            return@setOnBackPressedListener true
        }
    }

    private fun removeLoadingListener() {
        LoadingDialogUtil.setOnBackPressedListener(null)
    }

    /**
     * Runs on every start, so returning to this screen re-registers the manager listener and
     * observers and triggers a fresh permission check and scan. The observers are added before the
     * scan so that no results go unobserved.
     */
    override fun onStart() {
        super.onStart()
        initBleManagerListener()
        initLiveData()
        checkBlePermissions()
        initLoadingListener()
    }

    /**
     * Observers and the loading back-press handler are removed while the activity is hidden. The
     * scan itself is stopped only in onDestroy or when an item is tapped.
     */
    override fun onStop() {
        super.onStop()
        removeLiveData()
        removeLoadingListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        LoadingDialogUtil.dismissLoadingDialog()
    }

    /**
     * 初始化toolbar
     */
    private fun initToolbar() {
        // The toolbar is an included layout, so it is bound from the root view rather than a
        // generated field.
        val includeToolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        includeToolbarBinding.apply {
            tvTitle.text = getString(com.melrelix.v3.base.platform.common.R.string.common_device_list)
            toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            setToolbarReturnFun(toolbar, true) {
                finish()
            }
        }
    }

    /**
     * 初始化搜索view
     */
    private fun initSearchView() {
        val searchBinding = IncludeCommonSearchBinding.bind(binding.root)
        searchBinding.apply {
            // Input passes RegexUtil.macFilter and is capped at 12 characters.
            searchEdit.filters = arrayOf(RegexUtil.macFilter, InputFilter.LengthFilter(12))
            searchEdit.hint = getString(com.melrelix.v3.base.platform.common.R.string.common_search_filter_mac_hint)
            searchEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // 在文本改变之前的回调方法
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The trimmed text goes to the ViewModel's filterText; filterResultsLiveData
                    // carries the results back to scanListDataObserver.
                    isSearchModel = s.toString().trim().isNotBlank()

                    mScanViewModel.filterText = s.toString().trim()
                    // The clear button follows the untrimmed text, so it shows for any non-empty
                    // input.
                    searchCleanBtn.visibility = if (s?.toString().isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            })

            searchCleanBtn.setOnClickListener(ClickProxy {
                searchEdit.setText("")
            })

            // Only key events for Enter are consumed; editor actions that arrive with a null event
            // are left to default handling.
            searchEdit.setOnEditorActionListener { _, _, event ->
                // 回车键事件在此消费
                return@setOnEditorActionListener event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
            }
        }
    }

    /**
     * 初始化下拉刷新
     */
    private fun initSwipeRefresh() {
        binding.apply {
            // The refresh spinner is turned off at once, because progress is shown by the rotating
            // scan icon; the refresh re-runs the switch check and scan.
            swipeRefreshLayout.setOnRefreshListener {
                //刷新动作
                swipeRefreshLayout.isRefreshing = false
                //拉新列表
                checkBluetoothSwitch()
            }
        }
    }

    private fun initRecyclerView() {
        binding.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@MWC03ScanDevicesListActivity)
                adapter = scanListAdapter
            }
        }
    }

    /**
     * 显示密码输入框
     */
    private fun showSecretKeyDialog(mwc03Model: MWC03Model): CustomDialog {
        // The dialog is pre-filled with the key stored for this MAC, under the same name that
        // gotoDetailSettingPage writes. Any loading dialog is dismissed first.
        val macAddress = mwc03Model.macAddress
        LoadingDialogUtil.dismissLoadingDialog()
        val secretKeyValueCurrently = DataStoreUtil.getStringData(SAVE_SECRET_KEY + macAddress)
        return DialogUtil.showCommonInputButtonDialog(
            this@MWC03ScanDevicesListActivity,
            getString(com.melrelix.v3.base.platform.common.R.string.common_input_secret_key),
            secretKeyValueCurrently,
            getString(com.melrelix.v3.base.platform.common.R.string.common_input_secret_key_tip),
            arrayOf(  // 是否字母、数字过滤
                RegexUtil.emojiFilter,
                RegexUtil.spaceFilter,
                RegexUtil.specEnCharfilter,
                RegexUtil.specCnCharfilter,
                RegexUtil.cnCharFilter,
                InputFilter.LengthFilter(16)
            ),
            false,
            getString(com.melrelix.v3.base.platform.common.R.string.common_ok),
            { value, _ ->
                if (value == null) {
                    // Validation rejects a null value, and also any value whose length is not
                    // exactly 16. LengthFilter(16) caps the input, so in practice only short
                    // values fail: a 15-character key gives the length-error toast.
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_not_input_secret))
                } else if (TextUtils.isEmpty(value) || value.length != 16) {
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_key_length_error))
                } else {
                    when (BLETool.checkBluetooth(this@MWC03ScanDevicesListActivity)) {
                        BluetoothState.BLE_NOT_SUPPORT -> {
                            Toast.makeText(
                                this@MWC03ScanDevicesListActivity,
                                "Not Support BLE",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        // The key is kept and Bluetooth enabling is requested; the launcher
                        // callback then sets the key and reconnects. haveSendSecretKey is not set
                        // on this path.
                        BluetoothState.BLUETOOTH_OFF -> {
                            secretKeyForSave = value
                            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                            launcherActivityResultForBlue.launch(intent)
                        }

                        BluetoothState.BLUETOOTH_ON -> {
                            //记住设备保存密码
                            secretKeyForSave = value
                            //发送密码
                            haveSendSecretKey = true
                            // The key must be set on the ViewModel before authentication is
                            // requested.
                            setSecretKey(mwc03Model.macAddress, secretKeyForSave)
                            authenticateV3Password(mwc03Model, mwc03Model.macAddress)
                        }
                    }
                }
            },
            getString(com.melrelix.v3.base.platform.common.R.string.common_cancel),
            { mScanViewModel.disconnect(macAddress) },  //如果点取消就断开连接
            { }
        )
    }

    private fun authenticateV3Password(mwc03Model: MWC03Model, macAddress: String) {
        // Runs on the main dispatcher so the loading dialog appears before the ViewModel call
        // starts.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mScanViewModel.authenticateV3Password(mwc03Model)
        }
    }

    private fun setSecretKey(macAddress: String, key: String) {
        mScanViewModel.setSecretKey(macAddress, key)
    }

    /**
     * The loading dialog opened here stays up until Disconnect, the password dialog or
     * gotoDetailSettingPage dismisses it.
     */
    private fun connectDevice(mwc03Model: MWC03Model) {
        lifecycleScope.launch(Dispatchers.Main) {
            //开启loading
            LoadingDialogUtil.showLoadingDialog()
            mScanViewModel.connect(mwc03Model)
        }
    }

    /**
     * The scan icon turns from 0 to 360 degrees every 1500 ms; a repeatCount of -1 means
     * ObjectAnimator.INFINITE, so it spins until cancelled.
     */
    private fun initAnimator() {
        mObjectAnimator = ObjectAnimator.ofFloat(
            binding.deviceScanIcon,
            "rotation",
            0f,
            360f
        )
        mObjectAnimator.duration = 1500L
        mObjectAnimator.repeatCount = -1
    }

    /**
     * Observers are bound to this activity's lifecycle and are also removed by hand in onStop.
     */
    private fun initLiveData() {
        mScanViewModel.scanStateLiveData.observe(this, scanStateObserver)
        mScanViewModel.filterResultsLiveData.observe(this, scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.observe(this, connectStateObserver)
    }

    /**
     * 申请扫描权限
     */
    private fun checkBlePermissions() {
        // On Android 12 (API 31, S) and later the Bluetooth scan, connect and advertise runtime
        // permissions are requested along with location; older versions request only coarse and
        // fine location.
        val permissions: List<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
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
                listOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
        // PermissionX first explains the request, then offers a route to the settings screen for
        // permissions the user cannot grant in-app. Only a full grant proceeds to
        // checkBluetoothSwitch; a partial grant does nothing further.
        PermissionX.init(this)
            .permissions(permissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
                val message =
                    getString(com.melrelix.v3.base.platform.common.R.string.common_request_bluetooth_message_permission)
                val positiveText = getString(com.melrelix.v3.base.platform.common.R.string.common_ok)
                val negativeText = getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
                scope.showRequestReasonDialog(
                    deniedList, message, positiveText,
                    negativeText
                )
            }
            .onForwardToSettings { scope, deniedList ->
                val message = getString(com.melrelix.v3.base.platform.common.R.string.common_allow_permission_in_settings)
                val positiveText = getString(com.melrelix.v3.base.platform.common.R.string.common_ok)
                val negativeText = getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
                scope.showForwardToSettingsDialog(
                    deniedList,
                    message, positiveText, negativeText
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    checkBluetoothSwitch()
                }
            }
    }

    private fun checkBluetoothSwitch() {
        when (BLETool.checkBluetooth(this)) {
            BluetoothState.BLE_NOT_SUPPORT -> {
                Toast.makeText(
                    this@MWC03ScanDevicesListActivity,
                    "Not Support BLE",
                    Toast.LENGTH_SHORT
                ).show()
            }

            BluetoothState.BLUETOOTH_OFF -> {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                launcherActivityResult.launch(intent)
            }

            BluetoothState.BLUETOOTH_ON -> {
                startScan()
            }
        }
    }

    /**
     * Each call inflates a new view, which then serves as the adapter's empty view.
     */
    private fun getNoDeviceView(tip: String, isShowPullTip: Boolean): View {
        return BusiMwc03NoDeviceBinding.inflate(layoutInflater).apply {
            noDeviceTip.text = tip
            pullForRefresh.isVisible = isShowPullTip
        }.root
    }

    /**
     * The list is cleared and the scanning placeholder shown before the job starts, so old results
     * do not stay visible during a new scan.
     */
    private fun startScan() {
        scanListAdapter.setList(null)
        val string = getString(R.string.busi_mwc03_tip_scan_blue_device)
        scanListAdapter.setEmptyView(getNoDeviceView(string, isShowPullTip = false))
        mScanViewModel.startScanJob()
    }

    private fun stopScan() {
        mScanViewModel.stopScanJob()
    }

    private fun connect(mwC03Model: MWC03Model) {
        mScanViewModel.connect(mwC03Model)
    }

    private fun removeLiveData() {
        mScanViewModel.scanStateLiveData.removeObserver(scanStateObserver)
        mScanViewModel.filterResultsLiveData.removeObserver(scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.removeObserver(connectStateObserver)
    }

    /**
     * The ViewModel's own connection listener is attached to the manager on every onStart.
     */
    private fun initBleManagerListener() {
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
    }

    /**
     * Sorts strongest signal first. Comparing rssi -70 with -50 gives (-50) - (-70) = 20, which is
     * positive, so -50 comes first.
     */
    private fun filterList(sourceData: MutableList<MWC03Model>) {
        sourceData.sortWith { o1: MWC03Model, o2: MWC03Model -> o2.rssi - o1.rssi }
    }

    /**
     * Waits 500 ms on the main thread, then dismisses loading, stores the key and starts the
     * detail route. Any exception along the way disconnects the ViewModel's connected device.
     */
    private fun gotoDetailSettingPage() {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            try {
                // 若正常连接设备，则保存密码
                LoadingDialogUtil.dismissLoadingDialog()
                if (connectDevice != null) {
                    // The key is saved under the prefix plus the MAC of the tapped device;
                    // showSecretKeyDialog reads this name back.
                    DataStoreUtil.putData(
                        "$SAVE_SECRET_KEY${connectDevice!!.macAddress}",
                        secretKeyForSave
                    )
                    val request =
                        DRouter.build("/mwc03/device_detail_activity")
                    // The MAC, device type and LTE location extras are added only when the
                    // ViewModel holds a connected device; type and location are each optional.
                    if (mScanViewModel.connectDevice != null) {
                        request.putExtra("mac_key", mScanViewModel.connectDevice!!.macAddress)
                        if (mScanViewModel.connectDevice!!.deviceType != null) {
                            request.putExtra(
                                "connected_device_type_device_name",
                                mScanViewModel.connectDevice!!.deviceType.deviceName
                            )
                            request.putExtra(
                                "connected_device_type_productid",
                                mScanViewModel.connectDevice!!.deviceType.productID
                            )
                        }
                        mScanViewModel.connectDevice?.let {
                            val frame = it.getMinewFrame(
                                FrameType.LET_DEVICE_FRAME
                            ) as LTEDeviceFrame?
                            frame?.let {
                                request.putExtra("connected_device_latitude", it.latitude)
                                request.putExtra("connected_device_longitude", it.longitude)
                                request.putExtra("connected_device_altitude", it.altitude)
                            }
                        }
                    }
                    // The route starts whenever connectDevice is set, even if no extras were
                    // added.
                    request.start(this@MWC03ScanDevicesListActivity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mScanViewModel.disconnect(mScanViewModel.connectDevice?.macAddress)
            }
        }
    }

    override fun onBluetoothSwitchOff() {
        stopScan()
    }

    /**
     * Rescans after Bluetooth is turned on: stop, wait one second, then start again with a cleared
     * list.
     */
    override fun onBluetoothSwitchOn() {
        lifecycleScope.launch {
            stopScan()
            delay(1000)
            startScan()
        }
    }

    override fun isScanActivity(): Boolean {
        return true
    }
}
