/*
 * Lists nearby MG5 cellular gateways found over BLE, lets the user filter them by MAC, and
 * connects to the chosen one with a 16-character secret key before routing to the device
 * configuration page. initActivity builds the views and registers a Bluetooth on/off receiver.
 * Each onStart attaches the connection listener and three LiveData observers, then runs the
 * permission check, which leads to checkBluetoothSwitch and startScan. The ViewModel's LiveData
 * then drives the spinning icon, the sorted list and the connection outcome. The typed key is held
 * in secretKeyForSave and is persisted per MAC only when the connection reaches ConnectComplete.
 */
package com.melrelix.v3.busi_mg5.view.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.BluetoothState
import com.melrelix.ble.combine.base.enums.FrameType
import com.melrelix.ble.v3.utils.BLETool
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.databinding.IncludeCommonSearchBinding
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_mg5.R
import com.melrelix.v3.busi_mg5.adapter.MG5ScanListAdapter
import com.melrelix.v3.busi_mg5.databinding.BusiMg5ActivityMg5ScanListBinding
import com.melrelix.v3.busi_mg5.databinding.BusiMg5NoDeviceBinding
import com.melrelix.v3.busi_mg5.viewmodel.MG5ScanViewModel
import com.permissionx.guolindev.PermissionX
import com.rennotia.cellularsdk.bean.CellularGatewayModel
import com.rennotia.cellularsdk.frames.LTEDeviceFrame
import com.didi.drouter.api.DRouter

import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MG5ScanDevicesListActivity :
    BaseV3PlatformActivity<BusiMg5ActivityMg5ScanListBinding>() {

    /**
     * Prefix for the DataStore key; the device MAC is appended to it, so each gateway keeps its
     * own last-used secret key.
     */
    private val SAVE_SECRET_KEY =  "mg5_secret_key"
    /**
     * Carries the typed key from the dialog, through the Bluetooth-enable round trip, to
     * ConnectComplete, where it is written to storage.
     */
    private  var secretKeyForSave =  ""

    /**
     * True while the search box holds non-blank text; scanListDataObserver uses it to choose which
     * empty-list message to show.
     */
    private var isSearchModel = false

    private val mScanViewModel: MG5ScanViewModel by viewModels()
    /**
     * Local copy of the latest non-empty result list, sorted strongest signal first.
     * scanStateObserver reads it to decide whether to show the no-device view when scanning stops.
     */
    private val scanDeviceList = ArrayList<CellularGatewayModel>()

    override fun getViewBinding(): BusiMg5ActivityMg5ScanListBinding {
        return BusiMg5ActivityMg5ScanListBinding.inflate(layoutInflater)
    }

    /**
     * initAnimator must run before any observer attached in initLiveData fires, because both the
     * scan-state and list observers use the lateinit mObjectAnimator.
     */
    override fun initActivity() {
        initToolbar()
        initSearchView()
        initSwipeRefresh()
        initAnimator()
        initRecyclerView()
        registerBluetoothReceiver()
    }

    /**
     * Runs on every start, so coming back to this screen re-attaches the observers and re-runs the
     * permission check, which starts a fresh scan if Bluetooth is on.
     */
    override fun onStart() {
        super.onStart()
        initBleManagerListener()
        initLiveData()
        checkBlePermissions()
    }

    /**
     * Detaches the observers attached in onStart, so list and connection updates do not reach the
     * screen while it is stopped.
     */
    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    /**
     * Pairs with initActivity: the receiver registered there is unregistered here. Any open
     * loading dialog is also closed so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        unRegisterBluetoothReceiver()
        LoadingDialogUtil.dismissLoadingDialog()
    }

    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            tvTitle.text = getString(CommonR.string.common_device_list)
            setToolbarReturnFun(toolbar, true) {
                finish()
            }
            toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        }
    }

    private fun initSearchView() {
        IncludeCommonSearchBinding.bind(binding.root).apply {
            // Input is capped at 12 characters, the length of a MAC written without separators.
            searchEdit.filters = arrayOf(
                RegexUtil.macFilter,
                InputFilter.LengthFilter(12),
            )
            searchEdit.hint =
                getString(CommonR.string.common_search_filter_mac_hint)

            searchEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Blank or whitespace-only text leaves search mode. The trimmed text is handed
                    // to the ViewModel, and the list this screen shows comes back through
                    // filterResultsLiveData.
                    isSearchModel = !s.toString().trim().isBlank()
                    mScanViewModel.filterText = s.toString().trim()

                    // The check uses the untrimmed text, so spaces alone still show the clear
                    // button without turning search mode on.
                    searchCleanBtn.visibility =
                        if (s?.toString().isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            })
            searchCleanBtn.setOnClickListener(ClickProxy { searchEdit.setText("") })
            // Returning true for an Enter key event consumes it. Actions that arrive with a null
            // event return false and fall through to default handling.
            searchEdit.setOnEditorActionListener { v, actionId, event ->
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun initSwipeRefresh() {
        binding.apply {
            // The refresh indicator is hidden at once. The pull itself only re-runs the Bluetooth
            // check, which rescans when Bluetooth is on or asks the user to enable it.
            swipeRefreshLayout.setOnRefreshListener {
                swipeRefreshLayout.isRefreshing = false
                checkBluetoothSwitch()
            }
        }
    }

    private fun initRecyclerView() {
        binding.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = scanListAdapter
            }
        }
    }

    /**
     * Created lazily on first use in initRecyclerView, starting with no data. Tapping a row stops
     * the scan, remembers the device, closes any loading dialog and asks for its key.
     */
    private val scanListAdapter: MG5ScanListAdapter by lazy {
        MG5ScanListAdapter(null).apply {
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.scan_list_item -> {
                        stopScan()
                        connectDevice = getItem(position)
                        LoadingDialogUtil.dismissLoadingDialog()
                        showSecretKeyDialog(connectDevice!!)
                    }
                }
            }
        }
    }

    /**
     * The device picked from the list. launcherActivityResultForBlue reads it to connect after the
     * user enables Bluetooth. ConnectComplete uses the ViewModel's own connectDevice instead.
     */
    private var connectDevice: CellularGatewayModel? = null
    /**
     * Pre-fills the dialog with the key last saved for this MAC. A null body shows a toast, and
     * any length other than 16 shows a length error. With Bluetooth on, the key is stored, handed
     * to the ViewModel and connect starts. With Bluetooth off, the key is remembered and the
     * connection continues in launcherActivityResultForBlue once the user enables Bluetooth.
     */
    private fun showSecretKeyDialog(cellularGatewayModel: CellularGatewayModel) {
        val macAddress = cellularGatewayModel.macAddress
        val stringData = DataStoreUtil.getStringData(SAVE_SECRET_KEY+macAddress)
        DialogUtil.showCommonInputButtonDialog(
            context = this,
            title = getString(CommonR.string.common_input_secret_key),
            inputText = stringData,
            inputHint = getString(CommonR.string.common_input_secret_key_tip),
            mInputFilters = arrayOf(
                RegexUtil.emojiFilter,
                RegexUtil.spaceFilter,
                RegexUtil.specEnCharfilter,
                RegexUtil.specCnCharfilter,
                RegexUtil.cnCharFilter,
                InputFilter.LengthFilter(16)
            ),
            okText = getString(CommonR.string.common_ok), //确定连接
            positiveAction = { body, _ ->
                if (body == null) {
                    ToastUtils.showShort(getString(CommonR.string.common_not_input_secret))
                } else {
                    // The length filter stops input at 16, so only a key of exactly 16 characters
                    // passes; for example, a 15-character key gets the length-error toast.
                    if (!TextUtils.isEmpty(body) && body.length == 16) {
                        when (BLETool.checkBluetooth(this)) {
                            BluetoothState.BLE_NOT_SUPPORT -> {
                                Toast.makeText(this, "Not Support BLE", Toast.LENGTH_SHORT)
                                    .show()
                            }

                            BluetoothState.BLUETOOTH_ON -> {
                                secretKeyForSave = body;
                                LoadingDialogUtil.showLoadingDialog()
                                setSecretKey(cellularGatewayModel.macAddress, secretKeyForSave)
                                connect(cellularGatewayModel)

                            }

                            // The key is kept here because the enable request returns
                            // asynchronously; the connection resumes in
                            // launcherActivityResultForBlue with this value.
                            BluetoothState.BLUETOOTH_OFF -> {
                                secretKeyForSave = body
                                val enableBtIntent =
                                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                launcherActivityResultForBlue.launch(enableBtIntent)
                            }

                            else -> {}
                        }
                    } else {
                        ToastUtils.showShort(getString(CommonR.string.common_key_length_error))
                    }
                }
            },
            cancelText = getString(CommonR.string.common_cancel),
            negativeAction = {

            }
        ) {

        }
    }

    /**
     * Called just before connect in both paths that connect, so the ViewModel has the key for this
     * MAC when the connection starts.
     */
    private fun setSecretKey(macAddress:String, key:String){
        mScanViewModel?.setSecretKey(macAddress,key)
    }
    private lateinit var mObjectAnimator: ObjectAnimator
    /**
     * Spins the scan icon one full turn every 1.5 seconds, with no end. scanStateObserver starts
     * and cancels it, and scanListDataObserver reads isStarted to tell whether a scan is still
     * running.
     */
    private fun initAnimator() {
        mObjectAnimator = ObjectAnimator.ofFloat(binding.deviceScanIcon, "rotation", 0f, 360f)
        mObjectAnimator.duration = 1500L
        mObjectAnimator.repeatCount = ObjectAnimator.INFINITE
    }

    private fun initLiveData() {
        mScanViewModel.scanStateLiveData.observe(this, scanStateObserver)
        mScanViewModel.filterResultsLiveData.observe(this, scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.observe(this, connectStateObserver)
    }

    /**
     * From API 31 the request asks for the Bluetooth scan, connect and advertise permissions plus
     * both location permissions; below 31 it asks for location only. The Bluetooth check runs only
     * when every requested permission is granted; otherwise no scan starts.
     */
    private fun checkBlePermissions() {
        val requestList = if (Build.VERSION.SDK_INT >= 31) {
            if (Build.VERSION.SDK_INT >= 33) {
                mutableListOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } else {
                mutableListOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            }
        } else {
            mutableListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        PermissionX.init(this)
            .permissions(requestList)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(CommonR.string.common_request_bluetooth_message_permission),
                    getString(CommonR.string.common_ok),
                    getString(CommonR.string.common_cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(CommonR.string.common_allow_permission_in_settings),
                    getString(CommonR.string.common_ok),
                    getString(CommonR.string.common_cancel)
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    //权限通过之后，判断蓝牙开关
                    checkBluetoothSwitch()
                }
            }
    }

    /**
     * BLE_NOT_SUPPORT shows a toast, BLUETOOTH_ON scans, and BLUETOOTH_OFF asks the user to turn
     * Bluetooth on. Any other state does nothing.
     */
    private fun checkBluetoothSwitch() {
        when (BLETool.checkBluetooth(this)) {
            BluetoothState.BLE_NOT_SUPPORT -> {
                Toast.makeText(this, "Not Support BLE", Toast.LENGTH_SHORT).show()
            }

            BluetoothState.BLUETOOTH_ON -> {
                //开始扫描
                startScan()
            }

            BluetoothState.BLUETOOTH_OFF -> {
                val enableBtIntent =
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                launcherActivityResult.launch(enableBtIntent)
            }

            else -> {}
        }
    }

    /**
     * Result of the enable request from checkBluetoothSwitch. On RESULT_OK it repeats the
     * permission check, which reaches checkBluetoothSwitch again and so starts the scan. A
     * cancelled request does nothing.
     */
    private val launcherActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                checkBlePermissions()
            }
        }

    /**
     * Result of the enable request from the key dialog. On RESULT_OK it connects to connectDevice
     * with the key held in secretKeyForSave.
     */
    private val launcherActivityResultForBlue =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                LoadingDialogUtil.showLoadingDialog()
                connectDevice?.let {
                    setSecretKey(it.macAddress, secretKeyForSave)
                    connect(it)
                }
            }
        }


    /**
     * true means a scan is running, so the icon spins. false stops the icon and, if no device has
     * been kept, shows the no-device view with the pull-to-refresh hint.
     */
    private val scanStateObserver: Observer<Boolean> = Observer {
        if (it) {
            //开启动画
            mObjectAnimator.start()
        } else {
            //取消动画
            mObjectAnimator.cancel()
            //如果搜索到设备了
            if (scanDeviceList.isNotEmpty()) {
                //如果当前已经搜索到了设备，不需要提示
            } else {
                //如果当前没有搜索到设备、停止扫描的时候需要提示
                scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_mg5_tip_scan_no_blue_device),true))
            }
        }
    }

    /**
     * Inflates a new empty-state view on each call. isShowPullTip shows or hides the
     * pull-to-refresh hint under the message.
     */
    private fun getNoDeviceView(tip:String,isShowPullTip:Boolean):View{
        BusiMg5NoDeviceBinding.inflate(layoutInflater).apply {
            noDeviceTip.text = tip
            pullForRefresh.visibility = if (isShowPullTip) View.VISIBLE else View.GONE
        }.let {
            return it.root
        }
    }

    /**
     * A non-empty list replaces scanDeviceList, is sorted by RSSI and shown. An empty list clears
     * the adapter and picks its message: search mode shows a no-match message without the pull
     * hint; a running scan shows the scanning message; otherwise it shows no-device with the pull
     * hint.
     */
    private val scanListDataObserver: Observer<List<CellularGatewayModel>> =
        Observer { list ->
            if (list.isNotEmpty()) {
                //添加scanDeviceList
                scanDeviceList.clear()
                scanDeviceList.addAll(list)
                //先排序、再添加
                filterList(scanDeviceList)
                scanListAdapter.removeEmptyView()
                if (scanDeviceList.isNotEmpty()) {
                    scanListAdapter.setList(scanDeviceList)
                } else {
                    scanListAdapter.setList(null)
                    //搜到设备了，但是因为搜索，过滤器，导致没搜索到，也算没有搜索到
                    scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_mg5_tip_scan_no_blue_device),true))
                }
            } else {
                scanListAdapter.setList(null)
                if (isSearchModel) {
                    //搜索模式
                    scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_mg5_tip_search_blue_device_null),false))
                } else {
                    //如果正在搜索中
                    if (mObjectAnimator.isStarted) {
                        //如果正在搜索，还没有搜索到 ==> 正在搜索，请稍后
                        scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_mg5_tip_scan_blue_device),false))
                    } else {
                        //没有搜索到、结束扫描，需要下拉刷新、恢复没有搜索到
                        scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_mg5_tip_scan_no_blue_device),true))
                    }
                }
            }
        }

    /**
     * Only AuthenticateFail, ConnectComplete and Disconnect change the screen; the other states
     * are only logged.
     */
    private val connectStateObserver = Observer<BleConnectionState> { connectionState ->
        when (connectionState) {
            BleConnectionState.Connecting -> {
                Log.d("connectionListener", "ConnectionState.Connecting")
            }

            BleConnectionState.Connected -> {
                Log.d("connectionListener", "ConnectionState.Connected")
            }

            BleConnectionState.AuthenticateSuccess -> {
                Log.d("connectionListener", "ConnectionState.AuthenticateSuccess")
            }

            BleConnectionState.AuthenticateFail -> {
                //密钥错误
                Log.d("connectionListener", "ConnectionState.AuthenticateFail")
                // A wrong key shows this toast only. The stored key is left unchanged, because it
                // is written only on ConnectComplete.
                ToastUtils.showLong(getString(CommonR.string.common_input_secret_key_error))
            }

            BleConnectionState.ConnectComplete -> {
                //连接完成，跳转配置页面
                Log.d("connectionListener", "ConnectionState.Connect_Complete")
                // After a one-second delay on the main thread, this closes the loading dialog and
                // saves the key under the prefix plus the connected MAC. It then routes to the
                // config page with the MAC, the device type name and product ID, and the location
                // from the LTE frame. Any exception here disconnects that MAC instead.
                lifecycleScope.launch(Dispatchers.Main) {
                    //1秒后取消dialog
                    delay(1000)
                    LoadingDialogUtil.dismissLoadingDialog()
                    try {
                        if (mScanViewModel.connectDevice != null) {
                            DataStoreUtil.putData(SAVE_SECRET_KEY+mScanViewModel.connectDevice!!.macAddress,secretKeyForSave);
                        }
                        // Extras are added only when the ViewModel has a connected device; without
                        // one, the route starts with no extras.
                        val build = DRouter.build("/mg5/device_config_activity")
                        mScanViewModel.connectDevice?.let {
                            build.putExtra("mac_key", mScanViewModel.connectDevice?.macAddress)

                            if (mScanViewModel.connectDevice?.deviceType != null) {
                                build.putExtra(
                                    "connected_device_type_device_name",
                                    mScanViewModel.connectDevice?.deviceType!!.deviceName
                                )
                                build.putExtra(
                                    "connected_device_type_productid",
                                    mScanViewModel.connectDevice?.deviceType!!.productID
                                )
                            }


                            // The frame is cast to LTEDeviceFrame. A frame of another class would
                            // throw, and the catch below then disconnects.
                            val minewFrame = mScanViewModel.connectDevice?.getMinewFrame(FrameType.LET_DEVICE_FRAME)
                            if (minewFrame != null){
                                minewFrame as LTEDeviceFrame
                                build.putExtra("connected_device_latitude", minewFrame.latitude)
                                build.putExtra("connected_device_longitude", minewFrame.longitude)
                                build.putExtra("connected_device_altitude", minewFrame.altitude)
                            }
                        }

                        build.start(this@MG5ScanDevicesListActivity)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        //发生的错误，需要断开连接
                        mScanViewModel.disconnect(mScanViewModel.connectDevice?.macAddress)
                    }
                }
            }

            BleConnectionState.Disconnect -> {
                Log.d("connectionListener", "ConnectionState.Disconnect")
                LoadingDialogUtil.dismissLoadingDialog()
            }

            else -> {}
        }
    }

    /**
     * Clears the old results and shows the scanning message before the ViewModel starts its scan
     * job, so the list never shows devices from a previous scan.
     */
    internal fun startScan() {
        scanListAdapter.setList(null)
        scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.busi_mg5_tip_scan_blue_device),false))
        mScanViewModel.startScanJob()
    }


    internal fun stopScan() {
        mScanViewModel.stopScanJob()
    }

    private fun connect(model: CellularGatewayModel) {
        mScanViewModel.connect(model)
    }

    private fun removeLiveData() {
        mScanViewModel.scanStateLiveData.removeObserver(scanStateObserver)
        mScanViewModel.filterResultsLiveData.removeObserver(scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.removeObserver(connectStateObserver)
    }
    /**
     * Points the manager's connection-state callback at the ViewModel's connectionListener. It is
     * re-run on each onStart.
     */
    private fun initBleManagerListener() {
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
    }

    //排序
    private fun filterList(sourceData: MutableList<CellularGatewayModel>) {
        // Sorts in place, strongest signal first. With o1 at -50 and o2 at -70, the result is -70
        // - (-50) = -20, which is negative, so -50 is placed first.
        Collections.sort(sourceData) { o1: CellularGatewayModel, o2: CellularGatewayModel ->
            o2.rssi - o1.rssi
        }
    }

    /**
     * Listens for the Bluetooth adapter being switched on or off, for the whole life of the
     * activity; onDestroy unregisters it.
     */
    private fun registerBluetoothReceiver() {
        IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED).let {
            registerReceiver(bluetoothReceiver, it)
        }
    }

    private fun unRegisterBluetoothReceiver() {
        unregisterReceiver(bluetoothReceiver)
    }


    private val bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    when (intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR
                    )) {
                        BluetoothAdapter.STATE_ON -> {
                            //打开扫描
                            LogUtils.d("bluetoothReceiver", "STATE_ON")
                            // Stops any running scan, waits one second after the adapter reports
                            // on, then starts a fresh scan inside lifecycleScope.
                            lifecycleScope.launch() {
                                stopScan()
                                delay(1000)
                                startScan()
                            }
                        }

                        BluetoothAdapter.STATE_OFF -> {
                            //关闭扫描
                            LogUtils.d("bluetoothReceiver", "STATE_OFF")
                            // Turning Bluetooth off stops the scan job; the list and empty view
                            // are left for the observers to update.
                            stopScan()
                        }
                    }
                }
            }
        }
    }

}
