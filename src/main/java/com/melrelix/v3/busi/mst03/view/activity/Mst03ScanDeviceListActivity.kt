/*
 * Lists nearby MST03 sensors found by a Bluetooth scan, lets the user narrow them by MAC text, and
 * connects to a tapped sensor after asking for a 16-character secret key. MST03ScanViewModel does
 * the scanning, filtering and connecting. The activity observes its scan-state, filtered-results
 * and connection-state LiveData only between onStart and onStop, and reacts by spinning the scan
 * icon, refilling the list sorted by RSSI, or opening the detail screen. Each onStart requests
 * runtime permissions, then checks Bluetooth and either asks to enable it or starts a scan. A
 * receiver registered in initActivity and removed in onDestroy stops or restarts scanning when the
 * system Bluetooth switch changes, while entered keys are kept per MAC in DataStore and removed
 * when authentication fails.
 */
package com.melrelix.v3.busi.mst03.view.activity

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
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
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
import com.melrelix.ble.mst03.bean.MST03Entity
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
import com.melrelix.v3.busi.mst03.adapter.MST03SensorListAdapter
import com.melrelix.v3.busi.mst03.app.ModuleMST03Application
import com.melrelix.v3.busi.mst03.databinding.BusiMst03ActivityScanDeviceListBinding
import com.melrelix.v3.busi.mst03.viewmodel.MST03ScanViewModel
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Desc   : Mst03ScanDeviceListActivity
 */
class Mst03ScanDeviceListActivity : BaseV3PlatformActivity<BusiMst03ActivityScanDeviceListBinding>() {

    /**
     * Owns the scan job, the MAC filter text and the connection; the activity only starts and
     * stops these and observes their LiveData.
     */
    private val mScanViewModel by viewModels<MST03ScanViewModel>()                      // ViewModel
    /**
     * Local copy of the latest filtered results, re-sorted by RSSI before reaching the adapter;
     * the scan-state observer also checks it to decide whether to show the no-device view.
     */
    private val scanDeviceList: MutableList<MST03Entity> = mutableListOf()              // 过滤后的设备列表
    /**
     * Built lazily so its click listener can use the activity's members; a tap records the target
     * device, stops scanning and opens the key dialog.
     */
    private val scanListAdapter: MST03SensorListAdapter by lazy {                       // RecycleView的适配器
        MST03SensorListAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                val sensorEntity = getItem(position)
                // Read later by connectStateObserver to know which MAC to open on ConnectComplete
                // or whose stored key to drop on AuthenticateFail.
                connectSensorEntity = sensorEntity
                // Scanning stops here, so no new results replace the list while the key dialog is
                // open.
                stopScan()
                showSecretKeyDialog(sensorEntity)
            }
        }
    }
    /**
     * Assigned in initAnimator during initActivity; both observers touch it, so they must not run
     * before initActivity.
     */
    private lateinit var mObjectAnimator: ObjectAnimator                                // 扫描动画
    /**
     * True while the trimmed search text is non-blank; it only decides which empty view appears
     * when the filtered list comes back empty.
     */
    private var isSearchModel = false                                                   // 是否是查找模式
    private var connectSensorEntity: MST03Entity? = null                                // 当前要链接的设备

    /**
     * 系统蓝牙权限
     */
    private val launcherActivityResultForBle =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Runs only when the user accepts the enable-Bluetooth request; if it is declined,
                // no scan starts until the next onStart or a swipe refresh.
                checkGps()
                startScan()
            }
        }

    /**
     * 系统GPS权限
     */
    private val launcherActivityResultForGPS =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

    /**
     * Supplies the inflated layout binding that the rest of the class reaches through binding.
     */
    override fun getViewBinding(): BusiMst03ActivityScanDeviceListBinding {
        return BusiMst03ActivityScanDeviceListBinding.inflate(layoutInflater)
    }

    /**
     * One-time setup; initBleManagerListener is called here and again from initLiveData on every
     * onStart.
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
     * Because observers are attached and permissions rechecked on each start, returning from
     * settings or from the detail screen reruns the permission, Bluetooth and scan sequence.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
        checkBlePermissions()
    }

    override fun onStop() {
        super.onStop()
        // Detaching here stops list and connection callbacks while the screen is hidden; onStart
        // attaches them again.
        removeLiveDataObserve()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver unregistered here pairs with registerBluetoothReceiver in initActivity, and
        // the loading dialog is dismissed in case a connection was still pending.
        stopScan()
        connectSensorEntity = null
        unRegisterBluetoothReceiver()
        LoadingDialogUtil.dismissLoadingDialog()
    }

    private fun initToolbar() {
        val commonToolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        // 让导航栏的返回图标变成黑色
        commonToolbarBinding.toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
        // 设置标题
        commonToolbarBinding.tvTitle.text = getString(R.string.common_device_list)
        // 点击
        setToolbarReturnFun(commonToolbarBinding.toolbar, true,
            function = {
                finish()
            })
    }

    /**
     * 初始化搜索栏
     */
    private fun initSearchView() {
        // The search bar is an included layout, so it is bound from the activity root.
        val commonSearchBinding = IncludeCommonSearchBinding.bind(binding.root)
        commonSearchBinding.searchEdit.hint = getString(R.string.common_search_filter_mac_hint)
        // Mac过滤，最多12个字符
        val macFilters = arrayOf(RegexUtil.spaceFilter, RegexUtil.emojiFilter, InputFilter.LengthFilter(12))
        // Spaces and emoji are rejected, and input is capped at 12 characters.
        commonSearchBinding.searchEdit.filters = macFilters
        commonSearchBinding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Example: typing "A1B2" turns search mode on and sets the ViewModel filter to
                // "A1B2"; the filtered list then comes back through filterResultsLiveData.
                isSearchModel = !s.toString().trim().isBlank()
                mScanViewModel.filterText = s.toString().trim()
                // The clear button is visible whenever the field holds any text.
                commonSearchBinding.searchCleanBtn.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        commonSearchBinding.searchCleanBtn.setOnClickListener(ClickProxy {
            // Setting empty text runs afterTextChanged, which clears the ViewModel filter and
            // turns search mode off.
            commonSearchBinding.searchEdit.setText("")
        })

        commonSearchBinding.searchEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Consumes only Enter key events; IME actions that arrive with a null event return
                // false and keep their default handling.
                return event?.keyCode == KeyEvent.KEYCODE_ENTER
            }
        })

        // 默认温度单位
        ModuleMST03Application.mst03TemperatureUnit = 0
        // Checked stores 1 in the application-wide unit and passes false to the adapter, and
        // unchecked stores 0 and passes true; the unit is reset to 0 each time this screen
        // initializes.
        binding.switchTemperatureUnit.setOnCheckedChangeListener { _, isChecked ->
            ModuleMST03Application.mst03TemperatureUnit = if (isChecked) 1 else 0
            scanListAdapter.setTemperatureUnit(!isChecked)
        }
    }

    private fun initSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The refresh spinner is hidden at once, and the rotating scan icon shows progress
            // instead.
            binding.swipeRefreshLayout.isRefreshing = false
            startScan()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // Adds an 8dp gap between rows.
            addItemDecoration(SpaceItemDecoration(ConvertUtils.dp2px(8f)))
            adapter = scanListAdapter
        }
    }

    /**
     * Prefills the dialog with the key stored for this MAC, or an empty string when none is
     * stored.
     */
    private fun showSecretKeyDialog(msT03Entity: MST03Entity) {
        var keyStr = queryDeviceSecretKey(msT03Entity.macAddress)
        if (keyStr.isNullOrBlank()) {
            keyStr = ""
        }
        // The field accepts at most 16 characters and filters out emoji, spaces, and special and
        // Chinese characters.
        DialogUtil.showCommonInputButtonDialog(context = this,
            title = getString(R.string.common_input_secret_key),
            inputText = keyStr,
            inputHint = getString(R.string.common_input_secret_key_tip),
            mInputFilters = arrayOf(RegexUtil.emojiFilter, RegexUtil.spaceFilter, RegexUtil.specEnCharfilter, RegexUtil.specCnCharfilter, RegexUtil.cnCharFilter, InputFilter.LengthFilter(16)),
            isCancelable = true,
            okText = getString(R.string.common_ok),
            positiveAction = { text, _ ->
                when {
                    null == text -> {
                        ToastUtils.showShort(getString(R.string.common_not_input_secret))
                    }

                    // Only exactly 16 characters are accepted: "" or a 15-character key falls
                    // through to the length-error toast. The key is saved before connecting so
                    // AuthenticateFail can remove it.
                    !TextUtils.isEmpty(text) and (text.length == 16) -> {
                        setSecretKey(msT03Entity.macAddress, text)
                        connectDevice(msT03Entity)
                    }
                    else -> {
                        ToastUtils.showShort(getString(R.string.common_key_length_error))
                    }
                }
            },
            cancelText = getString(R.string.common_cancel),
            negativeAction = {})
    }

    /**
     * Keys are stored under the MAC followed by "device_secret_key"; save, remove and query build
     * the same key and must change together.
     */
    private fun saveDeviceSecretKey(mac: String, secretKey: String) {
        // 密钥需要保存起来
        DataStoreUtil.putData(mac + "device_secret_key", secretKey)
    }

    private fun removeDeviceSecretKey(mac: String) {
        DataStoreUtil.remove(mac + "device_secret_key")
    }

    /**
     * Returns the stored key for this MAC; showSecretKeyDialog treats a blank result as no key.
     */
    private fun queryDeviceSecretKey(mac: String): String {
        return DataStoreUtil.getStringData(mac + "device_secret_key")
    }

    private fun initAnimator() {
        // One full turn every 1500 ms, repeating until the scan-state observer cancels it.
        mObjectAnimator = ObjectAnimator.ofFloat(binding.deviceScanIcon, "rotation", 0f, 360f)
        mObjectAnimator.duration = 1500
        mObjectAnimator.repeatCount = ValueAnimator.INFINITE
    }

    private fun initLiveData() {
        initBleManagerListener()
        // Observers are tied to this activity's lifecycle and are also removed explicitly in
        // onStop.
        mScanViewModel.scanStateLiveData.observe(this, scanStateObserver)                       // 扫描状态变化
        mScanViewModel.filterResultsLiveData.observe(this, scanListDataObserver)                // 扫描列表变化
        mScanViewModel.connStateListenerLiveData.observe(this, connectStateObserver)            // 链接状态监听
    }

    private fun removeLiveDataObserve() {
        mScanViewModel.scanStateLiveData.removeObserver(scanStateObserver)                      // 扫描状态变化
        mScanViewModel.filterResultsLiveData.removeObserver(scanListDataObserver)               // 扫描列表变化
        mScanViewModel.connStateListenerLiveData.removeObserver(connectStateObserver)           // 链接状态监听
    }

    /**
     * 扫描状态变化
     */
    private val scanStateObserver = Observer<Boolean> { isScanning ->
        if (isScanning) {
            // The icon spins while the ViewModel reports scanning.
            mObjectAnimator.start()
        } else {
            mObjectAnimator.cancel()
            // 如果是空的，要显示出提示
            if (scanDeviceList.isEmpty()) {
                // When a scan ends with nothing listed, the no-device view is shown with the
                // pull-to-refresh hint.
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
     * 设备列表变化
     */
    private val scanListDataObserver = Observer<List<MST03Entity>> { list ->
        if (list.isNotEmpty()) {
            // A non-empty result replaces the local list completely rather than merging into it.
            scanDeviceList.clear()
            scanDeviceList.addAll(list)

            // RSSI信号值大的排序在前面
            if (scanDeviceList.isNotEmpty()) {
                // Higher RSSI comes first: for -40 and -70, the comparator returns -70 - (-40) =
                // -30, so -40 sorts ahead.
                scanDeviceList.sortWith { entity1, entity2 -> entity2.rssi - entity1.rssi }
                scanListAdapter.setList(scanDeviceList)
            } else {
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
            scanDeviceList.clear()
            // An empty result picks one of three views: in search mode, no device without the
            // hint; while the animator is running, the scanning text; otherwise, no device with
            // the pull hint.
            scanListAdapter.setList(null)
            if (isSearchModel) {
                scanListAdapter.setEmptyView(
                    getNoDeviceView(
                        getString(
                            R.string.common_empty_scan_no_blue_device
                        ), false
                    )
                )
            } else if (mObjectAnimator.isStarted) {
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

    /**
     * 链接状态监听
     */
    private val connectStateObserver = Observer<BleConnectionState> { state ->
        when (state) {
            // Opens the detail route with the target's MAC under "mac_key"; if no target is
            // recorded, only the loading dialog closes.
            BleConnectionState.ConnectComplete -> {
                Log.d("connectionListener", "ConnectionState.Connect_Complete")
                LoadingDialogUtil.dismissLoadingDialog()
                connectSensorEntity?.run {
                    // 跳转到详情页面
                    DRouter.build("/mst03/device_detail_activity").putExtra("mac_key", macAddress).start(this@Mst03ScanDeviceListActivity)
                }
            }

            BleConnectionState.Connecting -> {
                Log.d("connectionListener", "ConnectionState.Connecting")
            }

            BleConnectionState.Connected -> {
                Log.d("connectionListener", "ConnectionState.Connected")
            }

            // Removing the stored key means the next tap on this device shows an empty key field.
            BleConnectionState.AuthenticateFail -> {
                LoadingDialogUtil.dismissLoadingDialog()
                connectSensorEntity?.run {
                    removeDeviceSecretKey(macAddress)
                }
                ToastUtils.showLong(getString(R.string.common_input_secret_key_error))
            }

            BleConnectionState.Disconnect -> {
                Log.d("connectionListener", "ConnectionState.Disconnect")
                LoadingDialogUtil.dismissLoadingDialog()
            }

            else -> {}
        }
    }

    // 蓝牙广播接收者（处理全局蓝牙开关）
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            // Only on and off states are handled; other adapter states are ignored.
            if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_ON -> {
                        // 蓝牙开启
                        LogUtils.d("bluetoothReceiver", "STATE_ON")
                        // Stops, waits one second, then starts a new scan; lifecycleScope cancels
                        // this if the activity is destroyed during the delay.
                        lifecycleScope.launch {
                            stopScan()
                            delay(1000L)
                            startScan()
                        }
                    }

                    BluetoothAdapter.STATE_OFF -> {
                        // 蓝牙关闭
                        LogUtils.d("bluetoothReceiver", "STATE_OFF")
                        stopScan()
                    }
                }
            }
        }
    }

    /**
     * 初始化蓝牙服务
     */
    private fun initBleManagerListener() {
        // Delegates to the ViewModel, which is called both at setup and on every start.
        mScanViewModel.initBleManagerListener()
    }

    /**
     * 权限检查
     */
    private fun checkBlePermissions() {
        Log.d("initBlePermission", "======")
        // API 31 and above also need the Bluetooth scan and connect permissions, while older
        // versions request location only.
        val permissionArray = if (Build.VERSION.SDK_INT >= 31) { // android12与以下要求不同
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // First explains why the permissions are needed, and sends permanently denied ones to
        // settings; only when all of them are granted does it go on to check Bluetooth.
        PermissionX.init(this).permissions(permissionArray.toList()).explainReasonBeforeRequest().onExplainRequestReason { scope, deniedList, _ ->
            val message = getString(R.string.common_request_bluetooth_message_permission)
            val ok = getString(R.string.common_ok)
            val cancel = getString(R.string.common_cancel)
            scope.showRequestReasonDialog(deniedList, message, ok, cancel)
        }.onForwardToSettings { scope, deniedList ->
            val message = getString(R.string.common_allow_permission_in_settings)
            val ok = getString(R.string.common_ok)
            val cancel = getString(R.string.common_cancel)
            scope.showForwardToSettingsDialog(deniedList, message, ok, cancel)
        }.request { allGranted, _, _ ->
            Log.d("initBlePermission", "allGranted=$allGranted")
            if (allGranted) {
                checkBluetooth()
            }
        }
    }

    // 检查系统GPS
    private fun checkGps() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only prompts to open location settings and does not block the scan started next.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // 提示开启GPS
            MessageDialog.build().setTitle(getString(R.string.common_tips)).setMessage(getString(R.string.common_request_gps_message_permission)).setCancelable(false).setOkButton(getString(R.string.common_ok)).setOkButtonClickListener { _, _ ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The result is ignored, because the GPS launcher has an empty callback.
                launcherActivityResultForGPS.launch(intent)
                false
            }.show()
        }
    }

    // 检查系统蓝牙
    private fun checkBluetooth() {
        // 检查手机是否支持蓝牙
        when (BLETool.checkBluetooth(this)) {
            BluetoothState.BLE_NOT_SUPPORT -> {
                // With no BLE support, scanning does not start.
                Toast.makeText(this, "Not Support BLE", Toast.LENGTH_SHORT).show()
            }
            BluetoothState.BLUETOOTH_OFF -> { // 没有打开
                // 发送异步ActivityResult
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // The scan starts from the launcher callback once the user enables Bluetooth.
                launcherActivityResultForBle.launch(intent)
            }
            BluetoothState.BLUETOOTH_ON -> { // 打开了
                startScan()
            }
            else -> {}
        }
    }

    /**
     * Inflates a new empty view on each call; the hint flag shows or hides the pull-to-refresh
     * text.
     */
    private fun getNoDeviceView(tip: String, isShowPullTip: Boolean): View {
        val includeComonNoDeceisEmptyBinding = IncludeComonNoDeceisEmptyBinding.inflate(layoutInflater)
        includeComonNoDeceisEmptyBinding.noDeviceTip.text = tip
        includeComonNoDeceisEmptyBinding.pullForRefresh.visibility = if (isShowPullTip) View.VISIBLE else View.GONE
        return includeComonNoDeceisEmptyBinding.root
    }

    // 开始扫描设备
    private fun startScan() {
        // Clears the list and shows the scanning text before the ViewModel starts; results then
        // arrive through filterResultsLiveData.
        scanListAdapter.setList(null)
        scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.common_empty_scan_blue_device), false))
        mScanViewModel.startScanJob()
    }


    // 停止扫描设备
    private fun stopScan() {
        // Delegates to the ViewModel; it is called from item taps, Bluetooth off, restart and
        // onDestroy.
        mScanViewModel.stopScanJob()
    }

    private fun setSecretKey(mac: String, secret: String) {
        // The ViewModel gets the key for this connection, and the same key is also stored for
        // prefilling later.
        mScanViewModel.setSecretKey(mac, secret)
        // 密钥需要保存起来
        saveDeviceSecretKey(mac, secret)
    }

    private fun connectDevice(msT03Entity: MST03Entity) {
        // The loading dialog opens here and is dismissed by connectStateObserver on
        // ConnectComplete, AuthenticateFail or Disconnect, or else in onDestroy.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            mScanViewModel.connect(msT03Entity)
        }
    }

    private fun registerBluetoothReceiver() {
        // 注册蓝牙状态广播接收者，动态监听蓝牙的开关
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Listens to system Bluetooth on/off changes for this activity's lifetime.
        registerReceiver(bluetoothReceiver, filter)
    }

    private fun unRegisterBluetoothReceiver() {
        unregisterReceiver(bluetoothReceiver)
    }

}
