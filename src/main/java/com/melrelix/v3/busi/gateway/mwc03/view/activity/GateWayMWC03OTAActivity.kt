/*
 * Upgrades the firmware of a connected cellular gateway, either from a zip file the user picks or
 * from an upgrade link the user types in. initData reads the device from the launching intent into
 * the shared view model, then loads the firmware version list. Tapping a list entry records the
 * DFU target and link flag in two fields that later steps read. A file goes through permission
 * request, document picker, handleFileByQ, verification and dealFileData on a disk thread before
 * reaching firmwareUpgrade, while a link goes straight there from showInputDialog. Connection
 * state is observed only between onStart and onStop, and a disconnect closes the screen.
 */
package com.melrelix.v3.busi.gateway.mwc03.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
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
import com.melrelix.gateway.mwc03.bean.CellularGatewayModel
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.FileUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.busi.gateway.mwc03.R
import com.melrelix.v3.busi.gateway.mwc03.adapter.ConditionsAdapter
import com.melrelix.v3.busi.gateway.mwc03.adapter.FirmwareVersionAdapter
import com.melrelix.v3.busi.gateway.mwc03.bean.ConditionsBean
import com.melrelix.v3.busi.gateway.mwc03.bean.FirmwareVersionBean
import com.melrelix.v3.busi.gateway.mwc03.databinding.BusiGatewayMwc03ActivityOtaBinding
import com.melrelix.v3.busi.gateway.mwc03.viewmodel.GateWayMWC03ScanViewModel
import com.permissionx.guolindev.PermissionX
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GateWayMWC03OTAActivity : BaseV3PlatformActivity<BusiGatewayMwc03ActivityOtaBinding>() {

    /**
     * Shared by every step: holds the connected device, its MAC address, the firmware info source,
     * the OTA verifier and the manager that performs the upgrade.
     */
    private val mScanViewModel: GateWayMWC03ScanViewModel by viewModels()

    /**
     * DFU target chosen from the list, 0 for a file or 4 for a link; dealFileData rejects any zip
     * whose own target differs from it.
     */
    private var selectDfuTarget: Int = 0

    /**
     * Product ids the OTA zip is verified against; initData fills it only for product id "0015",
     * otherwise it stays empty.
     */
    private val dfuProductIdTypes: MutableList<String> = mutableListOf()

    /**
     * Upgrade mode passed by the link path to firmwareUpgrade; the file path passes false itself
     * instead of reading this field.
     */
    var isUpgradeLink: Boolean = false

    private val firmwareVersionAdapter: FirmwareVersionAdapter by lazy {
        return@lazy FirmwareVersionAdapter(null).apply {
            // item click
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                // Clicks do nothing unless the connected device is an MWC03 gateway, which
                // initData sets up only for product id "0015"; item values other than 0 and 4 are
                // also ignored.
                val connectedCellularDevice = mScanViewModel.connectDevice
                if (connectedCellularDevice?.deviceType == DeviceType.MWC03_GATEWAY) {
                    // Value 0 starts the file path (permission, then picker); value 4 asks for a
                    // link and sends it with target 4.
                    if (item.value == 0) {
                        isUpgradeLink = false
                        selectDfuTarget = 0
                        requestStoragePermission()
                    } else if (item.value == 4) {
                        selectDfuTarget = 4
                        isUpgradeLink = true
                        showInputDialog()
                    }
                }
            }
        }
    }

    /**
     * request storage permission again once the launched page returns
     */
    private val android11StoragePermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Runs the permission request again whatever the returned result code, so the file
            // picker opens if access is now granted.
            requestStoragePermission()
        }

    /**
     * selectFile activity result
     */
    private val launcherActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled picker or a result without a Uri leaves the screen unchanged.
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.data?.apply {
                    handleFileByQ(this)
                }
            }
        }

    override fun getViewBinding(): BusiGatewayMwc03ActivityOtaBinding {
        return BusiGatewayMwc03ActivityOtaBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        // The adapter is attached before initData so the firmware list loaded there has a view to
        // fill.
        initFirmwareVersionView()
        initData()
        initToolbar()
        initListener()
    }

    private fun initData() {
        intent?.apply {
            val deviceName = getStringExtra("connected_device_type_device_name")
            val deviceProductId = getStringExtra("connected_device_type_productid")
            val deviceMacAddress = getStringExtra("mac_key")
            mScanViewModel.connectMacAddress = deviceMacAddress
            // Only product id "0015" registers the device and its two DFU product ids here; any
            // other id leaves them unset.
            if (deviceProductId != null && deviceProductId == "0015") {
                mScanViewModel.connectDevice = CellularGatewayModel(
                    deviceMacAddress, deviceName, DeviceType.MWC03_GATEWAY
                )
                dfuProductIdTypes.add("MWC03-002-DT00")
                dfuProductIdTypes.add("MWC03-002-DT04")
            }
        }
        // Loads the firmware list with an empty follow-up action.
        getFirmwareVersionInfo {

        }
    }

    private fun initToolbar() {
        val bind = IncludeCommonToolbarBinding.bind(binding.root)
        bind.toolbar.setBackgroundResource(com.melrelix.v3.base.common.R.color.common_white)

        // navigation icon
        bind.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        // title text
        bind.tvTitle.text = getString(R.string.busi_gateway_mwc03_ota)
        bind.tvTitle.setTextColor(Color.WHITE)
        // navigation function
        setToolbarReturnFun(bind.toolbar, true) {
            finish()
        }
    }

    /**
     * Observers live from onStart to onStop, so a disconnect is acted on only while the screen is
     * visible.
     */
    override fun onStart() {
        super.onStart()
        // observe liveData
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        // remove live data
        removeLiveData()
    }

    /**
     * get firmware info
     */
    private fun getFirmwareVersionInfo(action: () -> Unit) {
        // Runs on the main thread with a loading dialog around the view model call; a null result
        // leaves the list unchanged, but action still runs.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val firmwareInfo = mScanViewModel.getFirmwareInfo()
            LoadingDialogUtil.dismissLoadingDialog()
            LogUtil.e(firmwareInfo.toString())
            firmwareInfo?.apply {
                val container = versionInfoList.map {
                    FirmwareVersionBean(it.firmwareName, it.firmwareType, it.firmwareVersion)
                }
                firmwareVersionAdapter.setList(container)
                firmwareVersionAdapter.notifyDataSetChanged()
            }
            action()
        }
    }

    private fun initFirmwareVersionView() {
        binding.firmwareVersionList.apply {
            layoutManager = LinearLayoutManager(this@GateWayMWC03OTAActivity)
            addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
            adapter = firmwareVersionAdapter
        }
    }

    internal fun showInputDialog() {
        InputDialog(
            this@GateWayMWC03OTAActivity.getString(R.string.busi_gateway_mwc03_input_upgrade_link),
            "",
            this@GateWayMWC03OTAActivity.getString(R.string.busi_gateway_mwc03_positive),
            this@GateWayMWC03OTAActivity.getString(R.string.busi_gateway_mwc03_negative)
        )
            .setOkButton { baseDialog, v, inputStr ->
                if (inputStr.isEmpty()) {
                    return@setOkButton true
                }
                // The link text itself is the payload, encoded as UTF-8, so "abc" becomes 3 bytes.
                val fileBytes = inputStr.toByteArray(Charsets.UTF_8)
                // Relies on initData having stored the mac_key extra; a null address throws here.
                val deviceAddress = mScanViewModel.connectMacAddress!!
                firmwareUpgrade(deviceAddress, isUpgradeLink, selectDfuTarget, fileBytes)
                false
            }
            .setCancelButton { baseDialog, v, inputStr ->

                false
            }
            .show()
    }

    /**
     * Bottom sheet that offers upgrade types from a string array, each wrapped in ConditionsBean
     * with its index.
     */
    private fun showBottomMenuDialog() {
        val context = this@GateWayMWC03OTAActivity
        val conditions = context.resources.getStringArray(R.array.busi_gateway_mwc03_upgrade_type_list)
        val conditionsData = conditions.mapIndexed { index, s ->
            ConditionsBean(index, s, false)
        }
        BottomDialog.show(object : OnBindView<BottomDialog>(R.layout.busi_gateway_mwc03_dialog_bottom_menu) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                val menuRecyclerView: RecyclerView? = v?.findViewById(R.id.menu_recyclerView)
                val cancelButton: AppCompatTextView? = v?.findViewById(R.id.cancel_button)

                val conditionsAdapter: ConditionsAdapter = ConditionsAdapter(null)
                menuRecyclerView?.apply {
                    layoutManager = LinearLayoutManager(context)
                    addItemDecoration(DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL))
                    adapter = conditionsAdapter
                }
                conditionsAdapter.setOnItemClickListener { adapter, view, position ->
                    dialog?.dismiss()
                    val t = conditionsAdapter.getItem(position)
                    // Choices are matched by their displayed text, so only the exact strings
                    // "Upgrade Patch" and "Upgrade Link" act; this path leaves selectDfuTarget at
                    // its previous value.
                    when (t.name) {
                        "Upgrade Patch" -> {
                            isUpgradeLink = false
                            requestStoragePermission()
                        }

                        "Upgrade Link"  -> {
                            isUpgradeLink = true
                            // input upgrade link dialog
                            showInputDialog()
                        }
                    }
                }
                conditionsAdapter.setList(conditionsData)

                cancelButton?.setOnClickListener(ClickProxy {
                    dialog?.dismiss()
                })
            }
        }).show()
    }

    /**
     * request storage permission
     */
    internal fun requestStoragePermission() {
        grantSDStoryPermissions()
    }

    /**
     * request the storage permissions for the running Android version, then open the file picker
     */
    private fun grantSDStoryPermissions() {
        // Picks the permission set by Android version: media read permissions from API 33, plus
        // user-selected visual media from API 34, and legacy external storage below that.
        val permissionList = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> { // API 34+
                listOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                )
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> { // API 33
                listOf(
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                )
            }

            else                                                  -> { // API 32 and below
                listOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            }
        }
        // The picker opens only when every requested permission is granted; any denial ends the
        // flow silently.
        PermissionX.init(this).permissions(permissionList).request { allGranted, _, _ ->
            if (allGranted) {
                gotoSystemFilePage()
            }
        }
    }

    /**
     * goto system file selection page
     */
    private fun gotoSystemFilePage() {
        // Any MIME type can be picked; whether the file is a usable OTA zip is checked afterwards
        // in handleFileByQ.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.type = "*/*"
        launcherActivityResult.launch(intent)
    }

    /**
     * resolve the selected file through its Uri and verify it
     */
    private fun handleFileByQ(fileUri: Uri) {
        LogUtil.e("MinewLog", "fileUri=$fileUri")

        // Display name is read only for logging; it falls back to an empty string when the query
        // returns null or no row.
        val fileName = contentResolver.query(fileUri, null, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                cursor.getString(index)
            } else {
                ""
            }
        } ?: ""

        LogUtil.e("MinewLog", "fileName=$fileName")

        // A Uri that cannot be resolved to a path shows the file error toast and stops.
        val zipFilePath = FileUtil.getFileAbsolutePath(this, fileUri)
        LogUtil.e("MinewLog", "zipFilePath=$zipFilePath")
        if (zipFilePath == null) {
            chooseFileError(R.string.busi_gateway_mwc03_file_select_error)
            return
        }
        // The file is checked against the product ids gathered in initData before it is
        // unpacked.
        val verifyResult = mScanViewModel.verifyOtaFile(zipFilePath, dfuProductIdTypes)
        // A failed verification shows the same error toast as a bad path, so the user cannot tell
        // the two apart.
        LogUtil.e("MinewLog", "verifyResult=$verifyResult")
        if (verifyResult.not()) {
            chooseFileError(R.string.busi_gateway_mwc03_file_select_error)
            return
        }
        dealFileData(zipFilePath)
    }

    private fun dealFileData(zipFilePath: String) {
        // Reading and unpacking run on the disk I/O executor; errors reach the user through
        // chooseFileError, which moves to the main thread.
        MinewExecutors.getInstance().diskIO.execute {
            try {
                // Opens the zip entry matching ".bin" as the firmware stream, and reads the DFU
                // target from the same zip.
                val readZipFile = ZipUtil.readZipFile(zipFilePath, ".bin")
                val targets = ZipUtil.getDfuTargets(zipFilePath)
                LogUtil.e("MinewLog", "dfuTarget=$targets")
                // The zip's target must equal the one chosen in the list; for example, choosing 0
                // and picking a zip that reports 4 shows the error toast and sends nothing.
                if (targets != selectDfuTarget) {
                    chooseFileError(R.string.busi_gateway_mwc03_file_select_error)
                    return@execute
                }
                val bufStream = BufferedInputStream(readZipFile)
                val fileData: MutableList<Byte> = mutableListOf()
                val buffer = ByteArray(4096)
                var length: Int

                // Copies the stream in 4096-byte chunks, adding only the bytes actually read; a
                // 10000-byte image reads 4096, 4096, then 1808, then -1 ends the loop.
                while (bufStream.read(buffer).also { length = it } != -1) {
                    for (i in 0 until length) {
                        fileData.add(buffer[i])
                    }
                }
                LogUtil.e("SensorSend", " file size: ${fileData.size}")
                val fileData2 = fileData.toByteArray()
                bufStream.close()
                // upgrade gateway
                val deviceAddress = mScanViewModel.connectMacAddress!!
                // The file path always sends isLink false and the target taken from the zip.
                firmwareUpgrade(deviceAddress, false, targets, fileData2)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                chooseFileError(R.string.busi_gateway_mwc03_file_select_error)
            } catch (e: IOException) {
                e.printStackTrace()
                chooseFileError(R.string.busi_gateway_mwc03_file_select_error)
            }
        }
    }


    /**
     * Posts the toast to the main thread, so it can be called from the disk I/O thread in
     * dealFileData.
     */
    private fun chooseFileError(resId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            Toast.makeText(this@GateWayMWC03OTAActivity, resId, Toast.LENGTH_SHORT).show()
        }
    }

    private fun firmwareUpgrade(macAddress: String, isLink: Boolean, dfuTarget:Int, fileByte: ByteArray) {
        // An empty MAC address returns without starting an upgrade or giving any feedback.
        if (macAddress.isEmpty()) {
            return
        }
        LogUtil.e("firmwareUpgrade", "fileByte="+ fileByte.size)
        mScanViewModel.manager.firmwareUpgrade(
            macAddress, isLink, dfuTarget, fileByte, object : OnFirmwareUpgradeListener {
                override fun updateProgress(progress: Int) {
                    // Progress arrives as a percentage and the dialog takes a fraction, so 45
                    // becomes 0.45.
                    WaitDialog.show(
                        this@GateWayMWC03OTAActivity.getString(R.string.busi_gateway_mwc03_upgradeing),
                        progress / 100F
                    )
                }

                // Success and failure both close the progress dialog before showing their toast.
                override fun upgradeSuccess() {
                    WaitDialog.dismiss()
                    Toast.makeText(
                        this@GateWayMWC03OTAActivity,
                        this@GateWayMWC03OTAActivity.getString(R.string.busi_gateway_mwc03_firmware_upgrade_success),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun upgradeFailed() {
                    WaitDialog.dismiss()
                    Toast.makeText(
                        this@GateWayMWC03OTAActivity,
                        this@GateWayMWC03OTAActivity.getString(R.string.busi_gateway_mwc03_firmware_upgrade_failure),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )
    }

    /**
     * init liveData observe
     */
    private fun initLiveData() {
        // connect status listener
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
        // Bound to this activity's lifecycle and removed again in removeLiveData.
        mScanViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    /**
     * remove liveData observe
     */
    private fun removeLiveData() {
        // connect status listener
        mScanViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * A disconnect sets result code 1111 for the caller and closes the screen; every other state
     * is ignored.
     */
    private val conStateObserver = Observer<BleConnectionState> {
        when (it) {
            BleConnectionState.Disconnect -> {
                setResult(1111)
                finish()
            }

            else                          -> {}
        }
    }

    private fun initListener() {

    }
}
