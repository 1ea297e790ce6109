/*
 * Shows and edits the settings of one PT100 sensor, picked by the MAC address that arrives in the
 * launch intent. All device reads and writes go through PT100ConnectViewModel. At startup three
 * queries run one after another: the advertising config (for the name), then the temperature unit,
 * then the firmware version. Users can rename the device, change its unit, open the sub-pages,
 * start a firmware upgrade after a permission and file pick, reset it or power it off. Sub-pages
 * share one result handler that either closes this screen or reruns the query chain. Connection
 * state is watched only between onStart and onStop, and the device is disconnected when the screen
 * is truly destroyed.
 */
package com.melrelix.v3.mst01.pt100.view.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.ble.mst01.pt100.bean.AdvParametersConfig
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.FileUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.mst01.pt100.R
import com.melrelix.v3.mst01.pt100.adapter.TemperatureUnitListAdapter
import com.melrelix.v3.mst01.pt100.bean.TemperatureUnitEntity
import com.melrelix.v3.mst01.pt100.databinding.BusiMst01Pt100ActivityDeviceDetailBinding
import com.melrelix.v3.mst01.pt100.viewmodel.PT100ConnectViewModel
import com.permissionx.guolindev.PermissionX

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The screen content comes from getViewBinding, and initActivity runs the setup steps in a fixed
 * order.
 */
class PT100DeviceDetailActivity :
    BaseV3PlatformActivity<BusiMst01Pt100ActivityDeviceDetailBinding>() {

    /** 日志TAG */
    private val TAG = "PT100HtSensorDetailActivity"

    /** ViewModel */
    private val mConnectViewModel by viewModels<PT100ConnectViewModel>()
    /**
     * Holds the advertising config read from slot 1. It stays null until that read returns a
     * value, and setDeviceName does nothing while it is null, because every field except the name
     * is copied from it.
     */
    private var mIndustryHtParametersConfiguration: AdvParametersConfig? = null

    /**
     * Holds the unit code last read from or confirmed by the device. The screen shows 1 as °F and
     * every other value as °C, so the starting 0 displays as °C until queryTemperatureUnit
     * finishes.
     */
    private var settingTemperatureUnit: Int = 0

    /** 提示对话框 */
    private var mTipDialog: CustomDialog? = null

    override fun getViewBinding(): BusiMst01Pt100ActivityDeviceDetailBinding =
        BusiMst01Pt100ActivityDeviceDetailBinding.inflate(layoutInflater)

    /**
     * initData must run before initView, because initView shows the MAC that initData stores in
     * the ViewModel. The query at the end starts the chain that reads the name, then the unit,
     * then the firmware version.
     */
    override fun initActivity() {
        // -- 初始化数据
        initData()
        // -- 初始化标题
        initToolbar()
        // -- 初始化视图
        initView()
        // -- 初始化视图监听器
        initListener()
        // --查询广播参数配置
        queryIndustryHTFrameAdvertisingParametersConfiguration()
    }

    /**
     * Each start re-attaches the ViewModel's connection listener to the manager and registers the
     * observer again. The LiveData then delivers its latest stored state to the new registration,
     * so a Disconnect posted while stopped still closes the screen on return.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
    }

    /**
     * The observer is removed here so Disconnect cannot call finish while the screen is not
     * started.
     */
    override fun onStop() {
        super.onStop()
        removeLiveDataObserver()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // The "mac_key" extra becomes the ViewModel's connectMacAddress. The sub-page routes,
        // power-off and onDestroy all pass it on with !!, so that extra must be present.
        intent?.let {
            val slotIndex = it.getStringExtra("mac_key")
            mConnectViewModel.connectMacAddress = slotIndex
        }
    }

    /**
     * 初始化标题
     */
    private fun initToolbar() {
        // Binds the shared toolbar layout that is included in this screen's root view.
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.apply {
            // 先设置样式后设置文本
            toolbar.setNavigationIcon(
                com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black
            )
            tvTitle.text = getString(com.melrelix.v3.base.platform.common.R.string.common_device_detail)
        }

        // Back navigation just calls finish without setting a result, so the caller gets the
        // default RESULT_CANCELED.
        setToolbarReturnFun(toolbarBinding.toolbar, true, function = { finish() })
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        binding.sensorMacTv.text = mConnectViewModel.connectMacAddress

    }

    /**
     * 初始化视图监听器
     */
    private fun initListener() {
        // Every row's click goes through ClickProxy. The three routed rows pass the MAC and
        // register launcherActivityResultForPageFinished, so how those sub-pages finish decides
        // whether this screen closes or refreshes.
        binding.apply {
            // -- 设备名称布局
            sensorNameLayout.setOnClickListener(ClickProxy {
                showSetNameDialog()
            })

            //-- 设置温度单位布局
            sensorTemperatureUnitLayout.setOnClickListener(ClickProxy {
                showTemperatureUnitListDialog()
            })

            // -- 传感器配置布局
            sensorConfigurationLayout.setOnClickListener(ClickProxy {
                DRouter.build("/mst01_pt100/sensor_config_activity")
                    .run {
                        putExtra("mac_key", mConnectViewModel.connectMacAddress!!)
                        setActivityResultLauncher(launcherActivityResultForPageFinished)
                        start(this@PT100DeviceDetailActivity)
                    }
            })

            // -- 广播参数配置布局
            broadcastParameterConfigurationLayout.setOnClickListener(ClickProxy {
                DRouter.build("/mst01_pt100/adv_config_activity")
                    .run {
                        putExtra("mac_key", mConnectViewModel.connectMacAddress!!)
                        setActivityResultLauncher(launcherActivityResultForPageFinished)
                        start(this@PT100DeviceDetailActivity)
                    }
            })

            //-- 历史数据布局
            historicalDataLayout.setOnClickListener(ClickProxy {
                DRouter.build("/mst01_pt100/ht_history_data_activity")
                    .run {
                        putExtra("mac_key", mConnectViewModel.connectMacAddress!!)
                        setActivityResultLauncher(launcherActivityResultForPageFinished)
                        start(this@PT100DeviceDetailActivity)
                    }
            })

            //-- 固件升级布局
            firmwareUpgradeLayout.setOnClickListener(ClickProxy {
                showFirmwareUpgradeDialog()
            })

            //-- 复位设备布局
            tvResetDevice.setOnClickListener(ClickProxy {
                showResetTipDialog()
            })

            // -- 关闭设备布局
            tvPowerOff.setOnClickListener(ClickProxy {
                showPowerOffTipDialog()
            })
        }
    }

    /**
     * 初始化LiveData监听器
     */
    private fun initLiveData() {
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    /**
     * 移除LiveData监听器
     */
    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * 显示设置名称对话框
     */
    private fun showSetNameDialog() {
        // The input starts as the name now shown. It passes the RegexUtil filters and a length cap
        // of 8 characters, and an empty or null result is ignored, so no write is sent for it.
        DialogUtil.showCommonInputButtonDialog(
            context = this,
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_device_name),
            inputText = binding.sensorNameTv.text.toString().trim(),
            inputHint = null,
            mInputFilters = arrayOf(
                RegexUtil.emojiFilter, RegexUtil.spaceFilter, RegexUtil.specEnCharfilter,
                RegexUtil.specCnCharfilter, RegexUtil.cnCharFilter,
                InputFilter.LengthFilter(8)
            ),
            isCancelable = false,
            okText = getString(com.melrelix.v3.base.platform.common.R.string.common_ok),
            positiveAction = { s, _ ->
                if (!s.isNullOrEmpty()) {
                    setDeviceName(s)
                }
            },
            cancelText = getString(com.melrelix.v3.base.platform.common.R.string.common_cancel),
            negativeAction = { it.dismiss() }
        )
    }

    /**** ---------- 业务 ---------- ***/
    private fun queryIndustryHTFrameAdvertisingParametersConfiguration() {
        // Reads slot 1. If the read gives null, the shown name and the stored config are left as
        // they are, but the unit query still runs. A blank advertising name is shown as "MST01".
        // This method also reruns whenever a sub-page returns without RESULT_OK.
        lifecycleScope.launch(Dispatchers.Main) {
            mConnectViewModel.queryAdvertisingParametersConfiguration(1)
                ?.let {
                    mIndustryHtParametersConfiguration = it
                    // -- 更新名称
                    binding.sensorNameTv.text = if (it.advertisingContent.isNullOrBlank()) {
                        "MST01"
                    } else {
                        it.advertisingContent
                    }
                }
            // --查询温度单位
            queryTemperatureUnit()
        }
    }

    /**
     * 设置设备名
     */
    private fun setDeviceName(deviceNme: String) {
        // Writes nothing until a config has been read. Slot, frame type, interval, TX power and
        // always-advertising are copied from that config, so only the name changes on the device.
        mIndustryHtParametersConfiguration?.let { parametersConfiguration ->
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()
                val result = mConnectViewModel.setAdvertisingParametersConfiguration(
                    slot = parametersConfiguration.slotNumber,
                    frameType = parametersConfiguration.frameType,
                    advertisingInterval = parametersConfiguration.advertisingInterval,
                    txPower = parametersConfiguration.txPower,
                    isAlwaysAdv = parametersConfiguration.alwaysAdvertising,
                    advertisingName = deviceNme
                )
                LoadingDialogUtil.dismissLoadingDialog()

                // A toast shows success or failure either way, but the label changes only on
                // success, so a failed write keeps showing the old name.
                ToastUtils.showShort(if (result) R.string.busi_mst01_pt100_set_device_name_success_message else R.string.busi_mst01_pt100_set_device_name_fail_message)

                if (result) {
                    binding.sensorNameTv.text = deviceNme
                }
            }
        }
    }

    /**
     * 查询固件信息
     */
    private fun queryFirmwareVersion() {
        // Shows the first entry of the version list with a "V" in front; for example,
        // firmwareVersion 2.1 is shown as "V2.1". If the query gives null, the label is left
        // unchanged.
        lifecycleScope.launch(Dispatchers.Main) {
            mConnectViewModel.queryFirmwareInfo()?.let { model ->
                binding.tvFirmwareVersion.text =
                    "V${model.getVersionInfoList().get(0).firmwareVersion}"
            }
        }
    }

    private fun queryTemperatureUnit() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Stores the code the device returns; for example, 1 shows "°F" and 0 shows "°C". The
            // firmware query is started only after this label is set, which ends the startup
            // chain.
            settingTemperatureUnit = mConnectViewModel.queryTemperatureUnit()
            binding.sensorTemperatureUnitTv.text =
                if (settingTemperatureUnit == 1) "°F" else "°C"
            // --查询固件版本
            queryFirmwareVersion()
        }
    }

    private fun showTemperatureUnitListDialog() {
        // Builds the entries again from the string array each time the dialog opens, with position
        // equal to the array index. An entry is checked when its text equals the symbol for the
        // current unit, so the array entries must be exactly "°C" and "°F" for both the check and
        // the click mapping.
        val temperatureUnitList = resources.getStringArray(R.array.busi_mst01_pt100_temperature_unit_list)
            .mapIndexed { index, s ->
                TemperatureUnitEntity(
                    position = index, name = s,
                    isChecked = (s == if (settingTemperatureUnit == 1) "°F" else "°C")
                )
            }

        CustomDialog.build()
            .setCustomView(object :
                OnBindView<CustomDialog>(R.layout.busi_mst01_pt100_dialog_temperature) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val unitRecyclerView: RecyclerView? =
                        v.findViewById(R.id.unit_recyclerview)
                    val batteryAdapter =
                        TemperatureUnitListAdapter(temperatureUnitList as MutableList<TemperatureUnitEntity>)
                    unitRecyclerView?.apply {
                        layoutManager = LinearLayoutManager(context)
                        addItemDecoration(
                            DividerItemDecoration(
                                context,
                                DividerItemDecoration.VERTICAL
                            )
                        )
                        adapter = batteryAdapter
                    }
                    // Clicking marks only the clicked position as checked and closes the dialog.
                    // It then maps the entry's text to a code: "°C" to 0, "°F" to 1, and any other
                    // text to 0. settingTemperatureUnit is not changed here.
                    batteryAdapter.setOnItemClickListener { _, _, position ->
                        temperatureUnitList.forEach {
                            it.isChecked = it.position == position
                        }
                        val checkedItem = temperatureUnitList[position]
                        dialog.dismiss()
                        setTemperatureUnit(
                            when (checkedItem.name) {
                                "°C" -> 0
                                "°F" -> 1
                                else -> 0
                            }
                        )
                    }
                }
            })
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setCancelable(true)
            .setMaskColor(Color.parseColor("#4D000000"))
            .show()
    }

    /**
     * A loading dialog covers the write. On success, the code is stored and the label updated. On
     * failure, a tip dialog appears and the previous code stays, and the next open of the list
     * builds its checks from that previous code.
     */
    private fun setTemperatureUnit(unit: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mConnectViewModel.setTemperatureUnit(unit)
            LoadingDialogUtil.dismissLoadingDialog()
            if (result) {
                settingTemperatureUnit = unit
                binding.sensorTemperatureUnitTv.text =
                    if (settingTemperatureUnit == 1) "°F" else "°C"
            } else {
                showSetTemperatureUnitResultDialog(
                    getString(R.string.busi_mst01_pt100_modify_temp_unit_message_failed)
                )
            }
        }
    }

    private fun showSetTemperatureUnitResultDialog(content: String) {
        // mTipDialog holds whichever tip dialog was shown last; each new one replaces the
        // reference.
        mTipDialog = DialogUtil.showCommonSingleButtonDialog(
            context = this,
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = content,
            buttonAction = { _, dialog -> dialog.dismiss() }
        )
    }

    /**
     * 显示复位设备提示对话框
     */
    private fun showResetTipDialog() {
        // Reset starts only after the user confirms, and the confirm dialog is dismissed before
        // the command runs.
        mTipDialog = DialogUtil.showCommonDialog(
            context = this,
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = getString(com.melrelix.v3.base.platform.common.R.string.common_confirm_reset),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                reset()
            },
            negativeAction = { it.dismiss() }
        )
    }

    /**
     * 复位
     */
    private fun reset() {
        // The result is only reported in a toast, and the screen stays open, unlike after
        // power-off.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mConnectViewModel.reset()
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(if (result) com.melrelix.v3.base.platform.common.R.string.common_reset_success else com.melrelix.v3.base.platform.common.R.string.common_reset_failure)
        }
    }

    /**
     * 获取关闭设备提示对话框
     */
    private fun showPowerOffTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            context = this,
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = getString(com.melrelix.v3.base.platform.common.R.string.common_confirm_power_off),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                powerOff()
            },
            negativeAction = { it.dismiss() }
        )
    }

    /**
     * 关机
     */
    private fun powerOff() {
        // After the shutdown command, success or not, the device is disconnected and the screen
        // finishes, so the user always leaves this page.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mConnectViewModel.shutdown()
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(if (result) com.melrelix.v3.base.platform.common.R.string.common_power_off_success else com.melrelix.v3.base.platform.common.R.string.common_power_off_failure)
            mConnectViewModel.disconnect(mConnectViewModel.connectMacAddress!!)
            finish()
        }
    }

    /**
     * 显示固件升级对话框
     */
    private fun showFirmwareUpgradeDialog() {
        // Confirming leads to the permission request; only when all permissions are granted does
        // the file picker open.
        mTipDialog = DialogUtil.showCommonDialog(
            context = this,
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = getString(com.melrelix.v3.base.platform.common.R.string.common_confirm_ota),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                grantSDStoryPermissions()
            },
            negativeAction = { it.dismiss() }
        )
    }

    /**
     * 申请存储权限
     */
    private fun requestStoragePermission() {
        grantSDStoryPermissions()
    }

    /**
     * 跳转到系统文件选择页面
     */
    private fun gotoSystemFilePage() {
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // -- 选择文件的MIME类型为任意类型
            type = "*/*"
        }.also {
            launcherActivityResult.launch(it)
        }
    }

    /**
     * Android 11 存储权限申请
     */
    private val android11StoragePermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            requestStoragePermission()
        }

    /**
     * 授权SD卡读写权限
     */
    private fun grantSDStoryPermissions() {
        // The when branches are checked from the top, so order matters: API 34 and up adds
        // READ_MEDIA_VISUAL_USER_SELECTED to the three media reads, API 33 matches only the second
        // branch, and anything lower asks for the old external storage read and write permissions.
        val permissionsList = when {
            // Android 14
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                listOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            }
            // -- Android 13 存储权限
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                listOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            // -- 以下版本
            else ->
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
        }

        // PermissionX shows the reason dialog before the first request and a settings dialog for
        // permissions that can no longer be requested. The file picker opens only when all are
        // granted; otherwise a long toast lists the denied ones.
        PermissionX.init(this)
            .permissions(permissionsList)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, beforeRequest ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(com.melrelix.v3.base.platform.common.R.string.common_request_sd_message_permission),
                    getString(com.melrelix.v3.base.platform.common.R.string.common_ok),
                    getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
                )
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(com.melrelix.v3.base.platform.common.R.string.common_allow_permission_in_settings),
                    getString(com.melrelix.v3.base.platform.common.R.string.common_ok),
                    getString(com.melrelix.v3.base.platform.common.R.string.common_cancel)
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
     * 系统文件选择页面返回结果
     */
    private val launcherActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data: Intent? = it.data
            // Only RESULT_OK with a non-null data URI goes on to file handling; a cancelled pick
            // does nothing.
            if (it.resultCode == RESULT_OK) {
                val fileUri = data?.data
                LogUtils.e("fileUri", "fileUri=$fileUri")
                fileUri?.let { uri: Uri ->
                    handleFileByQ(uri)
                }
            }
        }

    /**
     * One handler serves every sub-page launched from here, including the firmware upgrade.
     * RESULT_OK closes this screen as well. Any other code, including plain back, reruns the query
     * chain so the name, unit and version are read again.
     */
    private val launcherActivityResultForPageFinished =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                finish()
            } else {
                queryIndustryHTFrameAdvertisingParametersConfiguration()
            }
        }

    /**
     * 选择文件返回的Uri处理
     */
    private fun handleFileByQ(fileUri: Uri) {
        // -- 文件
        contentResolver.query(
            fileUri,
            null,
            null,
            null,
            null,
            null
        )?.use {
            if (it.moveToFirst()) {
                val columnIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val fileName: String = it.getString(columnIndex)
            }
        }

        // -- 文件绝对路径
        val fileAbsolutePath = FileUtil.getFileAbsolutePath(this, fileUri)
            ?: return chooseFileError(com.melrelix.v3.base.platform.common.R.string.common_file_select_error)
        // The URI must resolve to an absolute path and the file must pass verifyOtaFile. Either
        // failure shows the same error toast and stays on this screen without routing.
        if (!mConnectViewModel.verifyOtaFile(fileAbsolutePath)) {
            chooseFileError(com.melrelix.v3.base.platform.common.R.string.common_file_select_error)
            return
        }
        // -- 前往设备固件升级页面
        toFirmwareUpgradePage(fileAbsolutePath)
    }

    /**
     * 前往设备固件升级页面
     */
    private fun toFirmwareUpgradePage(filePath: String) {
        // Passes the MAC and the file path, and registers the shared launcher, so a RESULT_OK from
        // the upgrade page also closes this screen.
        DRouter.build("/mst01_pt100/firmware_upgrade_activity")
            .run {
                // -- MAC
                putExtra("mac_key", mConnectViewModel.connectMacAddress!!)
                // -- 固件升级文件绝对路径
                putExtra("file_path_key", filePath)
                setActivityResultLauncher(launcherActivityResultForPageFinished)
                start(this@PT100DeviceDetailActivity)
            }
    }

    /**
     * 返回文件的Uri错误处理
     */
    private fun chooseFileError(@StringRes messageId: Int) {
        // The toast is launched in lifecycleScope, so it is dropped if the screen is destroyed
        // before the coroutine runs.
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showShort(messageId)
        }
    }

    /**** ---------- 蓝牙连接监听器 ----------****/

    /**
     * 连接状态监听
     */
    private val conStateObserver = Observer<BleConnectionState> {
        // Only Disconnect acts; the other states are just logged. Disconnect sets RESULT_OK before
        // finishing, so whatever started this screen receives an OK result.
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
                setResult(RESULT_OK)
                finish()
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change such as rotation skips the disconnect, since the ViewModel and
        // its connection survive it. A real destroy disconnects the stored MAC.
        if (!isChangingConfigurations) {
            mConnectViewModel.disconnect(mConnectViewModel.connectMacAddress!!)
        }
    }

}
