/*
 * Shows and edits an MBT02 over an existing BLE connection whose MAC arrives in the mac_key extra.
 * The MAC is kept in ConnectedViewModel and passed to every sub-page opened through toPage, whose
 * results come back to launcherActivityResultForPageFinished. Reset, power off and firmware
 * upgrade all go through the same confirm dialog, and the upgrade then asks for storage
 * permissions, lets the user pick a file and verifies it. Device calls run in main-thread
 * coroutines behind the loading dialog.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.FileUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mbt02.R
import com.melrelix.v3.busi.mbt02.databinding.BusiMbt02ActivityDeviceDetailBinding
import com.melrelix.v3.busi.mbt02.viewmodel.ConnectedViewModel
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.melrelix.v3.base.platform.common.R as CommonR

/**
 * 设备详情页: the connected MBT02's MAC and firmware version, its current scan and filter mode, the
 * tamper alarm switch, reset and power off, and the way into its advertising, scan, filter,
 * LED/buzzer and firmware upgrade screens.
 */
class MBT02DeviceDetailActivity : BaseV3PlatformActivity<BusiMbt02ActivityDeviceDetailBinding>() {

    /**
     * Holds the MAC for the whole page, and every query, write and disconnect goes through it.
     */
    private val mConnectedViewModel: ConnectedViewModel by viewModels()

    /**
     * Keeps a reference to the last confirm dialog so onDestroy can dismiss it if it is still
     * showing. Each new dialog replaces the reference.
     */
    private var mTipDialog: CustomDialog? = null

    override fun getViewBinding(): BusiMbt02ActivityDeviceDetailBinding {
        return BusiMbt02ActivityDeviceDetailBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        // The MAC is read once from the mac_key extra; toPage, powerOff and onDestroy use it
        // later.
        mConnectedViewModel.connectMacAddress = intent?.getStringExtra("mac_key")
        binding.sensorMacTv.text = "${mConnectedViewModel.connectMacAddress}"
        initToolbar()
        initListener()
    }

    /**
     * Disconnects are handled only while the page is visible; a sub-page reports its own. The
     * device is read again each time, so what a sub-page changed shows on return.
     */
    override fun onStart() {
        super.onStart()
        mConnectedViewModel.manager.setOnConnStateListener(mConnectedViewModel.connectionListener)
        // The observer is added on each start and removed in onStop, so at most one registration
        // is active at a time.
        mConnectedViewModel.connStateListenerLiveData.observe(this, conStateObserver)
        queryDeviceInfo()
    }

    override fun onStop() {
        super.onStop()
        mConnectedViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(CommonR.string.common_device_detail)
        setToolbarReturnFun(toolbarBinding.toolbar, true) { finish() }
    }

    /**
     * Four rows open sub-pages directly, while upgrade, reset and power off first ask for
     * confirmation through showConfirmDialog.
     */
    private fun initListener() = binding.run {
        broadcastParameterConfigurationLayout.setOnClickListener(ClickProxy { toPage("/mbt02/adv_config_activity") })
        scanParameterConfigurationLayout.setOnClickListener(ClickProxy { toPage("/mbt02/scan_config_activity") })
        setFilterConditionLayout.setOnClickListener(ClickProxy { toPage("/mbt02/filter_devices_activity") })
        ledBuzzerLayout.setOnClickListener(ClickProxy { toPage("/mbt02/led_buzzer_config_activity") })
        bleFirmwareUpgradeLayout.setOnClickListener(ClickProxy {
            mTipDialog = showConfirmDialog(CommonR.string.common_confirm_ota) { grantSDStoryPermissions() }
        })
        tvResetDevice.setOnClickListener(ClickProxy {
            mTipDialog = showConfirmDialog(CommonR.string.common_confirm_reset) { reset() }
        })
        tvPowerOff.setOnClickListener(ClickProxy {
            mTipDialog = showConfirmDialog(CommonR.string.common_confirm_power_off) { powerOff() }
        })
        // Only a tap by the user writes the switch; the query result is shown without a write.
        switchTamperAlarm.setOnClickListener(ClickProxy { setTamperProofSwitch(switchTamperAlarm.isChecked) })
    }

    /**
     * Every sub-page receives mac_key, but file_path_key is added only when filePath is given,
     * which happens only for the firmware upgrade page. The result always returns to
     * launcherActivityResultForPageFinished.
     */
    private fun toPage(path: String, filePath: String? = null) {
        DRouter.build(path).apply {
            putExtra("mac_key", mConnectedViewModel.connectMacAddress!!)
            filePath?.let { putExtra("file_path_key", it) }
        }.setActivityResultLauncher(launcherActivityResultForPageFinished).start(this)
    }

    /**
     * Firmware version (first entry, "V" in front), scan mode, filter mode and tamper switch, one
     * query after the other.
     */
    private fun queryDeviceInfo() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The queries run in sequence on the main thread. A null firmware result or an empty
            // version list leaves the version text unchanged.
            mConnectedViewModel.queryFirmwareInfo()?.let {
                if (it.versionInfoList.isNotEmpty()) {
                    binding.tvBleFirmwareVersion.text = "V${it.versionInfoList[0].firmwareVersion}"
                }
            }
            val scanList = mConnectedViewModel.queryScanConfiguration()
            // active is the first scan configuration with scanStatus 1. A null scan list gives a
            // null active, so both texts fall back to the none strings.
            val active = scanList?.firstOrNull { it.scanParamsConfig.scanOptionConfig.scanStatus == 1 }
            binding.scanParameterScanModelTv.text = getString(
                when (active?.usageType) {
                    0 -> R.string.busi_mbt02_periodic_scan_model
                    1 -> R.string.busi_mbt02_motion_scan_model
                    else -> R.string.busi_mbt02_none_model
                }
            )
            binding.scanParameterFilterModelTv.text = getString(
                when {
                    active == null || active.scanParamsConfig.filterList.isNullOrEmpty() -> R.string.busi_mbt02_none_filter_conditions
                    active.scanParamsConfig.scanOptionConfig.scanRule == 1 -> R.string.busi_mbt02_multiple_device_model
                    else -> R.string.busi_mbt02_single_device_model
                }
            )
            mConnectedViewModel.queryTamperProofOptionSwitch()?.let {
                // An optionStatus of 1 shows the switch as on and any other value as off. A null
                // result leaves the switch as it was.
                binding.switchTamperAlarm.isChecked = it.optionStatus == 1
            }
        }
    }

    private fun setTamperProofSwitch(enable: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // The click has already flipped the switch, so enable is its new state, sent as 1 or
            // 0.
            val result = mConnectedViewModel.setTamperProofOptionSwitchConfiguration(if (enable) 1 else 0)
            LoadingDialogUtil.dismissLoadingDialog()
            // On failure the switch goes back to its state before the tap. For example, turning it
            // on and getting a failed write sets it to off again.
            if (!result) binding.switchTamperAlarm.isChecked = !enable
            ToastUtils.showShort(if (result) CommonR.string.common_config_success else CommonR.string.common_config_fail)
        }
    }

    /**
     * The positive action dismisses the dialog before running the action, and the negative action
     * only dismisses it. The returned dialog is kept in mTipDialog.
     */
    private fun showConfirmDialog(messageId: Int, action: () -> Unit): CustomDialog =
        DialogUtil.showCommonDialog(this, getString(CommonR.string.common_tips), getString(messageId),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                action()
            },
            negativeAction = { dialog -> dialog.dismiss() })

    private fun grantSDStoryPermissions() {
        // API 34 and above adds partial visual media selection to the three media-read
        // permissions, API 33 asks for those three, and older versions ask for read and write
        // external storage.
        val permissionList = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                listOf(READ_MEDIA_AUDIO, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_VISUAL_USER_SELECTED)

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> listOf(READ_MEDIA_AUDIO, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
            else -> listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        }
        PermissionX.init(this)
            .permissions(permissionList)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
                scope.showRequestReasonDialog(deniedList, getString(CommonR.string.common_request_sd_message_permission), getString(CommonR.string.common_ok), getString(CommonR.string.common_cancel))
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, getString(CommonR.string.common_allow_permission_in_settings), getString(CommonR.string.common_ok), getString(CommonR.string.common_cancel))
            }
            .request { allGranted, _, deniedList ->
                if (allGranted) {
                    // Once every permission is granted, the document picker opens with any MIME
                    // type allowed. A denial shows the denied list in a long toast instead.
                    launcherActivityResult.launch(Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*"))
                } else {
                    Toast.makeText(this, "These permissions are denied: $deniedList", Toast.LENGTH_LONG).show()
                }
            }
    }

    /**
     * A picked package goes to the upgrade page only when the SDK accepts it (checksum and
     * signature); otherwise the page stays and says so.
     */
    private val launcherActivityResult = registerForActivityResult(StartActivityForResult()) { result ->
        val uri = result.data?.data
        // Cancelling the picker or getting no URI back does nothing, with no toast.
        if (result.resultCode != RESULT_OK || uri == null) return@registerForActivityResult
        // If no file path can be resolved from the URI, the same error toast is shown as for a
        // file that fails verification.
        val zipFilePath = FileUtil.getFileAbsolutePath(this, uri)
        if (zipFilePath != null && mConnectedViewModel.verifyOtaFile(zipFilePath)) {
            toPage("/mbt02/firmware_upgrade_activity", zipFilePath)
        } else {
            ToastUtils.showShort(CommonR.string.common_file_select_error)
        }
    }

    private fun reset() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            // The page stays open after a reset, whatever the result; only the toast differs.
            val isReset = mConnectedViewModel.reset()
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(if (isReset) CommonR.string.common_reset_success else CommonR.string.common_reset_failure)
        }
    }

    /**
     * The device is disconnected and the page closed whatever the power-off result.
     */
    private fun powerOff() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val isPowerOff = mConnectedViewModel.shutdown()
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(if (isPowerOff) CommonR.string.common_power_off_success else CommonR.string.common_power_off_failure)
            mConnectedViewModel.disconnect(mConnectedViewModel.connectMacAddress!!)
            finish()
        }
    }

    private val conStateObserver = Observer<BleConnectionState> {
        // Every state is logged, but only Disconnect acts.
        Log.e("connectionListener", "ConnectionState.$it")
        if (it == BleConnectionState.Disconnect) {
            // Sets RESULT_OK, the same result this page treats as a reason to close when it comes
            // from its own sub-pages.
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * A sub-page that returns RESULT_OK (the device dropped, or the firmware was upgraded) closes
     * this page too.
     */
    private val launcherActivityResultForPageFinished = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) finish()
    }

    /**
     * Leaving the page ends the connection.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a confirm dialog still on screen so it does not outlive the page.
        if (mTipDialog?.isShow == true) mTipDialog?.dismiss()
        // isChangingConfigurations keeps the connection across a recreation such as a rotation, so
        // only a real exit disconnects.
        if (!isChangingConfigurations) mConnectedViewModel.connectMacAddress?.let { mConnectedViewModel.disconnect(it) }
        ToastUtils.cancel()
    }
}
