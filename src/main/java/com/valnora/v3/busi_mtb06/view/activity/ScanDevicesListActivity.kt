/*
 * Scans for nearby asset tag sensors through MTB06ScanViewModel and shows the filtered results in
 * a list whose toolbar title carries the device count. On start, the activity subscribes to the
 * view model's scan-state and result LiveData, requests the permissions, checks Bluetooth, and
 * then starts a scan. The scan-state observer spins the scan icon, and the results observer
 * copies, optionally sorts and displays each emitted list. The filter dialog and the secret key
 * dialog push their values into the view model, which produces the filtered results. A Bluetooth
 * state receiver, registered for the activity's whole life, stops the scan when the adapter turns
 * off and restarts it when the adapter turns on.
 */
package com.valnora.v3.busi_mtb06.view.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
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
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.databinding.IncludeComonNoDeceisEmptyBinding
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.ble.combine.base.enums.BluetoothState
import com.melrelix.ble.v3.utils.BLETool
import com.valnora.v3.busi_mtb06.R
import com.valnora.v3.busi_mtb06.adapter.AssetTagSensorListAdapter
import com.valnora.v3.busi_mtb06.databinding.BusiMtb06ActivityScanDevicesListBinding
import com.valnora.v3.busi_mtb06.viewmodel.MTB06ScanViewModel
import com.valnora.v3.mtb06.bean.AssetTagSensor
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.regex.Pattern
import kotlin.math.abs
import com.melrelix.v3.base.platform.common.R as CommonR

class ScanDevicesListActivity : BaseV3PlatformActivity<BusiMtb06ActivityScanDevicesListBinding>() {
    private lateinit var mToolbarBinding: IncludeCommonToolbarBinding
    /**
     * Created by initAnimator. scanStateObserver starts and cancels it, so initAnimator must run
     * before initLiveData attaches that observer.
     */
    private lateinit var mObjectAnimator: ObjectAnimator

    //Scan ViewModel实例对象
    private val mScanViewModel by viewModels<MTB06ScanViewModel>()
    /**
     * Local copy of the latest filtered result list. It is cleared and refilled on every emission
     * and sorted in place, and scanStateObserver reads whether it is empty once a scan ends.
     */
    private val scanDeviceList = mutableListOf<AssetTagSensor>()
    private var mSelectMac : String = ""
    /**
     * -100 is used as the "no RSSI filter" value: the filter summary omits the dBm part when it
     * holds -100, and the seek bar then opens at its far end.
     */
    private var mSelectRssi = -100
    private var mSecretKey : String = ""
    /**
     * Holds 71 values, 30 to 100, where the seek bar progress is the index: progress 0 is 30 and
     * progress 70 is 100. The selected value is negated into dBm, so progress 40 gives 70, shown
     * as -70 dBm.
     */
    val rssiRange = (30..100).toList()

    /**
     * Created lazily with no data. The item click listener does nothing, so tapping a row has no
     * effect here.
     */
    private val scanListAdapter: AssetTagSensorListAdapter by lazy {
        AssetTagSensorListAdapter(null).apply {
            setOnItemClickListener { _, _, _ -> }
        }
    }


    //启用蓝牙广播监听是否打开
    private val launcherActivityResultForBle = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            //蓝牙权限打开
            checkGps()
            startScan()
        }
    }

    //启用GPS定位监听是否打开
    private val launcherActivityResultForGPS = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
    }

    //扫描状态监听
    private val scanStateObserver = Observer<Boolean> { isScanning ->

        if (isScanning) {
            // Rotates the scan icon endlessly until the scan state turns false.
            mObjectAnimator.start()
        } else {
            mObjectAnimator.cancel()
            // scanDeviceList holds the last result. Only when it is empty does the "no device"
            // view replace the scanning view.
            if (scanDeviceList.isEmpty()) {
                // The "no device" view shows the pull-to-refresh hint, because a new scan can only
                // be started by swiping or by a Bluetooth state change.
                scanListAdapter.setEmptyView(getNoDeviceView(getString(CommonR.string.common_empty_scan_no_blue_device),true))
            }
        }
    }

    override fun getViewBinding(): BusiMtb06ActivityScanDevicesListBinding =
        BusiMtb06ActivityScanDevicesListBinding.inflate(layoutInflater)
    /**
     * Sets up the views and the animator, then registers the Bluetooth receiver. That registration
     * is paired with the unregister call in onDestroy.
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
     * Runs on every return to the foreground, so observers are re-attached and the permission and
     * Bluetooth checks run again. When permissions are granted and Bluetooth is on, this leads to
     * a fresh startScan.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
        checkBlePermissions()
    }

    /**
     * Only the observers are removed here. The scan job keeps running in the view model until
     * onDestroy or until Bluetooth turns off.
     */
    override fun onStop() {
        super.onStop()
        removeLiveDataObserve()
    }

    /**
     * Stops the scan, unregisters the receiver registered in initActivity, and dismisses any
     * loading dialog left open.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        unRegisterBluetoothReceiver()
        LoadingDialogUtil.dismissLoadingDialog()
    }

    private fun initToolbar() {
        mToolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        mToolbarBinding.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        // Starts with a count of 0. scanListDataObserver rewrites the title with the size of each
        // result list.
        mToolbarBinding.tvTitle.text = String.format(getString(R.string.busi_mtb06_device_list),0)
        setToolbarReturnFun(mToolbarBinding.toolbar, true) {
            finish()
        }
    }

    private fun initSearchView() {

        binding.filterLeftLayout.setOnClickListener{
            // The callback fires on every edit and every slider move, so the filter applies live.
            // For example, "AA:BB" with -70 shows "AA:BB ,-70 dBm", while an empty address with
            // -100 clears the summary.
            showFilterDialog(mSelectMac,mSelectRssi){ macAddress, rssi ->
                mSelectMac = macAddress
                mSelectRssi = rssi
                mScanViewModel.filterText = macAddress
                mScanViewModel.filterRssi = rssi
                if(macAddress.isNotEmpty() && rssi != -100){
                    binding.showFilterDataTv.text = "${macAddress} ,${rssi} dBm"
                }else if(macAddress.isNotEmpty() && rssi == -100){
                    binding.showFilterDataTv.text = "${macAddress}"
                }else if(macAddress.isEmpty() && rssi != -100){
                    binding.showFilterDataTv.text = "${rssi} dBm"
                }else{
                    binding.showFilterDataTv.text = ""
                }

            }
        }

        binding.keyRightLayout.setOnClickListener {
            showSecretKeyDialog()
        }


    }

    /**
     * Opens a dialog anchored to the filter area, prefilled with the current address and RSSI.
     * There is no confirm button: every text change or seek bar move calls callBack with the
     * current pair.
     */
    private fun showFilterDialog(address: String, rssi: Int = -100,callBack: (macAddress: String, rssi: Int) -> Unit){
       CustomDialog.build().apply {
            setCustomView(
                object : OnBindView<CustomDialog>(R.layout.busi_mtb06_dialog_filter_device) {
                    override fun onBind(dialog: CustomDialog, v: View) {
                        val editText = v.findViewById<AppCompatEditText>(R.id.address_edit)
                        val cleanView = v.findViewById<AppCompatImageView>(R.id.clean_btn)
                        val seekbar = v.findViewById<AppCompatSeekBar>(R.id.seekbar)
                        val selectRssiShow = v.findViewById<AppCompatTextView>(R.id.select_rssi_show)
                        cleanView.setOnClickListener{
                            editText.setText("")
                        }
                        //现有值
                        var inputAddress: String = ""
                        var selectRssi: Int = rssi
                        if (address.isNotEmpty()){
                            editText.setText(address)
                            inputAddress = address
                            // Moves the cursor to the end of the prefilled address.
                            editText.setSelection(editText.text.toString().length)
                        }
                        selectRssiShow.text = "${selectRssi} dBm"
                        // The watcher is added after the prefill, so prefilling does not trigger
                        // callBack. Each change passes the trimmed text together with the RSSI
                        // currently selected.
                        editText.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                            }
                            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                            }
                            override fun afterTextChanged(text: Editable?) {
                                inputAddress = text.toString().trim()
                                callBack(inputAddress, selectRssi)
                            }

                        })

                        // 100 - 30 = 70, which equals rssiRange.lastIndex, so any progress value
                        // indexes rssiRange directly.
                        seekbar.max = rssiRange.last() - rssiRange.first()

                        // The progress is set before the change listener is attached, so opening
                        // the dialog does not call callBack. For example, rssi -70 gives abs 70,
                        // which is index 40. The value -100 places the thumb at index 70.
                        if(rssi != -100){
                            selectRssi = rssi
                            seekbar.progress = rssiRange.indexOf(abs(rssi))
                        }else{
                            seekbar.progress = rssiRange.lastIndex
                        }
                        seekbar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
                            override fun onProgressChanged(
                                seekBar: SeekBar?,
                                progress: Int,
                                fromUser: Boolean
                            ) {
                                // Progress is turned into a negative dBm value. Moving the thumb
                                // to the far end gives -100, the same value initSearchView treats
                                // as "no RSSI filter".
                                selectRssi = rssiRange[progress]
                                selectRssi = -selectRssi
                                selectRssiShow.text = "${selectRssi} dBm"
                                callBack(inputAddress, selectRssi)
                            }
                            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                            }

                            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                            }
                        })

                    }
                })
            // Shows the dialog aligned to the bottom of filterRootLayout.
            setAlignBaseViewGravity(binding.filterRootLayout,Gravity.BOTTOM).show()
        }

    }

    /**
     * Clears the shown list, re-attaches the adapter, turns sorting on and restarts the scan. The
     * spinner is hidden at once because the results arrive later through scanListDataObserver.
     */
    private fun initSwipeRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            //清空缓存列表
            scanListAdapter.setList(null)
            binding.recyclerView.adapter = scanListAdapter
            isNeedSort = true
            //重新开启扫描
            startScan()
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Prefetches 10 rows and caps the recycled views for view type 0 at 10, reusing the
     * RecyclerView's own pool.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ScanDevicesListActivity).apply {
                initialPrefetchItemCount = 10
                recycleChildrenOnDetach = false
            }
            addItemDecoration(SpaceItemDecoration(ConvertUtils.dp2px(8f)))
            adapter = scanListAdapter
            setRecycledViewPool(recycledViewPool.apply {
                setMaxRecycledViews(0, 10)
            })
        }
    }

    /**
     * Asks for a key. The input filters limit it to 32 characters and remove emoji, spaces,
     * special and Chinese characters. The checks then run in order: null, then a length other than
     * 32, then non-hex characters. Only a key that passes all three reaches setSecretKey. For
     * example, 31 characters fails on length, and 32 characters containing a "G" fails the hex
     * check.
     */
    private fun showSecretKeyDialog() {
        DialogUtil.showCommonInputButtonDialog(
            this,
            getString(CommonR.string.common_input_secret_key),
            null,//content
            getString(R.string.busi_mtb06_input_secret_key_32_text),//hint
            arrayOf(
                RegexUtil.emojiFilter,
                RegexUtil.spaceFilter,
                RegexUtil.specEnCharfilter,
                RegexUtil.specCnCharfilter,
                RegexUtil.cnCharFilter,
                InputFilter.LengthFilter(32)
            ),
            true,
            getString(CommonR.string.common_ok),
            { content, _ ->
                if(content == null){
                    ToastUtils.showShort(getString(CommonR.string.common_not_input_secret))
                }else if(TextUtils.isEmpty(content) || content.length != 32) {
                    ToastUtils.showShort(getString(R.string.busi_mtb06_key_length_error_32))
                } else if(!isHexadecimal(content)) {
                    ToastUtils.showShort(getString(R.string.busi_mtb06_key_ishexadecimal))
                } else {
                    setSecretKey(content)
                }
            },
            cancelText = getString(CommonR.string.common_cancel),
            negativeAction = { _ ->
            }
        ) { _ ->
        }
    }

    /**
     * matches() requires the whole string to be hex digits of either case, and "+" means an empty
     * string returns false. The pattern is compiled on every call.
     */
    fun isHexadecimal(input: String): Boolean {
        val pattern = "[0-9A-Fa-f]+"
        val p = Pattern.compile(pattern)
        val m = p.matcher(input)
        return m.matches()
    }

    private fun saveDeviceSecretKey(macAddress: String, secretKey: String) {
        // The storage key is the MAC address followed directly by "device_secret_key", with no
        // separator. For example, "AA:BB:CC:DD:EE:FF" becomes
        // "AA:BB:CC:DD:EE:FFdevice_secret_key". The query and remove helpers below build the same
        // key.
        DataStoreUtil.putData("${macAddress}device_secret_key", secretKey)
    }

    private fun removeDeviceSecretKey(macAddress: String) {
        DataStoreUtil.remove("${macAddress}device_secret_key")
    }

    private fun queryDeviceSecretKey(macAddress: String): String {
        return DataStoreUtil.getStringData("${macAddress}device_secret_key")
    }

    private fun initAnimator() {
        // One full turn of the scan icon every 1500 ms, repeating until it is cancelled.
        mObjectAnimator = ObjectAnimator.ofFloat(binding.deviceScanIcon, "rotation", 0f, 360f)
        mObjectAnimator.duration = 1500
        mObjectAnimator.repeatCount = ValueAnimator.INFINITE
    }

    //订阅liveData
    private fun initLiveData() {
        initBleManagerListener()
        mScanViewModel.run {
            // Both observers are owned by the activity and removed again in onStop, so they are
            // attached only between onStart and onStop.
            scanStateLiveData.observe(this@ScanDevicesListActivity, scanStateObserver)
            filterResultsLiveData.observe(this@ScanDevicesListActivity,scanListDataObserver)
        }
    }

    //取消订阅liveData
    private fun removeLiveDataObserve() {
        mScanViewModel.scanStateLiveData.removeObserver(scanStateObserver)
        mScanViewModel.filterResultsLiveData.removeObserver(scanListDataObserver)
    }

    private fun checkBlePermissions() {
        Log.d("initBlePermission", "======")

        // From Android 12 on, the Bluetooth scan and connect permissions are requested along with
        // the location permissions. Earlier versions request only location.
        val permissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
            } else {
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            }

        PermissionX.init(this).permissions(permissions.toList()).explainReasonBeforeRequest().onExplainRequestReason { scope, deniedList, _ ->
            scope.showRequestReasonDialog(deniedList, getString(CommonR.string.common_request_bluetooth_message_permission), getString(CommonR.string.common_ok), getString(CommonR.string.common_cancel))
        }.onForwardToSettings { scope, deniedList ->
            scope.showForwardToSettingsDialog(deniedList, getString(CommonR.string.common_allow_permission_in_settings), getString(CommonR.string.common_ok), getString(CommonR.string.common_cancel))
        }.request { allGranted, _, _ ->
            Log.d("initBlePermission", "allGranted=$allGranted")
            // If any permission is denied, nothing further happens: Bluetooth is not checked and
            // no scan starts.
            if (allGranted) {
                checkBluetooth()
            }
        }
    }

    //检查GPS定位权限
    private fun checkGps() {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked. When it is off, a dialog that cannot be cancelled
        // sends the user to the location settings screen.
        val gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!gpsStatus) {
            MessageDialog.build()
                .setTitle(getString(CommonR.string.common_tips))
                .setMessage(getString(CommonR.string.common_request_gps_message_permission))
                .setCancelable(false)
                .setOkButton(getString(CommonR.string.common_ok))
                .setOkButtonClickListener { _, _ ->
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    launcherActivityResultForGPS.launch(intent)
                    false
                }.show()
        }
    }

    //检查蓝牙状态是否打开
    private fun checkBluetooth() {
        // When Bluetooth is off, the system enable request is launched and its callback starts the
        // scan. When it is on, the scan starts at once. If BLE is not supported, only a toast is
        // shown, and any other state does nothing.
        val state = BLETool.checkBluetooth(this@ScanDevicesListActivity)
        when (state) {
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
     * Inflates a new view on each call. isShowPullTip is false while scanning (from startScan) and
     * true once a scan has ended with no device.
     */
    private fun getNoDeviceView(tip: String, isShowPullTip:Boolean): View{
        val viewBinding = IncludeComonNoDeceisEmptyBinding.inflate(layoutInflater)
        viewBinding.noDeviceTip.text = tip
        viewBinding.pullForRefresh.visibility = if (isShowPullTip) View.VISIBLE else View.GONE
        return viewBinding.root
    }
    /**
     * Handles each filtered result list on the main thread. A non-empty list replaces
     * scanDeviceList and updates the adapter and the title count. An empty list clears everything
     * and shows 0.
     */
    private val scanListDataObserver = Observer<List<AssetTagSensor>> { assetTagSensorList ->
            lifecycleScope.launch(Dispatchers.Main) {
                if(assetTagSensorList.isNotEmpty()){
                    scanDeviceList.clear()
                    scanDeviceList.addAll(assetTagSensorList)
                    if(scanDeviceList.isNotEmpty()){
                        // Sorts the strongest signal first; for example, RSSI values -75, -40 and
                        // -60 become -40, -60, -75.
                        if(isNeedSort) scanDeviceList.sortByDescending { it.rssi }
                        scanListAdapter.setList(scanDeviceList)
                    }else{
                        scanListAdapter.setList(null)
                    }
                    mToolbarBinding.tvTitle.text = String.format(getString(R.string.busi_mtb06_device_list),scanDeviceList.size)
                }else{
                    scanDeviceList.clear()
                    mToolbarBinding.tvTitle.text = String.format(getString(R.string.busi_mtb06_device_list),0)
                    scanListAdapter.setList(null)
                }
            }

    }
    //开始扫描
    fun startScan() {
        // Clears the list and shows the "scanning" empty view without the pull hint, then asks the
        // view model to start its scan job.
        scanListAdapter.setList(null)
        scanListAdapter.setEmptyView(getNoDeviceView(getString(CommonR.string.common_empty_scan_blue_device),false))
        mScanViewModel.startScanJob()

    }

    //停止扫描
    fun stopScan() {
        mScanViewModel.stopScanJob()
    }

    //设置密钥
    private fun setSecretKey(secretkey: String) {
        // Keeps the key and forwards it to the view model.
        mSecretKey = secretkey
        mScanViewModel.setSecretKey(secretkey)
    }

    /**
     * Registered from initActivity until onDestroy, so it also reacts while the activity is
     * stopped. Turning Bluetooth off stops the scan. Turning it on stops any running scan, waits
     * 1000 ms, and then starts a new one. Other states are ignored.
     */
    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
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


    private fun registerBluetoothReceiver() {
        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothReceiver, intentFilter)
    }

    private fun unRegisterBluetoothReceiver() {
        unregisterReceiver(bluetoothReceiver)
    }

    private fun initBleManagerListener() {
    }

    companion object {
        /**
         * Lives in the companion object, so a single value is shared by every instance of the
         * activity. scanListDataObserver reads it, and each pull-to-refresh sets it to true.
         */
        var isNeedSort = true
    }
}
