/*
 * Lets the user send a firmware upgrade over BLE to a connected gateway, either as a `.bin` taken
 * from a picked zip file or as a typed link. `initActivity` binds the version list, then reads the
 * MAC and product id from the intent to set the view model's `connectDevice` and the accepted DFU
 * product strings, then loads firmware versions into the list. Tapping a version row sets the
 * shared `selectDfuTarget` and `isUpgradeLink` fields. It then opens either the permission, picker
 * and verify flow or the link dialog, and both routes end in `firmwareUpgrade`, which shows
 * progress. A connection observer is attached in `onStart` and removed in `onStop`, and it closes
 * the screen on disconnect.
 */
package com.melrelix.v3.busi_mg5.view.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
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
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.DeviceType
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener
import com.melrelix.ble.v3.utils.LogUtil
import com.melrelix.ble.v3.utils.MinewExecutors
import com.melrelix.ble.v3.utils.ZipUtil
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.FileUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_mg5.R
import com.melrelix.v3.busi_mg5.adapter.ConditionsAdapter
import com.melrelix.v3.busi_mg5.adapter.FirmwareVersionAdapter
import com.melrelix.v3.busi_mg5.bean.ConditionsBean
import com.melrelix.v3.busi_mg5.bean.FirmwareVersionBean
import com.melrelix.v3.busi_mg5.databinding.BusiMg5ActivityOtaBinding
import com.melrelix.v3.busi_mg5.viewmodel.MG5ScanViewModel
import com.permissionx.guolindev.PermissionX
import com.rennotia.cellularsdk.bean.CellularGatewayModel
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MG5OTAActivity:
    BaseV3PlatformActivity<BusiMg5ActivityOtaBinding>() {

    private val mScanViewModel: MG5ScanViewModel by viewModels()
    /**
     * Passed as the `isModem` argument only from the link dialog; the file route always passes
     * false. Every route into `showInputDialog` sets it to true first.
     */
    private var isUpgradeLink = false
    /**
     * Filled by `initData` from the product id and handed to `verifyOtaFile`. It stays empty when
     * the intent has no product id or an unknown one.
     */
    private val dfuProductIdTypes: MutableList<String> = mutableListOf()
    /**
     * Set by the version-row click before any upgrade route starts. The file route rejects a zip
     * whose own DFU target differs, and the link route sends this value directly.
     */
    private var selectDfuTarget = 0X00

    /**
     * Whatever result the started activity returns, the storage permission request is made again.
     */
    private val android11StoragePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            requestStoragePermission()

        }

    /**
     * Receives the document picker result from `gotoSystemFilePage`. Only `RESULT_OK` with a
     * non-null URI moves on to `handleFileByQ`; a cancel does nothing.
     */
    private val launcherActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult?.resultCode == RESULT_OK) {
                val fileUri = activityResult.data?.data
                if (fileUri != null) {
                    handleFileByQ(fileUri)
                }
            }
        }

    override fun getViewBinding() = BusiMg5ActivityOtaBinding.inflate(layoutInflater)
    /**
     * The list is bound to its adapter before `initData` starts loading version info into that
     * adapter.
     */
    override fun initActivity() {
        initFirmwareVersionView()
        initData()
        initToolbar()
        initListener()
    }

    private fun initData() {
        intent?.apply {
            val deviceName =
                getStringExtra("connected_device_type_device_name")
            val productId = getStringExtra("connected_device_type_productid")
            val macAddress = getStringExtra("mac_key")
            // Stored even when null; the later `!!` uses in the upgrade routes throw if the intent
            // carried no `mac_key`.
            mScanViewModel.connectMacAddress = macAddress

            if (productId == null) {
                // Leaves `connectDevice` unset and `dfuProductIdTypes` empty, but version info is
                // still fetched below. With no device type, every row click does nothing.
                return@apply
            }

            // Each known product id picks a `DeviceType` and the DFU product strings accepted in a
            // zip. For example, `"000E"` gives `MG5_4G` with the two entries `MG5-002-DT00` and
            // `MG5-002-DT04`. Any other id sets nothing.
            when (productId) {
                "0001" -> {
                    mScanViewModel.connectDevice = CellularGatewayModel(
                        macAddress,
                        deviceName,
                        DeviceType.MG5
                    )

                    dfuProductIdTypes.add("MG5-001-DT00")
                    dfuProductIdTypes.add("MG5-001-DT04")
                    dfuProductIdTypes.add("MG5-001-DT05")
                }
                "0017" -> {
                    mScanViewModel.connectDevice = CellularGatewayModel(
                        macAddress,
                        deviceName,
                        DeviceType.MG5_LET_M
                    )
                    dfuProductIdTypes.add("MG5-003-DT00")
                    dfuProductIdTypes.add("MG5-003-DT04")
                    dfuProductIdTypes.add("MG5-003-DT05")
                }
                "000E" -> {
                    mScanViewModel.connectDevice = CellularGatewayModel(
                        macAddress,
                        deviceName,
                        DeviceType.MG5_4G
                    )
                    dfuProductIdTypes.add("MG5-002-DT00")
                    dfuProductIdTypes.add("MG5-002-DT04")
                }
                "000D" -> {
                    mScanViewModel.connectDevice = CellularGatewayModel(
                        macAddress,
                        deviceName,
                        DeviceType.DG3
                    )
                    dfuProductIdTypes.add("DG3-001-DT00")
                    dfuProductIdTypes.add("DG3-001-DT04")

                }
            }
        }

        // Runs whether or not a product id was found; the completion callback is empty.
        getFirmwareVersionInfo {

        }
    }

    private fun initToolbar() {
        val toolbarBind = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBind.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbarBind.tvTitle.text = getString(R.string.busi_mg5_ota)
        setToolbarReturnFun(toolbarBind.toolbar, true) { finish() }
    }

    override fun onStart() {
        super.onStart()
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    /**
     * Runs on the main dispatcher, with the loading dialog wrapping the suspend call. A null
     * result leaves the list as it was. `onSuccess` runs in both cases.
     */
    private fun getFirmwareVersionInfo(onSuccess: () -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mScanViewModel.getFirmwareInfo()
            LoadingDialogUtil.dismissLoadingDialog()

            // The result is logged even when null.
            LogUtil.e(result.toString())

            result?.let {
                val addData = it.versionInfoList.map { info ->
                    FirmwareVersionBean(
                        info.firmwareName,
                        info.firmwareType,
                        info.firmwareVersion
                    )
                }
                firmwareVersionAdapter.setList(addData)
                firmwareVersionAdapter.notifyDataSetChanged()
            }

            onSuccess()
        }
    }

    /**************************************version**************************************************/
    private val firmwareVersionAdapter: FirmwareVersionAdapter by lazy {
        // Row clicks branch on the device type, then on `item.value`. Values with no branch, and a
        // null or other device type, leave the state unchanged and start nothing.
        FirmwareVersionAdapter(null).apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as FirmwareVersionBean
                when (mScanViewModel.connectDevice?.deviceType) {
                    DeviceType.MG5, DeviceType.MG5_LET_M -> {

                        // For `MG5` and `MG5_LET_M`: 0 picks a file with target 0x00. 2 or 4 set
                        // target 0x04 and offer a patch-or-link menu. 3 or 5 set target 0x05 and
                        // ask for a link.
                        when (item.value) {
                            0 -> {
                                isUpgradeLink = false
                                selectDfuTarget = 0x00
                                requestStoragePermission()
                            }
                            // `isUpgradeLink` is not set here; the bottom menu sets it from the
                            // user's choice.
                            2,4 -> {
                                selectDfuTarget = 0x04
                                showBottomMenuDialog()
                            }
                            3,5-> {
                                selectDfuTarget = 0x05
                                isUpgradeLink = true
                                showInputDialog()
                            }
                        }
                    }
                    DeviceType.DG3,DeviceType.MG5_4G-> {
                        // `DG3` and `MG5_4G` offer only two routes: 0 picks a file with target
                        // 0x00, and 4 asks for a link with target 0x04.
                        when (item.value) {
                            0 -> {
                                isUpgradeLink = false
                                selectDfuTarget = 0x00
                                requestStoragePermission()
                            }
                            4 -> {
                                selectDfuTarget = 0x04
                                isUpgradeLink = true
                                showInputDialog()
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun initFirmwareVersionView() {
        binding.firmwareVersionList.apply {
            layoutManager = LinearLayoutManager(this@MG5OTAActivity)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = firmwareVersionAdapter
        }
    }

    private fun initListener() {


    }

    /**

    "000D" – DG3 ,
    "000E" - MG5-002
    "0017" – MG5-003
    "0001" – MG5-001


     **/

    private fun showInputDialog() {
        // The dialog starts with an empty input field. Empty input returns true without starting
        // an upgrade; non-empty input starts the upgrade and returns false.
        InputDialog(
            getString(R.string.busi_mg5_input_upgrade_link),
            "",
            getString(R.string.busi_mg5_positive),
            getString(R.string.busi_mg5_negative)
        )
            .setOkButton { _, _, inputStr ->
                if (inputStr.isEmpty()) {
                    return@setOkButton true
                }

                // The link is sent as raw UTF-8 bytes. A 20-character ASCII link gives a 20-byte
                // payload, while non-ASCII characters take two to four bytes each.
                val inputBytes = inputStr.toByteArray(charset = Charsets.UTF_8)

                // Uses the target chosen by the row click. `connectMacAddress!!` throws if the
                // intent had no MAC.
                firmwareUpgrade(mScanViewModel.connectMacAddress!!, isUpgradeLink,selectDfuTarget, inputBytes)
                false
            }
            .setCancelButton { _, _, _ ->
                false
            }
            .show()
    }

    private fun showBottomMenuDialog() {
        // Menu rows come from a string array, using the index as id and starting unselected.
        val upgradeFirmwareType = resources.getStringArray(R.array.busi_mg5_upgrade_type_list)
        var conditionsList =
            upgradeFirmwareType.mapIndexed { index, item -> ConditionsBean(index, item, false) }

        BottomDialog.show(object :
            OnBindView<BottomDialog>(R.layout.busi_mg5_dialog_bottom_menu) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                val recyclerView = v?.findViewById<RecyclerView>(R.id.menu_recyclerView)
                val cancelButton = v?.findViewById<AppCompatTextView>(R.id.cancel_button)

                val scanAdapter = ConditionsAdapter(null)

                recyclerView?.apply {
                    layoutManager = LinearLayoutManager(this@MG5OTAActivity)
                    addItemDecoration(
                        DividerItemDecoration(
                            context,
                            DividerItemDecoration.VERTICAL
                        )
                    )
                    adapter = scanAdapter
                }

                // The dialog is dismissed before acting on the choice.
                scanAdapter.setOnItemClickListener { _, _, position ->
                    dialog?.dismiss()
                    val upgradeFirmwareItem = scanAdapter.getItem(position)

                    val upgradeName = upgradeFirmwareItem.name
                    // Rows are matched by their exact text. Only entries equal to `"Upgrade
                    // Patch"` or `"Upgrade Link"` start a route; any other entry just closes the
                    // menu.
                    when (upgradeName) {
                        "Upgrade Patch" -> {
                            isUpgradeLink = false
                            requestStoragePermission()
                        }

                        "Upgrade Link" -> {
                            isUpgradeLink = true
                            showInputDialog()
                        }
                    }
                }

                // The list is set after the click listener is attached, so every row is clickable
                // as soon as it appears.
                scanAdapter.setList(conditionsList)

                cancelButton?.setOnClickListener(ClickProxy {
                    dialog?.dismiss()
                })
            }
        }).show()
    }

    /**
     * Public entry point used by the row click, the bottom menu and the result launcher; it only
     * delegates.
     */
    fun requestStoragePermission() {
        grantSDStoryPermissions()
    }

    private fun grantSDStoryPermissions() {

        // The permission set depends on the API level. Level 34 and up asks for the three media
        // permissions plus `READ_MEDIA_VISUAL_USER_SELECTED`, given as raw strings. Level 33 asks
        // for the three media permissions, and lower levels ask for external storage read and
        // write.
        val permissionGets = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                listOf(
                    "android.permission.READ_MEDIA_AUDIO",
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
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

        // The picker opens only when every requested permission is granted. Any denial ends the
        // flow without a message.
        PermissionX.init(this)
            .permissions(permissionGets)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    gotoSystemFilePage()
                }
            }
    }

    private fun gotoSystemFilePage() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"
        launcherActivityResult.launch(intent)
    }


    private fun handleFileByQ(fileUri: Uri) {
        LogUtil.e("MinewLog", "fileUri=$fileUri")
        // The display name is read only for logging. It stays an empty string when the query
        // returns no cursor or no rows.
        val cursor = contentResolver.query(fileUri, null, null, null, null, null)
        var fileName = ""
        cursor?.use {
            if (cursor.moveToFirst()) {
                val displayNameColumnIndex =
                    cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                fileName = cursor.getString(displayNameColumnIndex)
            }
        }
        LogUtil.e("MinewLog", "fileName=$fileName")

        // `FileUtil` turns the content URI into a filesystem path, which both verification and zip
        // reading need. A null path ends the flow with an error toast.
        var zipFilePath = FileUtil.getFileAbsolutePath(this, fileUri)
        LogUtil.e("MinewLog", "zipFilePath=$zipFilePath")
        if (zipFilePath == null) {
            chooseFileError(R.string.busi_mg5_file_select_error)
            return
        }

        // Checks the zip against dfuProductIdTypes for the connected product. The path must be
        // resolvable, or the file is rejected above.
        val verifyResult = mScanViewModel.verifyOtaFile(
            zipFilePath, dfuProductIdTypes
        )

        LogUtil.e("MinewLog", "verifyResult=$verifyResult")

        // A failed check shows an error toast and stops; a passing zip goes to `dealFileData` with
        // the same path.
        if (!verifyResult) {
            chooseFileError(R.string.busi_mg5_file_select_error)
            return
        }else{
            dealFileData(zipFilePath)
        }
    }

    /**
     * Runs on the disk IO executor, off the main thread. It extracts the `.bin` entry, checks the
     * zip's DFU target, reads all bytes and starts the upgrade. Missing-file and IO errors become
     * an error toast.
     */
    private fun dealFileData(zipFilePath: String) {
        MinewExecutors.getInstance().diskIO.execute {
            try {
                val inputStream = ZipUtil.readZipFile(zipFilePath, ".bin")
                val dfuTarget = ZipUtil.getDfuTargets(zipFilePath)
                LogUtil.e("MinewLog", "dfuTarget=$dfuTarget")
                // For example, if the row set target 0x04 but the zip reports 0x00, the file is
                // rejected before any bytes are read.
                if (dfuTarget!=selectDfuTarget){
                    chooseFileError(R.string.busi_mg5_file_select_error)
                    return@execute
                }
                val buffered = BufferedInputStream(inputStream)
                val buffer = ArrayList<Byte>()
                val bytes = ByteArray(4096)
                var len: Int
                // Reads in 4096-byte chunks and keeps only the first `len` bytes of each. A
                // 10,000-byte file takes reads of 4096, 4096 and 1808 bytes, then gets -1.
                while (buffered.read(bytes).also { len = it } != -1) {
                    for (i in 0 until len) {
                        buffer.add(bytes[i])
                    }
                }

                LogUtil.e("SensorSend", " file size: " + buffer.size)

                // Copies the boxed list into the primitive `ByteArray` that `firmwareUpgrade`
                // takes.
                val fileByte = ByteArray(buffer.size)
                for (i in fileByte.indices) {
                    fileByte[i] = buffer[i]
                }
                buffered.close()


                // The file route always passes `false` as `isModem`. The target comes from the
                // zip, which the check above has already matched to `selectDfuTarget`.
                firmwareUpgrade(mScanViewModel.connectMacAddress!!, false,dfuTarget, fileByte)

            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                chooseFileError(R.string.busi_mg5_file_select_error)
            } catch (e: IOException) {
                e.printStackTrace()
                chooseFileError(R.string.busi_mg5_file_select_error)
            }
        }
    }


    /**
     * Posts the toast on the main dispatcher through `lifecycleScope`, so `dealFileData` can call
     * it from the disk IO thread. The coroutine is cancelled if the activity is destroyed first.
     */
    private fun chooseFileError(msgId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            Toast.makeText(this@MG5OTAActivity, msgId, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * An empty MAC returns without starting anything. Otherwise the bytes go to the manager, and
     * its callbacks drive the progress dialog and the final toast.
     */
    private fun firmwareUpgrade(macAddress: String, isModem: Boolean, dfuTarget:Int, fileByte: ByteArray) {
        if (macAddress.isEmpty()) {
            return
        }
        LogUtil.e("firmwareUpgrade", "fileByte=${fileByte.size}")

        mScanViewModel.manager.firmwareUpgrade(
            macAddress,
            isModem,
            dfuTarget,
            fileByte,
            object : OnFirmwareUpgradeListener {
                override fun updateProgress(progress: Int) {
                    // The integer progress is scaled to a fraction, so a progress of 45 shows as
                    // 0.45 in the wait dialog.
                    WaitDialog.show(getString(R.string.busi_mg5_upgradeing), progress / 100.0f)
                }

                // Success and failure both dismiss the wait dialog before showing their toast.
                override fun upgradeSuccess() {
                    WaitDialog.dismiss()
                    Toast.makeText(
                        this@MG5OTAActivity,
                        getString(R.string.busi_mg5_firmware_upgrade_success),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun upgradeFailed() {
                    WaitDialog.dismiss()
                    Toast.makeText(
                        this@MG5OTAActivity,
                        getString(R.string.busi_mg5_firmware_upgrade_failure),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            })
    }

    /**
     * Registers the view model's connection listener with the manager, then observes the
     * connection-state LiveData with this activity as owner. It runs on every `onStart`.
     */
    private fun initLiveData() {
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
        mScanViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    /**
     * A disconnect sets result code 1111 and closes the screen; every other state is ignored.
     */
    private val conStateObserver = Observer<BleConnectionState> {
        when (it) {
            BleConnectionState.Disconnect -> {
                setResult(1111)
                finish()
            }

            else -> {

            }
        }
    }

    /**
     * Pairs with `initLiveData`, so the observer is attached only while the activity is started.
     */
    private fun removeLiveData() {
        mScanViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }
}
