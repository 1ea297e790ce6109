/*
 * Shows and edits one S4 sensor, identified by the MAC passed in the "mac_key" extra, which is
 * copied into the view model before anything else reads it. The device and room names are stored
 * locally as JSON in DataStore under a key built from that MAC. The light effect and data store
 * switches, reset, firmware version and OTA file checks go through the view model, and file
 * selection passes through a confirm dialog, a storage permission request and the system document
 * picker. Connection state is observed from onStart to onStop, and a disconnect closes the page
 * with RESULT_OK. Child pages share one result launcher, so when a child returns RESULT_OK this
 * page also finishes with RESULT_OK.
 */
package com.melrelix.v3.busi_s4.view.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.text.InputFilter
import android.util.Log
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.common.util.regex.RegexUtil
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.FileUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_s4.R
import com.melrelix.v3.busi_s4.bean.S4LocalData
import com.melrelix.v3.busi_s4.databinding.BusiS4ActivityDetailBinding
import com.melrelix.v3.busi_s4.viewmodel.S4ConnectViewModel
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class S4DeviceDetailActivity : BaseV3PlatformActivity<BusiS4ActivityDetailBinding>(){
    /**
     * Activity-scoped view model whose connectMacAddress is set in initData; the name key, the
     * child page extras and the disconnect call all read it.
     */
    private val mConnectedViewModel : S4ConnectViewModel by viewModels()
    /**
     * Holds the most recent confirm dialog, either firmware upgrade or reset; each new dialog
     * replaces the reference.
     */
    private var mTipDialog: CustomDialog? = null

    override fun getViewBinding(): BusiS4ActivityDetailBinding = BusiS4ActivityDetailBinding.inflate(layoutInflater)

    /**
     * initData must run first, because queryS4LocalName and getDeviceFirmwareVersionInfo read
     * connectMacAddress set there.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initListener()
        queryS4LocalName()
        getDeviceFirmwareVersionInfo()
    }

    override fun onStart() {
        super.onStart()
        // Re-registers the connection listener on the manager and re-adds the observer on every
        // start; onStop removes it, so the next onStart can add it again.
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveDataObserver()
    }

    private fun initData() {
        intent?.let{
            mConnectedViewModel.connectMacAddress =
                it.getStringExtra("mac_key")
        }
        // If the extra is missing, connectMacAddress stays null and this shows the text "null";
        // the later non-null assertions on it would then throw.
        binding.sensorMacTv.text = mConnectedViewModel.connectMacAddress.toString()
    }

    private fun initToolbar() {
        val toolbar = IncludeCommonToolbarBinding.bind(binding.root)
        toolbar.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbar.tvTitle.text = getString(com.melrelix.v3.base.platform.common.R.string.common_device_detail)
        setToolbarReturnFun(toolbar.toolbar, true){
            finish()
        }
    }

    private fun initListener() {
        // Type code 1 edits the device name and 2 edits the room name; showSetNameDialog and
        // setS4LocalName use the same codes.
        binding.deviceNameLayout.setOnClickListener(ClickProxy {
            showSetNameDialog(1)
        })
        binding.roomNameLayout.setOnClickListener(ClickProxy {
            showSetNameDialog(2)
        })

        // The advanced config and work period pages both get the MAC and share
        // launcherActivityResultForPageFinished, so a RESULT_OK from either closes this page too.
        binding.advParameterConfigurationLayout.setOnClickListener {
            DRouter.build("/s4/adv_config_activity")
                .putExtra("mac_key", mConnectedViewModel.connectMacAddress!!)
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
        }
        binding.workPeriodConfigurationLayout.setOnClickListener {
            DRouter.build("/s4/work_periods_config_activity")
                .putExtra("mac_key", mConnectedViewModel.connectMacAddress!!)
                .setActivityResultLauncher(launcherActivityResultForPageFinished)
                .start(this)
        }
        binding.switchDataStore.setOnCheckedChangeListener(dataStoreSwitchCheckedChangeListener)
        binding.switchLightEffect.setOnCheckedChangeListener(lightEffectSwitchCheckedChangeListener)
        binding.firmwareUpgradeLayout.setOnClickListener{
            showFirmwareUpgradeDialog()
        }
        binding.tvResetDevice.setOnClickListener {
            showResetTipDialog()
        }
    }

    private fun initLiveData() {
        mConnectedViewModel.manager.setOnConnStateListener(
            mConnectedViewModel.connectionListener
        )
        mConnectedViewModel.connStateListenerLiveData.observe(this,
            conStateObserver
        )
    }

    private fun removeLiveDataObserver(){
        mConnectedViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Only Disconnect acts: it reports RESULT_OK to the caller and closes the page. The other
     * states are only logged.
     */
    private val conStateObserver = Observer<BleConnectionState> { connState ->
        when (connState) {
            BleConnectionState.Connecting -> {
                Log.e("connectionListener", "ConnectionState.Connecting")
            }

            BleConnectionState.Connected-> {
                Log.e("connectionListener", "ConnectionState.Connected")
            }

            BleConnectionState.ConnectComplete-> {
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

    private val lightEffectSwitchCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        setLightStatus(if(isChecked) 1 else 0)
    }

    /**
     * Sends 1 for on or 0 for off and shows a success or failure toast from the Boolean result.
     * The switch keeps its new position either way.
     */
    private fun setLightStatus(optionValue:Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            if(mConnectedViewModel.setLightOptionSwitchConfiguration(optionValue)) {
                ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
            } else {
                ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
            }
        }
    }

    private val dataStoreSwitchCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        setDataStoreStatus(if(isChecked) 1 else 0)
    }

    private fun setDataStoreStatus(optionValue: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            if(mConnectedViewModel.setDataStoreOptionSwitchConfiguration(optionValue)) {
                ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
            } else {
                ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
            }
        }
    }

    /**
     * Chooses the title, the prefilled text and the hint from the type code; any code other than 1
     * or 2 falls back to device-name text and hint under a generic title.
     */
    private fun showSetNameDialog(type: Int) {
        val title = when (type) {
            1 -> getString(com.melrelix.v3.base.platform.common.R.string.common_device_name)
            2 -> getString(com.melrelix.v3.base.platform.common.R.string.common_belong_room)
            else -> getString(com.melrelix.v3.base.platform.common.R.string.common_tips)
        }

        val message = when (type) {
            1 -> binding.deviceNameTv.text.toString().trim()
            2 -> binding.roomNameTv.text.toString().trim()
            else -> binding.deviceNameTv.text.toString().trim()
        }

        val hint = when (type) {
            1 -> getString(R.string.busi_s4_hint_door_name)
            2 -> getString(R.string.busi_s4_hint_door_room)
            else -> getString(R.string.busi_s4_hint_door_name)
        }

        // Input is passed through the emoji, space, special-character and Chinese-character
        // filters and is capped at 8 characters.
        val filters: Array<InputFilter> =
            arrayOf(
                RegexUtil.emojiFilter,
                RegexUtil.spaceFilter,
                RegexUtil.specEnCharfilter,
                RegexUtil.specCnCharfilter,
                RegexUtil.cnCharFilter,
                InputFilter.LengthFilter(8)
            )
        DialogUtil.showCommonInputButtonDialog(
            context = this,
            title = title,
            inputText = message,
            inputHint = hint,
            mInputFilters = filters,
            isCancelable = false,
            okText = getString(com.melrelix.v3.base.platform.common.R.string.common_ok),
            positiveAction = { text, _ ->
                if(!text.isNullOrEmpty()){
                    // Only runs for non-empty input, so confirming an empty field leaves both the
                    // stored and the displayed name unchanged. Storage is written before the
                    // label.
                    setS4LocalName(type, text)
                    when (type) {
                        1 -> binding.deviceNameTv.text = text
                        2 -> binding.roomNameTv.text = text
                    }
                }
            },
            cancelText = getString(com.melrelix.v3.base.platform.common.R.string.common_cancel),
            negativeAction = {
                it.dismiss()
            },
        )
    }

    /**
     * The key is the MAC with "_S4_V3_LOCAL_DATA" appended, e.g. MAC "X" gives
     * "X_S4_V3_LOCAL_DATA". A null MAC yields the key "null_S4_V3_LOCAL_DATA". Missing JSON leaves
     * the labels as they are, and null fields show as empty text.
     */
    private fun queryS4LocalName() {
        val macAddress = mConnectedViewModel.connectMacAddress
        val key = macAddress + "_S4_V3_LOCAL_DATA"
        val data = DataStoreUtil.getStringData(key)
        if (!data.isNullOrEmpty()) {
            //解析json
            val gson = Gson()
            val s4Data = gson.fromJson(data, S4LocalData::class.java)
            if(s4Data != null){
                binding.deviceNameTv.text = s4Data.deviceName?:""
                binding.roomNameTv.text = s4Data.roomName?:""
            }
        }
    }

    /**
     * Reads, changes and writes back the whole record, so renaming the device keeps the stored
     * room name and the reverse. With no stored data it starts from two empty strings. Type codes
     * other than 1 or 2 rewrite the record unchanged.
     */
    private fun setS4LocalName(type: Int, name: String) {
        val macAddress = mConnectedViewModel.connectMacAddress
        val key = macAddress + "_S4_V3_LOCAL_DATA"
        val data = DataStoreUtil.getStringData(key)
        var s4Data = S4LocalData("","")
        if (!data.isNullOrEmpty()) {
            //解析json
            val gson = Gson()
            s4Data = gson.fromJson(data, S4LocalData::class.java)
        }
        when (type) {
            1 -> s4Data.deviceName = name
            2 -> s4Data.roomName = name
        }
        val json = Gson().toJson(s4Data)
        DataStoreUtil.putData(key, json)
    }

    /**
     * Confirming dismisses the dialog and only then starts the permission request that leads to
     * file selection.
     */
    private fun showFirmwareUpgradeDialog(){
        mTipDialog = DialogUtil.showCommonDialog(
            context = this,
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = getString(com.melrelix.v3.base.platform.common.R.string.common_confirm_ota),
            positiveAction = { view, dialog ->
                dialog.dismiss()
                grantSDStoryPermissions()
            },
            negativeAction = {
                it.dismiss()
            },
        )
    }

    private fun grantSDStoryPermissions(){
        // The permission set depends on the API level: 34 and above adds the partial visual-media
        // permission to the three media permissions, 33 asks for the media permissions only, and
        // older levels ask for legacy read and write storage.
        val permissionList = when{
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
            }else -> {
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
        // PermissionX explains the reason before requesting and offers a settings dialog for
        // permissions that can no longer be requested in-app. The file picker opens only when
        // every listed permission is granted; otherwise a long toast lists the denied ones.
        PermissionX.init(this)
            .permissions(permissionList)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList, _ ->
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
            .request { allGranted, _, deniedList ->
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

    private fun gotoSystemFilePage(){
        //系统相关
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"
        launcherActivityResult.launch(intent)
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. Cancelled picks and results without a URI are ignored.
     */
    private val launcherActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val fileUri = result.data?.data
            LogUtils.e("fileUri", "fileUri=$fileUri")
            fileUri?.also {
                handleFileByQ(it)
            }
        }
    }

    /**
     * Turns the picked URI into an absolute path with FileUtil, checks it with verifyOtaFile, and
     * opens the upgrade page only when both steps succeed. Either failure shows the file-select
     * error toast and stops.
     */
    private fun handleFileByQ(fileUri: Uri) {
        // 文件元数据
        var fileName = ""

        // use closes the cursor even if reading the display name fails.
        contentResolver.query(fileUri, null, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                fileName = cursor.getString(index)
            }
        }

        // When no path can be resolved, the function returns the result of chooseFileError, so the
        // OTA check is skipped.
        val filePath = FileUtil.getFileAbsolutePath(this, fileUri)
            ?: return chooseFileError(com.melrelix.v3.base.platform.common.R.string.common_file_select_error)
        val flag = mConnectedViewModel.verifyOtaFile(filePath);
        if(!flag){
            chooseFileError(com.melrelix.v3.base.platform.common.R.string.common_file_select_error)
            return
        }

        toFirmwareUpgradePage(filePath)

    }

    /**
     * Shows the toast from a main-dispatcher coroutine tied to this activity's lifecycle.
     */
    private fun chooseFileError(@StringRes stringRes: Int){
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showShort(stringRes)
        }
    }

    /**
     * The upgrade page gets the MAC and the file path, and a RESULT_OK from it closes this page
     * through the shared launcher.
     */
    private fun toFirmwareUpgradePage(fileStoragePath : String ) {
        DRouter.build("/s4/firmware_upgrade_activity")
            .putExtra("mac_key", mConnectedViewModel.connectMacAddress!!)
            .putExtra("file_path_key", fileStoragePath)
            .setActivityResultLauncher(launcherActivityResultForPageFinished)
            .start(this@S4DeviceDetailActivity)
    }

    private fun showResetTipDialog(){
        mTipDialog = DialogUtil.showCommonDialog(
            context = this,
            title = getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            content = getString(com.melrelix.v3.base.platform.common.R.string.common_confirm_reset),
            positiveAction = { view, dialog ->
                dialog.dismiss()
                reset()
            },
            negativeAction = {
                it.dismiss()
            },
        )
    }

    /**
     * Shows a loading dialog while the suspending reset runs, then toasts success or failure.
     * Whatever the result, it disconnects the MAC, sets RESULT_OK and finishes.
     */
    private fun reset(){
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val flag = mConnectedViewModel.reset()
            LoadingDialogUtil.dismissLoadingDialog()
            ToastUtils.showShort(if(flag) com.melrelix.v3.base.platform.common.R.string.common_reset_success else com.melrelix.v3.base.platform.common.R.string.common_reset_failure)
            mConnectedViewModel.disconnect(mConnectedViewModel.connectMacAddress!!)
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Any child page that returns RESULT_OK makes this page finish with RESULT_OK too, so a chain
     * of pages closes back to its caller. Other result codes keep this page open.
     */
    private val launcherActivityResultForPageFinished = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ){
        result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * queryLightStatus is started only after queryFirmwareInfo returns, so the two device queries
     * run one after the other. The label uses the first entry of versionInfoList with a "V"
     * prefix, e.g. "1.0.2" becomes "V1.0.2". A null result leaves the label unchanged.
     */
    private fun getDeviceFirmwareVersionInfo(){
        lifecycleScope.launch(Dispatchers.Main) {
            val firmwareVersionInfo = mConnectedViewModel.queryFirmwareInfo()
            if(firmwareVersionInfo != null){
                binding.tvFirmwareVersion.text = "V" + firmwareVersionInfo.versionInfoList[0].firmwareVersion
            }
            queryLightStatus()
        }
    }

    private fun queryLightStatus(){
        lifecycleScope.launch(Dispatchers.Main) {
            val configs = mConnectedViewModel.queryOptionSwitch()
            if(configs != null){
                // Detaches both listeners while isChecked is set from device data, so these
                // changes are not sent back to the device as new configuration. The listeners are
                // reattached after the loop.
                binding.switchLightEffect.setOnCheckedChangeListener(null);
                binding.switchDataStore.setOnCheckedChangeListener(null);
                configs.forEach {
                    // Type 5 drives the light effect switch and type 6 the data store switch. An
                    // optionStatus of 1 means on and any other value means off. Other types are
                    // ignored, and a null result leaves both switches as they are.
                    when(it.type){
                        5 ->{
                            binding.switchLightEffect.isChecked = if(it.optionStatus == 1) true else false
                        }
                        6 ->{
                            binding.switchDataStore.isChecked = if(it.optionStatus == 1) true else false
                        }
                    }
                }
                binding.switchLightEffect.setOnCheckedChangeListener(lightEffectSwitchCheckedChangeListener);
                binding.switchDataStore.setOnCheckedChangeListener(dataStoreSwitchCheckedChangeListener);
            }
        }
    }
}
