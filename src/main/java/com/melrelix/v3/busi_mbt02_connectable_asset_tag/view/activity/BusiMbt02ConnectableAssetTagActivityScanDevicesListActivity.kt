/*
 * Drives ScanViewModel's scan and connection, and renders three of its LiveData streams. The scan
 * state spins the scan icon and sets the empty view, the filtered results fill the list, and the
 * connection state shows toasts, closes the loading dialog and opens the detail page. Observers
 * are attached in onStart and removed in onStop. Every onStart re-runs the permission and
 * Bluetooth check, which ends in startScan. Tapping a row stops the scan, remembers the tag in
 * connectDevice and asks for its key. A 16-character key is saved and passed to connect.
 * isSearchModel and whether the icon animator is running together choose the empty-view text.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.view.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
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
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.adapter.ScanDeviceListAdapter
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.databinding.BusiMbt02ConnectableAssetTagActivityScanDevicesListBinding
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.viewmodel.ScanViewModel
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.MBT02ConnectableAssetTagEntity
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 扫描设备列表: scan for connectable asset tags, filter them by name or MAC, ask for the device
 * secret key (kept per MAC) and connect; a completed connection opens the device detail.
 */
class BusiMbt02ConnectableAssetTagActivityScanDevicesListActivity :
    BaseV3PlatformActivity<BusiMbt02ConnectableAssetTagActivityScanDevicesListBinding>() {

    private val mScanViewModel: ScanViewModel by viewModels()
    /**
     * The observers read this animator, so initActivity has to create it before onStart attaches
     * them.
     */
    private lateinit var mObjectAnimator: ObjectAnimator
    /**
     * True while the search box holds non-blank text; only the empty-view tip depends on it.
     */
    private var isSearchModel = false

    /**
     * The tag picked in the list; the connection observer opens its detail page.
     */
    private var connectDevice: MBT02ConnectableAssetTagEntity? = null

    private val scanListAdapter: ScanDeviceListAdapter by lazy {
        ScanDeviceListAdapter(mutableListOf()).apply {
            // The clicked tag is stored before the dialog opens, because the connection observer
            // reads connectDevice later to report failures and open the detail page.
            setOnItemClickListener { _, _, position ->
                connectDevice = getItem(position)
                stopScan()
                showSecretKeyDialog(getItem(position))
            }
        }
    }

    /**
     * Only RESULT_OK, meaning Bluetooth was turned on, starts the scan. A refusal leaves the list
     * idle until a pull to refresh or the next onStart.
     */
    private val launcherActivityResultForBle =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                startScan()
            }
        }

    private val scanStateObserver = Observer<Boolean> { isScanning ->
        if (isScanning) {
            mObjectAnimator.start()
        } else {
            mObjectAnimator.cancel()
            // When a scan ends with nothing found, the tip changes to the no-device text and the
            // pull-to-refresh hint shows.
            if (scanListAdapter.data.isEmpty()) {
                scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.common_empty_scan_no_blue_device), true))
            }
        }
    }

    private val scanListDataObserver = Observer<List<MBT02ConnectableAssetTagEntity>> { list ->
        if (list.isEmpty()) {
            scanListAdapter.setList(null)
            // The animator's state stands in for "scanning". Searching gives the no-device tip
            // without a hint. With no search, a running scan shows the scanning tip, and a
            // finished one shows the no-device tip plus the pull hint.
            val tip = if (isSearchModel || !mObjectAnimator.isStarted) R.string.common_empty_scan_no_blue_device else R.string.common_empty_scan_blue_device
            scanListAdapter.setEmptyView(getNoDeviceView(getString(tip), !isSearchModel && !mObjectAnimator.isStarted))
        } else {
            // Strongest signal first.
            scanListAdapter.setList(list.sortedByDescending { it.rssi })
        }
    }

    private val connectStateObserver = Observer<BleConnectionState> {
        when (it) {
            BleConnectionState.AuthenticateFail -> {
                // A wrong key is forgotten, so the next dialog for this tag opens empty.
                connectDevice?.let { device -> DataStoreUtil.remove(device.macAddress + "device_secret_key") }
                ToastUtils.showLong(getString(R.string.common_input_secret_key_error))
            }

            BleConnectionState.ConnectComplete -> {
                LoadingDialogUtil.dismissLoadingDialog()
                // connectDevice is null after onDestroy, so a late ConnectComplete opens nothing.
                // The detail page receives the MAC under "mac_key".
                connectDevice?.let { device ->
                    DRouter.build("/mbt02_connectable_asset_tag/device_detail_activity").run {
                        putExtra("mac_key", device.macAddress)
                        start(this@BusiMbt02ConnectableAssetTagActivityScanDevicesListActivity)
                    }
                }
            }

            BleConnectionState.Disconnect -> {
                LogUtils.d("connectionListener", "ConnectionState.Disconnect")
                LoadingDialogUtil.dismissLoadingDialog()
            }

            else -> {}
        }
    }

    override fun getViewBinding(): BusiMbt02ConnectableAssetTagActivityScanDevicesListBinding {
        return BusiMbt02ConnectableAssetTagActivityScanDevicesListBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        initToolbar()
        initSearchView()
        // One full turn every 1.5 s, repeated until scanStateObserver cancels it; isStarted is how
        // the list observer tells a running scan.
        mObjectAnimator = ObjectAnimator.ofFloat(binding.deviceScanIcon, "rotation", 0f, 360f).apply {
            duration = 1500L
            repeatCount = ValueAnimator.INFINITE
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is cleared at once; the rotating scan icon shows progress instead.
            binding.swipeRefreshLayout.isRefreshing = false
            startScan()
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
            adapter = scanListAdapter
        }
    }

    /**
     * Observers live while the screen is visible; each start asks for the permissions again and
     * restarts the scan.
     */
    override fun onStart() {
        super.onStart()
        mScanViewModel.initBleManagerListener()
        mScanViewModel.scanStateLiveData.observe(this, scanStateObserver)
        mScanViewModel.filterResultsLiveData.observe(this, scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.observe(this, connectStateObserver)
        // When permissions are granted and Bluetooth is on, this reaches startScan, so coming back
        // to the screen clears the list and scans again.
        checkBlePermissions()
    }

    override fun onStop() {
        super.onStop()
        mScanViewModel.scanStateLiveData.removeObserver(scanStateObserver)
        mScanViewModel.filterResultsLiveData.removeObserver(scanListDataObserver)
        mScanViewModel.connStateListenerLiveData.removeObserver(connectStateObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopScan()
        connectDevice = null
        // LoadingDialogUtil holds a single app-wide dialog, so it is dismissed here when this
        // screen goes away.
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

    private fun initSearchView() {
        val searchBinding = IncludeCommonSearchBinding.bind(binding.root)
        searchBinding.searchEdit.hint = getString(R.string.common_search_filter_mac_hint)
        // The text is capped at 12 characters, the length of a MAC without separators.
        searchBinding.searchEdit.filters = arrayOf(RegexUtil.spaceFilter, RegexUtil.emojiFilter, RegexUtil.macFilter, InputFilter.LengthFilter(12))
        searchBinding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                isSearchModel = s.toString().isNotBlank()
                // The trimmed query goes to the view model as filterText; the list shown is
                // whatever filterResultsLiveData then delivers.
                mScanViewModel.filterText = s.toString().trim()
                searchBinding.searchCleanBtn.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        searchBinding.searchCleanBtn.setOnClickListener(ClickProxy {
            // Clearing the text triggers afterTextChanged, which ends search mode and hides this
            // button.
            searchBinding.searchEdit.setText("")
        })
    }

    /**
     * The key must be 16 characters; it is kept under the MAC so the next dialog is filled in.
     */
    private fun showSecretKeyDialog(device: MBT02ConnectableAssetTagEntity) {
        // The input is prefilled from the stored key, for example under
        // "AABBCCDDEEFFdevice_secret_key" for MAC AABBCCDDEEFF. LengthFilter only caps the input
        // at 16, so shorter text still reaches positiveAction, which checks for exactly 16.
        DialogUtil.showCommonInputButtonDialog(
            context = this,
            title = getString(R.string.common_input_secret_key),
            inputText = DataStoreUtil.getStringData(device.macAddress + "device_secret_key"),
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
            positiveAction = { inputText, _ ->
                if (inputText.length != 16) {
                    ToastUtils.showShort(getString(R.string.common_key_length_error))
                } else {
                    // The key is stored before the connection result is known; AuthenticateFail
                    // removes it again.
                    mScanViewModel.setSecretKey(device.macAddress, inputText)
                    DataStoreUtil.putData(device.macAddress + "device_secret_key", inputText)
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The loading dialog stays up until the connection observer sees
                        // ConnectComplete or Disconnect.
                        LoadingDialogUtil.showLoadingDialog()
                        mScanViewModel.connect(device)
                    }
                }
            },
            cancelText = getString(R.string.common_cancel)
        )
    }

    private fun checkBlePermissions() {
        // From Android 12 (API 31), BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions;
        // both location permissions are requested on every version.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
        PermissionX.init(this).permissions(permissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
                scope.showRequestReasonDialog(deniedList, getString(R.string.common_request_bluetooth_message_permission), getString(R.string.common_ok), getString(R.string.common_cancel))
            }.onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, getString(R.string.common_allow_permission_in_settings), getString(R.string.common_ok), getString(R.string.common_cancel))
            }.request { allGranted, _, _ ->
                if (allGranted) {
                    // Only a full grant continues; a partial grant leaves the screen without a
                    // scan.
                    when (BLETool.checkBluetooth(this)) {
                        BluetoothState.BLE_NOT_SUPPORT -> Toast.makeText(this, "Not Support BLE", Toast.LENGTH_SHORT).show()
                        BluetoothState.BLUETOOTH_ON -> startScan()
                        // The system asks the user to enable Bluetooth;
                        // launcherActivityResultForBle handles the answer.
                        BluetoothState.BLUETOOTH_OFF -> launcherActivityResultForBle.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                        else -> {}
                    }
                }
            }
    }

    /**
     * A new view is inflated on each call, because setEmptyView replaces the previous one;
     * pullRefresh controls whether the pull hint shows.
     */
    private fun getNoDeviceView(tip: String, pullRefresh: Boolean): View {
        val emptyBinding = IncludeComonNoDeceisEmptyBinding.inflate(layoutInflater)
        emptyBinding.noDeviceTip.text = tip
        emptyBinding.pullForRefresh.visibility = if (pullRefresh) View.VISIBLE else View.GONE
        return emptyBinding.root
    }

    private fun startScan() {
        // Old rows are cleared so the scanning tip shows, without the pull hint, until the first
        // results arrive.
        scanListAdapter.setList(null)
        scanListAdapter.setEmptyView(getNoDeviceView(getString(R.string.common_empty_scan_blue_device), false))
        mScanViewModel.startScanJob()
    }

    private fun stopScan() {
        // The check makes stopScan a no-op when no scan runs, so it can be called from the row
        // click and from onDestroy alike.
        if (mScanViewModel.isScanning()) {
            mScanViewModel.stopScanJob()
        }
    }
}
