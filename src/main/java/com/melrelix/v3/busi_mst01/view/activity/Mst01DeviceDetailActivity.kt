/*
 * Shows the detail screen for one sensor. From it the user can rename the sensor, switch its
 * temperature unit, open the configuration, advertising, history and firmware-upgrade screens,
 * reset the sensor or power it off. Every device call goes through Mst01ConnectViewModel inside a
 * lifecycleScope coroutine, and most writes are wrapped in a loading dialog followed by a toast or
 * a tip dialog. At start the advertising configuration is read first, and that read then triggers
 * the temperature-unit read. A rename depends on that stored configuration. Child screens share
 * one result launcher: RESULT_OK closes this screen too, and any other result re-reads the device.
 */
package com.melrelix.v3.busi_mst01.view.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.text.InputFilter
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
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
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.R as CommonR
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.FileUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_mst01.R
import com.melrelix.v3.busi_mst01.adapter.TemperatureUnitListAdapter
import com.melrelix.v3.busi_mst01.bean.TemperatureUnitEntity
import com.melrelix.v3.busi_mst01.databinding.BusiMst01ActivityDeviceDetailBinding
import com.melrelix.v3.busi_mst01.viewmodel.Mst01ConnectViewModel
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import com.rennotia.industry.bean.IndustryHtParametersConfiguration
import com.melrelix.radar.enums.MSensorConnectionState
import com.rennotia.industry.utils.LogUtil
import com.rennotia.industry.utils.ZipUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class Mst01DeviceDetailActivity: BaseV3PlatformActivity<BusiMst01ActivityDeviceDetailBinding>() {
    private val TAG = "IndustryHtSensorDetailActivity"

    private val mConnectViewModel: Mst01ConnectViewModel by viewModels()

    private var mTipDialog: CustomDialog? = null

    /**
     * Updated by queryTemperatureUnit and setTemperatureUnit. It is passed to the history screen
     * and decides which row the unit dialog marks as checked.
     */
    private var settingTemperatureUnit: Int = 0 //0:℃  1:℉

    /**
     * Read once in initData and shown once by initView, so initData must run before initView.
     */
    private var firmwareVersion: String = ""

    /**
     * Holds the last configuration the device returned. It stays null until a query succeeds, and
     * while it is null setDeviceName does nothing at all.
     */
    private var mIndustryHtParametersConfiguration: IndustryHtParametersConfiguration? = null

    override fun getViewBinding(): BusiMst01ActivityDeviceDetailBinding {
        return BusiMst01ActivityDeviceDetailBinding.inflate(layoutInflater)
    }

    /**
     * initData must run first so the MAC address and firmware version exist before initView shows
     * them and before any listener passes the address on. The device query runs last.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
        initListener()
        queryIndustryHTFrameAdvertisingParametersConfiguration()
    }

    private fun initData() {
        // The MAC address may be null if the extra is missing. The later `!!` uses of
        // connectMacAddress would then throw. Without the firmware extra, the version falls
        // back to an empty string and shows as just "V".
        intent?.let {
            val macAddress = it.getStringExtra("mac_key")
            firmwareVersion = it.getStringExtra("firmware_key_key") ?: ""
            // Kept on the view model. The ViewModel survives recreation, and every later device
            // call, disconnect and child-screen launch here reads the address back from
            // connectMacAddress.
            mConnectViewModel.connectMacAddress = macAddress
        }
    }

    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            toolbar.setNavigationIcon(CommonR.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(CommonR.string.common_device_detail)
            // The navigation action only finishes the activity and sets no result.
            setToolbarReturnFun(
                toolbar, true
            ) { finish() }
        }
    }

    private fun initView() {
        binding.sensorMacTv.text = mConnectViewModel.connectMacAddress
        binding.tvFirmwareVersion.text = "V${firmwareVersion}"
    }

    private fun initListener() {
        binding.sensorNameLayout.setOnClickListener(ClickProxy{
            showSetNameDialog()
        })

        binding.sensorTemperatureUnitLayout.setOnClickListener(ClickProxy {
            showTemperatureUnitListDialog()
        })

        // The configuration, advertising and history screens all return through
        // launcherActivityResultForPageFinished. A RESULT_OK from any of them closes this screen
        // as well, and any other result triggers a fresh configuration and unit query.
        binding.sensorConfigurationLayout.setOnClickListener(ClickProxy {
            DRouter.build("/mst01/sensor_config_activity")
                .putExtra("mac_key", mConnectViewModel.connectMacAddress!!)
                .setActivityResultLauncher(launcherActivityResultForPageFinished).start(this)
        })

        binding.broadcastParameterConfigurationLayout.setOnClickListener(ClickProxy{
            DRouter.build("/mst01/adv_config_activity")
                .putExtra("mac_key", mConnectViewModel.connectMacAddress!!)
                .setActivityResultLauncher(launcherActivityResultForPageFinished).start(this)
        })

        binding.historicalDataLayout.setOnClickListener(ClickProxy{
            DRouter.build("/mst01/ht_history_data_activity")
                .putExtra("mac_key", mConnectViewModel.connectMacAddress!!)
                .putExtra("temperature_key", settingTemperatureUnit)
                .setActivityResultLauncher(launcherActivityResultForPageFinished).start(this)
        })

        binding.firmwareUpgradeLayout.setOnClickListener(ClickProxy{
            showFirmwareUpgradeDialog()
        })

        binding.tvResetDevice.setOnClickListener(ClickProxy{
            showResetTipDialog()
        })

        binding.tvPowerOff.setOnClickListener(ClickProxy{
            showPowerOffTipDialog()
        })

    }

    /**
     * Runs on every onStart and is paired with the removal in onStop, so each visible period has
     * exactly one registration of conStateObserver.
     */
    private fun initLiveData() {
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    override fun onStart() {
        super.onStart()
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveDataObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change the ViewModel and its connection are kept, so the
        // disconnect is skipped. It runs only when the activity is really going away.
        if (!isChangingConfigurations) {
            mConnectViewModel.disconnect(mConnectViewModel.connectMacAddress!!)
        }
    }

    /**
     * Only Disconnect has an effect: it sets RESULT_OK so the caller receives a success result,
     * then closes the screen. The other listed states are only logged, and unlisted states are
     * ignored.
     */
    private val conStateObserver = Observer<MSensorConnectionState> { state ->
        when (state) {
            MSensorConnectionState.Connecting -> {
                Log.e("connectionListener", "ConnectionState.Connecting")
            }

            MSensorConnectionState.Connected -> {
                Log.e("connectionListener", "ConnectionState.Connected")
            }

            MSensorConnectionState.ConnectComplete -> {
                Log.e("connectionListener", "ConnectionState.Connect_Complete")
            }

            MSensorConnectionState.Disconnect -> {
                Log.e("connectionListener", "ConnectionState.Disconnect")
                setResult(RESULT_OK)
                finish()
            }

            else -> {}
        }
    }



    /**
     * The dialog is pre-filled with the name currently shown. The RegexUtil filters plus a
     * LengthFilter cap input at 8 characters. Only confirming with non-null text reaches
     * setDeviceName; the cancel callback and the last callback do nothing.
     */
    private fun showSetNameDialog() {
        DialogUtil.showCommonInputButtonDialog(
            this,
            getString(CommonR.string.common_modify_device_name),
            binding.sensorNameTv.text.toString().trim(),
            getString(CommonR.string.common_input_modify_device_name),
            arrayOf(
                RegexUtil.emojiFilter,
                RegexUtil.spaceFilter,
                RegexUtil.specEnCharfilter,
                RegexUtil.specCnCharfilter,
                RegexUtil.cnCharFilter,
                InputFilter.LengthFilter(8)
            ),
            true,
            getString(CommonR.string.common_ok),
            { developName: String?, _: CustomDialog ->
                developName?.let {
                    setDeviceName(it)
                }
            },
            getString(CommonR.string.common_cancel),
            { _ -> },
            { _ -> }
        )
    }

    private fun queryDeviceInfoFrameAdvertisingParametersConfiguration() {
        lifecycleScope.launch(Dispatchers.Main) {
            val deviceInfoFrameAdvertisingParametersConfiguration = mConnectViewModel.queryDeviceInfoFrameAdvertisingParametersConfiguration()
        }
    }

    /**
     * Called at start and again whenever a child screen returns without RESULT_OK. A null result
     * leaves the previous name and configuration in place. Either way queryTemperatureUnit
     * follows, so the two reads run one after the other.
     */
    private fun queryIndustryHTFrameAdvertisingParametersConfiguration() {
        lifecycleScope.launch(Dispatchers.Main) {
            val industryHTFrameAdvertisingParametersConfiguration = mConnectViewModel.queryIndustryHTFrameAdvertisingParametersConfiguration()
            LogUtil.i("industryHTFrameAdvertisingParametersConfiguration=${industryHTFrameAdvertisingParametersConfiguration}")
            if(industryHTFrameAdvertisingParametersConfiguration != null) {
                mIndustryHtParametersConfiguration = industryHTFrameAdvertisingParametersConfiguration
                // The advertised content is what this screen treats as the device name, and it is
                // the same field setDeviceName writes.
                binding.sensorNameTv.text = industryHTFrameAdvertisingParametersConfiguration.advertisingContent
            }

            queryTemperatureUnit()
        }
    }

    /**
     * A rename writes the whole advertising configuration. advertisingInterval and txPower are
     * copied unchanged from the last read, and only the name is new. If no read has succeeded yet,
     * confirming the dialog does nothing, with no loading dialog and no toast.
     */
    private fun setDeviceName(name: String) {
        mIndustryHtParametersConfiguration?.let { configuration ->
            lifecycleScope.launch(Dispatchers.Main) {
                LoadingDialogUtil.showLoadingDialog()
                val advertisingInterval = configuration.advertisingInterval
                val txPower = configuration.txPower
                val result =
                    mConnectViewModel.setIndustryHTFrameAdvertisingParametersConfiguration(advertisingInterval, txPower, name)
                LoadingDialogUtil.dismissLoadingDialog()
                ToastUtils.showShort(if (result) R.string.busi_mst01_set_device_name_success_message else R.string.busi_mst01_set_device_name_fail_message)
                if(result) {
                    // Only the label changes on success. The cached configuration keeps its old
                    // advertisingContent until the next query replaces it.
                    binding.sensorNameTv.text = name
                }
            }
        }

    }

    /**
     * Only 1 is shown as °F, so 0 or any other value displays "°C". The raw value is still stored
     * unchanged in settingTemperatureUnit.
     */
    private fun queryTemperatureUnit() {
        lifecycleScope.launch(Dispatchers.Main) {
            val temperatureUnit = mConnectViewModel.queryTemperatureUnit()
            settingTemperatureUnit = temperatureUnit
            binding.sensorTemperatureUnitTv.text = if(temperatureUnit == 1) "°F" else "°C"
        }
    }

    /**
     * Each row's checked state comes from comparing its array string with the symbol for the
     * current unit, so a row is marked only if the array entry is exactly "°C" or "°F". A row's
     * position is its array index.
     */
    private fun showTemperatureUnitListDialog() {
        val temperatureUnitArray: Array<String> = resources.getStringArray(R.array.busi_mst01_temperature_unit_list)
        val temperatureUnitList = temperatureUnitArray.mapIndexed { index, s ->
            TemperatureUnitEntity(
                index,
                s,
                s == (if (settingTemperatureUnit == 1) "°F" else "°C")
            )
        }.toList()

        CustomDialog.build()
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.busi_mst01_dialog_temperature) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    val recyclerView: RecyclerView? = v.findViewById<RecyclerView>(R.id.unit_recyclerview)
                    val adapter = TemperatureUnitListAdapter(temperatureUnitList as MutableList<TemperatureUnitEntity>)
                    recyclerView?.apply {
                        layoutManager = LinearLayoutManager(context)
                        addItemDecoration(
                            DividerItemDecoration(
                                context,
                                DividerItemDecoration.VERTICAL
                            )
                        )
                        this.adapter = adapter
                    }

                    // Clearing and setting isChecked on every row leaves only the tapped row
                    // checked. The dialog then closes and the choice is sent as a boolean that is
                    // true for anything other than "°F", so a Celsius row sends true.
                    adapter.setOnItemClickListener { _, _, position ->
                        temperatureUnitList.forEach {
                            it.isChecked = it.position == position
                        }
                        val temperatureUnitInfo = temperatureUnitList[position]
                        dialog.dismiss()
                        setTemperatureUnit(temperatureUnitInfo.name != "°F")
                    }

                }
            })
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setCancelable(true)
            .setMaskColor(Color.parseColor("#4D000000"))
            .show()
    }

    /**
     * true means Celsius. On success true stores 0 and false stores 1, matching the values
     * queryTemperatureUnit reads. On failure the old unit and label stay as they were, and a tip
     * dialog is shown instead of a toast.
     */
    private fun setTemperatureUnit(temperatureUnit: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mConnectViewModel.setTemperatureUnit(temperatureUnit)
            LoadingDialogUtil.dismissLoadingDialog()
            if(result) {
                settingTemperatureUnit = if(temperatureUnit) 0 else 1
                binding.sensorTemperatureUnitTv.text = if(settingTemperatureUnit == 1) "°F" else "°C"
            } else {
                showSetTemperatureUnitResultDialog(
                    getString(R.string.busi_mst01_modify_temp_unit_message_failed)
                )
            }
        }
    }

    private fun showSetTemperatureUnitResultDialog(content: String) {
        // Kept in mTipDialog, the same field the reset, power-off and upgrade confirmations
        // overwrite, so it refers only to the most recent tip dialog.
        mTipDialog = DialogUtil.showCommonSingleButtonDialog(
            this,
            getString(CommonR.string.common_tips),
            content
        ) { _: String?, dialog: CustomDialog ->
            dialog.dismiss()
        }
    }


    private fun showResetTipDialog() {
        // The reset runs only from the confirm callback, after the dialog has closed. The other
        // callback just closes the dialog.
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(CommonR.string.common_tips),
            getString(CommonR.string.common_confirm_reset),
            0,
            false,
            null,
            { _: String?, customDialog: CustomDialog ->
                customDialog.dismiss()
                reset()
            },
            null,
            { customDialog: CustomDialog -> customDialog.dismiss() }
        )
    }

    /**
     * Only a toast reports the result. The screen stays open and nothing is re-read after the
     * reset.
     */
    private fun reset() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mConnectViewModel.reset()
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(if(result) CommonR.string.common_reset_success else CommonR.string.common_reset_failure)
        }
    }

    private fun showPowerOffTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(CommonR.string.common_tips),
            getString(CommonR.string.common_confirm_power_off),
            0,
            false,
            null,
            { _: String?, customDialog: CustomDialog ->
                customDialog.dismiss()
                powerOff()
            },
            null,
            { customDialog: CustomDialog -> customDialog.dismiss() }
        )
    }

    /**
     * Disconnects and finishes whether or not the shutdown succeeded, after the toast. Because
     * finish leads to onDestroy, disconnect is requested a second time there for the same address.
     */
    private fun powerOff() {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mConnectViewModel.shutdown()
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(if(result) CommonR.string.common_power_off_success else CommonR.string.common_power_off_failure)
            mConnectViewModel.disconnect(mConnectViewModel.connectMacAddress!!)
            finish()
        }
    }

    /**
     * Confirming starts a chain: storage permissions, then the system file picker, then the zip
     * check in handleFileByQ, then the firmware upgrade screen.
     */
    private fun showFirmwareUpgradeDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(CommonR.string.common_tips),
            getString(CommonR.string.common_confirm_ota),
            0,
            false,
            null,
            { _: String?, customDialog: CustomDialog ->
                customDialog.dismiss()
                grantSDStoryPermissions()
            },
            null,
            { customDialog: CustomDialog -> customDialog.dismiss() }
        )
    }

    /**
     * Used as the callback of android11StoragePermissionLauncher, so returning from that launched
     * page restarts the whole permission flow.
     */
    private fun requestStoragePermission() {
        grantSDStoryPermissions()
    }


    /**
     * 读取设备上的文件
     */
    private fun grantSDStoryPermissions() {
        // The permission set depends on API level. Level 34 and up also asks for
        // READ_MEDIA_VISUAL_USER_SELECTED, level 33 asks for the three media read permissions, and
        // older versions ask for external storage read and write.
        val storagePermissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                listOf(
                    android.Manifest.permission.READ_MEDIA_AUDIO,
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO,
                    android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listOf(
                    android.Manifest.permission.READ_MEDIA_AUDIO,
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                listOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        // explainReasonBeforeRequest shows the reason dialog before the system prompt. Permissions
        // that can no longer be prompted for go through a dialog pointing to system settings. The
        // file picker opens only when all requested permissions are granted; otherwise a long
        // toast lists the denied ones.
        PermissionX.init(this)
            .permissions(storagePermissions)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope: ExplainScope, deniedList: MutableList<String>, _: Boolean ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(CommonR.string.common_request_sd_message_permission),
                    getString(CommonR.string.common_ok),
                    getString(CommonR.string.common_cancel)
                )
            }
            .onForwardToSettings { scope: ForwardScope, deniedList: MutableList<String> ->
                scope.showForwardToSettingsDialog(
                    deniedList,
                    getString(CommonR.string.common_allow_permission_in_settings),
                    getString(CommonR.string.common_ok),
                    getString(CommonR.string.common_cancel)
                )
            }
            .request { allGranted: Boolean, _: MutableList<String>, deniedList: MutableList<String> ->
                if (allGranted) {
                    gotoSystemFilePage()
                } else {
                    Toast.makeText(this, "These permissions are denied: $deniedList", Toast.LENGTH_LONG)
                        .show()
                }
            }
    }

    private fun gotoSystemFilePage() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.setType("*/*")
        launcherActivityResult.launch(intent)
    }

    /**
     * Registered as a property initializer so registration happens while the activity is being
     * constructed, before it is started, as the Activity Result API requires. The same holds for
     * the two launchers below.
     */
    private val android11StoragePermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { requestStoragePermission() }

    private val launcherActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->

            if (result.resultCode == RESULT_OK) {
                // A cancelled picker or a result without a Uri is ignored silently, with no
                // message to the user.
                val fileUri: Uri? = result.data?.data
                LogUtils.e("fileUri", "fileUri=${fileUri}")
                fileUri?.let { handleFileByQ(it) }
            }

        }

    private fun handleFileByQ(fileUri: Uri) {
        var fileName = ""
        // Reads the display name from the first row of the document query. The closeable cursor is
        // released by use.
        contentResolver.query(fileUri, null, null, null, null, null)
            .use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    val nameIndex =
                        cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    fileName = cursor.getString(nameIndex)
                }
            }

        // The Uri is turned into a filesystem path by FileUtil, and ZipUtil.verifyZip on that path
        // alone decides whether the upgrade continues.
        val path: String? = FileUtil.getFileAbsolutePath(this, fileUri)
        val isZip = ZipUtil.verifyZip(path)
        if (!isZip) {
            chooseFileError(CommonR.string.common_file_select_error)
            return
        }
        // Reached only when verifyZip accepted the path.
        toFirmwareUpgradePage(path!!)
    }

    private fun toFirmwareUpgradePage(filePath: String) {
        // Shares the page-finished launcher, so a successful upgrade screen returning RESULT_OK
        // also closes this detail screen.
        DRouter.build("/mst01/firmware_upgrade_activity")
            .putExtra("mac_key", mConnectViewModel.connectMacAddress!!)
            .putExtra("file_path_key", filePath)
            .setActivityResultLauncher(launcherActivityResultForPageFinished).start(this)
    }

    /**
     * Shows the toast from a coroutine on the main dispatcher.
     */
    private fun chooseFileError(resourceId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showShort(resourceId)
        }
    }

    /**
     * Common result handler for every child screen. For example, leaving the configuration screen
     * with back yields RESULT_CANCELED, which re-reads the name and then the unit. A RESULT_OK
     * finishes this screen, and onDestroy then disconnects the device.
     */
    private val launcherActivityResultForPageFinished: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->

            if (result.resultCode == RESULT_OK) {
                finish()
            } else {
                queryIndustryHTFrameAdvertisingParametersConfiguration()
            }

        }


}
