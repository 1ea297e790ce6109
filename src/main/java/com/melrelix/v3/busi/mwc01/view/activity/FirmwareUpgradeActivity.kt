/*
 * Reads a firmware image out of a zip archive named in the launching intent and sends it to a
 * connected BLE device through ConnectedViewModel, showing progress in a bar, a percentage label
 * and a wait dialog. initActivity sets up the toolbar and progress label first. Next, initData
 * stores the MAC address on the view model and starts the file read. Last, initLiveData wires the
 * connection listener and observer. The file is read on a disk IO executor and handed to
 * firmwareUpgrade from that thread. Success or a disconnect ends the page with RESULT_OK, while an
 * upgrade failure offers a dialog that rereads the same file and tries again.
 */
package com.melrelix.v3.busi.mwc01.view.activity

import android.app.Activity
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.v3.utils.MinewExecutors
import com.melrelix.ble.v3.utils.ZipUtil
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.busi.mwc01.databinding.BusiMwc01ActivityFirmwareUpgradeBinding
import com.melrelix.v3.busi.mwc01.viewmodel.ConnectedViewModel
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirmwareUpgradeActivity : BaseV3PlatformActivity<BusiMwc01ActivityFirmwareUpgradeBinding>() {
    /**
     * Assigned only when the intent carries a file path; the retry action of the failure dialog
     * reads it to restart the upgrade.
     */
    private lateinit var upgradeFilePath: String

    private val mConnectViewModel: ConnectedViewModel by viewModels()

    /**
     * Holds the most recently shown tip dialog; each show call replaces the previous reference.
     */
    private var mTipDialog: CustomDialog? = null

    override fun getViewBinding() = BusiMwc01ActivityFirmwareUpgradeBinding.inflate(layoutInflater)

    /**
     * initListener runs before initData so the label is already bound when the background read
     * starts the upgrade and progress arrives.
     */
    override fun initActivity() {
        initToolbar()
        initListener()
        initData()
        initLiveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeLiveDataObserver()
        // Cancels any pending toast so it does not stay on screen after the page is gone.
        ToastUtils.cancel()
    }

    private fun initData() {
        intent?.let {
            val macAddress: String? = it.getStringExtra("mac_key")
            val filePath: String? = it.getStringExtra("file_path_key")

            // Stored even when the extra is missing, and before dealFileData starts the upgrade.
            mConnectViewModel.connectMacAddress = macAddress

            filePath?.let {file ->
                upgradeFilePath = file
                dealFileData(file)
            }
        }
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.apply {
            toolbar.apply {
                setNavigationIcon(R.drawable.common_vector_drawable_back_black)
                tvTitle.text = getString(R.string.common_firmware_upgrade)

                setToolbarReturnFun(this, true) {
                    finish()
                }
            }
        }

    }

    private fun initListener() {
        // Mirrors each progress value into the label, so a value of 42 shows as "42%".
        binding.progressBarSimpleCustom.setOnProgressChangedListener { _, progress, _, _ ->
            binding.transferProgressTv.text = "$progress%"
        }
        binding.progressBarSimpleCustom.setProgress(0f)
    }

    private fun initLiveData() {
        // The LiveData is observed with this activity as owner, so updates only reach the observer
        // while the activity's lifecycle allows it.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)

        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    // Closes the page with a result once the device disconnects
    private val conStateObserver = Observer<BleConnectionState> { result ->
        when(result){
            BleConnectionState.Connecting-> {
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
                finishPageForResult()
            }
            else->{}
        }
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Runs on the disk IO executor. It takes the ".bin" entry from the zip, reads it 4 KB at a
     * time into a byte list, then copies that list into an array. A 10000-byte image reads 4096,
     * 4096 and 1808 bytes, then read returns -1 and the loop ends.
     */
    private fun dealFileData(filePath: String) {
        MinewExecutors.getInstance().diskIO.execute {
            try {
                val fis = ZipUtil.readZipFile(filePath, ".bin")
                val bis = BufferedInputStream(fis)
                val arrayList = ArrayList<Byte>()
                val buffer = ByteArray(4 * 1024)

                while (true) {
                    val readCount = bis.read(buffer)
                    if (readCount == -1) {
                        break
                    }
                    for (i in 0 until readCount) {
                        arrayList.add(buffer[i])
                    }
                }

                val bytes = ByteArray(arrayList.size)

                for (i in bytes.indices) {
                    bytes[i] = arrayList[i]
                }
                bis.close()

                // Called from the executor thread, with link upgrade off and target 0.
                firmwareUpgrade(bytes, isLinkUpgrade = false, dfuTarget = 0)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                chooseFileError(R.string.common_file_select_error)
            } catch (e: IOException) {
                e.printStackTrace()
                chooseFileError(R.string.common_file_select_error)
            }
        }
    }

    /**
     * Sends the firmware image to the connected device, showing progress while it runs.
     * @param fileByte                  firmware image bytes
     * @param isLinkUpgrade             passed through to the view model's upgrade
     * @param dfuTarget                 upgrade target passed through to the view model
     */
    private fun firmwareUpgrade(fileByte: ByteArray, isLinkUpgrade: Boolean, dfuTarget: Int) {
        // The progress value goes to the dialog divided by 100 and to the bar unchanged, so 50
        // becomes 0.5f for the dialog and 50f for the bar.
        mConnectViewModel.firmwareUpgrade(isLinkUpgrade, dfuTarget, fileByte, {
            WaitDialog.show(getString(R.string.common_upgrading), it / 100.0f)
            binding.progressBarSimpleCustom.setProgress(it.toFloat())
        }, {
            WaitDialog.dismiss()
            ToastUtils.showLong(getString(R.string.common_firmware_upgrade_successfully))
            finishPageForResult()
        }, {
            WaitDialog.dismiss()
            ToastUtils.showLong(getString(R.string.common_firmware_upgrade_failure2))
            showFirmwareUpgradeFailDialog()
        })
    }

    private fun chooseFileError(resId: Int) {
        // Posted to the main thread because dealFileData calls this from the IO executor.
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showShort(resId)
        }
    }

    private fun showFirmwareUpgradeSuccessfulDialog() {
        mTipDialog = DialogUtil.showCommonDialog(this,
            getString(R.string.common_tips),
            getString(R.string.common_firmware_upgrade_success),
            positiveAction = {_, dialog ->
                dialog.dismiss()
                finishPageForResult()
            },
            negativeAction = {dialog ->
                dialog.dismiss()
            })
    }

    /**
     * Confirming reruns dealFileData with the stored path, so the archive is read again and the
     * whole upgrade restarts; cancelling only closes the dialog.
     */
    private fun showFirmwareUpgradeFailDialog() {
        mTipDialog = DialogUtil.showCommonDialog(this,
            getString(R.string.common_tips),
            getString(R.string.common_firmware_upgrade_failure2),
            positiveAction = {_, dialog ->
                dialog.dismiss()
                dealFileData(upgradeFilePath)
            },
            negativeAction = {dialog ->
                dialog.dismiss()
            })
    }

    /**
     * Finishes the page with RESULT_OK.
     */
    private fun finishPageForResult() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
