/*
 * Shows the settings screen for one connected cellular gateway over Bluetooth LE and sends the
 * user on to APN, AT command and OTA screens. The device MAC, product ID and GNSS coordinates come
 * in as intent extras and are stored on the scan view model and in fields. Reset, shutdown and
 * reboot each go through a confirm dialog and then a suspend call on the view model, with the
 * outcome shown in a second dialog. A connection-state observer and the child screens' results
 * both finish this screen with result code 1111, so the code passes up through the stack of
 * screens.
 */
package com.melrelix.v3.busi.gateway.mwc03.view.activity

import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.DeviceType
import com.melrelix.gateway.mwc03.bean.CellularGatewayModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.ClipboardUtil
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.busi.gateway.mwc03.R
import com.melrelix.v3.busi.gateway.mwc03.databinding.BusiGatewayMwc03ActivityDeviceConfigBinding
import com.melrelix.v3.busi.gateway.mwc03.viewmodel.GateWayMWC03ScanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The view model is shared through viewModels(), so it survives configuration changes and keeps
 * connectMacAddress and connectDevice for the life of the screen.
 */
class GateWayMWC03DeviceConfigActivity : BaseV3PlatformActivity<BusiGatewayMwc03ActivityDeviceConfigBinding>() {
    private val TAG: String = "GateWayMWC03DeviceConfigActivity"
    private val mScanViewModel: GateWayMWC03ScanViewModel by viewModels()
    /**
     * Holds whichever confirm or result dialog was shown last, so onDestroy can close it; each new
     * dialog replaces the reference.
     */
    private var mTipDialog: CustomDialog? = null
    override fun getViewBinding(): BusiGatewayMwc03ActivityDeviceConfigBinding {
        return BusiGatewayMwc03ActivityDeviceConfigBinding.inflate(layoutInflater)
    }
    /**
     * Coordinates read from the intent; 0.0 is the default when an extra is missing, and initView
     * treats it as "no fix".
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var altitude: Double = 0.0
    /**
     * initData must run before initView, because initView reads latitude and longitude, which are
     * only filled in by initData.
     */
    override fun initActivity() {
        initToolbar()
        initData()
        initListener()
        initView()
    }

    private fun initData() {
        val macAddress = intent.getStringExtra("mac_key")
        val deviceName = intent.getStringExtra("connected_device_type_device_name")
        val productId = intent.getStringExtra("connected_device_type_productid")
        latitude = intent.getDoubleExtra("connected_device_latitude", 0.0)
        longitude = intent.getDoubleExtra("connected_device_longitude", 0.0)
        altitude = intent.getDoubleExtra("connected_device_altitude", 0.0)
        mScanViewModel.connectMacAddress = macAddress
        binding.macTv.text = macAddress
        // connectDevice is built only for product ID "0015"; for any other ID, or a missing one,
        // it is left as the view model already has it.
        if (productId!=null){
            if (productId == "0015") {
                // The model takes the MAC and name from the intent, but later screens get their
                // name and product ID from this DeviceType, not from these extras.
                mScanViewModel.connectDevice = CellularGatewayModel(macAddress, deviceName, DeviceType.MWC03_GATEWAY)
            }
        }
    }
    private fun initView() {
        // Both values must be non-zero, so a fix at latitude 0.0, longitude 12.5 still keeps the
        // default text.
        if (latitude != 0.0 && longitude != 0.0) {
            binding.gnssTv.text = getString(R.string.busi_gateway_mwc03_location_found)
            binding.gnssTv.setTextColor(ContextCompat.getColor(this, com.melrelix.v3.base.platform.common.R.color.common_green))
        }
    }
    /**
     * The observer is attached on start and removed on stop, so a disconnect while a child screen
     * covers this one does not finish it at once.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setBackgroundResource(com.melrelix.v3.base.common.R.color.common_white)
        toolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)

        toolbarBinding.tvTitle.text = getString(R.string.busi_gateway_mwc03_device_details)


        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }
    }

    private fun initListener() {
        // Each route registers a launcher, so the child's result code comes back to the matching
        // registerForActivityResult callback below.
        binding.simNetwork.setOnClickListener {
            DRouter.build("/gateway_mwc03/setting_apn_activity").also {
                it.putExtra("mac_key", mScanViewModel.connectMacAddress)
                // The name and product extras are only added when a device model with a type
                // exists; otherwise the APN screen gets only the MAC.
                if (mScanViewModel.connectDevice?.deviceType!=null){
                    it.putExtra("connected_device_type_device_name", mScanViewModel.connectDevice?.deviceType!!.deviceName)
                    it.putExtra("connected_device_type_productid", mScanViewModel.connectDevice?.deviceType!!.productID)
                }
                it.setActivityResultLauncher(launcherActivityForSettingApnInfo)
            }.start(this)
        }
        binding.atCommandLayout.setOnClickListener {
            DRouter.build("/gateway_mwc03/at_command_activity").also {
                it.putExtra("mac_key",mScanViewModel.connectMacAddress)
                it.setActivityResultLauncher(launcherActivityResultAT)
            }.start(this)
        }
        // The network-type row and the ICCID block are hidden below, so their click handlers stay
        // unreachable while this holds.
        binding.networkTypeNextIcon.visibility = View.INVISIBLE
        binding.resetLayout.setOnClickListener {
            showTipDialog()
        }
        binding.shutdownLayout.setOnClickListener {
            showShutdownTipDialog()
        }
        binding.copyIccidIv.setOnClickListener {
            // A value of only spaces counts as empty, but a non-empty value is copied as shown,
            // untrimmed.
            if (binding.iccidTv.text.toString().trim().isEmpty()) {
                ToastUtils.showShort(R.string.busi_gateway_mwc03_copy_iccid_null)
            } else {
                ClipboardUtil.copyTextToClipboard(this, binding.iccidTv.text.toString())
                ToastUtils.showShort(R.string.busi_gateway_mwc03_copy_success)
            }
        }
        binding.gnssLocation.setOnClickListener {
            DialogUtil.showGNSSDialog(this, latitude, longitude, altitude)
        }
        binding.otaLayout.setOnClickListener {
            DRouter.build("/gateway_mwc03/ota_activity").also {
                it.putExtra("mac_key",mScanViewModel.connectMacAddress)
                if (mScanViewModel.connectDevice?.deviceType!=null){
                    it.putExtra("connected_device_type_device_name", mScanViewModel.connectDevice?.deviceType!!.deviceName)
                    it.putExtra("connected_device_type_productid", mScanViewModel.connectDevice?.deviceType!!.productID)
                }
                it.setActivityResultLauncher(launcherActivityResultOTA)
            }.start(this)
        }
        binding.rebootLayout.setOnClickListener {
            showRebootTipDialog()
        }
        binding.networkTypeLayout.visibility = View.GONE
        binding.iccidCl.visibility = View.GONE
    }

    /**
     * 结果码为1111时将其传回上一页并关闭当前页
     */
    private val launcherActivityForSettingApnInfo = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK && it.data != null) {

        } else if (it.resultCode == 1111) {
            setResult(1111)
            finish()
        }
    }
    /**
     * 结果码为1111时将其传回上一页并关闭当前页
     */
    private val launcherActivityResultAT = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == 1111) {
            setResult(1111)
            finish()
        }
    }
    /**
     * 结果码为1111时将其传回上一页并关闭当前页
     */
    private val launcherActivityResultOTA = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == 1111) {
            setResult(1111)
            finish()
        }
    }

    private fun initLiveData() {
        // The view model's listener is put back on the manager on every start, before the LiveData
        // is observed, so state changes keep reaching this screen after it comes back into view.
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
        // Observing again after onStop makes LiveData send the current value, so if the last
        // stored state is Disconnect, returning to this screen finishes it at once.
        mScanViewModel.connStateListenerLiveData.observe(this,conStateObserver)
    }
    private fun removeLiveData() {
        mScanViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * 连接状态
     */
    private val conStateObserver = Observer<BleConnectionState> {
        when (it) {
            BleConnectionState.Connecting -> {
                Log.e("connectionListener", "ConnectionState.Connecting")
            }
            BleConnectionState.Connected -> {
                Log.e("connectionListener", "ConnectionState.Connected")
            }
            BleConnectionState.ConnectComplete -> {
                Log.e("connectionListener", "ConnectionState.Connect_Complete")
            }
            // Disconnect is the only state that changes the UI flow; the others are only logged.
            BleConnectionState.Disconnect -> {
                Log.e("connectionListener", "ConnectionState.Disconnect")
                // 1111 is the same code the launchers above watch for, so a drop in the link
                // closes every screen opened from this one in turn.
                setResult(1111)
                finish()
            }
            else -> {}
        }
    }
    private fun showShutdownTipDialog(){
        // Dismissing happens before shutdown() starts, so the confirm dialog is gone before the
        // result dialog replaces it in mTipDialog.
        mTipDialog = DialogUtil.showCommonDialog(this, getString(R.string.busi_gateway_mwc03_tips), getString(R.string.busi_gateway_mwc03_confirm_power_off),
            positiveAction = { _, view ->
                view.dismiss()
                shutdown()
            },
            negativeAction = { view ->
                view.dismiss()
            })
    }
    private fun showTipDialog(){
        mTipDialog = DialogUtil.showCommonDialog(this, getString(R.string.busi_gateway_mwc03_tips), getString(R.string.busi_gateway_mwc03_confirm_reset),
            positiveAction = { _, view ->
                view.dismiss()
                reset()
            },
            negativeAction = { view ->
                view.dismiss()
            })
    }
    private fun reset() {
        // 在主线程中启动协程
        lifecycleScope.launch(Dispatchers.Main) {
            // Suspends on the view model's reset and yields a Boolean that picks the success or
            // failure text; lifecycleScope cancels this if the screen is destroyed first, and then
            // no result dialog appears.
            val result = mScanViewModel.reset()
            mTipDialog = DialogUtil.showCommonSingleButtonDialog(this@GateWayMWC03DeviceConfigActivity, null,
                if (result) getString(R.string.busi_gateway_mwc03_reset_success) else getString(R.string.busi_gateway_mwc03_reset_failure)
            ) { _, view -> view.dismiss() }
        }
    }
    private fun shutdown() {
        // 在主线程中启动协程
        lifecycleScope.launch(Dispatchers.Main) {
            // Same flow as reset: the Boolean from the view model's shutdown picks the power-off
            // success or failure message.
            val result = mScanViewModel.shutdown()
            mTipDialog = DialogUtil.showCommonSingleButtonDialog(this@GateWayMWC03DeviceConfigActivity, null,
                if (result) getString(R.string.busi_gateway_mwc03_power_off_success) else getString(R.string.busi_gateway_mwc03_power_off_failure)
            ) { _, view -> view.dismiss() }
        }
    }
    private fun showRebootTipDialog(){
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(R.string.busi_gateway_mwc03_tips),
            getString(R.string.busi_gateway_mwc03_confirm_restart),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                reboot()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            }
        )
    }
    /**
     * Runs only from the confirm dialog's positive action, after that dialog has been dismissed.
     */
    private fun reboot() {
        // 在主线程中启动协程
        lifecycleScope.launch(Dispatchers.Main) {
            // The suspend call finishes before the result dialog is built, so only one dialog at a
            // time is held in mTipDialog.
            val success = mScanViewModel.reboot()
            mTipDialog = DialogUtil.showCommonSingleButtonDialog(this@GateWayMWC03DeviceConfigActivity, null,
                if (success) getString(R.string.busi_gateway_mwc03_restart_success) else getString(R.string.busi_gateway_mwc03_restart_failure)
            ) { _, view -> view.dismiss() }
        }
    }
    /**
     * Disconnecting here ends the BLE link whenever this screen is destroyed other than for a
     * configuration change, so a child screen
     * that relies on the same connection must be finished before this one goes away. The tip
     * dialog is dismissed only if it is still showing.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) {
            mScanViewModel.disconnect(mScanViewModel.connectMacAddress)
        }
        // WaitDialog is dismissed through its static call, so any wait dialog still open is closed
        // even though this class never keeps a reference to it.
        WaitDialog.dismiss()
        mTipDialog?.takeIf { it.isShow }?.dismiss()
    }

}
