/*
 * Shows details and maintenance actions for one BLE-connected cellular gateway, built from intent
 * extras that initData copies into the activity-scoped MG5ScanViewModel. Child screens for APN
 * settings, AT commands and OTA open through DRouter with registered result launchers. If a child
 * returns 1111, or the connection observer sees Disconnect, this screen also returns 1111 and
 * finishes. Reset, shutdown and reboot each pass through a confirm dialog, then a coroutine that
 * awaits the view model and shows the outcome in a single-button dialog. The connection observer
 * is attached in onStart and removed in onStop, and onDestroy disconnects unless the activity is
 * only being recreated.
 */
package com.melrelix.v3.busi_mg5.view.activity

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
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
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.ClipboardUtil
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.busi_mg5.R
import com.melrelix.v3.busi_mg5.databinding.BusiMg5ActivityDeviceConfigBinding
import com.melrelix.v3.busi_mg5.viewmodel.MG5ScanViewModel
import com.rennotia.cellularsdk.bean.CellularGatewayModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MG5DeviceConfigActivity : BaseV3PlatformActivity<BusiMg5ActivityDeviceConfigBinding>() {
    private val TAG = "MG5DeviceConfigActivity"

    /**
     * viewModels() scopes this to the activity, so the MAC, device model and manager it holds
     * survive configuration changes.
     */
    private val mScanViewModel: MG5ScanViewModel by viewModels()

    /**
     * These default to 0.0 when the caller passes no extra, and initView and the GNSS dialog read
     * them as given.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    private var altitude = 0.0

    private var mTitleTv: TextView? = null
    /**
     * Holds only the most recently shown dialog, since each show replaces it, so onDestroy can
     * close whatever is still open.
     */
    private var mTipDialog: CustomDialog? = null

    override fun getViewBinding(): BusiMg5ActivityDeviceConfigBinding {
        return BusiMg5ActivityDeviceConfigBinding.inflate(layoutInflater)
    }

    /**
     * initData must run before initListener, because initListener reads connectDevice once to set
     * the network-type icon.
     */
    override fun initActivity() {
        initToolbar()
        initData()
        initListener()
        initView()
    }

    private fun initData() {
        intent.apply {
            val macAddress = getStringExtra("mac_key")
            val deviceName = getStringExtra("connected_device_type_device_name")
            val productionId = getStringExtra("connected_device_type_productid")
            latitude = getDoubleExtra("connected_device_latitude", 0.00)
            longitude = getDoubleExtra("connected_device_longitude", 0.00)
            altitude = getDoubleExtra("connected_device_altitude", 0.00)

            mScanViewModel.connectMacAddress = macAddress
            binding.macTv.text = macAddress

            // The product id picks the device type; for example "0001" builds an MG5 model and
            // "000D" a DG3. An unmatched or missing id leaves connectDevice as it was, so the icon
            // and the APN and OTA extras fall back accordingly.
            when (productionId) {
                "000E" -> mScanViewModel.connectDevice =
                    CellularGatewayModel(macAddress, deviceName, DeviceType.MG5_4G)

                "0001" -> mScanViewModel.connectDevice =
                    CellularGatewayModel(macAddress, deviceName, DeviceType.MG5)

                "0017" -> mScanViewModel.connectDevice =
                    CellularGatewayModel(macAddress, deviceName, DeviceType.MG5_LET_M)

                "000D" -> mScanViewModel.connectDevice =
                    CellularGatewayModel(macAddress, deviceName, DeviceType.DG3)
            }
        }
    }

    private fun initView() {
        // A fix needs both values nonzero; latitude 0.0 with longitude 12.5 keeps the default text
        // and colour.
        if (latitude != 0.0 && longitude != 0.0) {
            binding.gnssTv.text = getString(R.string.busi_mg5_location_found)
            binding.gnssTv.setTextColor(
                ContextCompat.getColor(
                    this@MG5DeviceConfigActivity,
                    com.melrelix.v3.base.platform.common.R.color.common_green
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop: each start re-registers the manager listener and adds the observer,
        // and each stop removes the observer again.
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            toolbar.apply {
                setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
                tvTitle.text = getString(R.string.busi_mg5_device_details)
                // Back navigation only finishes; no result code is set here, unlike the disconnect
                // path.
                setToolbarReturnFun(this, true) {
                    finish()
                }
            }
        }
    }

    private fun initListener() {
        binding.apply {
            // The APN screen gets the MAC plus the name and product id of the resolved device
            // type; without a device model it gets only the MAC.
            simNetwork.setOnClickListener {
                DRouter.build("/mg5/setting_apn_activity").apply {
                    putExtra("mac_key", mScanViewModel.connectMacAddress)
                    mScanViewModel.connectDevice?.apply {
                        putExtra("connected_device_type_device_name", deviceType.deviceName)
                        putExtra("connected_device_type_productid", deviceType.productID)
                    }
                    setActivityResultLauncher(launcherActivityForSettingApnInfo)
                }.start(this@MG5DeviceConfigActivity)
            }

            // The AT command screen needs only the MAC; its 1111 result is forwarded by
            // launcherActivityResultAT.
            atCommandLayout.setOnClickListener {
                DRouter.build("/mg5/at_command_activity").apply {
                    putExtra("mac_key", mScanViewModel.connectMacAddress)
                    setActivityResultLauncher(launcherActivityResultAT)
                }.start(this@MG5DeviceConfigActivity)
            }

            // This runs once at setup, so the icon does not change if connectDevice is replaced
            // later.
            when (mScanViewModel.connectDevice?.deviceType) {
                DeviceType.MG5, DeviceType.DG3, DeviceType.MG5_LET_M -> networkTypeNextIcon.visibility = View.VISIBLE
                else -> networkTypeNextIcon.visibility = View.INVISIBLE
            }

            resetLayout.setOnClickListener {
                showTipDialog()
            }

            shutdownLayout.setOnClickListener {
                showShutdownTipDialog()
            }

            copyIccidIv.setOnClickListener {
                // Blank-only text counts as empty here, but a non-blank value is copied untrimmed.
                if (iccidTv.text.toString().trim().isEmpty()) {
                    ToastUtils.showShort(R.string.busi_mg5_copy_iccid_null)
                } else {
                    ClipboardUtil.copyTextToClipboard(
                        this@MG5DeviceConfigActivity,
                        iccidTv.text.toString()
                    )
                    ToastUtils.showShort(R.string.busi_mg5_copy_success)
                }
            }

            gnssLocation.setOnClickListener {
                // Passes the stored coordinates, which are 0.0 when the caller sent none.
                DialogUtil.showGNSSDialog(this@MG5DeviceConfigActivity, latitude, longitude, altitude)
            }

            otaLayout.setOnClickListener {
                DRouter.build("/mg5/ota_activity").apply {
                    putExtra("mac_key", mScanViewModel.connectMacAddress)
                    mScanViewModel.connectDevice?.let {
                        putExtra("connected_device_type_device_name", it.deviceType.deviceName)
                        putExtra("connected_device_type_productid", it.deviceType.productID)
                    }
                    setActivityResultLauncher(launcherActivityResultOTA)
                }.start(this@MG5DeviceConfigActivity)
            }

            rebootLayout.setOnClickListener {
                showRebootTipDialog()
            }

            // Both sections are hidden at setup, whatever the device type.
            networkTypeLayout.visibility = View.GONE
            iccidCl.visibility = View.GONE
        }
    }

    private fun initLiveData() {
        // Routes the manager's connection events through the view model's listener, which feeds
        // connStateListenerLiveData observed below.
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
        mScanViewModel.connStateListenerLiveData.observe(this@MG5DeviceConfigActivity, conStateObserver)
    }

    private fun removeLiveData() {
        mScanViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Only Disconnect changes the screen; the other states are just logged, and unlisted states
     * are ignored.
     */
    private val conStateObserver = Observer<BleConnectionState> { state ->
        when (state) {
            BleConnectionState.Disconnect -> {
                Log.e("connectionListener", "ConnectionState.Disconnect")
                // Uses 1111, the same code this screen forwards from its child launchers, so the
                // caller sees one result for a lost connection.
                setResult(1111)
                finish()
            }

            BleConnectionState.Connected -> {
                Log.e("connectionListener", "ConnectionState.Connected")
            }

            BleConnectionState.Connecting -> {
                Log.e("connectionListener", "ConnectionState.Connecting")
            }

            BleConnectionState.ConnectComplete -> {
                Log.e("connectionListener", "ConnectionState.Connect_Complete")
            }

            else -> {}
        }
    }

    // 关机提示弹窗
    private fun showShutdownTipDialog() {
        val title = getString(R.string.busi_mg5_tips)
        val message = getString(R.string.busi_mg5_confirm_power_off)
        // The positive action dismisses the confirm dialog before starting shutdown, so only the
        // result dialog stays open.
        mTipDialog = DialogUtil.showCommonDialog(this@MG5DeviceConfigActivity, title, message,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                shutdown()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            })
    }

    // 复位提示弹窗
    private fun showTipDialog() {
        val title = getString(R.string.busi_mg5_tips)
        val message = getString(R.string.busi_mg5_confirm_reset)
        mTipDialog = DialogUtil.showCommonDialog(this@MG5DeviceConfigActivity, title, message,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                reset()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            })
    }

    // 复位
    private fun reset() {
        // lifecycleScope cancels this coroutine when the activity is destroyed, so no result
        // dialog is shown on a finished screen.
        lifecycleScope.launch(Dispatchers.Main) {
            val success = mScanViewModel.reset()
            // The view model's Boolean picks the success or failure text for the single-button
            // dialog.
            val message = if (success) getString(R.string.busi_mg5_reset_success) else getString(R.string.busi_mg5_reset_failure)
            mTipDialog = DialogUtil.showCommonSingleButtonDialog(this@MG5DeviceConfigActivity, null, message, buttonAction = { _, dialog ->
                dialog.dismiss()
            })
        }
    }

    // 关机
    private fun shutdown() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Runs the same as reset: await the view model on Main, then report with a
            // single-button dialog.
            val success = mScanViewModel.shutdown()
            val message = if (success) getString(R.string.busi_mg5_power_off_success) else getString(R.string.busi_mg5_power_off_failure)
            mTipDialog = DialogUtil.showCommonSingleButtonDialog(this@MG5DeviceConfigActivity, null, message, buttonAction = { _, dialog ->
                dialog.dismiss()
            })
        }
    }

    // 重启提示弹窗
    private fun showRebootTipDialog() {
        val title = getString(R.string.busi_mg5_tips)
        val message = getString(R.string.busi_mg5_confirm_restart)
        mTipDialog = DialogUtil.showCommonDialog(this@MG5DeviceConfigActivity, title, message,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                reboot()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            })
    }

    // 重启
    private fun reboot() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The reboot outcome is shown the same way as reset and shutdown, and the result
            // dialog replaces mTipDialog.
            val success = mScanViewModel.reboot()
            val message = if (success) getString(R.string.busi_mg5_restart_success) else getString(R.string.busi_mg5_restart_failure)
            mTipDialog = DialogUtil.showCommonSingleButtonDialog(this@MG5DeviceConfigActivity, null, message, buttonAction = { _, dialog ->
                dialog.dismiss()
            })
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires.
     */
    private val launcherActivityForSettingApnInfo = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
            }
        } else if (result.resultCode == 1111) {
            // A 1111 from the APN screen is passed upward and this screen closes too.
            setResult(1111)
            finish()
        }
    }

    /**
     * Only 1111 is acted on; any other AT screen result leaves this screen open.
     */
    private val launcherActivityResultAT = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 1111) {
            setResult(1111)
            finish()
        }
    }

    /**
     * Like the AT launcher, only 1111 from the OTA screen closes this screen and passes the code
     * upward.
     */
    private val launcherActivityResultOTA = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == 1111) {
            setResult(1111)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change the view model outlives the activity, so the connection is
        // kept; otherwise the stored MAC is disconnected.
        if (!isChangingConfigurations) mScanViewModel.disconnect(mScanViewModel.connectMacAddress)
        // Closes any wait dialog still showing, since DialogX wait dialogs are shown and dismissed
        // statically.
        WaitDialog.dismiss()
        // Dismisses only a dialog that is still showing, leaving already-closed ones alone.
        if (mTipDialog != null && mTipDialog!!.isShow) {
            mTipDialog?.dismiss()
        }
    }
}
