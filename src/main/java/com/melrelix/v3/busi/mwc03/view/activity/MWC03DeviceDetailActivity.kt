/*
 * Shows a detail screen for one connected MWC03 device and sends the user on to its sub-screens or
 * device commands. The MAC address, name, product id and coordinates come in as intent extras.
 * From these, initData builds the device model on an activity-scoped scan view model, which every
 * later step reads. Clickable rows either route to other screens with the same extras, through
 * result launchers, or open confirm dialogs that call reset, reboot or shutdown on the view model.
 * Connection state is observed only between onStart and onStop; a Disconnect, or any child screen
 * returning 1111, sets result 1111 and finishes, so that code is passed back up the screen stack.
 */
package com.melrelix.v3.busi.mwc03.view.activity

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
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
import com.melrelix.mwc03.bean.MWC03Model
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.utils.ClipboardUtil
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.busi.mwc03.R
import com.melrelix.v3.busi.mwc03.databinding.BusiMwc03ActivityDeviceDetailBinding
import com.melrelix.v3.busi.mwc03.view.activity.base.MWC03BaseActivity
import com.melrelix.v3.busi.mwc03.viewmodel.MWC03ScanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The layout binding comes from getViewBinding, and the base class runs initActivity to set the
 * screen up.
 */
class MWC03DeviceDetailActivity : MWC03BaseActivity<BusiMwc03ActivityDeviceDetailBinding>() {

    private val TAG = "MWC03DeviceDetailActivity"

    /**
     * Latitude, longitude and altitude are read once from the intent and default to 0.0 when the
     * extras are absent; initView and the GNSS dialog both use these stored values.
     */
    private var latitude: Double = 0.0

    private var longitude: Double = 0.0

    private var altitude: Double = 0.0

    /**
     * The view model is scoped to this activity, so it outlives configuration changes. It holds
     * the connected MAC address and model that initData writes and every click handler reads.
     */
    private val mScanViewModel by viewModels<MWC03ScanViewModel>()

    /**
     * Only the most recent dialog is kept here, because each show call overwrites it; onDestroy
     * can therefore dismiss only that last one.
     */
    private var mTipDialog: CustomDialog? = null

    override fun getViewBinding(): BusiMwc03ActivityDeviceDetailBinding {
        return BusiMwc03ActivityDeviceDetailBinding.inflate(layoutInflater)
    }

    /**
     * initData must run first: initDeviceInfo reads connectDevice to decide MQTT row visibility
     * and to add extras, and initView reads the coordinates initData stores.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initDeviceInfo()
        initView()
    }

    /**
     * The BLE listener is attached and the state LiveData observed on every start, paired with
     * removal in onStop, so no state is handled while the screen is stopped.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    /**
     * If productId is null or not one of the three listed codes, no branch runs and connectDevice
     * is left as it was, so the deviceType extras and MQTT visibility checks depend on its prior
     * value.
     */
    private fun initData() {
        intent?.let {
            val macAddress = it.getStringExtra("mac_key")
            val deviceName = it.getStringExtra("connected_device_type_device_name")
            val productId = it.getStringExtra("connected_device_type_productid")
            latitude = it.getDoubleExtra("connected_device_latitude", 0.0)
            longitude = it.getDoubleExtra("connected_device_longitude", 0.0)
            altitude = it.getDoubleExtra("connected_device_altitude", 0.0)

            // connectMacAddress is null when the mac_key extra is missing; it is forwarded as-is
            // to every routed screen and to disconnect.
            mScanViewModel.connectMacAddress = macAddress

            binding.macTv.text = macAddress

            // For example, productId "0020" builds the model with DeviceType.MWC03_EUR and "0021"
            // with DeviceType.MWC03_USA. The device name is the raw extra in each case.
            when (productId) {
                "0010" -> {
                    mScanViewModel.connectDevice =
                        MWC03Model(macAddress, deviceName, DeviceType.MWC03)
                }

                "0020" -> {
                    mScanViewModel.connectDevice =
                        MWC03Model(macAddress, deviceName, DeviceType.MWC03_EUR)

                }

                "0021" -> {
                    mScanViewModel.connectDevice =
                        MWC03Model(macAddress, deviceName, DeviceType.MWC03_USA)
                }
            }
        }

    }

    private fun initToolbar() {
        // The toolbar is an included layout, so it is bound from the root view rather than from a
        // generated field.
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(com.melrelix.v3.base.platform.common.R.string.common_device_detail)
        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }
    }

    private fun initLiveData() {
        // The view model's listener is initialised before it is set on the manager. The LiveData
        // is then observed with this activity as owner, so updates also stop when the activity is
        // destroyed.
        mScanViewModel.initBleManagerListener()

        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
        mScanViewModel.connStateListenerLiveData.observe(this, connectStateObserver)
    }

    private fun removeLiveData() {
        // Only the observer is removed here; the connection listener set on the manager in
        // initLiveData stays attached.
        mScanViewModel.connStateListenerLiveData.removeObserver(connectStateObserver)
    }

    /**
     * Only Disconnect changes the screen; the other states are just logged, and any state not
     * listed is ignored.
     */
    private val connectStateObserver = Observer<BleConnectionState> {
        when (it) {
            BleConnectionState.Connecting -> {
                Log.d("connectionListener", "ConnectionState.Connecting")
            }

            BleConnectionState.Connected -> {
                Log.d("connectionListener", "ConnectionState.Connected")
            }

            BleConnectionState.ConnectComplete -> {
                Log.d("connectionListener", "ConnectionState.ConnectComplete")
            }

            BleConnectionState.Disconnect -> {
                Log.d("connectionListener", "ConnectionState.Disconnect")
                // This is the same code the result launchers below check for, so a caller sees a
                // lost connection here the same way as one reported by a child screen.
                setResult(1111)
                finish()
            }

            BleConnectionState.AuthenticateFail -> {
                Log.d("connectionListener", "ConnectionState.AuthenticateFail")
            }

            else -> {

            }
        }
    }

    private fun initDeviceInfo() {
        /** sim & network
         * */
        binding.simNetwork.setOnClickListener {
            // The device name and product id extras are added only when the model has a
            // deviceType, so the target screen gets just mac_key otherwise; the same rule applies
            // to the OTA and MQTT routes.
            DRouter.build("/mwc03/setting_apn_activity")
                .apply {
                    putExtra("mac_key", mScanViewModel.connectMacAddress)
                    if (mScanViewModel.connectDevice?.deviceType != null) {
                        putExtra(
                            "connected_device_type_device_name",
                            mScanViewModel.connectDevice?.deviceType!!.deviceName
                        )
                        putExtra(
                            "connected_device_type_productid",
                            mScanViewModel.connectDevice?.deviceType!!.productID
                        )
                    }
                }
                .setActivityResultLauncher(launcherActivityForSettingApnInfo)
                .start(this)
        }

        /** reset
         * */
        binding.resetLayout.setOnClickListener {
            showTipDialog()
        }

        /** Power down
         * */
        binding.shutdownLayout.setOnClickListener {
            showShutdownTipDialog()
        }

        /** copy iccid
         * */
        binding.copyIccidIv.setOnClickListener {
            // Blank or whitespace-only ICCID text shows a toast instead of copying; non-blank text
            // is copied untrimmed.
            if (binding.iccidTv.text.toString().trim().isEmpty()) {
                ToastUtils.showShort(R.string.busi_mwc03_copy_iccid_null)
            } else {
                ClipboardUtil.copyTextToClipboard(this, binding.iccidTv.text.toString())
                ToastUtils.showShort(R.string.busi_mwc03_copy_success)
            }
        }


        /** location
         * */
        binding.gnssLocation.setOnClickListener {
            // The dialog gets the stored coordinates, which are all 0.0 if the intent carried
            // none.
            DialogUtil.showGNSSDialog(this, latitude, longitude, altitude)
        }

        /** restart
         * */
        binding.rebootLayout.setOnClickListener {
            showRebootTipDialog()
        }

        /** cellular modem
         * */
        binding.networkTypeNextIcon.setVisibility(View.INVISIBLE)

        /** at
         * */
        binding.atCommandLayout.setOnClickListener {
            // Only mac_key is forwarded to the AT command screen; its result is handled by
            // launcherActivityResultAT.
            DRouter.build("/mwc03/at_command_activity")
                .setActivityResultLauncher(launcherActivityResultAT)
                .apply {
                    putExtra("mac_key", mScanViewModel.connectMacAddress)
                }
                .start(this)
        }

        /** ota
         * */
        binding.otaLayout.setOnClickListener {
            DRouter.build("/mwc03/ota_activity").apply {
                putExtra("mac_key", mScanViewModel.connectMacAddress)
                if (mScanViewModel.connectDevice?.deviceType != null) {
                    putExtra(
                        "connected_device_type_device_name",
                        mScanViewModel.connectDevice?.deviceType!!.deviceName
                    )
                    putExtra(
                        "connected_device_type_productid",
                        mScanViewModel.connectDevice?.deviceType!!.productID
                    )
                }
            }.setActivityResultLauncher(launcherActivityResultOTA).start(this)
        }

        /** hide network type and iccid
         * */
        binding.networkTypeLayout.setVisibility(View.GONE)
        binding.iccidCl.setVisibility(View.GONE)


        /** mqtt
         * */
        mScanViewModel.connectDevice?.let {
            // V3-protocol devices hide the MQTT row.
            if (it.isV3ProtocolTypeDevice()) {
                binding.mqttConfigLayout.setVisibility(View.GONE)
            }
        }

        mScanViewModel.connectDevice?.let {
            // This check runs after the V3 check, so if a model reported both protocol types the
            // row would end VISIBLE. If it reports neither, the layout's own visibility stays.
            if (it.isNanoLinkProtocolTypeDevice()) {
                binding.mqttConfigLayout.setVisibility(View.VISIBLE)
            }
        }

        binding.mqttConfigLayout.setOnClickListener {
            DRouter.build("/mwc03/mqtt_config_activity")
                .apply {
                    putExtra("mac_key", mScanViewModel.connectMacAddress)
                    if (mScanViewModel.connectDevice?.deviceType != null) {
                        putExtra(
                            "connected_device_type_device_name",
                            mScanViewModel.connectDevice?.deviceType!!.deviceName
                        )
                        putExtra(
                            "connected_device_type_productid",
                            mScanViewModel.connectDevice?.deviceType!!.productID
                        )
                    }
                }
                .setActivityResultLauncher(launcherActivityResultMqtt)
                .start(this)
        }

    }

    private fun initView() {
        // Both coordinates must be non-zero to show the found text in green. For example, latitude
        // 0.0 with longitude 12.5 keeps the default text.
        if (latitude != 0.0 && longitude != 0.0) {
            binding.gnssTv.setText(getString(R.string.busi_mwc03_location_found))
            binding.gnssTv.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.melrelix.v3.base.platform.common.R.color.common_green
                )
            )
        }
    }

    /**
     * All four launchers behave the same: a child result of 1111 is passed up and this screen
     * closes. Other codes are ignored. They are field initialisers, so they are registered at
     * construction, before the activity is started, which registerForActivityResult requires.
     */
    private val launcherActivityResultMqtt =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == 1111) {
                setResult(1111)
                finish()
            }
        }

    private val launcherActivityResultAT =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == 1111) {
                setResult(1111)
                finish()
            }
        }

    private val launcherActivityResultOTA =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == 1111) {
                setResult(1111)
                finish()
            }
        }

    private val launcherActivityForSettingApnInfo =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == 1111) {
                setResult(1111)
                finish()
            }
        }

    private fun showTipDialog() {
        // The confirm dialog is dismissed before reset starts, and mTipDialog is later replaced by
        // the result dialog.
        mTipDialog = DialogUtil.showCommonDialog(
            context = this@MWC03DeviceDetailActivity,
            title = getString(R.string.busi_mwc03_tips),
            content = getString(R.string.busi_mwc03_confirm_reset),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                reset()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            }
        )
    }

    private fun showShutdownTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            context = this@MWC03DeviceDetailActivity,
            title = getString(R.string.busi_mwc03_tips),
            content = getString(R.string.busi_mwc03_confirm_power_off),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                shutdown()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            }
        )
    }

    private fun reset() {
        // lifecycleScope cancels this coroutine when the activity is destroyed, so no result
        // dialog appears if the screen closes while the view model call is still pending.
        lifecycleScope.launch(Dispatchers.Main) {
            val isSuccess: Boolean = mScanViewModel.reset()
            // A single-button dialog reports success or failure from the Boolean the view model
            // returned.
            mTipDialog = DialogUtil.showCommonSingleButtonDialog(
                context = this@MWC03DeviceDetailActivity,
                title = null,
                content = if (isSuccess) getString(R.string.busi_mwc03_reset_success) else getString(
                    R.string.busi_mwc03_reset_failure
                ),
                buttonAction = { _, dialog ->
                    dialog.dismiss()
                }
            )
        }
    }

    private fun showRebootTipDialog() {
        // Same flow as the reset and power-off confirmations, with reboot as the positive action.
        mTipDialog = DialogUtil.showCommonDialog(
            context = this@MWC03DeviceDetailActivity,
            title = getString(R.string.busi_mwc03_tips),
            content = getString(R.string.busi_mwc03_confirm_restart),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                reboot()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            }
        )
    }

    private fun reboot() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The result dialog replaces mTipDialog, so onDestroy can still dismiss it if it is
            // open.
            val isSuccess: Boolean = mScanViewModel.reboot()
            mTipDialog = DialogUtil.showCommonSingleButtonDialog(
                context = this@MWC03DeviceDetailActivity,
                title = null,
                content = if (isSuccess) getString(R.string.busi_mwc03_restart_success) else getString(
                    R.string.busi_mwc03_restart_failure
                ),
                buttonAction = { _, dialog ->
                    dialog.dismiss()
                }
            )
        }
    }

    private fun shutdown() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Shutdown reports its outcome the same way as reset and reboot, with power-off texts.
            val isSuccess: Boolean = mScanViewModel.shutdown()
            mTipDialog = DialogUtil.showCommonSingleButtonDialog(
                context = this@MWC03DeviceDetailActivity,
                title = null,
                content = if (isSuccess) getString(R.string.busi_mwc03_power_off_success) else getString(
                    R.string.busi_mwc03_power_off_failure
                ),
                buttonAction = { _, dialog ->
                    dialog.dismiss()
                }
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnect is skipped on a configuration change, because the view model and its
        // connection survive the recreation. It runs with connectMacAddress even when that is
        // null.
        if (!isChangingConfigurations) mScanViewModel.disconnect(mScanViewModel.connectMacAddress)
        // WaitDialog is dismissed through a static call, whichever screen opened it.
        WaitDialog.dismiss()
        // Only the last stored dialog is checked, and it is dismissed only while it is showing.
        if (mTipDialog != null && mTipDialog!!.isShow()) {
            mTipDialog?.dismiss()
        }
    }


}
