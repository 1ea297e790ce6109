/*
 * Shows the detail screen for one connected asset tag whose MAC address comes from the launching
 * intent, and leads the user to LED/buzzer setup, firmware upgrade or power-off. Setup runs once
 * through initActivity, and the firmware version is then loaded in a coroutine. The
 * connection-state observer is attached in onStart and removed in onStop, and a Disconnect state
 * finishes the screen. The upgrade path runs from a confirm dialog to a storage permission
 * request, the system document picker, file verification in ConnectedViewModel and finally the
 * upgrade screen.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.v3.utils.LogUtil
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.FileUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.databinding.BusiMbt02ConnectableAssetTagActivityDeviceDetailBinding
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.viewmodel.ConnectedViewModel
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceDetailActivity : BaseV3PlatformActivity<BusiMbt02ConnectableAssetTagActivityDeviceDetailBinding>() {

    private val TAG = DeviceDetailActivity::class.java.simpleName
    /**
     * Obtained through viewModels, so it is retained across configuration changes; it holds the
     * MAC address, the BLE manager and the suspend device commands used below.
     */
    private val mConnectedViewModel: ConnectedViewModel by viewModels<ConnectedViewModel>()
    /**
     * Keeps the most recent confirm dialog so onDestroy can dismiss it if it is still showing.
     */
    private var mTipDialog: CustomDialog? = null

    /**
     * Only Disconnect acts, by finishing the screen; the other states are just logged and any
     * unlisted state is ignored.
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

            BleConnectionState.Disconnect -> {
                Log.e("connectionListener", "ConnectionState.Disconnect")
                finish()
            }

            else -> {

            }
        }
    }


    override fun getViewBinding(): BusiMbt02ConnectableAssetTagActivityDeviceDetailBinding {
        return BusiMbt02ConnectableAssetTagActivityDeviceDetailBinding.inflate(layoutInflater)
    }

    /**
     * initData runs first so the MAC address is stored in the view model and shown before any
     * other step or click handler reads it.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
        queryFirmwareInfo()
    }

    /**
     * Paired with onStop, so the observer is attached and removed on each start/stop cycle instead
     * of piling up.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveDataObserver()
    }

    private fun initData() {
        // If the activity has no intent the stored address is left unchanged; if the extra is
        // missing the address becomes null.
        intent?.let {
            mConnectedViewModel.connectMacAddress = it.getStringExtra("mac_key")
        }
        // A null address is displayed as the text "null", because Kotlin's toString on a null
        // reference returns that string.
        binding.sensorMacTv.text = mConnectedViewModel.connectMacAddress.toString()
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(com.melrelix.v3.base.platform.common.R.string.common_device_detail)
        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }
    }

    private fun initView() {
        binding.ledBuzzerLayout.setOnClickListener(ClickProxy {
            // Passes the address on and uses the finish-on-OK launcher, so a RESULT_OK from the
            // configuration screen also closes this screen.
            DRouter.build("/mbt02_connectable_asset_tag/led_buzzer_config_activity")
                .apply {
                    putExtra("mac_key", mConnectedViewModel.connectMacAddress)
                }
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
        })

        binding.bleFirmwareUpgradeLayout.setOnClickListener(ClickProxy {
            showFirmwareUpgradeDialog()
        })

        binding.tvPowerOff.setOnClickListener(ClickProxy {
            showPowerOffTipDialog()
        })
    }

    private fun initLiveData() {
        // Hands the view model's connectionListener to the manager before observing
        // connStateListenerLiveData, which the observer below reads from.
        mConnectedViewModel.manager.setOnConnStateListener(mConnectedViewModel.connectionListener)
        // LiveData gives a new observer its latest value, so a Disconnect stored while the screen
        // was stopped finishes it as soon as it starts again.
        mConnectedViewModel.connStateListenerLiveData.observe(this, conStateObserver)

    }

    private fun removeLiveDataObserver() {
        mConnectedViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    private fun queryFirmwareInfo() {
        // If the query returns null or an empty list, the label keeps its layout text. Otherwise
        // only the first entry is used, with a "V" in front; for example, firmwareVersion 1.2.3
        // shows as V1.2.3.
        lifecycleScope.launch(Dispatchers.Main) {
            val firmwareInfo = mConnectedViewModel.queryFirmwareInfo()
            firmwareInfo?.let {
                if (it.versionInfoList.isNotEmpty()) {
                    binding.tvBleFirmwareVersion.text = "V${it.versionInfoList[0].firmwareVersion}"
                }
            }
        }
    }

    private fun showFirmwareUpgradeDialog() {
        // Confirming dismisses the dialog and starts the permission request; cancelling only
        // dismisses it.
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(com.melrelix.v3.base.platform.common.R.string.common_confirm_ota),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                grantSDStoryPermissions()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            }
        )
    }

    private fun grantSDStoryPermissions() {
        // Picks the storage permissions by API level: 34 and above adds
        // READ_MEDIA_VISUAL_USER_SELECTED to the three media permissions, 33 asks for the three
        // media permissions, and older levels ask for external storage read and write.
        val permissionList = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                listOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                listOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            }

            else -> {
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }

        // explainReasonBeforeRequest shows the rationale dialog before the first system prompt,
        // and onForwardToSettings handles permissions the system will no longer prompt for. The
        // picker opens only when every permission is granted; otherwise a long toast lists the
        // denied ones.
        PermissionX.init(this)
            .permissions(permissionList)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                val message = getString(com.melrelix.v3.base.platform.common.R.string.common_request_sd_message_permission)
                val positiveText = getString(com.melrelix.v3.base.platform.common.R.string.common_ok)
                val negativeText = getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
                scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText)
            }
            .onForwardToSettings { scope, deniedList ->
                val message = getString(com.melrelix.v3.base.platform.common.R.string.common_allow_permission_in_settings)
                val positiveText = getString(com.melrelix.v3.base.platform.common.R.string.common_ok)
                val negativeText = getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
                scope.showForwardToSettingsDialog(deniedList, message, positiveText, negativeText)

            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    gotoSystemFilePage()
                } else {
                    Toast.makeText(
                        this,
                        "These permissions are denied: $deniedList", Toast.LENGTH_LONG
                    ).show()
                }
            }
    }

    private fun gotoSystemFilePage() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"
        launcherActivityResult.launch(intent)
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val launcherActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val uri = result.data?.data
                LogUtils.e("fileUri", "fileUri=${uri}")
                uri?.let { handleFileByQ(it) }
            }
        }

    private fun handleFileByQ(fileUri: Uri) {
        // The display name is used only for logging and stays empty when the query returns no row
        // or a null cursor.
        var fileName = ""
        val cursor = contentResolver.query(fileUri, null, null, null, null, null)
        // The finally block closes the cursor even if reading the column throws.
        try {
            if (cursor != null && cursor.moveToFirst()) {
                fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        } finally {
            cursor?.close()
        }

        LogUtil.e(TAG, "fileName=${fileName}")
        // Converts the content URI to an absolute file path, because verifyOtaFile and the upgrade
        // screen both take a path.
        val zipFilePath = FileUtil.getFileAbsolutePath(this, fileUri)
        LogUtil.e(TAG, "zipFilePath=${zipFilePath}")

        val verifyResult = mConnectedViewModel.verifyOtaFile(zipFilePath!!)
        LogUtil.e(TAG, "verifyResult=${verifyResult}")
        // A file that fails verification shows common_file_select_error, and the user stays on
        // this screen.
        if (!verifyResult) {
            chooseFileError(R.string.common_file_select_error)
            return
        }

        toFirmwareUpgradePage(zipFilePath)
    }

    private fun toFirmwareUpgradePage(filePath: String) {
        DRouter.build("/mbt02_connectable_asset_tag/firmware_upgrade_activity")
            .apply {
                // The upgrade screen receives both the device address and the verified file path,
                // and a RESULT_OK from it closes this screen.
                putExtra("mac_key", mConnectedViewModel.connectMacAddress!!)
                putExtra("file_path_key", filePath)
            }
            .setActivityResultLauncher(launcherActivityResultForPageFinished)
            .start(this)
    }


    private fun chooseFileError(resId: Int) {
        // Shows the toast from a coroutine on the main dispatcher.
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showShort(resId)
        }
    }

    private fun showResetTipDialog() {
        // Confirming dismisses the dialog and runs reset; cancelling only dismisses it.
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(com.melrelix.v3.base.platform.common.R.string.common_confirm_reset),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                reset()
            },
            negativeAction = {
                it.dismiss()
            }
        )
    }

    private fun reset() {
        // The loading dialog covers the suspend reset call. Whatever the result, a success or
        // failure toast is shown, then the device is disconnected and the screen finishes.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val resetResult = mConnectedViewModel.reset()
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(if (resetResult) com.melrelix.v3.base.platform.common.R.string.common_reset_success else com.melrelix.v3.base.platform.common.R.string.common_reset_failure)
            mConnectedViewModel.disconnect(mConnectedViewModel.connectMacAddress!!)
            finish()
        }
    }

    private fun showPowerOffTipDialog() {
        // Confirming dismisses the dialog and runs powerOff; cancelling only dismisses it.
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(com.melrelix.v3.base.platform.common.R.string.common_confirm_power_off),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                powerOff()
            },
            negativeAction = {
                it.dismiss()
            }
        )
    }

    private fun powerOff() {
        // Follows the same sequence as reset, using shutdown: loading dialog, result toast, then
        // disconnect and finish whether or not the command succeeded.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val powerOffResult = mConnectedViewModel.shutdown()
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(if (powerOffResult) com.melrelix.v3.base.platform.common.R.string.common_power_off_success else com.melrelix.v3.base.platform.common.R.string.common_power_off_failure)
            mConnectedViewModel.disconnect(mConnectedViewModel.connectMacAddress!!)
            finish()
        }
    }

    private val launcherActivityResultForPageFinished = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        // 接收页面结束的信号，实现页面的自动关闭
        if (result.resultCode == Activity.RESULT_OK) {
            // Any other result code, such as the default RESULT_CANCELED after pressing back,
            // leaves this screen open.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a confirm dialog that is still open so it does not outlive the activity
        // window.
        if (mTipDialog?.isShow == true) {
            mTipDialog?.dismiss()
        }
        // On a configuration change the retained view model keeps the connection; the device is
        // disconnected only when the activity is really being destroyed.
        if (!isChangingConfigurations) mConnectedViewModel.disconnect(mConnectedViewModel.connectMacAddress!!)
        // Cancels any pending toast from this screen, such as the reset or power-off result.
        ToastUtils.cancel()
    }

}
