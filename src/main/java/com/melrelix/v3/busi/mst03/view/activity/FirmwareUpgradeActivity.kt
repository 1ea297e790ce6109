/*
 * Runs a firmware upgrade for one connected device, taking the device address and a zip path from
 * the launching intent. The zip is read on the disk IO executor, its ".bin" entry is loaded into
 * memory, and the bytes go to the connect view model. The view model's progress, success and
 * failure callbacks drive a wait dialog, a progress bar and result dialogs. A disconnect seen
 * through the view model's connection LiveData, or confirming the success dialog, closes the page
 * with RESULT_OK after a one-second delay, while confirming the failure dialog reads and sends the
 * same file again.
 */
package com.melrelix.v3.busi.mst03.view.activity

import android.content.Intent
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
import com.melrelix.v3.busi.mst03.databinding.BusiMst03ActivityFirmwareUpgradeBinding
import com.melrelix.v3.busi.mst03.viewmodel.MST03ConnectViewModel
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirmwareUpgradeActivity : BaseV3PlatformActivity<BusiMst03ActivityFirmwareUpgradeBinding>() {

    /**
     * Set only when the intent carries a file path, and the retry in the failure dialog reads it,
     * which is reachable only after a set path has started an upgrade.
     */
    private lateinit var upgradeFilePath: String

    private val mConnectViewModel by viewModels<MST03ConnectViewModel>()
    private var mTipDialog: CustomDialog? = null

    /**
     * Only Disconnect acts: it ends the page through finishPageForResult; the other states are
     * just logged.
     */
    private val conStateObserver = Observer<BleConnectionState> {
        when (it) {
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

            else -> {}
        }
    }

    override fun getViewBinding(): BusiMst03ActivityFirmwareUpgradeBinding {
        return BusiMst03ActivityFirmwareUpgradeBinding.inflate(layoutInflater)
    }

    /**
     * initData sets the view model's MAC address and may start reading the file before
     * initLiveData registers the connection listener and observer.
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
        intent?.let {
            val mac = it.getStringExtra("mac_key")
            val filePath = it.getStringExtra("file_path_key")

            mConnectViewModel.connectMacAddress = mac
            if (null != filePath) {
                upgradeFilePath = filePath
                dealFileData(filePath)
            }
        }
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.common_firmware_upgrade)
        setToolbarReturnFun(toolbarBinding.toolbar, true, null) {
            finish()
        }
    }

    private fun initListener() {
        // 进度条
        binding.progressBarSimpleCustom.setOnProgressChangedListener { _, progress, _, _ ->
            binding.transferProgressTv.text = "$progress%"
        }
        // Starts the bar at 0 so a repeated attempt does not show the previous value.
        binding.progressBarSimpleCustom.setProgress(0f)
    }

    private fun initLiveData() {
        // The view model's listener is handed to its manager, and the manager's state changes then
        // reach conStateObserver through connStateListenerLiveData.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    private fun dealFileData(zipFilePath: String) {
        // File reading runs off the main thread, so its error path must post back to the main
        // thread through chooseFileError.
        MinewExecutors.getInstance().diskIO.execute {
            try {
                val stream = ZipUtil.readZipFile(zipFilePath, ".bin")
                val bis = BufferedInputStream(stream)
                val byteArray = ArrayList<Byte>()
                val buff = ByteArray(4096)
                var read = 0
                // Only the first read bytes of each 4096-byte buffer are copied, so a short final
                // chunk is handled; a 10000-byte entry is read as 4096, 4096 and 1808 bytes.
                while (bis.read(buff).also { read = it } != -1) {
                    for (temp in 0 until read) {
                        byteArray.add(buff[temp])
                    }
                }
                // Turns the boxed byte list into the primitive ByteArray that the upgrade call
                // takes.
                val value = ByteArray(byteArray.size)
                for (i in value.indices) {
                    value[i] = byteArray[i]
                }
                bis.close()

                // Target 0 is the only value this page passes.
                firmwareUpgrade(value, 0)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                chooseFileError(R.string.common_file_select_error)
            } catch (e: IOException) {
                e.printStackTrace()
                chooseFileError(R.string.common_file_select_error)
            }
        }
    }

    private fun firmwareUpgrade(fileByte: ByteArray, dfuTarget: Int) {
        // The progress callback gets a percentage: 45 shows the wait dialog at 0.45 and moves the
        // bar to 45, whose change listener writes "45%".
        mConnectViewModel.firmwareUpgrade(dfuTarget, fileByte, { progress ->
            //progress回调
            WaitDialog.show(
                getString(R.string.common_upgrading),
                progress.toFloat() / 100
            )

            binding.progressBarSimpleCustom.setProgress(progress.toFloat())
        }, {
            //success回调
            WaitDialog.dismiss()
            ToastUtils.showShort(R.string.common_firmware_upgrade_successfully)
            showFirmwareUpgradeSuccessfulDialog()
        }, {
            WaitDialog.dismiss()
            ToastUtils.showShort(R.string.common_firmware_upgrade_failure2)
            showFirmwareUpgradeFailDialog()
            //失败回调
        })
    }

    /**
     * Posts the toast to the main thread because the callers run on the disk IO executor.
     */
    private fun chooseFileError(strResId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showShort(strResId)
        }
    }

    private fun showFirmwareUpgradeSuccessfulDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(R.string.common_tips),
            getString(R.string.common_firmware_upgrade_success),
            0,
            false,
            null,
            { v, dialog ->
                dialog.dismiss()

                // The success path ends the page with RESULT_OK through the same delayed finish
                // used on disconnect.
                finishPageForResult()
            }, null,
            { dialog ->
                dialog.dismiss()
            }
        )
    }

    private fun showFirmwareUpgradeFailDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(R.string.common_tips),
            getString(R.string.common_firmware_upgrade_failure2),
            0,
            false,
            null,
            { v, dialog ->
                dialog.dismiss()

                // A retry reads and unzips the stored file again rather than reusing the bytes
                // from the failed attempt.
                dealFileData(upgradeFilePath)
            }, null,
            { dialog ->
                dialog.dismiss()
            }
        )
    }
    private fun finishPageForResult() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The one-second wait lets a toast that is showing stay visible before it is cancelled
            // and the page closes.
            delay(1000)
            ToastUtils.cancel()

            setResult(RESULT_OK)
            finish()
        }
    }
}
