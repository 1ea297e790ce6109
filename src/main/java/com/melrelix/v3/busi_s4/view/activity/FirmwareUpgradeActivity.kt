/*
 * Runs a firmware upgrade for a BLE device: the launching intent supplies a MAC address and a zip
 * path, a .bin entry from that zip is read into a byte array on a disk-IO executor, and the bytes
 * go to S4ConnectViewModel.firmwareUpgrade with target 0. Progress callbacks drive a wait dialog
 * and a progress bar. Success finishes the page with RESULT_OK after a one-second delay, while
 * failure shows a dialog whose confirm button re-reads the file and retries. A connection-state
 * observer on the view model's LiveData also finishes the page on disconnect.
 */
package com.melrelix.v3.busi_s4.view.activity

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
import com.melrelix.v3.busi_s4.databinding.BusiS4ActivityFirmwareUpgradeBinding
import com.melrelix.v3.busi_s4.viewmodel.S4ConnectViewModel
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirmwareUpgradeActivity : BaseV3PlatformActivity<BusiS4ActivityFirmwareUpgradeBinding>() {

    /**
     * Activity-scoped view model that holds the connection manager, the target MAC address and the
     * upgrade call.
     */
    private val mConnectViewModel by viewModels<S4ConnectViewModel>()
    /**
     * Set only when the intent carries "file_path_key"; the upgrade, and so the retry dialog that
     * reads this field, is reachable only after it is set.
     */
    private lateinit var upgradeFilePath: String
    private var mTipDialog: CustomDialog? = null

    override fun getViewBinding(): BusiS4ActivityFirmwareUpgradeBinding =
        BusiS4ActivityFirmwareUpgradeBinding.inflate(layoutInflater)

    override fun initActivity() {
        initToolbar()
        initListener()
        initData()
        initLiveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeLiveDataObserver()

        // Drops any pending toast so it does not stay on screen after the page is gone.
        ToastUtils.cancel()
    }

    private fun initData() {
        intent?.let {
            val connectMacAddress = it.getStringExtra("mac_key")
            val upgradeFilePath = it.getStringExtra("file_path_key")
            // Assigned even when the extra is absent, so the view model may receive null.
            mConnectViewModel.connectMacAddress = connectMacAddress

            // Without a file path nothing is read and no upgrade starts.
            upgradeFilePath?.let { filePath ->
                this.upgradeFilePath = filePath
                dealFileData(filePath)
            }
        }
    }

    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
            tvTitle.text = this@FirmwareUpgradeActivity.getString(R.string.common_firmware_upgrade)
            setToolbarReturnFun(toolbar, true) {
                finish()
            }
        }
    }

    private fun initListener() {
        // Mirrors the bar's value as text, so a value of 45 shows "45%".
        binding.progressBarSimpleCustom.setOnProgressChangedListener { view, value, progressInPx, progressInPercentage ->
            binding.transferProgressTv.text = "$value%"
        }

        binding.progressBarSimpleCustom.setProgress(0.0f)
    }

    private fun initLiveData() {
        // Routes the manager's connection callbacks into connStateListenerLiveData, which the
        // observer below watches.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this@FirmwareUpgradeActivity, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Kept as a field so onDestroy can remove this exact instance; only Disconnect acts, and the
     * other states are just logged.
     */
    private val conStateObserver = Observer<BleConnectionState> { connectionState ->
        when (connectionState) {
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

    private fun dealFileData(zipFilePath: String) {
        // Runs the read off the main thread, which is why errors and results must hop back to the
        // UI.
        MinewExecutors.getInstance().diskIO.let {
            it.execute {
                var inputStream: InputStream? = null
                var bufferIn: BufferedInputStream? = null
                try {
                    inputStream = ZipUtil.readZipFile(zipFilePath, ".bin")
                    bufferIn = BufferedInputStream(inputStream)
                    val dataList = ArrayList<Byte>()
                    val buffer = ByteArray(1024 * 4)
                    var readLength: Int
                    // Chunks of up to 4 KB are appended byte by byte; a 10,000-byte entry might
                    // arrive as 4096, 4096 and 1808 bytes, giving 10,000 list entries.
                    while (bufferIn.read(buffer).also { readLength = it } != -1) {
                        var i = 0
                        while (i < readLength) {
                            dataList.add(buffer[i])
                            i++
                        }
                    }

                    // Copies the boxed list into a primitive array sized to the total bytes read.
                    val fileByte = ByteArray(dataList.size)
                    var i1 = 0

                    val dataListSize = dataList.size
                    while (i1 < dataListSize) {
                        fileByte[i1] = dataList[i1]
                        i1++
                    }

                    bufferIn.close()

                    //get file data and start upgrade
                    firmwareUpgrade(fileByte, 0)

                } catch (e: FileNotFoundException) {
                    // FileNotFoundException is a subclass of IOException, so it is caught first;
                    // both branches show the same toast.
                    e.printStackTrace()
                    chooseFileError(R.string.common_file_select_error)
                } catch (e: IOException) {
                    e.printStackTrace()
                    chooseFileError(R.string.common_file_select_error)
                }
            }
        }
    }

    private fun chooseFileError(@StringRes resId: Int) {
        // Posts the toast to the main thread because the caller runs on the disk-IO executor.
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showShort(resId)
        }
    }

    //start upgrade
    private fun firmwareUpgrade(fileByte: ByteArray, dfuTarget: Int) {
        // Progress is treated as a 0 to 100 value; for example, 45 gives the wait dialog 0.45 and
        // the bar 45.
        mConnectViewModel.firmwareUpgrade(dfuTarget, fileByte, { progress ->
            WaitDialog.show(getString(R.string.common_upgrading), progress.toFloat() / 100)
            binding.progressBarSimpleCustom.setProgress(progress.toFloat())
        }, {
            // Success callback: closes the wait dialog and leaves the page with RESULT_OK.
            WaitDialog.dismiss()
            ToastUtils.showShort(R.string.common_firmware_upgrade_successfully)
            finishPageForResult()
        }, {
            // Failure callback: closes the wait dialog and offers a retry.
            WaitDialog.dismiss()
            ToastUtils.showShort(R.string.common_firmware_upgrade_failure2)
            showFirmwareUpgradeFailDialog()
        })
    }

    //show callback upgrade status dialog
    private fun showFirmwareUpgradeSuccessfulDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            this, getString(R.string.common_tips),
            getString(R.string.common_firmware_upgrade_success),
            0, false, null,
            { v, dialog ->
                dialog.dismiss()
                // Confirming the success dialog leaves the page the same way as an automatic
                // success.
                finishPageForResult()
            }, null,
            { notice ->
                notice.dismiss()
            }
        )
    }

    private fun showFirmwareUpgradeFailDialog() {
        // Retrying re-reads the whole zip and restarts the upgrade from the first byte.
        mTipDialog = DialogUtil.showCommonDialog(
            this, getString(R.string.common_tips),
            getString(R.string.common_firmware_upgrade_failure2),
            0, false, null,
            { v, dialog ->
                dialog.dismiss()
                // retry
                dealFileData(upgradeFilePath)
            }, null,
            { notice ->
                notice.dismiss()
            }
        )
    }

    private fun finishPageForResult() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Keeps the page for one second so a toast shown just before is visible; if the
            // activity is destroyed first, lifecycleScope cancels this coroutine and finish is not
            // reached.
            delay(1000)

            ToastUtils.cancel()
            setResult(RESULT_OK)
            finish()
        }
    }

}
