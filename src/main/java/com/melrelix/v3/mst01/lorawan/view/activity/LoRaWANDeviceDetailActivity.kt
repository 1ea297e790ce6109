/*
 * Shows the details of one LoRaWAN sensor connected over BLE and lets the user rename it, power it
 * off, upgrade its firmware or open its configuration and history pages. On start it reads the MAC
 * and sensor entity from the intent, loads advertising slot 2 to show the name, then loads the
 * firmware version. Connection state is observed only between onStart and onStop, and a disconnect
 * finishes the page with RESULT_OK. Child pages that return RESULT_OK close this page too, while
 * any other result triggers a reload. The device is disconnected in onDestroy unless the activity
 * is only being recreated.
 */
package com.melrelix.v3.mst01.lorawan.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.FileUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.mst01.lorawan.databinding.BusiMst01LorawanActivityDeviceDetailBinding
import com.melrelix.v3.mst01.lorawan.viewmodel.LoRaWANConnectViewModel
import com.melrelix.v3.mst01_lorawan.bean.AdvParametersConfig
import com.melrelix.v3.mst01_lorawan.bean.LoRaWANSensorEntity
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoRaWANDeviceDetailActivity : BaseV3PlatformActivity<BusiMst01LorawanActivityDeviceDetailBinding>() {

    /**
     * Log tag used only by the file handling in handleFileByQ.
     */
    private val TAG = "LoRaWANHtSensorDetailActivity"

    private val mConnectViewModel: LoRaWANConnectViewModel by viewModels()
    /**
     * Holds whichever confirmation dialog was shown last, by either the power-off prompt or the
     * firmware upgrade prompt.
     */
    private var mTipDialog: CustomDialog? = null

    /**
     * 连接对象
     */
    private var connectDevice: LoRaWANSensorEntity? = null
    /**
     * Slot configuration cached from the last successful query. setDeviceName resends its other
     * fields unchanged, so renaming does nothing until this is set.
     */
    private var mStringParametersConfiguration: AdvParametersConfig? = null
    private var settingTemperatureUnit: Int = 0

    override fun getViewBinding(): BusiMst01LorawanActivityDeviceDetailBinding {
        return BusiMst01LorawanActivityDeviceDetailBinding.inflate(layoutInflater)
    }

    /**
     * initData must run before initView, because initView reads the MAC address that initData
     * stores on the view model.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
        initListener()
        queryStringFrameAdvertisingParametersConfiguration()
    }

    /**
     * Asks for slot 2. If the result is null, both the label and the cached config keep their old
     * values. The firmware query is started only after this one finishes, so the two device
     * requests run one after the other.
     */
    private fun queryStringFrameAdvertisingParametersConfiguration() {
        lifecycleScope.launch(Dispatchers.Main) {
            val config =
                mConnectViewModel.queryAdvertisingParametersConfiguration(2)
            config?.let {
                mStringParametersConfiguration = it
                // A blank or missing advertising content falls back to the label "MST01".
                val txtName = if (it.advertisingContent.isNullOrBlank()) {
                    "MST01"
                } else {
                    it.advertisingContent
                }
                binding.sensorNameTv.text = txtName
            }
            queryFirmwareVersion()
        }
    }

    /**
     * The observer is attached here and removed in onStop, so connection events are handled only
     * while the page is visible.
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
        // Routes the manager's connection callbacks into the view model's listener, which feeds
        // connStateListenerLiveData.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    /**
     * Every state except Disconnect is only logged. Disconnect returns RESULT_OK to the caller and
     * closes the page.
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
                setResult(Activity.RESULT_OK)
                finish()
            }

            else -> {

            }
        }
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * The MAC from "mac_key" is kept on the view model, where the other methods read it. The
     * entity from "entity_key" is needed later for its deviceType when an OTA file is checked.
     */
    private fun initData() {
        intent?.let {
            val macAddress = it.getStringExtra("mac_key")
            connectDevice = it.getParcelableExtraCompat(
                "entity_key",
                LoRaWANSensorEntity::class.java
            )
            mConnectViewModel.connectMacAddress = macAddress
        }
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.common_device_detail)
        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }
    }

    private fun initView() {
        binding.sensorMacTv.text = mConnectViewModel.connectMacAddress
    }

    private fun initListener() {
        // Every click handler is wrapped in ClickProxy.
        binding.sensorNameLayout.setOnClickListener(ClickProxy {
            showSetNameDialog()
        })
        binding.firmwareUpgradeLayout.setOnClickListener(ClickProxy {
            showFirmwareUpgradeDialog()
        })
        binding.tvPowerOff.setOnClickListener(ClickProxy {
            showPowerOffTipDialog()
        })
        binding.sensorConfigurationLayout.setOnClickListener(ClickProxy {
            // The configuration page gets the same MAC and reports back through
            // launcherActivityResultForPageFinished.
            DRouter.build("/mst01_lorawan/sensor_config_activity")
                .putExtra(
                    "mac_key",
                    mConnectViewModel.connectMacAddress!!
                )
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
        })
        // The history row is hidden, so its click listener below cannot fire while it stays gone.
        binding.historicalDataLayout.visibility = View.GONE
        binding.historicalDataLayout.setOnClickListener(ClickProxy {
            DRouter.build("/mst01_lorawan/ht_history_data_activity")
                .putExtra(
                    "mac_key",
                    mConnectViewModel.connectMacAddress!!
                )
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
        })
    }

    /**
     * The dialog opens prefilled with the current trimmed name. The filters block emoji, spaces,
     * special characters and Chinese characters, and LengthFilter(8) caps input at 8 characters. A
     * null input is ignored.
     */
    private fun showSetNameDialog() {
        DialogUtil.showCommonInputButtonDialog(
            this,
            getString(R.string.common_modify_device_name),
            binding.sensorNameTv.text.toString().trim(),
            getString(R.string.common_input_modify_device_name),
            arrayOf(
                RegexUtil.emojiFilter,
                RegexUtil.spaceFilter,
                RegexUtil.specEnCharfilter,
                RegexUtil.specCnCharfilter,
                RegexUtil.cnCharFilter,
                InputFilter.LengthFilter(8)
            ),
            true,
            getString(R.string.common_ok),
            { inputStr, _ ->
                inputStr?.let {
                    setDeviceName(it)
                }
            },
            getString(R.string.common_cancel),
            { },
            { }
        )
    }

    /**
     * Resends slot number, frame type, interval, TX power and always-advertising from the cached
     * config, so only the name changes. The label is updated only when the device reports success.
     * A failure keeps the old name and shows the failure toast.
     */
    private fun setDeviceName(name: String) {
        mStringParametersConfiguration?.let {
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()

                val response = mConnectViewModel.setAdvertisingParametersConfiguration(
                    it.slotNumber,
                    it.frameType,
                    it.advertisingInterval,
                    it.txPower,
                    it.alwaysAdvertising,
                    name
                )
                LoadingDialogUtil.dismissLoadingDialog()
                val txtTips = if (response) {
                    com.melrelix.v3.mst01.lorawan.R.string.busi_mst01_lorawan_set_device_name_success_message
                } else {
                    com.melrelix.v3.mst01.lorawan.R.string.busi_mst01_lorawan_set_device_name_fail_message
                }
                ToastUtils.showShort(txtTips)

                if (response) {
                    binding.sensorNameTv.text = name
                }
            }
        }
    }

    private fun queryFirmwareVersion() {
        lifecycleScope.launch(Dispatchers.Main) {
            mConnectViewModel.queryFirmwareInfo()?.let {
                // Uses the first entry of versionInfoList with a "V" prefix; a firmwareVersion of
                // "1.2.3" is shown as "V1.2.3".
                binding.tvFirmwareVersion.text = "V${it.versionInfoList[0].firmwareVersion}"
            }
        }
    }

    /**
     * Shows a loading dialog around the reset request, then a success or failure toast.
     */
    private fun reset() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val response = mConnectViewModel.reset()
            LoadingDialogUtil.dismissLoadingDialog()
            val txtTips = if (response) {
                R.string.common_reset_success
            } else {
                R.string.common_reset_failure
            }
            ToastUtils.showShort(txtTips)
        }
    }

    private fun showPowerOffTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(R.string.common_tips),
            getString(R.string.common_confirm_power_off),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                powerOff()
            },
            negativeAction = { dialog -> dialog.dismiss() }
        )
    }

    /**
     * The success or failure toast is shown first. The device is then disconnected and the page
     * finished whatever the response was.
     */
    private fun powerOff() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val response = mConnectViewModel.shutdown()
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(
                if (response) {
                    R.string.common_power_off_success
                } else {
                    R.string.common_power_off_failure
                }
            )
            mConnectViewModel.disconnect(mConnectViewModel.connectMacAddress!!)
            finish()
        }
    }

    /**
     * Confirming starts the chain permission request, file picker, OTA file check and firmware
     * upgrade page.
     */
    private fun showFirmwareUpgradeDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(R.string.common_tips),
            getString(R.string.common_confirm_ota),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                grantSDStoryPermissions()
            },
            negativeAction = { dialog -> dialog.dismiss() }
        )
    }

    private fun requestStoragePermission() {
        grantSDStoryPermissions()
    }

    /**
     * API 34 and up adds READ_MEDIA_VISUAL_USER_SELECTED to the three media permissions. API 33
     * asks for the media permissions only, and older versions ask for external storage read and
     * write. PermissionX shows a reason dialog before asking and a settings dialog for permissions
     * that can no longer be requested. The file picker opens only when all are granted; otherwise
     * a toast lists the denied ones.
     */
    private fun grantSDStoryPermissions() {
        // 指定App请求额外权限列表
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
                Manifest.permission.READ_MEDIA_VIDEO,
            )
        } else {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        }
        // 请求
        PermissionX.init(this)
            .permissions(permissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
                scope.showRequestReasonDialog(
                    deniedList,
                    // 提示语句
                    getString(R.string.common_request_sd_message_permission),
                    getString(R.string.common_ok),
                    getString(R.string.common_cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    // 前往给与权限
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
     * Only a RESULT_OK result that carries a non-null URI moves on to file handling. Cancelling
     * the picker does nothing.
     */
    private val launcherActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode: Int = result.resultCode
            if (resultCode == Activity.RESULT_OK) {
                val fileUri = result.data?.data
                LogUtils.e("fileUri", "fileUri=$fileUri")
                fileUri?.let {
                    handleFileByQ(it)
                }
            }
        }

    /**
     * Resolves the picked document to a file path, checks it against the connected device type,
     * and only then opens the upgrade page. Each failure shows the same file-select error toast
     * and stops.
     */
    private fun handleFileByQ(fileUri: Uri) {
        LogUtils.e(TAG, "fileUri=$fileUri")
        // The display name is only logged. A null cursor or an empty result yields "".
        val fileName =
            contentResolver.query(fileUri, null, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    cursor.getString(nameIndex)
                } else {
                    ""
                }
            } ?: ""
        LogUtils.e(TAG, "fileName=$fileName")
        // A URI that FileUtil cannot turn into an absolute path ends the method here through
        // chooseFileError.
        val zipFilePath = FileUtil.getFileAbsolutePath(this, fileUri)
            ?: return chooseFileError(com.melrelix.v3.base.platform.common.R.string.common_file_select_error)
        LogUtils.e(TAG, "zipFilePath=$zipFilePath")
        // Depends on initData having found the "entity_key" extra, because the non-null assertion
        // throws if it is missing.
        val deviceType = connectDevice!!.deviceType
        val verifyResult = mConnectViewModel.verifyOtaFile(zipFilePath, deviceType)
        LogUtils.e(TAG, "verifyResult=$verifyResult")
        if (!verifyResult) {
            chooseFileError(com.melrelix.v3.base.platform.common.R.string.common_file_select_error)
            return
        }
        toFirmwareUpgradePage(zipFilePath)
    }

    /**
     * Passes both the MAC and the verified file path to the upgrade page. Its result goes to the
     * shared launcher, so a RESULT_OK there also closes this page.
     */
    private fun toFirmwareUpgradePage(filePath: String) {
        DRouter.build("/mst01_lorawan/firmware_upgrade_activity")
            .putExtra(
                "mac_key",
                mConnectViewModel.connectMacAddress!!
            )
            .putExtra(
                "file_path_key",
                filePath
            )
            .setActivityResultLauncher(launcherActivityResultForPageFinished)
            .start(this)
    }

    /**
     * Posts the toast through a main-dispatcher coroutine on the activity's lifecycle scope.
     */
    private fun chooseFileError(tips: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showShort(tips)
        }
    }

    /**
     * Registered as a property so registration happens while the activity is being constructed,
     * before it is started. Whatever the result of the launched activity, the storage permissions
     * are requested again.
     */
    private val android11StoragePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            requestStoragePermission()
        }
    /**
     * Shared by the configuration, history and firmware upgrade pages. RESULT_OK from any of them
     * closes this page as well. Any other result reloads the advertising config and then the
     * firmware version, so changes made there appear here.
     */
    private val launcherActivityResultForPageFinished =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode: Int = result.resultCode
            if (resultCode == Activity.RESULT_OK) {
                finish()
            } else {
                queryStringFrameAdvertisingParametersConfiguration()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change the view model survives, so the connection is kept. Only a
        // real finish disconnects the device.
        if (!isChangingConfigurations) {
            mConnectViewModel.disconnect(mConnectViewModel.connectMacAddress!!)
        }
    }

}
