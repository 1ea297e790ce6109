/*
 * Runs a firmware upgrade for a connected device. The MAC address and zip path come from the
 * intent. A `.bin` entry from the zip is read into a byte array on the disk IO executor and passed
 * to `ConnectedViewModel.firmwareUpgrade`. Progress drives a wait dialog and the progress bar.
 * Success closes the page with `RESULT_OK` after a short delay, while failure offers a dialog that
 * repeats the whole read and upgrade. A connection-state observer, registered at start and removed
 * in `onDestroy`, also closes the page with `RESULT_OK` when the device disconnects.
 */
package com.melrelix.v3.busi.mbt02.view.activity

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
import com.melrelix.v3.busi.mbt02.databinding.BusiMbt02ActivityFirmwareUpgradeBinding
import com.melrelix.v3.busi.mbt02.viewmodel.ConnectedViewModel
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirmwareUpgradeActivity : BaseV3PlatformActivity<BusiMbt02ActivityFirmwareUpgradeBinding>() {

    private var mTipDialog: CustomDialog? = null

    /**
     * Assigned only when the intent carries a file path; the retry dialog reads it again, and that
     * dialog can only appear after an upgrade started from this same path.
     */
    private lateinit var upgradeFilePath: String

    private val mConnectViewModel: ConnectedViewModel by viewModels()

    override fun getViewBinding(): BusiMbt02ActivityFirmwareUpgradeBinding {
        return BusiMbt02ActivityFirmwareUpgradeBinding.inflate(layoutInflater)
    }

    /**
     * `initData` starts the file read and upgrade on a background thread before `initLiveData`
     * registers the connection observer.
     */
    override fun initActivity() {
        initToolbar()
        initListener()
        initData()
        initLiveData()
    }

    /**
     * Cancelling the toast keeps a pending success or failure message from staying on screen after
     * the page is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.removeLiveDataObserver()
        ToastUtils.cancel()
    }

    /**
     * The MAC is handed to the view model even when it is null. Without a file path, no upgrade
     * starts and `upgradeFilePath` stays uninitialized.
     */
    private fun initData() {
        intent?.let {
            val connectMac = it.getStringExtra("mac_key")
            val zipFilePath = it.getStringExtra("file_path_key")

            mConnectViewModel.connectMacAddress = connectMac

            zipFilePath?.let { path ->
                upgradeFilePath = path
                dealFileData(path)
            }
        }
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)

        toolbarBinding.toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.common_firmware_upgrade)
        setToolbarReturnFun(
            toolbarBinding.toolbar,
            true
        ) {
            finish()
        }
    }

    private fun initListener() {
        // Mirrors the bar's value into the label as a percentage, so a value of 42 shows "42%".
        binding.progressBarSimpleCustom.setOnProgressChangedListener { _, value, _, _ ->
            binding.transferProgressTv.text = "${value}%"
        }
        binding.progressBarSimpleCustom.setProgress(0f)
    }

    private fun initLiveData() {
        //注册设备连接状态监听
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(
            this, conStateObserver
        )
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Extracts the entry matched by ".bin" and copies it in 4096-byte chunks into a growing list,
     * then into a `ByteArray` of the exact total size. Missing-file and other IO errors both end
     * in the same "file select" toast instead of an upgrade.
     */
    private fun dealFileData(zipFilePath: String) {
        MinewExecutors.getInstance().diskIO.execute {
            try {
                val stream = ZipUtil.readZipFile(zipFilePath, ".bin")
                val bis = BufferedInputStream(stream)
                val bos = ArrayList<Byte>()
                val buf = ByteArray(4096)
                var len: Int
                while (bis.read(buf).also { len = it } != -1) {
                    for (i in 0 until len) {
                        bos.add(buf[i])
                    }
                }
                val fileByte = ByteArray(bos.size)
                for (i in fileByte.indices) {
                    fileByte[i] = bos[i]
                }
                bis.close()

                // Always starts a non-link upgrade with DFU target 0, called from the disk IO
                // thread.
                firmwareUpgrade(fileByte, false, 0)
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
     * Progress arrives on a 0–100 scale. The dialog takes a fraction and the bar takes the raw
     * value, so 37 gives 0.37 to the dialog, 37f to the bar and "37%" to the label.
     */
    private fun firmwareUpgrade(fileByte: ByteArray, isLinkUpgrade: Boolean, dfuTarget: Int) {
        mConnectViewModel.firmwareUpgrade(
            isLinkUpgrade, dfuTarget, fileByte,
            {
                WaitDialog.show(getString(R.string.common_upgrading), (it / 100f))
                binding.progressBarSimpleCustom.setProgress(it.toFloat())
            },
            {
                WaitDialog.dismiss()
                ToastUtils.showShort(R.string.common_firmware_upgrade_successfully)

                finishPageForResult()
            },
            {
                WaitDialog.dismiss()
                ToastUtils.showShort(R.string.common_firmware_upgrade_failure2)

                showFirmwareUpgradeFailDialog()
            })
    }

    /**
     * Posts to the main thread because `dealFileData`'s catch blocks run on the disk IO executor.
     */
    private fun chooseFileError(resId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showShort(resId)
        }
    }

    /**
     * Confirming closes the page with a result, while cancelling only dismisses the dialog and
     * leaves the page open.
     */
    private fun showFirmwareUpgradeSuccessfulDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            context = this,
            title = getString(R.string.common_tips),
            content = getString(R.string.common_firmware_upgrade_success),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                //升级成功，关闭页面并返回结果
                finishPageForResult()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            }
        )
    }

    /**
     * Confirming re-reads the zip from `upgradeFilePath` and starts a fresh upgrade. Cancelling
     * leaves the page open with no further action.
     */
    private fun showFirmwareUpgradeFailDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            context = this,
            title = getString(R.string.common_tips),
            content = getString(R.string.common_firmware_upgrade_failure2),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                //升级失败，继续进行升级
                dealFileData(upgradeFilePath)
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            }
        )
    }

    /**
     * The one-second delay keeps the toast visible before it is cancelled. Callers reach this on
     * success and on disconnect, and both report `RESULT_OK`.
     */
    private fun finishPageForResult() {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000L)
            ToastUtils.cancel()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Only `Disconnect` changes the page, by closing it through `finishPageForResult`. The other
     * states are just logged, and unlisted states are ignored.
     */
    private val conStateObserver = Observer<BleConnectionState> { connectionState ->
        when (connectionState) {
            BleConnectionState.Disconnect -> {
                Log.e("connectionListener", "ConnectionState.Disconnect")

                finishPageForResult()
            }
            BleConnectionState.Connecting -> {
                Log.e("connectionListener", "ConnectionState.Connecting")
            }
            BleConnectionState.Connected -> {
                Log.e("connectionListener", "ConnectionState.Connected")
            }
            BleConnectionState.ConnectComplete -> {
                Log.e("connectionListener", "ConnectionState.Connect_Complete")
            }
            else -> {}
        }
    }


}
