/*
 * Runs a firmware upgrade for a connected sensor. The intent supplies a MAC address, the path to a
 * firmware zip and a target flag. The `.bin` entry is read from the zip on a disk I/O executor,
 * and its bytes go to the view model's `firmwareUpgrade`. That call reports progress, success or
 * failure through callbacks, which drive the progress bar, a wait dialog and a result dialog.
 * Connection states arrive through the view model's LiveData. A disconnect, or confirming the
 * success dialog, closes the page with `RESULT_OK`. Confirming the failure dialog re-reads the
 * same file and tries again.
 */
package com.melrelix.v3.busi_msr01.view.activity

import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.melrelix.radar.enums.MSensorConnectionState
import com.melrelix.radar.utils.RadarSensorExecutors
import com.melrelix.radar.utils.ZipUtil
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.busi_msr01.databinding.BusiMsr01ActivityFirmwareUpgradeBinding
import com.melrelix.v3.busi_msr01.viewmodel.Msr01ConnectViewModel
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FirmwareUpgradeActivity : BaseV3PlatformActivity<BusiMsr01ActivityFirmwareUpgradeBinding>() {

    /**
     * Shared view model that holds the MAC address, the connection manager, the connection-state
     * LiveData and the upgrade call.
     */
    private val mConnectViewModel by viewModels<Msr01ConnectViewModel>()
    private var mTipDialog: CustomDialog? = null

    /**
     * Set only when the intent carries `file_path_key`. The retry in the failure dialog reads it,
     * which can only happen after an upgrade has started from this path.
     */
    private lateinit var upgradeFilePath: String
    /**
     * Defaults to true and picks the DFU target in `dealFileData`: true gives 0 and false gives 1.
     */
    private var isBleUpgrade: Boolean = true

    override fun getViewBinding(): BusiMsr01ActivityFirmwareUpgradeBinding = BusiMsr01ActivityFirmwareUpgradeBinding.inflate(layoutInflater)

    /**
     * `initData` starts reading the file on a background thread before `initLiveData` attaches the
     * connection listener, so the upgrade can begin before connection states are observed.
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
        ToastUtils.cancel()
    }

    private fun initData() {
        intent?.also {
            val mac = it.getStringExtra("mac_key")
            val path = it.getStringExtra("file_path_key")
            // If the extra is missing, the default `true` selects target 0.
            isBleUpgrade = it.getBooleanExtra("file_type_key", true)

            mConnectViewModel.connectMacAddress = mac
            // Without a path no upgrade starts, and the page only reacts to connection states.
            if (path != null) {
                upgradeFilePath = path
                dealFileData(upgradeFilePath)
            }
        }
    }

    private fun initToolbar() {
        val uiCommonToolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        uiCommonToolbarBinding.toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
        uiCommonToolbarBinding.tvTitle.text = getString(R.string.common_firmware_upgrade)
        setToolbarReturnFun(uiCommonToolbarBinding.toolbar, true) { finish() }
    }

    private fun initListener() {
        // Mirrors every progress change into the percentage text, so resetting the progress to 0
        // below also updates the label.
        binding.progressBarSimpleCustom.setOnProgressChangedListener { progressBar, progress, _, _ ->
            binding.transferProgressTv.text = "$progress%"
        }
        binding.progressBarSimpleCustom.progress = 0f
    }

    private fun initLiveData() {
        // The view model's listener is attached to the manager first, then this activity observes
        // the resulting state LiveData as its lifecycle owner.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this@FirmwareUpgradeActivity, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Only `Disconnect` acts: it closes the page with `RESULT_OK`, including in the middle of an
     * upgrade. Other states are only logged.
     */
    private val conStateObserver = Observer<MSensorConnectionState> {
        when (it) {
            MSensorConnectionState.Connecting -> Log.e("connectionListener", "ConnectionState.Connecting")
            MSensorConnectionState.Connected -> Log.e("connectionListener", "ConnectionState.Connected")
            MSensorConnectionState.ConnectComplete -> Log.e("connectionListener", "ConnectionState.Connect_Complete")
            MSensorConnectionState.Disconnect -> {
                Log.e("connectionListener", "ConnectionState.Disconnect")
                finishPageForResult()
            }

            else -> {}
        }
    }

    private fun dealFileData(path: String) {
        // File reading runs off the main thread, so errors are reported through `chooseFileError`,
        // which switches back to Main.
        RadarSensorExecutors.getInstance().diskIO.execute {
            try {
                // Reads the .bin entry out of the firmware zip
                val inputStream: InputStream = ZipUtil.readZipFile(path, ".bin")

                val bis = BufferedInputStream(inputStream)
                // Bytes collect in a growable list and are then copied into an exact-size array.
                // For a 10,000-byte entry the reads return 4096, 4096, 1808 and then -1, giving a
                // 10,000-element result.
                val bios = ArrayList<Byte>()
                val buffer = ByteArray(1024 * 4)
                var len: Int
                while (true) {
                    len = bis.read(buffer)
                    if (len == -1) break
                    for (i in 0 until len) {
                        bios.add(buffer[i])
                    }
                }

                val ret = ByteArray(bios.size)
                for (i in ret.indices) ret[i] = bios[i]

                bis.close()

                // This page never requests a link upgrade.
                firmwareUpgrade(ret, false, if (isBleUpgrade) 0 else 1)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                chooseFileError(R.string.common_file_select_error)
            } catch (e: IOException) {
                e.printStackTrace()
                chooseFileError(R.string.common_file_select_error)
            }
        }
    }

    private fun firmwareUpgrade(fileByte: ByteArray, isLinkUpgrade: Boolean, dfuTarget: Int) {
        // The progress callback passes a percentage. For example, 50 shows the wait dialog at 0.5
        // and sets the bar to 50.
        mConnectViewModel.firmwareUpgrade(isLinkUpgrade, dfuTarget, fileByte, {
            WaitDialog.show(getString(R.string.common_upgrading), it.toFloat() / 100f)
            binding.progressBarSimpleCustom.progress = it.toFloat()
        }, {
            WaitDialog.dismiss()
            ToastUtils.showShort(R.string.common_firmware_upgrade_successfully)
            showFirmwareUpgradeSuccessfulDialog()
        }, {
            WaitDialog.dismiss()
            ToastUtils.showShort(R.string.common_firmware_upgrade_failure2)
            showFirmwareUpgradeFailDialog()
        })
    }

    private fun chooseFileError(error: Int) {
        // Posted to Main because the caller runs on the disk executor thread.
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showShort(error)
        }
    }

    private fun showFirmwareUpgradeSuccessfulDialog() {
        mTipDialog = DialogUtil.showCommonDialog(this@FirmwareUpgradeActivity, getString(R.string.common_tips),
            getString(R.string.common_firmware_upgrade_success), positiveAction = { v, dialog ->
                dialog.dismiss()
                finishPageForResult()
            }, negativeAction = { dialog -> dialog.dismiss() })
    }

    /**
     * Confirming runs `dealFileData` again with the stored path, re-reading the zip from disk
     * before the next attempt. Cancelling only closes the dialog.
     */
    private fun showFirmwareUpgradeFailDialog() {
        mTipDialog = DialogUtil.showCommonDialog(this@FirmwareUpgradeActivity, getString(R.string.common_tips),
            getString(R.string.common_firmware_upgrade_failure2), positiveAction = { v, dialog ->
                dialog.dismiss()
                dealFileData(upgradeFilePath)
            }, negativeAction = { dialog -> dialog.dismiss() })
    }

    /**
     * Reached from both the disconnect observer and the success dialog. The result is set before
     * `finish` so the calling screen receives `RESULT_OK`.
     */
    private fun finishPageForResult() {
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.cancel()
            setResult(RESULT_OK)
            finish()
        }
    }

}
