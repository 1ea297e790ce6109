/*
 * Shows the detail page for one BLE sensor whose MAC address arrives in the launching intent, and
 * lets the user open its configuration, broadcast and history pages, reset it, power it off or
 * start a firmware upgrade. initActivity copies the intent extras into the view model, fills the
 * toolbar and labels, wires the click listeners, then queries the firmware version in a coroutine
 * to replace the one shown from the intent. Connection state is observed only between onStart and
 * onStop, and a Disconnect state closes the page with RESULT_OK. The upgrade path runs in order:
 * confirm dialog, storage permission request, system document picker, path resolution and OTA file
 * check, then the upgrade page. Every child page is started through
 * launcherActivityResultForPageFinished, so a RESULT_OK from any of them also closes this page.
 */
package com.melrelix.v3.busi.mst03.view.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.FileUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mst03.databinding.BusiMst03ActivityDeviceDetailBinding
import com.melrelix.v3.busi.mst03.viewmodel.MST03ConnectViewModel
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MST03SensorDeviceDetailActivity :
    BaseV3PlatformActivity<BusiMst03ActivityDeviceDetailBinding>() {

    private val TAG = "MST03SensorDetailActivity"
    /**
     * Scoped to this activity through viewModels(), so it outlives configuration changes; it holds
     * the MAC, the connection manager and the listener used by every action below.
     */
    private val mConnectViewModel: MST03ConnectViewModel by viewModels()

    override fun getViewBinding() = BusiMst03ActivityDeviceDetailBinding.inflate(layoutInflater)

    /**
     * Starts empty, so without the intent extra the label reads just "V" until the queried version
     * arrives.
     */
    private var firmwareVersion = ""

    override fun initActivity() {
        initData()
        initToolbar()
        initView()
        initListener()

        // Get device firmware version
        getDeviceFirmwareVersionInfo()
    }

    /**
     * Navigation, power off and onDestroy all read connectMacAddress with !!, so this page expects
     * the "mac_key" extra to be supplied.
     */
    private fun initData() {
        intent?.let {
            val connectMacAddress = it.getStringExtra("mac_key")
            firmwareVersion = it.getStringExtra("firmware_key_key")?:""
            mConnectViewModel.connectMacAddress = connectMacAddress
        }
    }

    private fun initToolbar() {
        // The toolbar is an included layout, so it is bound from the root view instead of through
        // a generated field.
        val toolbar = IncludeCommonToolbarBinding.bind(binding.root)
        toolbar.toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
        toolbar.tvTitle.text = getString(R.string.common_device_detail)
        setToolbarReturnFun(toolbar.toolbar, true){
            finish()
        }
    }

    private fun initView() {
        binding.sensorMacTv.text = mConnectViewModel.connectMacAddress
        binding.tvFirmwareVersion.text = "V$firmwareVersion"
    }

    private fun initListener() {
        // Each child page gets the same MAC and returns through
        // launcherActivityResultForPageFinished, so when it finishes with RESULT_OK this page
        // finishes as well.
        binding.sensorConfigurationLayout.setOnClickListener(ClickProxy {
            DRouter.build("/mst03/sensor_config_activity")
                .putExtra("mac_key", mConnectViewModel.connectMacAddress!!)
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
        })


        binding.broadcastParameterConfigurationLayout.setOnClickListener(ClickProxy {
            DRouter.build("/mst03/adv_config_activity")
                .putExtra("mac_key", mConnectViewModel.connectMacAddress!!)
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
        })

        binding.historicalDataLayout.setOnClickListener(ClickProxy {
            DRouter.build("/mst03/ht_history_data_activity")
                .putExtra("mac_key", mConnectViewModel.connectMacAddress!!)
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
        })

        binding.firmwareUpgradeLayout.setOnClickListener(ClickProxy {
            showFirmwareUpgradeDialog()
        })

        binding.tvResetDevice.setOnClickListener(ClickProxy {
            showResetTipDialog()
        })

        binding.tvPowerOff.setOnClickListener(ClickProxy {
            showPowerOffTipDialog()
        })

    }

    /**
     * Running initLiveData on every start sets this view model's listener on the manager again
     * each time the page becomes visible, such as after returning from a child page.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveDataObserver()
    }

    private fun initLiveData() {
        // Register the view model's connection listener with the manager again
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        // Connection listener
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    /**
     * Paired with the observe call in onStart, so each start adds the observer once and each stop
     * removes it.
     */
    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Connection status listener.
     */
    private val conStateObserver = Observer<BleConnectionState> {
        when (it) {
            // RESULT_OK is set before finish so a caller waiting on a result sees this close as a
            // normal one.
            BleConnectionState.Disconnect -> {
                Log.e("connectionListener","ConnectionState.Disconnect")
                setResult(RESULT_OK)
                finish()
            }

            BleConnectionState.Connecting -> {
                Log.e("connectionListener","ConnectionState.Connecting")
            }

            BleConnectionState.Connected -> {
                Log.e("connectionListener","ConnectionState.Connected")

            }

            BleConnectionState.ConnectComplete -> {
                Log.e("connectionListener","ConnectionState.Connect_Complete")
            }

            else -> {

            }
        }
    }

    /**
     * Get device firmware version.
     */
    private fun getDeviceFirmwareVersionInfo() {
        // A null result keeps the version taken from the intent; otherwise only the first entry of
        // versionInfoList is shown.
        lifecycleScope.launch(Dispatchers.Main) {
            mConnectViewModel.queryFirmwareInfo()?.let {
                binding.tvFirmwareVersion.text = "V${it.versionInfoList[0].firmwareVersion}"
            }
        }
    }


    /**
     * Holds whichever tip dialog was shown last; each show method overwrites it.
     */
    private var mTipDialog: CustomDialog? = null

    /**
     * Show reset tip dialog.
     */
    private fun showResetTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            context = this,
            title = getString(R.string.common_tips),
            content = getString(R.string.common_confirm_reset),
            positiveAction = { _, baseDialog ->
                baseDialog.dismiss()
                reset()
            },
            negativeAction = { baseDialog ->
                baseDialog.dismiss()
            }
        )
    }

    /**
     * MST03 reset
     * Uses coroutines to update UI state in a unified manner.
     */
    private fun reset() {
        // The loading dialog is shown before the suspending reset call and hidden after it
        // returns, and the toast text is chosen by its Boolean result.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val isSuccess = mConnectViewModel.reset()
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(
                if (isSuccess) R.string.common_reset_success
                else R.string.common_reset_failure
            )
        }
    }

    /**
     * Show power off tip dialog.
     */
    private fun showPowerOffTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            context = this,
            title = getString(R.string.common_tips),
            content = getString(R.string.common_confirm_power_off),
            positiveAction = { _, baseDialog ->
                baseDialog.dismiss()
                powerOff()
            },
            negativeAction = { baseDialog ->
                baseDialog.dismiss()
            }
        )
    }

    /**
     * MST03 power off
     * Uses coroutines to update UI state in a unified manner.
     */
    private fun powerOff() {
        // After the shutdown result toast, the page disconnects and finishes whether or not
        // shutdown succeeded.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val isSuccess = mConnectViewModel.shutdown()
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(
                if (isSuccess) R.string.common_power_off_success
                else R.string.common_power_off_failure
            )
            // Disconnect
            mConnectViewModel.disconnect(mConnectViewModel.connectMacAddress!!)
            // finish leads to onDestroy, which calls disconnect for the same MAC a second time.
            finish()
        }
    }

    /**
     * Show firmware upgrade dialog.
     */
    private fun showFirmwareUpgradeDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            context = this,
            title = getString(R.string.common_tips),
            content = getString(R.string.common_confirm_ota),
            positiveAction = { _, baseDialog ->
                baseDialog.dismiss()
                grantSDStoryPermissions()
            },
            negativeAction = { baseDialog ->
                baseDialog.dismiss()
            }
        )
    }

    /**
     * Request storage permissions.
     */
    private fun requestStoragePermission() {
        grantSDStoryPermissions()
    }

    private fun grantSDStoryPermissions() {
        // API 34 and above request four media permissions including
        // READ_MEDIA_VISUAL_USER_SELECTED, API 33 requests the three READ_MEDIA ones, and older
        // levels request read and write external storage.
        val permissions = if (Build.VERSION.SDK_INT >= 34) {
            listOf(
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            )
        } else if (Build.VERSION.SDK_INT >= 33) {
            listOf(
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        }
        // PermissionX shows the reason dialog before the first request and a settings dialog for
        // permanently denied ones. Only when every permission is granted does the document picker
        // open; otherwise a long toast lists the denied permissions.
        PermissionX.init(this)
            .permissions(permissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, b ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.common_request_sd_message_permission),
                    getString(R.string.common_ok),
                    getString(R.string.common_cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(R.string.common_allow_permission_in_settings),
                    getString(R.string.common_ok),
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
                    )
                        .show()
                }
            }
    }

    private fun gotoSystemFilePage() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "*/*"
        }
        launcherActivityResult.launch(intent)
    }

    /**
     * When the launched activity returns, the permission request runs again whatever the result
     * code.
     */
    private val android11StoragePermissionLauncher = registerForActivityResult(
        StartActivityForResult()
    ) {
        requestStoragePermission()
    }

    /**
     * Process the file based on the Uri.
     */
    private fun handleFileByQ(fileUri: Uri) {
        // Use ContentProvider for file querying
        var fileName = ""
        // The cursor is closed by use, and only its first row is read for the display name.
        val cursor = contentResolver.query(fileUri, null, null, null, null, null)
        cursor?.use {
            if (it.moveToFirst()) {
                fileName = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        }
        // chooseFileError returns Unit, so the elvis branch shows the error toast and leaves the
        // method when no absolute path can be resolved.
        val path = FileUtil.getFileAbsolutePath(this, fileUri)
            ?: return chooseFileError(R.string.common_file_select_error)
        // The path must pass the view model's OTA check before the upgrade page is opened;
        // otherwise the same error toast is shown.
        if (!mConnectViewModel.verifyOtaFile(path)) {
            chooseFileError(R.string.common_file_select_error)
            return
        }
        toFirmwareUpgradePage(path)
    }

    private fun toFirmwareUpgradePage(filePath: String) {
        // The upgrade page receives both the MAC and the resolved file path, and its RESULT_OK
        // also closes this page.
        DRouter.build("/mst03/firmware_upgrade_activity")
            .putExtra("mac_key", mConnectViewModel.connectMacAddress!!)
            .putExtra("file_path_key", filePath)
            .setActivityResultLauncher(launcherActivityResultForPageFinished)
            .start(this)
    }

    private val launcherActivityResult = registerForActivityResult(
        StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            // It needs to be processed according to the file's Uri
            val fileUri: Uri? = data?.data
            LogUtils.e("fileUri", "fileUri=$fileUri")
            fileUri?.let { handleFileByQ(it) }
        }
    }

    private fun chooseFileError(@StringRes resId: Int) {
        // The toast is posted from a main-thread coroutine tied to this activity's lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showShort(resId)
        }
    }

    private val launcherActivityResultForPageFinished = registerForActivityResult(
        StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disconnect runs on every destroy that is not a configuration change, including after a
        // disconnect-driven finish or a power off. The MAC must still be set at this point.
        if (!isChangingConfigurations) {
            mConnectViewModel.disconnect(mConnectViewModel.connectMacAddress!!)
        }
    }
}
