/*
 * Runs a firmware upgrade screen for a connected device. It reads a MAC address and a zip path
 * from the launching intent, pulls the ".bin" entry out of the zip on a disk I/O thread, and
 * passes its bytes to the connect view model's firmwareUpgrade. Progress callbacks drive both a
 * wait dialog and the on-screen progress bar. Success and failure each dismiss the wait dialog,
 * show a toast and open a tip dialog, and the failure dialog can retry with the same file. A
 * disconnect reported through the view model's live data, or confirming success, sets RESULT_OK
 * and finishes the page after one second.
 */
package com.melrelix.v3.mst01.pt100.view.activity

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
import com.melrelix.v3.mst01.pt100.databinding.BusiMst01Pt100ActivityFirmwareUpgradeBinding
import com.melrelix.v3.mst01.pt100.viewmodel.PT100ConnectViewModel
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirmwareUpgradeActivity : BaseV3PlatformActivity<BusiMst01Pt100ActivityFirmwareUpgradeBinding>() {

    private var mTipDialog: CustomDialog? = null
    private val mConnectViewModel: PT100ConnectViewModel by viewModels()
    /**
     * Assigned in initData only when the intent carries a file path; the retry action in the
     * failure dialog reads it again.
     */
    private lateinit var upgradeFilePath: String

    override fun getViewBinding(): BusiMst01Pt100ActivityFirmwareUpgradeBinding {
        return BusiMst01Pt100ActivityFirmwareUpgradeBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        initToolbar()
        // initListener runs before initData, so the progress listener is in place before the
        // background read can start the upgrade and report progress.
        initListener()
        initData()
        initLiveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the connection observer and cancels any toast still showing, so neither
        // outlives the page.
        removeLiveDataObserver()
        ToastUtils.cancel()
    }

    private fun initData() {
        intent?.apply {
            val macAddress = getStringExtra("mac_key")
            val upgradeFilePath = getStringExtra("file_path_key")
            // The MAC is handed to the view model even when the extra is absent, in which case
            // null is stored.
            mConnectViewModel.connectMacAddress = macAddress
            // Without a file path nothing is read and no upgrade starts.
            upgradeFilePath?.let {
                this@FirmwareUpgradeActivity.upgradeFilePath = upgradeFilePath
                dealFileData(it)
            }
        }

    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.common_firmware_upgrade)
        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }

    }

    private fun initListener() {
        binding.apply {
            progressBarSimpleCustom.setOnProgressChangedListener { _, progress, isTouch, fromInitialize ->
                binding.transferProgressTv.text = "$progress%"
            }
            progressBarSimpleCustom.setProgress(0f)
        }

    }


    private fun initLiveData() {
        // Routes the manager's connection events into the view model's listener, whose live data
        // is then observed for this activity's lifecycle.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    /**
     * Only Disconnect changes anything: it closes the page with RESULT_OK. The other states are
     * only logged.
     */
    private val conStateObserver = Observer<BleConnectionState> {
        when (it) {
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

    private fun dealFileData(zipFilePath: String) {
        // Reading the file runs on the disk I/O executor, so firmwareUpgrade is also started from
        // that thread.
        MinewExecutors.getInstance().diskIO.execute {
            try {
                val inputStream = ZipUtil.readZipFile(zipFilePath, ".bin")
                val bis = BufferedInputStream(inputStream)
                // Bytes are read in 4 KB chunks into a list and then copied into an array of the
                // exact total size. A 10,000-byte entry takes reads of 4096, 4096 and 1808 bytes.
                val tmp: MutableList<Byte> = ArrayList()
                val buf = ByteArray(1024 * 4)
                var len: Int
                while (bis.read(buf).also { len = it } != -1) {
                    for (i in 0 until len) {
                        tmp.add(buf[i])
                    }
                }
                val fileByte = ByteArray(tmp.size)
                for (i in tmp.indices) {
                    fileByte[i] = tmp[i]
                }
                bis.close()
                // The fixed value 0 is what firmwareUpgrade receives as dfuTarget.
                val deviceType = 0
                firmwareUpgrade(fileByte, deviceType)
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
        // Progress is turned into a fraction for the wait dialog and kept as-is for the bar. For
        // example, 50 gives 0.5f and 50f.
        mConnectViewModel.firmwareUpgrade(dfuTarget, fileByte, { progress ->
            WaitDialog.show(
                getString(R.string.common_upgrading),
                (progress.toFloat()) / 100
            )
            binding.progressBarSimpleCustom.setProgress(progress.toFloat())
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

    private fun chooseFileError(@StringRes id: Int) {
        // This is called from the disk I/O thread, so the toast is posted to the main dispatcher.
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showShort(id)
        }
    }

    private fun showFirmwareUpgradeSuccessfulDialog() {
        // Confirming closes the page with RESULT_OK. Cancelling only dismisses the dialog and
        // leaves the page open.
        mTipDialog =
            DialogUtil.showCommonDialog(
                this,
                getString(R.string.common_tips),
                getString(R.string.common_firmware_upgrade_success),
                positiveAction = { v, dialog ->
                    dialog.dismiss()
                    finishPageForResult()
                },
                negativeAction = {
                    it.dismiss()
                })

    }

    private fun showFirmwareUpgradeFailDialog() {
        // Confirming re-reads the stored file and starts a fresh upgrade.
        mTipDialog =
            DialogUtil.showCommonDialog(
                this,
                getString(R.string.common_tips),
                getString(R.string.common_firmware_upgrade_failure2),
                positiveAction = { v, dialog ->
                    dialog.dismiss()
                    dealFileData(upgradeFilePath)
                },
                negativeAction = {
                    it.dismiss()
                })
    }

    private fun finishPageForResult() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Waits one second before finishing. Because it runs in lifecycleScope, the wait is
            // dropped if the activity is destroyed first.
            delay(1000)
            ToastUtils.cancel()
            setResult(RESULT_OK)
            finish()
        }
    }

}
