/*
 * Runs an over-the-air firmware upgrade for a connected MG8 device. The launching intent supplies
 * the device's mac, name and product id, firmware version info is fetched through the scan view
 * model and listed, and tapping an entry picks a DFU target that leads either to a typed link
 * (target 4) or to a storage permission request and the system document picker (target 0). A
 * picked zip is resolved to a path, verified against the product id types gathered in initData,
 * and its .bin entry is read on a disk thread into a byte array. That array is handed to
 * manager.firmwareUpgrade, whose listener reports progress and outcome. The fields isUpgradeLink
 * and selectDfuTarget are set by clicks and read later by the dialog and file steps, and
 * connection state is observed from onStart to onStop so that a disconnect closes the screen.
 */
package com.melrelix.v3.busi.mg8.view.activity

import android.annotation.SuppressLint
import android.app.Activity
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
import com.melrelix.mg8.bean.MG8Model
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.FileUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mg8.R
import com.melrelix.v3.busi.mg8.adapter.ConditionsAdapter
import com.melrelix.v3.busi.mg8.adapter.FirmwareVersionAdapter
import com.melrelix.v3.busi.mg8.bean.ConditionsBean
import com.melrelix.v3.busi.mg8.bean.FirmwareVersionBean
import com.melrelix.v3.busi.mg8.databinding.BusiMg8ActivityOtaBinding
import com.melrelix.v3.busi.mg8.viewmodel.MG8ScanViewModel
import com.permissionx.guolindev.PermissionX
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MG8OTAActivity : BaseV3PlatformActivity<BusiMg8ActivityOtaBinding>() {

    private val mScanViewModel by viewModels<MG8ScanViewModel>()

    /**
     * Set by the list click before any dialog or picker opens; true means the bytes sent are the
     * UTF-8 text the user typed rather than firmware file contents.
     */
    private var isUpgradeLink: Boolean = false
    /**
     * Holds 0 or 4 from the tapped entry; dealFileData rejects a zip whose reported target differs
     * from this value.
     */
    private var selectDfuTarget: Int = 0
    /**
     * Only filled for product id "0016"; for any other id it stays empty and is still passed to
     * verifyOtaFile.
     */
    private var dfuProductIdTypes: MutableList<String> = mutableListOf()

    override fun getViewBinding() = BusiMg8ActivityOtaBinding.inflate(layoutInflater)

    /**
     * The list is attached to its adapter before initData starts the fetch that fills it.
     */
    override fun initActivity() {
        initFirmwareVersionView()
        initData()
        initToolbar()
        initListener()
    }

    private fun initData() {
        intent?.let {
            val deviceName = it.getStringExtra("connected_device_type_device_name")
            val productId = it.getStringExtra("connected_device_type_productid")
            val mac = it.getStringExtra("mac_key")
            // Stored for later steps, which read it back with a non-null assertion.
            mScanViewModel.connectMacAddress = mac
            productId?.let { pid ->
                when (pid) {
                    "0016" -> {
                        // For "0016", the view model gets an MG8 model of this device and two
                        // product id types are recorded as acceptable for OTA files.
                        val device = MG8Model(mac, deviceName, DeviceType.MG8)
                        mScanViewModel.connectDevice = device
                        dfuProductIdTypes.add("MG8-001-DT00")
                        dfuProductIdTypes.add("MG8-001-DT04")
                    }
                }
            }
        }

        // The callback is empty because nothing needs to follow the fetch here.
        getFirmwareVersionInfo{

        }
    }

    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(R.string.busi_mg8_ota)
            setToolbarReturnFun(toolbar, true) {
                finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener and observer are attached on every start and the observer is removed again
        // in onStop, so a stopped screen ignores state changes.
        initLiveData()
    }


    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    /**
     * Launches on the main dispatcher, showing the loading dialog around getFirmwareInfo. A null
     * result leaves the list unchanged, and doFinish runs either way.
     */
    private fun getFirmwareVersionInfo(doFinish: () -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val info = mScanViewModel.getFirmwareInfo()
            LoadingDialogUtil.dismissLoadingDialog()
            LogUtil.e(info.toString())
            info?.let { model ->
                model.versionInfoList.map {
                    FirmwareVersionBean(it.firmwareName, it.firmwareType, it.firmwareVersion)
                }
            }?.let {
                // The adapter is lazy, so the first use here creates it if the list has not done
                // so already.
                firmwareVersionAdapter.setList(it)
                firmwareVersionAdapter.notifyDataSetChanged()
            }
            doFinish()
        }
    }

    /**
     * The item's value picks the route: 0 clears the link flag and goes to file picking, 4 sets it
     * and asks for a link, and any other value does nothing.
     */
    private val firmwareVersionAdapter by lazy {
        FirmwareVersionAdapter(null).apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                when (item.value) {
                    0 -> {
                        isUpgradeLink = false
                        selectDfuTarget = 0
                        requestStoragePermission()
                    }

                    4 -> {
                        selectDfuTarget = 4
                        isUpgradeLink = true
                        showInputDialog()
                    }
                }
            }
        }
    }

    private fun initFirmwareVersionView() {
        binding.firmwareVersionList.apply {
            layoutManager = LinearLayoutManager(this@MG8OTAActivity)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = firmwareVersionAdapter
        }
    }

    private fun showInputDialog() {
        // Opens with an empty default text; OK is handled below and cancel just closes the dialog.
        InputDialog(
            getString(R.string.busi_mg8_input_upgrade_link),
            "",
            getString(R.string.busi_mg8_positive),
            getString(R.string.busi_mg8_negative)
        ).setOkButton { _, _, inputStr ->
            if (inputStr.isEmpty()) {
                // In DialogX a true return keeps the dialog open, so empty input leaves the user
                // on the dialog, while a started upgrade returns false and closes it.
                return@setOkButton true
            }
            // Kotlin's toByteArray encodes as UTF-8, e.g. "ab" becomes two bytes, sent with the
            // stored flag and target.
            val upgradeLinkBytes = inputStr.toByteArray()
            val macAddress: String = mScanViewModel.connectMacAddress!!
            firmwareUpgrade(macAddress, isUpgradeLink, selectDfuTarget, upgradeLinkBytes)
            false
        }.setCancelButton { _, _, _ ->
            false
        }.show()
    }

    private fun showBottomMenuDialog() {
        val menuMap: Array<String> =
            resources.getStringArray(R.array.busi_mg8_upgrade_type_list)
        val dataList = menuMap.mapIndexed { index, name ->
            ConditionsBean(index, name, false)
        }
        BottomDialog.show(object : OnBindView<BottomDialog?>(R.layout.busi_mg8_dialog_bottom_menu) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                val menuRv = v?.findViewById<RecyclerView>(R.id.menu_recyclerView)
                val cancel = v?.findViewById<AppCompatTextView>(R.id.cancel_button)
                val deviceTypeAdapter = ConditionsAdapter(null)
                menuRv?.apply {
                    layoutManager = LinearLayoutManager(this@MG8OTAActivity)
                    addItemDecoration(
                        DividerItemDecoration(
                            context,
                            DividerItemDecoration.VERTICAL
                        )
                    )
                    adapter = deviceTypeAdapter
                }
                deviceTypeAdapter.setOnItemClickListener { adapter, _, position ->
                    dialog?.dismiss()
                    val item = deviceTypeAdapter.getItem(position)
                    when (item.name) {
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
                deviceTypeAdapter.setList(dataList)
                cancel?.setOnClickListener(ClickProxy { dialog?.dismiss() })
            }
        }).show()
    }


    private fun requestStoragePermission() {
        // Chooses permissions by API level: 34 and up adds READ_MEDIA_VISUAL_USER_SELECTED to the
        // three media permissions, 33 asks for those three only, and older levels ask for legacy
        // read and write access, so an API 33 device takes the second branch.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
                requestStoragePermission(
                    arrayListOf(
                        android.Manifest.permission.READ_MEDIA_AUDIO,
                        android.Manifest.permission.READ_MEDIA_IMAGES,
                        android.Manifest.permission.READ_MEDIA_VIDEO,
                        android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                    )
                )
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                requestStoragePermission(
                    arrayListOf(
                        android.Manifest.permission.READ_MEDIA_AUDIO,
                        android.Manifest.permission.READ_MEDIA_IMAGES,
                        android.Manifest.permission.READ_MEDIA_VIDEO
                    )
                )
            }

            else -> {
                requestStoragePermission(
                    mutableListOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            }
        }
    }

    /**
     * The picker opens only when every requested permission is granted; any denial ends the flow
     * silently.
     */
    private fun requestStoragePermission(permissions: List<String>) {
        PermissionX.init(this)
            .permissions(permissions)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    gotoSystemFilePage()
                }
            }
    }

    @SuppressLint("IntentReset")
    private fun gotoSystemFilePage() {
        // Any MIME type is allowed because the file is checked as an OTA package only after it is
        // picked.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        // setType clears intent data, which is why the IntentReset lint warning is suppressed.
        intent.setType("*/*")
        launcherActivityResult.launch(intent)
    }

    /**
     * Asks for storage access again after returning from the launched page.
     */
    private val android11StoragePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            requestStoragePermission()
        }

    /**
     * Registered in a field initializer, because the Activity Result API requires registration
     * before the activity reaches STARTED. Only RESULT_OK with a non-null URI goes on to handling.
     */
    private val launcherActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.data?.let { fileUri ->
                    handleFileByQ(fileUri)
                }
            }
        }

    /**
     * Resolves the picked document, verifies it as an OTA package and starts reading it.
     */
    private fun handleFileByQ(fileUri: Uri) {
        LogUtil.e("MinewLog", "fileUri=$fileUri")
        // The display name is only logged; the later steps work from the absolute path.
        val fileName = contentResolver.query(
            fileUri,
            null,
            null,
            null,
            null,
            null
        ).use { cursor ->
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.getString(columnIndex)
            } else ""
        }
        LogUtil.e("MinewLog", "fileName=$fileName")

        // Turns the content URI into a filesystem path; when no path can be found, a toast is
        // shown and handling stops.
        val zipFilePath = FileUtil.getFileAbsolutePath(this, fileUri)
        LogUtil.e("MinewLog", "zipFilePath=$zipFilePath")
        if (zipFilePath == null) {
            chooseFileError(R.string.busi_mg8_file_select_error)
            return
        }
        // Checks the zip against the product id types recorded in initData; if it fails, a toast
        // is shown and nothing is read.
        val verifyResult = mScanViewModel.verifyOtaFile(zipFilePath, dfuProductIdTypes)
        LogUtil.e("MinewLog", "verifyResult=$verifyResult")
        if (!verifyResult) {
            chooseFileError(R.string.busi_mg8_file_select_error)
            return
        }

        dealFileData(zipFilePath)
    }


    /**
     * Runs on the disk IO executor so zip reading stays off the main thread, and uses
     * chooseFileError for every failure because that posts back to the main thread.
     */
    private fun dealFileData(zipFilePath: String) {
        MinewExecutors.getInstance().diskIO.execute {
            try {
                val inputStream = ZipUtil.readZipFile(zipFilePath, ".bin")
                val dfuTarget: Int = ZipUtil.getDfuTargets(zipFilePath)
                LogUtil.e("MinewLog", "dfuTarget=$dfuTarget")
                // For example, tapping the target 0 entry and picking a zip whose targets value is
                // 4 shows the error toast and stops before any bytes are read.
                if (dfuTarget != selectDfuTarget) {
                    chooseFileError(R.string.busi_mg8_file_select_error)
                    return@execute
                }
                val inputReader = BufferedInputStream(inputStream)
                val fileByteList = ArrayList<Byte>()
                var b: Byte
                val tmpbuf = ByteArray(4096)
                var num: Int
                // Reads in 4096-byte chunks until -1; a 10000-byte entry arrives as 4096, 4096 and
                // 1808 bytes, giving a list of 10000 elements.
                while (inputReader.read(tmpbuf).also { num = it } != -1) {
                    for (i in 0 until num) {
                        b = tmpbuf[i]
                        fileByteList.add(b)
                    }
                }
                LogUtil.e("SensorSend", " file size: " + fileByteList.size)
                // Copies the boxed list into a primitive array of the same length for the upgrade
                // call.
                val fileByte = ByteArray(fileByteList.size)
                for (i in fileByteList.indices) {
                    fileByte[i] = fileByteList[i]
                }
                inputReader.close()
                val macAddress: String = mScanViewModel.connectMacAddress!!
                // The file route always passes false for the link flag, and uses the target read
                // from the zip, which equals selectDfuTarget at this point.
                firmwareUpgrade(macAddress, false, dfuTarget, fileByte)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                chooseFileError(R.string.busi_mg8_file_select_error)
            } catch (e: IOException) {
                e.printStackTrace()
                chooseFileError(R.string.busi_mg8_file_select_error)
            }
        }
    }

    /**
     * Posts through lifecycleScope so callers on any thread can show the toast; the post is
     * dropped once the activity is destroyed.
     */
    private fun chooseFileError(resourceId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            Toast.makeText(this@MG8OTAActivity, resourceId, Toast.LENGTH_SHORT).show()
        }
    }

    private fun firmwareUpgrade(
        address: String,
        isUpgradeLink: Boolean,
        selectDfuTarget: Int,
        fileByte: ByteArray
    ) {
       // An empty address returns before anything is sent or shown.
       if (address.isEmpty()) return
        LogUtil.e("firmwareUpgrade", "fileByte=${fileByte.size}")
        mScanViewModel.manager.firmwareUpgrade(
            address,
            isUpgradeLink,
            selectDfuTarget,
            fileByte,
            object : OnFirmwareUpgradeListener {
                override fun updateProgress(percentage: Int) {
                    // Converts the percentage to the 0 to 1 fraction the wait dialog expects, e.g.
                    // 45 becomes 0.45.
                    WaitDialog.show(
                        getString(R.string.busi_mg8_upgradeing),
                        percentage / 100.0f
                    )
                }

                override fun upgradeSuccess() {
                    // Success and failure both close the progress dialog before showing their
                    // toast.
                    WaitDialog.dismiss()
                    Toast.makeText(
                        this@MG8OTAActivity,
                        getString(R.string.busi_mg8_firmware_upgrade_success),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun upgradeFailed() {
                    WaitDialog.dismiss()
                    Toast.makeText(
                        this@MG8OTAActivity,
                        getString(R.string.busi_mg8_firmware_upgrade_failure),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }


    private fun initLiveData() {
        // The view model's connection listener is set on the manager here, so state changes reach
        // connStateListenerLiveData while this screen observes it.
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
        mScanViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveData(){
        mScanViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    private fun initListener() {
    }

    /**
     * Only Disconnect is acted on: the screen returns result code 1111 to its caller and finishes,
     * and every other state is ignored.
     */
    private val conStateObserver: Observer<BleConnectionState> = Observer {
        when(it){

            BleConnectionState.Disconnect ->{
                setResult(1111)
                finish()
            }

            else -> {}
        }
    }
}
