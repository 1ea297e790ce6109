/*
 * Scans for nearby BLE repeater devices, lists them by signal strength with a MAC search filter,
 * and connects to a chosen device after asking for its 16-character secret key. On each start the
 * activity subscribes to three LiveData streams on ScanViewModel (scan state, filtered results,
 * connection state) and walks the chain: permissions, then Bluetooth state, then scanning. Tapping
 * a list item stops the scan and opens the key dialog. Confirming the dialog stores the key
 * locally and in the view model before connecting. A connection-complete event routes to the
 * device detail screen, and a Bluetooth on/off broadcast restarts or stops scanning.
 */
package com.melrelix.v3.busi.mwc01.view.activity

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
import android.view.animation.Animation
import android.widget.Toast

import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.MessageDialog
import com.melrelix.ble.repeater.bean.RepeaterEntity
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.BluetoothState
import com.melrelix.ble.v3.utils.BLETool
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
import com.melrelix.v3.busi.mwc01.adapter.ScanMwc01DeviceListAdapter
import com.melrelix.v3.busi.mwc01.databinding.BusiMwc01ActivityMwc01ScanListBinding
import com.melrelix.v3.busi.mwc01.viewmodel.ScanViewModel
import com.permissionx.guolindev.PermissionX

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 搜索 设备列表
 */
class ScanDeviceListActivity : BaseV3PlatformActivity<BusiMwc01ActivityMwc01ScanListBinding>() {
    /**
     * Assigned in initAnimator; scanStateObserver and scanListDataObserver read it, so
     * initAnimator must have run before any scan state or result reaches them.
     */
    private lateinit var mObjectAnimator: ObjectAnimator
    /**
     * The viewModels delegate scopes the view model to this activity, so it keeps its scan job and
     * LiveData across configuration changes.
     */
    private val mScanViewModel by viewModels<ScanViewModel>()
    /**
     * Holds the most recent non-empty result, sorted by RSSI, that was passed to the adapter;
     * empty emissions do not clear it, and scanStateObserver checks it to decide whether to show
     * the no-device view.
     */
    private val scanDeviceList: MutableList<RepeaterEntity> = mutableListOf<RepeaterEntity>()
    /**
     * True while the trimmed search text is non-blank; scanListDataObserver uses it to choose
     * which empty view to show when the filtered list comes back empty.
     */
    private var isSearchModel = false

    /**
     * The click listener refers to scanListAdapter inside its own lazy initializer; that works
     * because the listener only runs on a later tap, after initialization has finished.
     */
    private val scanListAdapter: ScanMwc01DeviceListAdapter by lazy {
        ScanMwc01DeviceListAdapter(null).also {
            it.setOnItemClickListener { _, _, position ->
                scanListAdapter.getItem(position).let {
                    // The tapped entity is remembered so connectStateObserver can remove its key
                    // on an authentication failure and read its MAC address on completion.
                    connectRepeaterEntity = it
                    // Scanning is stopped before the key dialog opens, so the list is not
                    // refreshed while the user types and connects.
                    stopScan()
                    showSecretKeyDialog(it)
                }
            }
        }
    }
    /**
     * Set by the item click and cleared in onDestroy; if it is null, the connection observer
     * neither removes a key nor navigates.
     */
    private var connectRepeaterEntity: RepeaterEntity? = null

    override fun getViewBinding(): BusiMwc01ActivityMwc01ScanListBinding {
        return BusiMwc01ActivityMwc01ScanListBinding.inflate(layoutInflater)
    }

    /**
     * Runs the one-time setup. The broadcast receiver registered here is unregistered only in
     * onDestroy, which keeps the two calls paired.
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
     * Observers are attached before the permission check so that scan-state and result emissions
     * from a scan started along that chain are received. Because this runs on every start,
     * returning to the activity repeats the permission, Bluetooth and scan sequence.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
        checkBlePermissions()
    }

    /**
     * Detaching in onStop pairs with the attach in onStart, so the same observer instances are
     * never registered twice.
     */
    override fun onStop() {
        super.onStop()
        removeLiveDataObserve()
    }

    /**
     * Stops the scan, drops the selected device, releases the Bluetooth receiver and closes any
     * loading dialog still shown by connectDevice.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopScan()//停止扫描
        connectRepeaterEntity = null
        unRegisterBluetoothReceiver()
        LoadingDialogUtil.dismissLoadingDialog()
    }

    private fun initToolbar() {
        with(IncludeCommonToolbarBinding.bind(binding.root)) {
            toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(R.string.common_device_list)
            this@ScanDeviceListActivity.setToolbarReturnFun(toolbar, true) { finish() }
        }
    }

    private fun initSearchView() {
        with(IncludeCommonSearchBinding.bind(binding.root)) {
            searchEdit.hint = getString(R.string.common_search_filter_mac_hint)
            // Filters run in array order on each edit, and the length filter caps the query at 12
            // characters.
            searchEdit.filters = arrayOf(
                RegexUtil.spaceFilter,
                RegexUtil.emojiFilter,
                RegexUtil.macFilter,
                InputFilter.LengthFilter(12),
            )
           searchEdit.addTextChangedListener(object: TextWatcher {
               override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

               override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

               override fun afterTextChanged(s: Editable?) {
                   // Search mode and the view model's filter text both take the trimmed text,
                   // while the clear button checks the raw text, so a single space shows the
                   // button without entering search mode.
                   isSearchModel = (s.toString().trim().isNotBlank())
                   mScanViewModel.filterText = s.toString().trim()
                   searchCleanBtn.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
               }

           })
            searchCleanBtn.setOnClickListener(ClickProxy {
                searchEdit.setText("")
            })
            // Returning true for an ENTER key event marks it handled. IME actions usually arrive
            // with a null event and fall through to false, which leaves default handling in place.
            searchEdit.setOnEditorActionListener { v, actionId, event ->
                if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    return@setOnEditorActionListener true
                } else {
                    // 对于其他动作或 event 为 null，返回 false
                    return@setOnEditorActionListener false
                }
            }
        }
    }

    private fun initSwipeRefresh() {
        with(binding.swipeRefreshLayout) {
            setOnRefreshListener {
                // The pull spinner is hidden at once because scan progress is shown by the
                // rotating scan icon instead.
                isRefreshing = false
                startScan()
            }
        }
    }

    private fun initRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = scanListAdapter
        }
    }

    private fun initAnimator() {
        mObjectAnimator =
            ObjectAnimator.ofFloat(binding.deviceScanIcon, "rotation", 0f, 360f).apply {
                duration = 1500L
                repeatCount = Animation.INFINITE
            }
    }


    private fun initLiveData() {
        LogUtils.d("initLiveData")
        // Re-runs the view model's BLE listener setup on every start, in addition to the call from
        // initActivity.
        initBleManagerListener()
        mScanViewModel.scanStateLiveData.observe(this, scanStateObserver)
        mScanViewModel.filterResultsLiveData.observe(this, scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.observe(this, connectStateObserver)
    }

    private fun removeLiveDataObserve() {
        LogUtils.d("removeLiveDataObserve")
        mScanViewModel.scanStateLiveData.removeObserver(scanStateObserver)
        mScanViewModel.filterResultsLiveData.removeObserver(scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.removeObserver(connectStateObserver)
    }

    /**
     * Keeps the icon animation in step with the scan state, so mObjectAnimator.isStarted can stand
     * for "scan in progress" in scanListDataObserver. When a scan ends with nothing ever listed,
     * the no-device view with the pull hint invites a retry.
     */
    private val scanStateObserver = Observer<Boolean> {
        if (it){
            mObjectAnimator.start()
        }else{
            mObjectAnimator.cancel()
            if (scanDeviceList.isEmpty()) {
                scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.common_empty_scan_no_blue_device), true))
            }
        }
    }

    private val scanListDataObserver = Observer<List<RepeaterEntity>> {
        if(it.isNotEmpty()) {
            scanDeviceList.clear()
            scanDeviceList.addAll(it)
            if (scanDeviceList.isNotEmpty()) {
                // Sorts by descending RSSI: for o1 = -70 and o2 = -40 the comparator gives -40 -
                // (-70) = 30, which is positive, so the -40 device is listed first.
                scanDeviceList.sortWith(Comparator { o1, o2 -> o2.rssi - o1.rssi })
                scanListAdapter.setList(scanDeviceList)
            } else {
                scanListAdapter.setList(null)
                scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.common_empty_scan_no_blue_device), true))
            }
        }else{
            // An empty result chooses between three views. In search mode it shows the no-device
            // text without a pull hint. If a scan is still running, it shows the scanning text.
            // Otherwise it shows the no-device text with the pull-to-refresh hint.
            scanListAdapter.setList(null)
            if (isSearchModel) {
                scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.common_empty_scan_no_blue_device), false))
            } else {
                if (mObjectAnimator.isStarted) {
                    scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.common_empty_scan_blue_device), false))
                } else {
                    scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.common_empty_scan_no_blue_device), true))
                }
            }
        }
    }

    private val connectStateObserver = androidx.lifecycle.Observer<BleConnectionState> {
        when (it) {
            BleConnectionState.Connecting -> {
                LogUtils.d("connectionListener", "ConnectionState.Connecting")
            }

            BleConnectionState.Connected -> {
                LogUtils.d("connectionListener", "ConnectionState.Connected")
            }

            // Deleting the stored key means the next key dialog for this device opens without the
            // rejected key prefilled.
            BleConnectionState.AuthenticateFail -> {
                //密匙错误
                connectRepeaterEntity?.apply {
                    removeDeviceSecretKey(macAddress)
                }
                ToastUtils.showLong(getString(R.string.common_input_secret_key_error))
            }

            // The loading dialog from connectDevice is closed here or on Disconnect. The MAC
            // address goes to the detail route under the extra name mac_key.
            BleConnectionState.ConnectComplete -> {
                LogUtils.d("connectionListener", "ConnectionState.Connect_Complete")
                LoadingDialogUtil.dismissLoadingDialog()
                connectRepeaterEntity?.let{
                    DRouter.build("/mwc01/device_detail_activity")
                        .putExtra("mac_key",it.macAddress)
                        .start(this)
                }
            }

            BleConnectionState.Disconnect -> {
                LogUtils.d("connectionListener", "ConnectionState.Disconnect")
                LoadingDialogUtil.dismissLoadingDialog()
            }

            else -> {}
        }
    }

    /**
     * Prefills the input with the key last saved for this MAC. The positive action rejects a null
     * input, and rejects any length other than 16; since the length filter stops input at 16, a
     * 15-character entry gets the length-error toast. Only an exact 16-character key is saved and
     * triggers a connection.
     */
    private fun showSecretKeyDialog(it: RepeaterEntity) {
        val secretKey = queryDeviceSecretKey(it.macAddress)
        if(secretKey.isBlank()){
        }
        DialogUtil.showCommonInputButtonDialog(
            context = this,
            title = getString(R.string.common_input_secret_key),
            inputText = secretKey,
            inputHint = null,
            mInputFilters = arrayOf(
                RegexUtil.emojiFilter,//过滤emoji
                RegexUtil.spaceFilter,//过滤空格
                RegexUtil.specEnCharfilter,//过滤特殊英文字符
                RegexUtil.specCnCharfilter,//过滤特殊中文字符
                RegexUtil.cnCharFilter,// 过滤中文
                InputFilter.LengthFilter(16), //过滤> 16的长度
            ), // 输入框过滤
            okText = getString(R.string.common_ok), //确定按钮文字
            positiveAction = { inputStr, dialogFragment ->
                if(inputStr == null){
                    ToastUtils.showShort(getString(R.string.common_not_input_secret))
                }else if (TextUtils.isEmpty(inputStr)||inputStr.length != 16) {
                    ToastUtils.showShort(getString(R.string.common_key_length_error))
                }else {
                    setSecretKey(it.macAddress, inputStr)//设置密匙
                    connectDevice(it)//设备连接
                }
            }, //确定按钮回调
            cancelText = getString(R.string.common_cancel), //取消按钮
            negativeAction = {  }, //取消按钮回调
        )
    }

    /**
     * Keys are stored under the MAC address string with the device_secret_key suffix appended, so
     * each device has its own entry. queryDeviceSecretKey and removeDeviceSecretKey build the same
     * key.
     */
    private fun saveDeviceSecretKey(
        macAddress: String,
        secretKey: String,
    ) {
        DataStoreUtil.putData(
            macAddress + "device_secret_key",
            secretKey,
        )
    }

    private fun removeDeviceSecretKey(macAddress: String) {
        DataStoreUtil.remove(
            macAddress + "device_secret_key",
        )
    }

    private fun queryDeviceSecretKey(macAddress: String): String {
        return DataStoreUtil.getStringData(
            macAddress + "device_secret_key",
        )
    }

    private fun initBleManagerListener() {
        mScanViewModel.initBleManagerListener()
    }

    private fun checkBlePermissions() {
        Log.d("initBlePermission", "======")
        // On Android 12 (API 31) and above the Bluetooth scan and connect runtime permissions are
        // requested along with location; older versions ask only for the two location permissions.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        // PermissionX shows the reason dialog before the system prompt, and sends permanently
        // denied permissions to a settings dialog. Only when every permission is granted does the
        // chain continue to checkBluetooth; otherwise it stops quietly.
        PermissionX.init(this)//下面链式操作, 依次是创建, 传入请求权限, 解释说明相关
            .permissions(permissions.toList())
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.common_request_bluetooth_message_permission),
                    getString(R.string.common_ok),
                    getString(R.string.common_cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->//引导用户开启权限
                scope.showForwardToSettingsDialog(deniedList, getString(R.string.common_allow_permission_in_settings), getString(R.string.common_ok), getString(R.string.common_cancel))
            }
            .request { allGranted, _, _ ->
                Log.d("initBlePermission","allGranted=$allGranted")
                // Partial grants end the chain here, so no scan starts until all permissions are
                // granted on a later start.
                if (allGranted ) {checkBluetooth()}//权限允许检查Ble是否打开
            }
    }

    private fun checkBluetooth() {
        // Bluetooth off leads to the system enable request, whose result handler runs the GPS
        // check and then scans. Bluetooth already on scans directly without a GPS check.
        when (BLETool.checkBluetooth(this)) {
            BluetoothState.BLE_NOT_SUPPORT -> { // 設備不支援 BLE
                Toast.makeText(this, "Not Support BLE", Toast.LENGTH_SHORT).show()
            }
            BluetoothState.BLUETOOTH_OFF -> { // 藍芽沒開啟
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                launcherActivityResultForBle.launch(intent)
            }
            BluetoothState.BLUETOOTH_ON -> { // 藍芽為開啟狀態
                startScan()
            }
            else -> {}
        }
    }

    private fun checkGps() {//检查Gps是否打开
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        val isGpsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        // The dialog cannot be cancelled, so its only way onward is the OK button that opens the
        // location settings screen.
        if (!isGpsOpen) {
            MessageDialog.build()
                .setTitle(getString(R.string.common_tips))
                .setMessage(getString(R.string.common_request_gps_message_permission))
                .setCancelable(false)
                .setOkButton(getString(R.string.common_ok)) { _, _ ->
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    launcherActivityResultForGPS.launch(intent)
                    false
                }
                .show()
        }
    }

    //蓝牙请求返回
    private val launcherActivityResultForBle =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The GPS dialog is shown without waiting, and scanning starts right after it in the
            // same callback.
            if (it.resultCode == RESULT_OK) {
                checkGps()
                startScan()
            }
        }

    //GPS设置返回
    private val launcherActivityResultForGPS =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    /**
     * Clears the current list and shows the scanning empty view before starting the job, so old
     * results are not shown during a new scan.
     */
    internal fun startScan() {
        scanListAdapter.setList(null)
        scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.common_empty_scan_blue_device), false))
        mScanViewModel.startScanJob()
    }

    /**
     * A new view is inflated on each call and handed to the adapter as its empty view. The return
     * inside apply returns from the function itself.
     */
    private fun getNoDeviceView(tip:String,isShowPullTip: Boolean): View {
        IncludeComonNoDeceisEmptyBinding.inflate(layoutInflater).apply {
            noDeviceTip.text = tip
            pullForRefresh.visibility = if (isShowPullTip) View.VISIBLE else View.GONE
            return root
        }
    }

    internal fun stopScan() { mScanViewModel.stopScanJob() }

    /**
     * Passes the key to the view model for the connection and saves it so the next dialog for this
     * MAC is prefilled.
     */
    private fun setSecretKey(mac: String, key: String) {
        mScanViewModel.setSecretKey(mac,key)
        saveDeviceSecretKey(mac,key)
    }

    private fun connectDevice(it:RepeaterEntity) {
        // lifecycleScope cancels the coroutine if the activity is destroyed. The loading dialog is
        // shown before connecting and is dismissed by the ConnectComplete or Disconnect branch of
        // connectStateObserver.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mScanViewModel.connect(it)
        }
    }


    private fun registerBluetoothReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothReceiver, intentFilter)
    }

    private fun unRegisterBluetoothReceiver() { unregisterReceiver(bluetoothReceiver) }

    /**
     * 监听蓝牙开关状态
     */
    private val bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // A missing EXTRA_STATE reads as BluetoothAdapter.ERROR and, like the turning-on and
        // turning-off states, falls into the empty else branch.
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val blueState: Int = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR
                    )
                    when (blueState) {
                        BluetoothAdapter.STATE_OFF -> {
                            LogUtils.d("bluetoothReceiver","STATE_OFF")
                            stopScan()
                        }

                        BluetoothAdapter.STATE_ON -> {
                            LogUtils.d("bluetoothReceiver","STATE_ON")
                            // The 1-second delay between stopping and starting the scan gives the
                            // adapter time after switching on; the scan is restarted inside
                            // lifecycleScope so it is skipped once the activity is destroyed.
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
}
