/*
 * Shows a live list of asset-tag sensors found by a Bluetooth scan that MTB02ScanViewModel runs,
 * with an address/RSSI filter, a secret-key entry and pull-to-refresh. initActivity builds the
 * views and registers a Bluetooth state receiver. Each onStart attaches the LiveData observers and
 * runs the permission check, which leads through checkBluetooth to startScan or to a request to
 * enable Bluetooth. scanStateLiveData drives the spinning scan icon and the empty view.
 * filterResultsLiveData refills scanDeviceList, sorts it by signal when isNeedSort is set, and
 * updates the count in the title. Observers are removed in onStop; the scan is stopped and the
 * receiver unregistered in onDestroy.
 */
package com.valnora.v3.busi_mtb02.view.activity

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
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.common.util.decoration.SpaceItemDecoration
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.databinding.IncludeComonNoDeceisEmptyBinding
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.valnora.mtb02.bean.AssetTagSensor
import com.melrelix.ble.combine.base.enums.BluetoothState
import com.melrelix.ble.v3.utils.BLETool
import com.valnora.v3.busi_mtb02.R
import com.valnora.v3.busi_mtb02.adapter.AssetTagSensorListAdapter
import com.valnora.v3.busi_mtb02.databinding.BusiMtb02ActivityScanDevicesListBinding
import com.valnora.v3.busi_mtb02.viewmodel.MTB02ScanViewModel
import com.permissionx.guolindev.PermissionX
import java.util.regex.Pattern
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanDevicesListActivity : BaseV3PlatformActivity<BusiMtb02ActivityScanDevicesListBinding>() {

    companion object {
        /**
         * Lives in the companion, so the value is shared by every instance of this activity.
         * Pull-to-refresh sets it back to true. While it is true, each new result list is sorted
         * strongest signal first.
         */
        var isNeedSort = true
    }

    internal lateinit var mToolbarBinding: IncludeCommonToolbarBinding
    private lateinit var mObjectAnimator: ObjectAnimator
    internal val mScanViewModel: MTB02ScanViewModel by viewModels()
    internal val scanDeviceList = mutableListOf<AssetTagSensor>()
    /**
     * Current filter address, passed back into the filter dialog so it reopens with the same text.
     */
    internal var mSelectMac = ""
    /**
     * -100 is treated as "no RSSI filter" both here and in showFilterDialog, so choosing exactly
     * -100 dBm on the slider reads the same as clearing the RSSI filter.
     */
    internal var mSelectRssi = -100
    private var mSecretKey: String = ""
     /**
      * Holds 71 values. A slider index p maps to -rssiRange[p] dBm, so index 0 is -30 dBm and
      * index 70 is -100 dBm.
      */
     val rssiRange = (30..100).toList()
    /**
     * Created on first use. The item click listener does nothing, so tapping a row has no effect.
     */
    internal val scanListAdapter: AssetTagSensorListAdapter by lazy {
        AssetTagSensorListAdapter(null).apply {
            setOnItemClickListener { _, _, _ ->
            }
        }
    }

    override fun getViewBinding() =
        BusiMtb02ActivityScanDevicesListBinding.inflate(layoutInflater)

    /**
     * Views and the animator are set up before the receiver is registered, because a Bluetooth
     * state broadcast can call startScan, which uses the adapter and the binding.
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
     * Observers are attached here and removed in onStop, so they are never registered twice. The
     * permission check runs again on every start, and once permissions are granted and Bluetooth
     * is on, each return to the screen starts a fresh scan.
     */
    override fun onStart() {
        super.onStart()
        initLiveData() // 添加监听
        checkBlePermissions()
    }

    override fun onStop() {
        super.onStop()
        removeLiveDataObserve() // 移除观察者
    }

    /**
     * Stops the scan job and unregisters the receiver that initActivity registered, so the
     * broadcast cannot call into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        unRegisterBluetoothReceiver()
        // 隐藏所有的 Loading 弹窗
        LoadingDialogUtil.dismissLoadingDialog()
    }



    /**
     * 界面标题栏
     */
    private fun initToolbar() {
        mToolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        mToolbarBinding.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        // The title string takes the device count. It starts at 0 and is updated by
        // scanListDataObserver.
        mToolbarBinding.tvTitle.text = String.format(
            getString(R.string.busi_mtb02_mtb02_device_list),
            0
        )
        setToolbarReturnFun(mToolbarBinding.toolbar, true) {
            finish()
        }
    }

    /**
     * 初始化 搜索 筛选 以及秘钥 点击事件
     */
    private fun initSearchView() {
        binding.filterLeftLayout.setOnClickListener {
            // The callback fires on every keystroke and slider move, not only when the dialog
            // closes, so the view-model filter changes live. For example, address "AA" with -60
            // shows "AA ,-60 dBm"; the same address with -100 shows just "AA".
            showFilterDialog(mSelectMac, mSelectRssi) { _mac, _rssi ->
                mSelectMac = _mac
                mSelectRssi = _rssi
                mScanViewModel.filterText = _mac
                mScanViewModel.filterRssi = _rssi
                when {
                    _mac.isNotEmpty() && _rssi != -100 -> binding.showFilterDataTv.text =
                        "$_mac ,$_rssi dBm"

                    _mac.isNotEmpty() && _rssi == -100 -> binding.showFilterDataTv.text =
                        _mac

                    _mac.isEmpty() && _rssi != -100 -> binding.showFilterDataTv.text =
                        "$_rssi dBm"

                    else -> {
                        binding.showFilterDataTv.text = ""
                    }
                }
            }
        }
        binding.keyRightLayout.setOnClickListener {
            showSecretKeyDialog()
        }
    }

    /**
     * 过滤筛选 弹出框
     */
    private fun showFilterDialog(
        address: String,
        rssi: Int = -100,
        callBack: (address: String, rssi: Int) -> Unit
    ) {
        CustomDialog.build()
            .setCustomView(
                object : OnBindView<CustomDialog>(R.layout.busi_mtb02_dialog_filter_device) {
                    override fun onBind(dialog: CustomDialog, v: View) {
                        val address_edit = v.findViewById<AppCompatEditText>(R.id.address_edit)
                        val clean_btn = v.findViewById<AppCompatImageView>(R.id.clean_btn)
                        val seekbar = v.findViewById<AppCompatSeekBar>(R.id.seekbar)
                        val select_rssi_show =
                            v.findViewById<AppCompatTextView>(R.id.select_rssi_show)
                        // Dialog-local copies of the filter. Each callback sends both values, so
                        // the field that did not change keeps its last value.
                        var inputAddress = ""
                        var selectRssi = -100
                        clean_btn.setOnClickListener {
                            address_edit.setText("")
                        }
                        if (address.isNotEmpty()) {
                            inputAddress = address
                            // Prefilled before the TextWatcher is attached below, so reopening the
                            // dialog does not fire the callback.
                            address_edit.setText(address)
                            address_edit.setSelection(address_edit.text.toString().length)
                        }
                        // Shows -100 dBm first; it is replaced just below when an RSSI filter
                        // already exists.
                        select_rssi_show.text = "$selectRssi dBm"
                        address_edit.addTextChangedListener(object : TextWatcher {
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
                                inputAddress = s.toString().trim()
                                // The text is trimmed before it is passed on. Tapping clean_btn
                                // empties the field and so sends "" through this same path.
                                callBack(inputAddress, selectRssi)
                            }
                        })
                        // 100 - 30 = 70, so progress runs from 0 to 70, and each value is a valid
                        // index into rssiRange.
                        seekbar.max = rssiRange.last() - rssiRange.first()
                        if (rssi != -100) {
                            selectRssi = rssi
                            select_rssi_show.text = "$selectRssi dBm"
                            // Converts the stored negative dBm back to an index. For example, -75
                            // gives abs 75, which is index 45. The change listener is attached
                            // only afterwards, so this does not send a callback.
                            seekbar.progress = rssiRange.indexOf(abs(rssi))
                        } else {
                            // With no filter the slider sits at index 70, which is -100 dBm,
                            // matching the "no filter" value.
                            seekbar.progress = rssiRange.lastIndex
                        }
                        seekbar.setOnSeekBarChangeListener(object :
                            SeekBar.OnSeekBarChangeListener {
                            override fun onProgressChanged(
                                seekBar: SeekBar?,
                                progress: Int,
                                fromUser: Boolean
                            ) {
                                // Example: progress 45 gives -rssiRange[45], which is -75 dBm.
                                selectRssi = -rssiRange[progress]
                                select_rssi_show.text = "$selectRssi dBm"
                                callBack(inputAddress, selectRssi)
                            }

                            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                            }

                            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                            }

                        })

                    }
                }
            )
            .setAlignBaseViewGravity(binding.filterRootLayout, Gravity.BOTTOM)
            .show()
    }


    /**
     * 下拉刷新
     */
    private fun initSwipeRefresh() {
        // Clears the list, turns sorting back on and starts a new scan. The refresh spinner is
        // hidden at once, without waiting for results, because the rotating icon shows scan
        // progress.
        binding.swipeRefreshLayout.setOnRefreshListener {
            scanListAdapter.setList(null)
            binding.recyclerView.setAdapter(scanListAdapter)
            isNeedSort=true
            startScan()
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * 初始化 RecycleView
     */
    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ScanDevicesListActivity).apply {
                initialPrefetchItemCount = 10
                recycleChildrenOnDetach = false
            }
            addItemDecoration(
                SpaceItemDecoration(ConvertUtils.dp2px(8f))
            )
            adapter = scanListAdapter
            // View type 0 keeps at most 10 recycled item views.
            recycledViewPool.setMaxRecycledViews(0, 10)
            setRecycledViewPool(recycledViewPool)
        }
    }

    /**
     * 秘钥设置
     */
    private fun showSecretKeyDialog() {
        // The input filters drop emoji, spaces, special characters and Chinese characters and cap
        // the length at 32. positiveAction then requires exactly 32 characters that are all 0-9 or
        // A-F/a-f before setSecretKey runs. A 31-character entry shows the length toast.
        DialogUtil.showCommonInputButtonDialog(
            context = this@ScanDevicesListActivity,
            title = getString(CommonR.string.common_input_secret_key),
            inputText = null,
            inputHint = getString(R.string.busi_mtb02_input_secret_key_32_text),
            mInputFilters = arrayOf(
                RegexUtil.emojiFilter, // emoji表情
                RegexUtil.spaceFilter, // 不可输入空格
                RegexUtil.specEnCharfilter, // 不可输入英文特殊字符
                RegexUtil.specCnCharfilter, // 不可输入中文特殊字符
                RegexUtil.cnCharFilter, // 不可输入中文字符
                InputFilter.LengthFilter(32) // 限制输入长度 32
            ),
            okText = getString(CommonR.string.common_ok),
            positiveAction = { input, _ ->
                if (input == null) {
                    ToastUtils.showShort(getString(CommonR.string.common_not_input_secret))
                    return@showCommonInputButtonDialog
                } else if (input.isEmpty() || input.length != 32) {
                    ToastUtils.showShort(getString(R.string.busi_mtb02_key_length_error_32))
                    return@showCommonInputButtonDialog
                } else if (!isHexadecimal(input)) {
                    ToastUtils.showShort(getString(R.string.busi_mtb02_key_ishexadecimal))
                    return@showCommonInputButtonDialog
                }
                setSecretKey(input)
            },
            cancelText = getString(CommonR.string.common_cancel),
            negativeAction = { _ ->

            },
            action = { _ ->

            }
        )

    }

    /**
     * 秘钥简单校验
     */
    fun isHexadecimal(input: String): Boolean {
        // matches() must cover the whole string, and "+" needs at least one character, so an empty
        // string or any non-hex character returns false.
        val regex = "[0-9A-Fa-f]+"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(input)
        return matcher.matches()
    }

    /**
     * 保存 添加 从扫描到秘钥
     */
    private fun saveDeviceSecretKey(macAddress: String, secretKey: String) {
        // The key is the MAC address followed by a fixed suffix, so each device gets its own
        // entry. The save, remove and query methods must keep the same suffix to find the same
        // entry.
        DataStoreUtil.putData(macAddress + "device_secret_key", secretKey)
    }

    /**
     * 移除 从扫描到秘钥
     */
    private fun removeDeviceSecretKey(macAddress: String) {
        DataStoreUtil.remove(macAddress + "device_secret_key")
    }

    /**
     * 查询 从扫描到秘钥
     */
    private fun queryDeviceSecretKey(macAddress: String): String {
        return DataStoreUtil.getStringData(macAddress + "device_secret_key")
    }

    /**
     * 初始化动画
     */
    private fun initAnimator() {
        // One turn every 1.5 s, repeated until scanStateObserver cancels it. cancel leaves the
        // icon at whatever angle it had reached.
        mObjectAnimator = ObjectAnimator.ofFloat(
            binding.deviceScanIcon,
            "rotation",
            0f, 360f
        )
        mObjectAnimator.duration = 1500L
        mObjectAnimator.repeatCount = ObjectAnimator.INFINITE
    }


    /**
     * 初始化 观察 扫描 状态 以及 扫描到设备数据
     */
    private fun initLiveData() {
        initBleManagerListener()
        // Bound to this activity's lifecycle as owner; removeLiveDataObserve also detaches them in
        // onStop.
        mScanViewModel.scanStateLiveData.observe(this, scanStateObserver)
        mScanViewModel.filterResultsLiveData.observe(this, scanListDataObserver)
    }

    /**
     * 移除 观察 扫描 状态 以及 扫描到设备数据
     */
    private fun removeLiveDataObserve() {
        mScanViewModel.scanStateLiveData.removeObserver(scanStateObserver)
        mScanViewModel.filterResultsLiveData.removeObserver(scanListDataObserver)
    }

    private fun initBleManagerListener() {
    }

    /**
     * 扫描状态 观察者
     */
    private val scanStateObserver = Observer<Boolean> { isScan ->
        if (isScan) {
            mObjectAnimator.start()
        } else {
            // 执行停止后的操作
            mObjectAnimator.cancel()
            if (scanDeviceList.isEmpty()) {
                scanListAdapter.setEmptyView(
                    getNoDeviceView(
                        getString(CommonR.string.common_empty_scan_no_blue_device),
                        true
                    )
                )
            }
        }
    }

    /**
     * 扫描数据 观察者
     */
    private val scanListDataObserver = Observer<List<AssetTagSensor>> { devices ->
        lifecycleScope.launch(Dispatchers.Main) {
            if (devices.isNotEmpty()) {
                scanDeviceList.clear()
                scanDeviceList.addAll(devices)
                if (scanDeviceList.isNotEmpty()) {
                    if (isNeedSort) {
                        scanDeviceList.sortWith { p0, p1 ->
                            p1.rssi - p0.rssi
                        }
                    }
                    scanListAdapter.setList(scanDeviceList)
                } else {
                    scanListAdapter.setList(null)
                }
                mToolbarBinding.tvTitle.text = String.format(
                    getString(R.string.busi_mtb02_mtb02_device_list),
                    scanDeviceList.size
                )
            } else {
                scanDeviceList.clear()
                mToolbarBinding.tvTitle.text = String.format(
                    getString(R.string.busi_mtb02_mtb02_device_list),
                    0
                )
                scanListAdapter.setList(null)
            }
        }
    }

    /**
     * 检查权限请求
     */
    private fun checkBlePermissions() {
        Log.d("initBlePermission", "======")
        // From Android 12 (S) the BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime permissions are
        // also needed. Location is requested on every version.
        val permissions: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    // 定位权限
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } else {
                arrayOf(
                    // 定位权限
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }

        // The rationale dialog appears before the system prompt, and permanently denied
        // permissions lead to a settings dialog. checkBluetooth runs only when all permissions are
        // granted; if any is denied, the screen stays idle with no scan.
        PermissionX.init(this)
            .permissions(permissions.toList())
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
                val message =
                    getString(CommonR.string.common_request_bluetooth_message_permission)
                val okText = getString(CommonR.string.common_ok)
                val cancelText = getString(CommonR.string.common_cancel)
                scope.showRequestReasonDialog(deniedList, message, okText, cancelText)
            }
            .onForwardToSettings { scope, deniedList ->
                val message =
                    getString(CommonR.string.common_allow_permission_in_settings)
                val okText = getString(CommonR.string.common_ok)
                val cancelText = getString(CommonR.string.common_cancel)
                scope.showForwardToSettingsDialog(deniedList, message, okText, cancelText)
            }
            .request { allGranted, grantedList, deniedList ->
                Log.d("initBlePermission", "allGranted=$allGranted")
                if (allGranted) {
                    checkBluetooth()
                }
            }
    }

    /**
     *  检查是否开启定位服务
     */
    private fun checkGps() {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked. The dialog cannot be cancelled, and its OK button
        // opens the system location settings.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            MessageDialog.build()
                .setTitle(getString(CommonR.string.common_tips))
                .setMessage(getString(CommonR.string.common_request_gps_message_permission))
                .setCancelable(false)
                .setOkButton(getString(CommonR.string.common_ok))
                .setOkButtonClickListener { dialog: MessageDialog, v: View? ->
                    val mIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    launcherActivityResultForGPS.launch(mIntent)
                    false
                }
                .show()
        }
    }

    /**
     * 检查是否打开蓝牙
     */
    private fun checkBluetooth() {
        // Unsupported hardware only shows a toast. Bluetooth off asks the system to enable it, and
        // the scan then starts from launcherActivityResultForBle. Bluetooth on starts scanning at
        // once, without the GPS check.
        when (BLETool.checkBluetooth(this)) {
            BluetoothState.BLE_NOT_SUPPORT -> {
                Toast.makeText(this, "Not Support BLE", Toast.LENGTH_SHORT).show()
            }

            BluetoothState.BLUETOOTH_OFF -> {
                val mIntent =
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                launcherActivityResultForBle.launch(mIntent)
            }

            BluetoothState.BLUETOOTH_ON -> {
                startScan()
            }

            else -> {}
        }
    }

    /**
     * 检查是否打开蓝牙结果
     */
    private val launcherActivityResultForBle = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // The GPS check runs only on this path, after the user has just enabled Bluetooth.
            // startScan runs right away, without waiting for the location settings screen.
            checkGps()
            startScan()
        }
    }

    /**
     * 检查是否打开定位结果
     */
    private val launcherActivityResultForGPS = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            RESULT_OK -> {
            }

            RESULT_CANCELED -> {
            }

            else -> {}
        }
    }


    /**
     * 没有设备时的界面
     */
    private fun getNoDeviceView(tip: String, isShowPullTip: Boolean): View {
        // Inflates a new view on every call, so each setEmptyView gets its own instance.
        val noDataViewBinding =
            IncludeComonNoDeceisEmptyBinding.inflate(layoutInflater)
        noDataViewBinding.noDeviceTip.text = tip
        noDataViewBinding.pullForRefresh.visibility =
            if (isShowPullTip) View.VISIBLE else View.GONE
        return noDataViewBinding.root
    }


    /**
     * Clears the old rows and shows the "scanning" empty view without the pull hint before the
     * view-model job starts. scanStateObserver may later replace that view.
     */
    internal  fun startScan() {
         scanListAdapter.setList(null)
         scanListAdapter.setEmptyView(getNoDeviceView(getString(CommonR.string.common_empty_scan_blue_device),false))
         mScanViewModel.startScanJob()

    }

    internal fun stopScan() {
        mScanViewModel.stopScanJob()
    }

    /**
     * Kept both here and in the view model. Only the view model's copy is read by scanning code.
     */
    private fun setSecretKey(key: String) {
        mSecretKey = key
        mScanViewModel.setSecretKey(key)
    }

    /**
     * 注册 广播 监听
     */
    private  fun registerBluetoothReceiver() {
        // Listens only for adapter on/off changes; the matching unregister is in onDestroy.
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothReceiver, filter)
    }


    /**
     * 解绑 广播 监听
     */
    private  fun unRegisterBluetoothReceiver() {
        unregisterReceiver(bluetoothReceiver)
    }

    /**
     * 针对 广播 处理
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    when (intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR
                    )) {
                        // Bluetooth turned off stops the scan job.
                        BluetoothAdapter.STATE_OFF -> {
                            LogUtils.d("bluetoothReceiver", "STATE_OFF")
                            stopScan()
                        }

                        BluetoothAdapter.STATE_ON -> {
                            LogUtils.d("bluetoothReceiver", "STATE_ON")
                            // Bluetooth turned on restarts the scan: stop, wait 1 s, then start.
                            // lifecycleScope cancels the pending delay if the activity is
                            // destroyed first. Intermediate states and the ERROR default are
                            // ignored.
                            lifecycleScope.launch{
                                stopScan()
                                delay(1000L)
                                startScan()
                            }

                        }
                    }
                }
            }
        }
    }


}
