/*
 * Reads a firmware image out of a zip named in the launching intent, passes its bytes to the
 * connected-device view model for upgrade, and reports progress, success or failure. initActivity
 * sets up the toolbar, progress label, intent data and connection observer in that order, and
 * initData starts the file read on a disk-IO executor, which then calls firmwareUpgrade. Progress
 * callbacks drive a wait dialog and the progress bar. Success and a disconnect both close the page
 * with RESULT_OK after a one-second delay. On failure, a dialog can re-read the same file, using
 * upgradeFilePath as the state shared between the first attempt and a retry.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.view.activity

import android.app.Activity
import android.util.Log
import androidx.activity.viewModels
import androidx.annotation.StringRes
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
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.databinding.BusiMbt02ConnectableAssetTagActivityFirmwareUpgradeBinding
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.viewmodel.ConnectedViewModel
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirmwareUpgradeActivity : BaseV3PlatformActivity<BusiMbt02ConnectableAssetTagActivityFirmwareUpgradeBinding>() {

    private val mConnectViewModel by viewModels<ConnectedViewModel>()

    private var mTipDialog: CustomDialog? = null

    /**
     * Set only when the intent carries a file path; the retry in showFirmwareUpgradeFailDialog
     * reads it, and that dialog only appears after an upgrade started from this path.
     */
    private lateinit var upgradeFilePath: String

    override fun getViewBinding(): BusiMbt02ConnectableAssetTagActivityFirmwareUpgradeBinding =
        BusiMbt02ConnectableAssetTagActivityFirmwareUpgradeBinding.inflate(layoutInflater)

    override fun initActivity() {
        initToolbar()
        initListener()
        initData()
        initLiveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the observer added in initLiveData so a late Disconnect no longer reaches
        // finishPageForResult.
        removeLiveDataObserver()
        ToastUtils.cancel()
    }

    private fun initData() {
        intent?.apply {
            // The MAC may be null and is handed to the view model as is.
            val macAddress = getStringExtra("mac_key")
            val filePath = getStringExtra("file_path_key")
            mConnectViewModel.connectMacAddress = macAddress
            // Without a file path nothing is read and no upgrade starts, leaving upgradeFilePath
            // uninitialized.
            filePath?.apply {
                upgradeFilePath = filePath
                dealFileData(filePath)
            }
        }
    }

    private fun initToolbar() {
        val bindingToolbar = IncludeCommonToolbarBinding.bind(binding.root)
        bindingToolbar.toolbar.apply {
            setNavigationIcon(R.drawable.common_vector_drawable_back_black)
        }
        bindingToolbar.tvTitle.text = getString(R.string.common_firmware_upgrade)
        setToolbarReturnFun(bindingToolbar.toolbar, true) {
            finish()
        }
    }

    private fun initListener() {
        // Mirrors the bar's value into the text label with a percent sign.
        binding.progressBarSimpleCustom.setOnProgressChangedListener { _, progress, _, _ ->
            binding.transferProgressTv.text = "$progress%"
        }
        binding.progressBarSimpleCustom.setProgress(0f)
    }

    private fun initLiveData() {
        mConnectViewModel.apply {
            // Registers the view model's listener with the manager and observes connection states
            // with this activity as lifecycle owner.
            manager.setOnConnStateListener(connectionListener)
            connStateListenerLiveData.observe(this@FirmwareUpgradeActivity, conStateObserver)
        }
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.apply {
            connStateListenerLiveData.removeObserver(conStateObserver)
        }
    }

    /**
     * Read the .bin firmware from the zip file and start the upgrade.
     */
    private fun dealFileData(zipFilePath: String) {
        // Runs off the main thread, which is why the error path posts its toast through
        // chooseFileError.
        MinewExecutors.getInstance().diskIO.execute {
            try {
                val inputStream = ZipUtil.readZipFile(zipFilePath, ".bin")
                val bufferedInputStream = BufferedInputStream(inputStream)
                // Bytes are gathered in a growing list, because the total size is not known in
                // advance. For example, a 10000-byte entry reads as 4096, 4096 and 1808, then -1.
                val list = mutableListOf<Byte>()
                val buffer = ByteArray(4096)
                do {
                    val length = bufferedInputStream.read(buffer)
                    // A return of -1 is the InputStream end-of-stream signal.
                    if (length == -1) {
                        break
                    }
                    // Only the first length bytes are new; the rest of the buffer still holds data
                    // from the previous read.
                    for (i in 0 until length) {
                        list.add(buffer[i])
                    }
                } while (true)

                // Copies the list into a primitive array of exactly the bytes read.
                val fileByte = ByteArray(list.size) {
                    list[it]
                }
                bufferedInputStream.close()
                // Starts the upgrade with isLinkUpgrade false and dfuTarget 0, called from the
                // disk-IO thread.
                firmwareUpgrade(fileByte = fileByte, isLinkUpgrade = false, dfuTarget = 0)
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
     * Start the firmware upgrade.
     */
    private fun firmwareUpgrade(fileByte: ByteArray, isLinkUpgrade: Boolean, dfuTarget: Int) {
        // Passes three callbacks in order: progress, success and failure.
        mConnectViewModel.firmwareUpgrade(
            isLinkUpgrade,
            dfuTarget,
            fileByte,
            { percent ->
                WaitDialog.show(getString(R.string.common_upgrading), percent / 100f)
                binding.progressBarSimpleCustom.setProgress(percent.toFloat())
            },
            {
                WaitDialog.dismiss()
                ToastUtils.showShort(R.string.common_firmware_upgrade_successfully)
                // Success ends the page through the same delayed path as a disconnect.
                finishPageForResult()
            },
            {
                WaitDialog.dismiss()
                ToastUtils.showShort(R.string.common_firmware_upgrade_failure2)
                // Offers a retry instead of closing the page.
                showFirmwareUpgradeFailDialog()
            }
        )
    }

    private fun chooseFileError(@StringRes errorTips: Int) {
        // Posts to the main dispatcher because dealFileData calls this from the disk-IO thread.
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showShort(errorTips)
        }
    }

    /**
     * Display the successful firmware upgrade prompt.
     */
    private fun showFirmwareUpgradeSuccessfulDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(R.string.common_tips),
            getString(R.string.common_firmware_upgrade_success),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                finishPageForResult()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            }
        )
    }

    /**
     * Display the firmware upgrade failure prompt.
     */
    private fun showFirmwareUpgradeFailDialog() {
        // The positive button runs dealFileData again on the stored path, repeating the whole read
        // and upgrade. The negative button only closes the dialog and leaves the page open.
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(R.string.common_tips),
            getString(R.string.common_firmware_upgrade_failure2),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                dealFileData(upgradeFilePath)
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            }
        )
    }

    private fun finishPageForResult() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Waits one second before cancelling the toast and finishing, so a success toast stays
            // visible briefly.
            delay(1000)
            ToastUtils.cancel()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Only Disconnect takes action, finishing the page with RESULT_OK just as success does; the
     * other states are only logged.
     */
    private val conStateObserver = Observer<BleConnectionState> { conState ->
        when (conState) {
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
                finishPageForResult()
            }

            else -> {

            }
        }
    }
}
