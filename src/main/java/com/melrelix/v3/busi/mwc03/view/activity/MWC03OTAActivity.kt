/*
 * Drives an over-the-air firmware update for a connected BLE device. It reads the device identity
 * from the launching intent, loads the device's firmware slots into a list, and starts an upgrade
 * when an entry is tapped. Depending on the entry, it either takes a link string from an input
 * dialog or gets storage permission, opens the system document picker and reads the chosen file. A
 * picked file goes through handleFileByQ: V3-protocol devices verify the zip and read it on the
 * disk IO executor before calling firmwareUpgrade, while NanoLink devices read it inline and call
 * combineFirmwareUpgrade directly. The click handlers store selectDfuTarget, isUpgradeLink,
 * upGradeFwName and upGradePath, and every later upgrade call reads them. A connection observer
 * attached in onStart and removed in onStop finishes the activity with result 1111 on disconnect.
 */
package com.melrelix.v3.busi.mwc03.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.ble.combine.base.config.FirmwareUpgradeConfig
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.DeviceType
import com.melrelix.ble.combine.base.interfaces.OnFirmwareUpgradeListener
import com.melrelix.ble.combine.base.utils.LogUtil
import com.melrelix.ble.combine.base.utils.MinewExecutors
import com.melrelix.ble.combine.base.utils.ZipUtil
import com.melrelix.mwc03.bean.MWC03Model
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.utils.FileUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mwc03.R
import com.melrelix.v3.busi.mwc03.adapter.ConditionsAdapter
import com.melrelix.v3.busi.mwc03.adapter.FirmwareVersionAdapter
import com.melrelix.v3.busi.mwc03.bean.ConditionsBean
import com.melrelix.v3.busi.mwc03.bean.FirmwareVersionBean
import com.melrelix.v3.busi.mwc03.databinding.BusiMwc03ActivityOtaBinding
import com.melrelix.v3.busi.mwc03.view.activity.base.MWC03BaseActivity
import com.melrelix.v3.busi.mwc03.viewmodel.MWC03ScanViewModel
import com.permissionx.guolindev.PermissionX
import java.io.BufferedInputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MWC03OTAActivity : MWC03BaseActivity<BusiMwc03ActivityOtaBinding>() {

    /**
     * Set to 0 for main/mcuboot or value-0 entries and to 4 otherwise; dealFileData rejects a zip
     * whose declared target differs from it, and both upgrade calls pass it through.
     */
    private var selectDfuTarget = 0
    private val mScanViewModel by viewModels<MWC03ScanViewModel>()
    /**
     * Filled only for product id "0010"; for the other ids it stays empty and is still what
     * verifyOtaFile receives.
     */
    private val dfuProductIdTypes = mutableListOf<String>()
    private var isUpgradeLink = false
    /**
     * Both names are copied into FirmwareUpgradeConfig on every upgrade, including file-based
     * ones, so they keep whatever the last dialog or list tap stored; upGradeFwName changes only
     * on a value -1 entry not named main or mcuboot.
     */
    private var upGradeFwName = ""
    private var upGradePath = ""

    override fun getViewBinding() = BusiMwc03ActivityOtaBinding.inflate(layoutInflater)

    /**
     * The list gets its adapter before initData starts the firmware query that fills that adapter.
     */
    override fun initActivity() {
        initFirmwareVersionView()
        initData()
        initToolbar()
        initListener()
    }

    private fun initData() {
        intent?.run {

            // The MAC extra is stored in the view model as-is, even when absent, and the later
            // non-null assertions on connectMacAddress depend on it being present.
            val deviceName = getStringExtra("connected_device_type_device_name")
            val productId = getStringExtra("connected_device_type_productid")
            val mac = getStringExtra("mac_key")
            mScanViewModel.connectMacAddress = mac
            // Only these three product ids assign connectDevice; any other or missing id leaves
            // the view model's existing value, which decides whether handleFileByQ runs either
            // upgrade path.
            productId?.let {
                when (it) {
                    "0010" -> {
                        mScanViewModel.connectDevice = MWC03Model(mac, deviceName, DeviceType.MWC03)
                        dfuProductIdTypes.add("MWC03-001-DT00")
                        dfuProductIdTypes.add("MWC03-001-DT04")
                    }

                    "0020" -> {
                        mScanViewModel.connectDevice =
                            MWC03Model(mac, deviceName, DeviceType.MWC03_EUR)
                    }

                    "0021" -> {
                        mScanViewModel.connectDevice =
                            MWC03Model(mac, deviceName, DeviceType.MWC03_USA)
                    }
                }
            }
        }
        // Runs after connectDevice and the MAC are set; the empty action means nothing follows the
        // load.
        getFirmwareVersionInfo {}
    }

    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).run {
            toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(R.string.busi_mwc03_ota)
            setToolbarReturnFun(toolbar, true) { finish() }
        }
    }

    override fun onStart() {
        super.onStart()
        // The manager listener and the LiveData observer are installed on every start and the
        // observer dropped on every stop, so a disconnect finishes the activity only while it is
        // visible.
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    //从设备上获取固件的详细信息
    private fun getFirmwareVersionInfo(action: () -> Unit) {
        // The loading dialog spans the getFirmwareInfo call; a null result leaves the list as it
        // was, but action still runs.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val firmwareInfo = mScanViewModel.getFirmwareInfo()
            LoadingDialogUtil.dismissLoadingDialog()
            LogUtil.e(firmwareInfo.toString())
            firmwareInfo?.run {
                // Each version entry becomes one row carrying its name, type, version and slot.
                firmwareVersionAdapter.setList(versionInfoList.map {
                    FirmwareVersionBean(
                        it.firmwareName, it.firmwareType,
                        it.firmwareVersion, it.slot
                    )
                })
                firmwareVersionAdapter.notifyDataSetChanged()
            }

            action()
        }
    }

    //固件版本信息
    private fun initFirmwareVersionView() {
        binding.firmwareVersionList.run {

            layoutManager = LinearLayoutManager(this@MWC03OTAActivity)
            addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
            adapter = firmwareVersionAdapter
        }
    }

    /**
     * Tap handling: a value of -1 branches on the name, otherwise on the value. Example: {name
     * "main", value -1} sets target 0 and opens the picker; {name "x", value -1} sets target 4,
     * stores "x" as upGradeFwName and asks for a link; {value 4} also asks for a link but keeps
     * the previous upGradeFwName. Values other than -1, 0 and 4 do nothing.
     */
    private val firmwareVersionAdapter: FirmwareVersionAdapter by lazy {
        FirmwareVersionAdapter(null).apply {
            setOnItemClickListener { _, _, position ->

                val item = getItem(position)
                if (item.value == -1) {
                    when (item.name) {
                        "main", "mcuboot" -> {
                            isUpgradeLink = false;
                            selectDfuTarget = 0;
                            requestStoragePermission()
                        }

                        else -> {
                            selectDfuTarget = 4
                            isUpgradeLink = true;
                            upGradeFwName = item.name // 传递参数
                            showInputDialog();
                        }
                    }
                } else {
                    when (item.value) {
                        0 -> {
                            isUpgradeLink = false;
                            selectDfuTarget = 0;
                            requestStoragePermission()
                        }

                        4 -> {
                            selectDfuTarget = 4
                            isUpgradeLink = true;
                            showInputDialog();
                        }
                    }
                }
            }
        }
    }

    // 自定义输入弹出框
    fun showInputDialog() {
        // Title is the link prompt, the message is empty, and the two buttons are the positive and
        // negative strings.
        InputDialog(
            getString(R.string.busi_mwc03_input_upgrade_link),
            "",
            "" + getString(R.string.busi_mwc03_positive),
            "" + getString(R.string.busi_mwc03_negative),
        )
            .setOkButton { _, _, inputStr ->
                if (inputStr.isEmpty()) {
                    // Empty text starts nothing and returns true, which DialogX treats as keeping
                    // the dialog open; a real entry returns false so it closes.
                    return@setOkButton true
                }
                upGradePath = inputStr // 传递参数
                // The typed link itself becomes the payload, encoded as UTF-8 bytes, so "abc"
                // sends 3 bytes; the same text also reaches the config through upGradePath.
                val fileByte = inputStr.toByteArray()
                firmwareUpgrade(
                    mScanViewModel.connectMacAddress!!,
                    isUpgradeLink,
                    selectDfuTarget,
                    fileByte
                )
                false
            }
            .setCancelButton { _, _, _ ->
                false
            }
            .show()
    }

    // 选择升级类型
    private fun showBottomMenuDialog() {

        // Bottom sheet listing upgrade types; its choices set isUpgradeLink but leave
        // selectDfuTarget at whatever an earlier tap stored.
        BottomDialog.show(object : OnBindView<BottomDialog?>(R.layout.busi_mwc03_dialog_bottom_menu) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                val recyclerView: RecyclerView? = v?.findViewById(R.id.menu_recyclerView)
                val cancelButton: AppCompatTextView? = v?.findViewById(R.id.cancel_button)

                val conditionsAdapter = ConditionsAdapter(null).apply {
                    setOnItemClickListener { _, _, position ->
                        dialog?.dismiss()
                        val item = getItem(position)

                        // Matching is on the exact English labels, so an entry from the string
                        // array with any other text only dismisses the dialog.
                        when (item.name) {


                            "Upgrade Patch" -> {
                                isUpgradeLink = false
                                requestStoragePermission()
                            }

                            "Upgrade Link" -> {
                                isUpgradeLink = true;
                                showInputDialog()
                            }

                        }
                    }
                }

                recyclerView?.run {
                    layoutManager = LinearLayoutManager(this@MWC03OTAActivity)

                    addItemDecoration(
                        DividerItemDecoration(
                            this.context,
                            DividerItemDecoration.VERTICAL
                        )
                    )

                    adapter = conditionsAdapter
                }


                // Each label gets its array index as id and starts unselected.
                conditionsAdapter.setList(resources.getStringArray(R.array.busi_mwc03_upgrade_type_list).mapIndexed { index, s ->
                    ConditionsBean(index, s, false)
                })

                cancelButton?.setOnClickListener(ClickProxy {
                    dialog?.dismiss()
                })
            }
        }).show()

    }

    fun requestStoragePermission() {
        grantSDStoryPermissions()
    }

    private fun grantSDStoryPermissions() {
        // API 34+ asks for the three media reads plus the user-selected visual access, API 33 asks
        // for the three media reads, and older systems ask for external storage read and write.
        val list: List<String> = when {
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
        PermissionX.init(this)
            .permissions(list)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    gotoSystemFilePage()
                }
            }
    }

    private fun gotoSystemFilePage() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.setType("*/*")
        launcherActivityResult.launch(intent)
    }

    private fun handleFileByQ(fileUri: Uri) {
        LogUtil.e("MinewLog", "fileUri=$fileUri")
        // The display name is only logged; an empty cursor or failed query yields "".
        val fileName = contentResolver.query(fileUri, null, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME))
            } else ""
        } ?: ""
        LogUtil.e("MinewLog", "fileName=$fileName")
        // A null path is reported as a file selection error before any device check.
        val zipFilePath = FileUtil.getFileAbsolutePath(this, fileUri)
        LogUtil.e("MinewLog", "zipFilePath=$zipFilePath")
        if (zipFilePath == null) {
            chooseFileError(R.string.busi_mwc03_file_select_error)
            return
        }
        // Shown before branching; every error path below dismisses it through chooseFileError or
        // directly.
        WaitDialog.show(getString(R.string.busi_mwc03_upgradeing))
        mScanViewModel.connectDevice?.run{

            // The V3 and NanoLink checks are separate ifs, so a model answering true to both would
            // run both paths.
            if (isV3ProtocolTypeDevice()){
                val verifyResult = mScanViewModel.verifyOtaFile(zipFilePath!!, dfuProductIdTypes)
                LogUtil.e("MinewLog", "verifyResult=$verifyResult")
                // On success the file is handed to dealFileData, which reads it on another thread
                // and compares its declared target.
                if (verifyResult) {
                    dealFileData(zipFilePath)
                } else {
                    WaitDialog.dismiss()
                    chooseFileError(R.string.busi_mwc03_file_select_error)
                    return
                }
            }

            if (isNanoLinkProtocolTypeDevice()){
                // The NanoLink path reads the whole file on the calling thread, the picker result
                // callback on the main thread.
                val inputStream = try {
                    FileInputStream(zipFilePath)
                } catch (e: IOException) {
                    e.printStackTrace()
                    chooseFileError(R.string.busi_mwc03_file_select_error)
                    return
                }
                val bufferedInputStream = BufferedInputStream(inputStream)
                val arrayList = ArrayList<Byte>()
                val bytes = ByteArray(1024 * 4)
                var count: Int
                try {
                    // Copies in 4 KiB chunks until read returns -1. Example: a 10,000-byte file
                    // reads 4096, 4096 and 1808 bytes, giving a 10,000-byte array.
                    while ((bufferedInputStream.read(bytes).also { count = it }) != -1) {
                        for (i in 0 until count) {
                            arrayList.add(bytes[i])
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    bufferedInputStream.close()
                    chooseFileError(R.string.busi_mwc03_file_select_error)
                    return
                }

                LogUtil.e("SensorSend", " file size: " + arrayList.size)
                var data: ByteArray = ByteArray(arrayList.size) { 0 }
                for (i in 0 until arrayList.size) {
                    data[i] = arrayList[i]
                }
                bufferedInputStream.close()

                // Always sends as a non-link upgrade, and, unlike firmwareUpgrade, also puts the
                // bytes into the config through setFileContent.
                mScanViewModel.manager.combineFirmwareUpgrade(mScanViewModel.connectMacAddress!!,
                    false,
                    selectDfuTarget,
                    data, object : OnFirmwareUpgradeListener {
                        override fun updateProgress(progress: Int) {

                            // Progress 0..100 is divided by 100f into the 0..1 range the dialog
                            // takes, so 45 shows 0.45; at 100 the plain dialog replaces the
                            // progress bar.
                            WaitDialog.show(getString(R.string.busi_mwc03_upgradeing), progress/100f);

                            LogUtil.e("app device updateProgress $progress")
                            if (progress == 100){
                                WaitDialog.show(getString(R.string.busi_mwc03_upgradeing));
                            }
                        }

                        override fun upgradeSuccess() {

                            WaitDialog.dismiss();
                            Toast.makeText(this@MWC03OTAActivity, getString(R.string.busi_mwc03_firmware_upgrade_success), Toast.LENGTH_SHORT)
                                .show();

                            // Disconnects immediately after success; if the view model reports
                            // this as Disconnect, the observer finishes the activity with result
                            // 1111.
                            mScanViewModel.disconnect(mScanViewModel.connectMacAddress!!)
                            LogUtil.e("app device upgradeSuccess")
                        }

                        override fun upgradeFailed() {

                            WaitDialog.dismiss();
                            Toast.makeText(this@MWC03OTAActivity, getString(R.string.busi_mwc03_firmware_upgrade_failure), Toast.LENGTH_SHORT)
                                .show();
                            LogUtil.e("app device upgradeFailed")
                        }
                    }, FirmwareUpgradeConfig()
                        .setUpGradeFwName(upGradeFwName)
                        .setPath(upGradePath)
                        .setContext(this@MWC03OTAActivity)
                        .setMacAddress(mScanViewModel.connectMacAddress!!)
                        .setFileContent(data) );
            }
        }
    }

    private fun dealFileData(zipFilePath: String) {
        // Runs on the disk IO executor so zip reading stays off the main thread; UI feedback goes
        // through chooseFileError or the listener.
        MinewExecutors.getInstance().diskIO.execute {
            try {
                val inputStream = ZipUtil.readZipFile(zipFilePath, ".bin")
                val dfuTarget = ZipUtil.getDfuTargets(zipFilePath)
                LogUtil.e("MinewLog", "dfuTarget=$dfuTarget")
                // Rejects a zip whose declared target differs from the tapped entry. Example: a
                // main entry sets 0, and a zip declaring 4 shows the file-selection error.
                if (dfuTarget != selectDfuTarget) {
                    chooseFileError(R.string.busi_mwc03_file_select_error)
                    return@execute
                }
                val bufferedInputStream = BufferedInputStream(inputStream)
                val arrayList = ArrayList<Byte>()
                val bytes = ByteArray(1024 * 4)
                var count: Int
                // Same 4 KiB chunk copy as the NanoLink path, here over the ".bin" entry of the
                // zip.
                while ((bufferedInputStream.read(bytes).also { count = it }) != -1) {
                    for (i in 0 until count) {
                        arrayList.add(bytes[i])
                    }
                }

                LogUtil.e("SensorSend", " file size: " + arrayList.size)
                var data: ByteArray = ByteArray(arrayList.size) { 0 }
                for (i in 0 until arrayList.size) {
                    data[i] = arrayList[i]
                }
                bufferedInputStream.close()

                // Called from the executor thread with the zip's target, which equals
                // selectDfuTarget after the check above.
                firmwareUpgrade(
                    mScanViewModel.connectMacAddress!!, false,
                    dfuTarget, data
                )
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                chooseFileError(R.string.busi_mwc03_file_select_error)
            } catch (e: IOException) {
                e.printStackTrace()
                chooseFileError(R.string.busi_mwc03_file_select_error)
            }
        }
    }

    /**
     * 文件异常或者不对
     * @param resId
     */
    private fun chooseFileError(@StringRes resId: Int) {
        // Launching on Main lets callers on the disk IO thread dismiss the wait dialog and show
        // the toast.
        lifecycleScope.launch(Dispatchers.Main) {
            WaitDialog.dismiss()
            Toast.makeText(
                this@MWC03OTAActivity,
                resId,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun firmwareUpgrade(
        macAddress: String,
        isLink: Boolean,
        dfuTarget: Int,
        fileByte: ByteArray
    ) {
        // An empty MAC starts nothing.
        if (macAddress.isEmpty()) {
            return;
        }
        LogUtil.e("firmwareUpgrade", "fileByte=${fileByte.size}");

        mScanViewModel.manager.combineFirmwareUpgrade(macAddress,
            isLink,
            dfuTarget,
            fileByte, object : OnFirmwareUpgradeListener {
                override fun updateProgress(progress: Int) {
                    // Same scaling as the NanoLink listener: progress 0..100 becomes 0..1 for the
                    // dialog.
                    WaitDialog.show(getString(R.string.busi_mwc03_upgradeing), progress/100f);
                }

                override fun upgradeSuccess() {
                    WaitDialog.dismiss();
                    Toast.makeText(this@MWC03OTAActivity, getString(R.string.busi_mwc03_firmware_upgrade_success), Toast.LENGTH_SHORT).show();
                    // Only link upgrades disconnect, after a 2000 ms delay; file upgrades through
                    // this method keep the connection.
                    lifecycleScope.launch {
                        if (isLink){
                            delay(2000)
                            mScanViewModel.disconnect(mScanViewModel.connectMacAddress)
                        }
                    }
                }

                override fun upgradeFailed() {
                    WaitDialog.dismiss();
                    Toast.makeText(this@MWC03OTAActivity, getString(R.string.busi_mwc03_firmware_upgrade_failure), Toast.LENGTH_SHORT).show();
                }
            },
            FirmwareUpgradeConfig()
                .setUpGradeFwName(upGradeFwName)
                .setPath(upGradePath)
                .setContext(this)
                .setMacAddress(mScanViewModel.connectMacAddress!!));
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API needs; only RESULT_OK with a non-null Uri goes on to handleFileByQ.
     */
    private val launcherActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.data?.let {
                    handleFileByQ(it)
                }
            }
        }

    private val android11StoragePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _: ActivityResult ->
            requestStoragePermission()
        }

    private fun initListener() {

    }

    private fun initLiveData() {
        // The manager's connection listener is set again on each start before the LiveData is
        // observed.
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)

        mScanViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    /**
     * Only Disconnect reacts, by setting result 1111 and finishing; every other state is ignored.
     */
    private val conStateObserver = Observer<BleConnectionState> { connectionState ->
        when (connectionState) {
            BleConnectionState.Disconnect -> {
                setResult(1111)
                finish()
            }

            else -> {

            }
        }
    }

    private fun removeLiveData() {
        mScanViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * lifecycleScope cancels with the activity, so a firmware query cut short would never reach
     * its own dismiss; closing the loading dialog here covers that case.
     */
    override fun onDestroy() {
        //确保出错时能将自定义弹窗中断
        LoadingDialogUtil.dismissLoadingDialog()
        super.onDestroy()
    }
}
