/*
 * Shows the details of one connected BLE device, named by the "mac_key" intent extra, and sends
 * the user to sub-pages for advertising, scan and filter settings and for firmware upgrade. The
 * MAC is stored in the shared ConnectedViewModel, and every later action reads it with a non-null
 * assertion, so the extra has to be present. Connection state is observed only between onStart and
 * onStop. A Disconnect event, or any sub-page that finishes with RESULT_OK, closes this page.
 * Firmware upgrade runs as a chain: confirm dialog, storage permission request, system document
 * picker, zip check, then the upgrade page.
 */
package com.melrelix.v3.busi.mwc01.view.activity

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.util.Log
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.v3.bean.FirmwareVersionModel
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.v3.utils.LogUtil
import com.melrelix.ble.v3.utils.ZipUtil
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.FileUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mwc01.databinding.BusiMwc01ActivityConnectedMwc01DeviceBinding
import com.melrelix.v3.busi.mwc01.viewmodel.ConnectedViewModel
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** 设备详情页. */
class DeviceDetailActivity :
    BaseV3PlatformActivity<BusiMwc01ActivityConnectedMwc01DeviceBinding>() {

    /**
     * Log tag passed to LogUtil in handleFileByQ.
     */
    private val TAG = "ConnectedDeviceActivity"

    /**
     * Scoped to this activity, so it survives configuration changes. It holds the MAC address, the
     * BLE manager and the connection-state LiveData.
     */
    private val mConnectedViewModel: ConnectedViewModel by viewModels()

    /**
     * Holds the dialog last returned by DialogUtil.showCommonDialog. Each of the three show
     * methods overwrites it.
     */
    private var mTipDialog: CustomDialog? = null

    override fun getViewBinding(): BusiMwc01ActivityConnectedMwc01DeviceBinding {
        return BusiMwc01ActivityConnectedMwc01DeviceBinding.inflate(layoutInflater)
    }

    /**
     * initData runs first so that connectMacAddress is set before the firmware query and before
     * any click handler reads it.
     */
    override fun initActivity() {
        initData()

        initToolbar()

        initListener()

        queryCombinationFrameAdvertisingParametersConfiguration()
    }

    /**
     * Pairs with removeLiveDataObserver in onStop, so connection events are handled only while the
     * page is visible.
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
        val intent = intent
        if (intent != null) {
            // If the extra is missing, connectMacAddress stays null and the later "!!" reads will
            // throw.
            val macAddress = intent.getStringExtra("mac_key")
            mConnectedViewModel.connectMacAddress = macAddress
        }
        // The string template turns a null address into the literal text "null" instead of
        // failing.
        binding.sensorMacTv.text = "${mConnectedViewModel.connectMacAddress}"
    }

    private fun initToolbar() {
        val transitionToolbar = IncludeCommonToolbarBinding.bind(binding.root)
        transitionToolbar.apply {
            toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(R.string.common_device_detail)
            setToolbarReturnFun(toolbar, true) { finish() }
        }
    }

    private fun initListener() {
        binding.apply {
            // All three configuration pages use launcherActivityResultForPageFinished, so a
            // RESULT_OK from any of them also closes this page.
            broadcastParameterConfigurationLayout.setOnClickListener {
                val postcard =
                    DRouter.build("/mwc01/adv_config_activity")
                postcard.putExtra("mac_key", mConnectedViewModel.connectMacAddress!!)
                postcard.setActivityResultLauncher(launcherActivityResultForPageFinished).start(this@DeviceDetailActivity)
            }
            scanParameterConfigurationLayout.setOnClickListener {
                val postcard =
                    DRouter.build("/mwc01/scan_config_activity")
                postcard.putExtra("mac_key", mConnectedViewModel.connectMacAddress!!)
                postcard.setActivityResultLauncher(launcherActivityResultForPageFinished).start(this@DeviceDetailActivity)
            }
            setFilterConditionLayout.setOnClickListener {
                val postcard =
                    DRouter.build("/mwc01/filter_devices_activity")
                postcard.putExtra("mac_key", mConnectedViewModel.connectMacAddress!!)
                postcard.setActivityResultLauncher(launcherActivityResultForPageFinished).start(this@DeviceDetailActivity)
            }
            bleFirmwareUpgradeLayout.setOnClickListener {
                showFirmwareUpgradeDialog()
            }
            tvResetDevice.setOnClickListener {
                showResetTipDialog()
            }
            tvPowerOff.setOnClickListener {
                showPowerOffTipDialog()
            }
        }
    }

    private fun initLiveData() {
        // 添加设备连接的监听.
        mConnectedViewModel.manager.setOnConnStateListener(mConnectedViewModel.connectionListener)
        mConnectedViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    /** 连接状态的监听. */
    private val conStateObserver = Observer<BleConnectionState> {
        // Only Disconnect changes behaviour; the other states are only logged.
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
                // 设备连接已断开，设置 Activity 结果
                setResult(RESULT_OK)
                finish()
            }

            else -> {

            }
        }
    }

    /**
     * Removes the same observer instance that initLiveData added. The manager listener set there
     * is left in place.
     */
    private fun removeLiveDataObserver() {
        // 移除设备连接的监听.
        mConnectedViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    private fun queryCombinationFrameAdvertisingParametersConfiguration() {
        // queryFirmwareInfo suspends on the Main dispatcher. If it returns null or an empty list,
        // the label keeps its layout text. Only the first entry is shown, e.g. firmwareVersion
        // "1.2.3" becomes "V1.2.3".
        lifecycleScope.launch(Dispatchers.Main) {
            val firmwareInfo: FirmwareVersionModel? = mConnectedViewModel.queryFirmwareInfo()
            if (firmwareInfo != null && firmwareInfo.versionInfoList.isNotEmpty()) {
                binding.tvBleFirmwareVersion.text =
                    "V${firmwareInfo.versionInfoList[0].firmwareVersion}"
            }
        }
    }

    /** 显示固件升级弹窗. */
    private fun showFirmwareUpgradeDialog() {
        // Confirming only dismisses the dialog and starts the permission request; the picker opens
        // later, once permissions are granted.
        mTipDialog = DialogUtil.showCommonDialog(
            context = this,
            title = getString(R.string.common_tips),
            content = getString(R.string.common_confirm_ota),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                grantSDStoryPermissions()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            },
        )
    }

    /** 授予外部存储权限. */
    private fun grantSDStoryPermissions() {
        // The permission set depends on the API level. API 34 and above adds
        // READ_MEDIA_VISUAL_USER_SELECTED to the three media permissions, API 33 asks for the
        // three media permissions, and older versions ask for legacy external storage read and
        // write.
        val permissionList: List<String> = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                listOf(
                    READ_MEDIA_AUDIO,
                    READ_MEDIA_IMAGES,
                    READ_MEDIA_VIDEO,
                    READ_MEDIA_VISUAL_USER_SELECTED
                )
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> listOf(
                READ_MEDIA_AUDIO,
                READ_MEDIA_IMAGES,
                READ_MEDIA_VIDEO
            )

            else -> listOf(
                READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE,
            )
        }
        // PermissionX shows the reason dialog before the system prompt. For permanently denied
        // permissions it shows a dialog leading to settings. The picker opens only when every
        // permission is granted; otherwise a toast lists the denied ones.
        PermissionX.init(this@DeviceDetailActivity)
            .permissions(permissionList)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                val message: String = getString(R.string.common_request_sd_message_permission)
                val ok: String = getString(R.string.common_ok)
                scope.showRequestReasonDialog(
                    deniedList,
                    message,
                    ok,
                    getString(R.string.common_cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                val message: String =
                    getString(R.string.common_allow_permission_in_settings)
                val ok: String = getString(R.string.common_ok)
                scope.showForwardToSettingsDialog(
                    deniedList,
                    message,
                    ok,
                    getString(R.string.common_cancel)
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    gotoSystemFilePage()
                } else {
                    Toast.makeText(
                        this,
                        "These permissions are denied: $deniedList",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity reaches
     * STARTED, as the Activity Result API requires. A cancelled pick, or a result with no data
     * Uri, is ignored.
     */
    private val launcherActivityResult =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val fileUri = result.data?.data
                LogUtils.e("fileUri", "fileUri=$fileUri")
                if (fileUri != null) {
                    handleFileByQ(fileUri)
                }
            }
        }

    private fun gotoSystemFilePage() {
        val chooseFileIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        chooseFileIntent.apply {
            setType("*/*")
        }
        launcherActivityResult.launch(chooseFileIntent)
    }

    private fun handleFileByQ(fileUri: Uri) {
        // 返回一个光标
        val cursor: Cursor? = contentResolver.query(fileUri, null, null, null, null, null)
        var fileName = ""
        try {
            if (cursor?.moveToFirst() == true) {
                fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))

            }
        } finally {
            cursor?.close()
        }
        LogUtil.e(TAG, "fileName=" + fileName)
        // The content Uri is turned into a file path because ZipUtil.verifyZip and the upgrade
        // page both take a path string.
        val zipFilePath = FileUtil.getFileAbsolutePath(this@DeviceDetailActivity, fileUri)
        LogUtil.e(TAG, "zipFilePath=" + zipFilePath)
        val verifyResult = ZipUtil.verifyZip(zipFilePath)
        LogUtil.e(TAG, "verifyResult=" + verifyResult)
        if (verifyResult) {
            // The path is asserted non-null here only after verifyZip has returned true for it.
            toFirmwareUpgradePage(zipFilePath!!)
        } else {
            chooseFileError(R.string.common_file_select_error)
        }
    }

    /**
     * Passes both the MAC and the zip path. The upgrade page returning RESULT_OK closes this page
     * through the shared launcher.
     */
    private fun toFirmwareUpgradePage(filePath: String) {
        val postcard = DRouter.build("/mwc01/firmware_upgrade_activity")
        postcard.putExtra("mac_key", mConnectedViewModel.connectMacAddress!!)
        postcard.putExtra("file_path_key", filePath)
        postcard.setActivityResultLauncher(launcherActivityResultForPageFinished).start(this@DeviceDetailActivity)
    }

    /**
     * Posts the toast from a Main-dispatcher coroutine tied to this activity's lifecycle.
     */
    private fun chooseFileError(@StringRes msgResId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showShort(msgResId)
        }
    }

    /** 显示重置提示弹窗. */
    private fun showResetTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            context = this,
            title = getString(R.string.common_tips),
            content = getString(R.string.common_confirm_reset),
            positiveAction = { btnInfo, dialog ->
                dialog.dismiss()
                reset()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            },
        )
    }

    private fun reset() {
        // The loading dialog covers the suspend call to reset, and the toast reports its boolean
        // result.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val isReset = mConnectedViewModel.reset()
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(if (isReset) R.string.common_reset_success else R.string.common_reset_failure)
        }
    }

    /** 显示断电提示弹窗. */
    private fun showPowerOffTipDialog() {
        // Confirming dismisses the dialog and then calls powerOff.
        mTipDialog = DialogUtil.showCommonDialog(
            context = this,
            title = getString(R.string.common_tips),
            content = getString(R.string.common_confirm_power_off),
            positiveAction = { btnInfo, dialog ->
                dialog.dismiss()
                powerOff()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            },
        )
    }

    private fun powerOff() {
        // Unlike reset, this disconnects and finishes the page whether or not shutdown reports
        // success.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val isGracefulShutdown = mConnectedViewModel.shutdown()
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(if (isGracefulShutdown) R.string.common_power_off_success else R.string.common_power_off_failure)
            mConnectedViewModel.disconnect(mConnectedViewModel.connectMacAddress!!)
            finish()
        }
    }

    /**
     * Shared by the three configuration pages and the firmware upgrade page. Any of them returning
     * RESULT_OK closes this page as well.
     */
    private val launcherActivityResultForPageFinished =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // 子页面执行完毕，关闭当前页面
                finish()
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // 断开设备连接并取消 Toast
        if (!isChangingConfigurations) mConnectedViewModel.disconnect(mConnectedViewModel.connectMacAddress!!)
        // Cancels any pending toast so it does not outlive the page.
        ToastUtils.cancel()
    }

}
