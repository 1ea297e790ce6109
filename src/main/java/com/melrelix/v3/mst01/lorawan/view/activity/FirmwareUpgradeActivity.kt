/*
 * Runs a device firmware upgrade. The intent gives a MAC address, which is handed to the connect
 * view model, and a zip path. The zip's ".bin" entry is read into bytes on a disk IO executor and
 * passed to the view model's firmwareUpgrade. That call's progress, success and failure callbacks
 * drive a wait dialog, a progress bar and result dialogs. From the failure dialog the user can
 * retry the whole read-and-upgrade path. A confirmed success, or a Disconnect from the connection
 * LiveData, ends the page with RESULT_OK after one second.
 */
package com.melrelix.v3.mst01.lorawan.view.activity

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
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.mst01.lorawan.databinding.BusiMst01LorawanActivityFirmwareUpgradeBinding
import com.melrelix.v3.mst01.lorawan.viewmodel.LoRaWANConnectViewModel
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirmwareUpgradeActivity : BaseV3PlatformActivity<BusiMst01LorawanActivityFirmwareUpgradeBinding>() {

    private var mTipDialog: CustomDialog? = null

    /**
     * Assigned only when the intent carries a file path; the failure dialog's retry reads it, and
     * that dialog can only appear after an upgrade started from this path.
     */
    private lateinit var upgradeFilePath: String

    private val mConnectViewModel: LoRaWANConnectViewModel by viewModels()

    override fun getViewBinding(): BusiMst01LorawanActivityFirmwareUpgradeBinding {
        return BusiMst01LorawanActivityFirmwareUpgradeBinding.inflate(layoutInflater)
    }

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
            val macAddress = it.getStringExtra("mac_key")
            val filePath = it.getStringExtra("file_path_key")

            // Assigned even when the extra is missing, so the view model may receive null here.
            mConnectViewModel.connectMacAddress = macAddress

            filePath?.let {
                upgradeFilePath = it
                dealFileData(it)
            }
        }
    }

    private fun initToolbar() {
        IncludeCommonToolbarBinding.bind(binding.root).apply {
            toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(com.melrelix.v3.base.platform.common.R.string.common_firmware_upgrade)
            setToolbarReturnFun(toolbar, true) {
                finish()
            }
        }
    }

    private fun initListener() {
        binding.progressBarSimpleCustom.apply {
            setOnProgressChangedListener { _, progress, _, _ ->
                binding.transferProgressTv.text = "$progress%"
            }
            progress = 0f
        }
    }

    private fun initLiveData() {
        // The view model's own listener is attached to its manager before the LiveData that
        // conStateObserver reacts to is observed.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    private fun dealFileData(zipFilePath: String) {
        val executor = MinewExecutors.getInstance().diskIO
        // Everything below runs on the executor's background thread, so error toasts go through
        // chooseFileError to reach the main thread.
        executor.execute {
            try {
                // The ".bin" argument selects the entry inside the zip whose stream is read.
                val inputStream = ZipUtil.readZipFile(zipFilePath, ".bin")

                val fin = BufferedInputStream(inputStream)
                // Bytes are gathered in 4 KiB reads until read returns -1; a 10,000-byte entry
                // takes reads of 4096, 4096 and 1808 before the end.
                val avgBuf = ArrayList<Byte>()
                var length: Int
                val buf = ByteArray(1024 * 4)
                while (true) {
                    length = fin.read(buf)
                    if (length == -1) {
                        break
                    }
                    for (i in 0 until length) {
                        avgBuf.add(buf[i])
                    }
                }

                // Copies the boxed list into a primitive array of exactly the bytes read.
                val bytes = ByteArray(avgBuf.size)
                for (i in avgBuf.indices) {
                    bytes[i] = avgBuf[i]
                }
                fin.close()

                // Zero is always passed as the upgrade target; the call is made from the executor
                // thread.
                firmwareUpgrade(bytes, 0)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                chooseFileError(com.melrelix.v3.base.platform.common.R.string.common_file_select_error)
            } catch (e: IOException) {
                e.printStackTrace()
                chooseFileError(com.melrelix.v3.base.platform.common.R.string.common_file_select_error)
            }
        }
    }

    private fun firmwareUpgrade(fileByte: ByteArray, dfuTarget: Int) {
        mConnectViewModel.firmwareUpgrade(dfuTarget, fileByte, {
            // The callback gives a percentage: 45 sets the bar to 45f and shows 0.45 in the wait
            // dialog, whose progress runs from 0 to 1.
            val floatProgress = it.toFloat()

            WaitDialog.show(getString(com.melrelix.v3.base.platform.common.R.string.common_upgrading), floatProgress / 100)
            binding.progressBarSimpleCustom.progress = floatProgress

        }, {
            WaitDialog.dismiss()
            ToastUtils.showShort(com.melrelix.v3.base.platform.common.R.string.common_firmware_upgrade_successfully)
            showFirmwareUpgradeSuccessfulDialog()
        }, {
            WaitDialog.dismiss()
            ToastUtils.showShort(com.melrelix.v3.base.platform.common.R.string.common_firmware_upgrade_failure2)
            showFirmwareUpgradeFailDialog()
        })
    }

    private fun chooseFileError(@StringRes resId: Int) {
        // Posts to the main dispatcher because dealFileData reports errors from a background
        // thread.
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showShort(resId)
        }
    }

    private fun showFirmwareUpgradeSuccessfulDialog() {
        // Confirming dismisses the dialog and finishes the page with a result; the other callback
        // only dismisses it and leaves the page open.
        mTipDialog = DialogUtil.showCommonDialog(
            this, getString(com.melrelix.v3.base.platform.common.R.string.common_tips), getString(com.melrelix.v3.base.platform.common.R.string.common_firmware_upgrade_success),
            0, false,
            null,
            { _, dialog ->
                dialog.dismiss()

                finishPageForResult()
            }, null,
            { dialog ->
                dialog.dismiss()
            }
        )
    }

    private fun showFirmwareUpgradeFailDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            this, getString(com.melrelix.v3.base.platform.common.R.string.common_tips), getString(com.melrelix.v3.base.platform.common.R.string.common_firmware_upgrade_failure2),
            0, false,
            null,
            { _, dialog ->
                dialog.dismiss()
                // A retry re-reads and re-extracts the zip from the stored path rather than
                // reusing earlier bytes.
                dealFileData(upgradeFilePath)
            }, null,
            { dialog ->
                dialog.dismiss()
            }
        )
    }

    /**
     * Shared by the success dialog and the Disconnect state, so both return RESULT_OK.
     */
    private fun finishPageForResult() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Waits one second, then cancels any toast still showing before setting the result and
            // finishing.
            delay(1000)

            ToastUtils.cancel()

            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Kept in a property so the same instance is both added in initLiveData and removed in
     * onDestroy; only Disconnect acts, and the other states are just logged.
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
                // A disconnect at any point, even mid-upgrade, finishes the page with RESULT_OK.
                finishPageForResult()
            }

            else -> {
            }
        }
    }
}
