/*
 * Lets the user flash firmware onto the sensor whose MAC address and zip file path arrive in the
 * launching intent. initData stores the MAC on the shared view model and reads the file's bytes on
 * a disk executor. It then hands them to the view model's firmwareUpgrade, whose progress, success
 * and failure callbacks drive the progress bar, WaitDialog and result dialogs. A connection-state
 * observer and the success dialog both end the page through finishPageForResult with RESULT_OK.
 * The failure dialog's retry reads the file again from the stored path.
 */
package com.melrelix.v3.busi_mst01.view.activity

import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.busi_mst01.databinding.BusiMst01ActivityFirmwareUpgradeBinding
import com.melrelix.v3.busi_mst01.viewmodel.Mst01ConnectViewModel
import com.melrelix.radar.enums.MSensorConnectionState
import com.rennotia.industry.utils.IndustrySensorExecutors
import com.rennotia.industry.utils.ZipUtil
import java.io.BufferedInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirmwareUpgradeActivity : BaseV3PlatformActivity<BusiMst01ActivityFirmwareUpgradeBinding>() {
    /**
     * Holds the latest success or failure dialog.
     */
    private var mTipDialog: CustomDialog? = null
    /**
     * Set only when the intent carries a file path, so the failure dialog's retry can read it
     * again.
     */
    private lateinit var upgradeFilePath: String
    private val mConnectViewModel by viewModels<Mst01ConnectViewModel>()
    override fun getViewBinding(): BusiMst01ActivityFirmwareUpgradeBinding {
        return BusiMst01ActivityFirmwareUpgradeBinding.inflate(layoutInflater)
    }

    /**
     * initData runs before initLiveData, so the view model already has connectMacAddress when its
     * connection listener is registered.
     */
    override fun initActivity() {
        initToolbar()
        initListener()
        initData()
        initLiveData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observer is removed by the same instance it was added with, which is why
        // conStateObserver is a field rather than a lambda.
        removeLiveDataObserver()
        ToastUtils.cancel()
    }

    private fun initData() {
        intent?.let {
            val macKey = it.getStringExtra("mac_key")
            val filePath = it.getStringExtra("file_path_key")
            // A missing MAC extra is stored as null without a check.
            mConnectViewModel.connectMacAddress = macKey
            filePath?.let { path ->
                upgradeFilePath = path
                // No upgrade is started when the intent has no file path.
                dealFileData(path)
            }
        }
    }

    private fun initToolbar() {
        val includeToolbar = IncludeCommonToolbarBinding.bind(binding.root)
        includeToolbar.toolbar.setNavigationIcon(R.drawable.common_vector_drawable_back_black)
        includeToolbar.tvTitle.text = getString(R.string.common_firmware_upgrade)
        setToolbarReturnFun(includeToolbar.toolbar, true) {
            finish()
        }
    }

    private fun initListener() {
        // Mirrors each progress change as text, e.g. a value of 45 shows "45%".
        binding.progressBarSimpleCustom.setOnProgressChangedListener { _, progress, _, _ ->
            binding.transferProgressTv.text = "$progress%"
        }
        binding.progressBarSimpleCustom.progress = 0f
    }

    /**
     * Only Disconnect has an effect beyond logging: it closes the page with RESULT_OK after the
     * one-second delay.
     */
    private val conStateObserver = Observer<MSensorConnectionState> { connectionState ->
        when (connectionState) {
            MSensorConnectionState.Connecting -> {
                Log.e("connectionListener", "ConnectionState.Connecting")
            }

            MSensorConnectionState.Connected -> {
                Log.e("connectionListener", "ConnectionState.Connected")
            }

            MSensorConnectionState.ConnectComplete -> {
                Log.e("connectionListener", "ConnectionState.Connect_Complete")
            }

            MSensorConnectionState.Disconnect -> {
                Log.e("connectionListener", "ConnectionState.Disconnect")
                finishPageForResult()
            }

            else -> {}
        }
    }


    private fun initLiveData() {
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)

        mConnectViewModel.connStateListenerLiveData.observe(
            this@FirmwareUpgradeActivity,
            conStateObserver
        )
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    private fun dealFileData(zipFilePath: String) {
        // Runs off the main thread, so any UI work it triggers (see chooseFileError) is posted
        // back to Main.
        IndustrySensorExecutors.getInstance().diskIO.execute {
            try {
                // The stream comes from ZipUtil, given the zip path and the ".bin" argument.
                val inputStream: InputStream = ZipUtil.readZipFile(zipFilePath, ".bin")
                val bufferedInputStream = BufferedInputStream(inputStream)
                val arrayList = ArrayList<Byte>()
                val bytes = ByteArray(1024 * 4)
                var len: Int
                // Reads in chunks of up to 4096 bytes and appends only the first len bytes of each
                // chunk, so a final partial chunk adds no stale data.
                while ((bufferedInputStream.read(bytes).also { len = it }) != -1) {
                    for (i in 0 until len) {
                        arrayList.add(bytes[i])
                    }
                }
                // Copies the boxed list into a primitive array of exactly the total byte count.
                val fileByte = ByteArray(arrayList.size)
                var i = 0
                val size = arrayList.size
                while (i < size) {
                    fileByte[i] = arrayList[i]
                    i++
                }
                bufferedInputStream.close()
                // The 0 passed as dfuTarget is not used inside firmwareUpgrade.
                firmwareUpgrade(fileByte, 0)

            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                // Both a missing file and any other read failure show the same file-selection
                // error toast.
                chooseFileError(R.string.common_file_select_error)
            } catch (e: IOException) {
                e.printStackTrace()
                chooseFileError(R.string.common_file_select_error)
            }
        }
    }

    private fun firmwareUpgrade(fileByte: ByteArray, dfuTarget: Int) {
        // The first callback reports progress, the second success and the third failure. Both
        // outcomes dismiss the WaitDialog before showing a toast and a dialog.
        mConnectViewModel.firmwareUpgrade(fileByte, { p ->
            WaitDialog.show(getString(R.string.common_upgrading), p / 100f)
            // A progress of 45, for example, gives the WaitDialog 0.45 and sets the bar to 45.
            binding.progressBarSimpleCustom.progress = p.toFloat()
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

    private fun chooseFileError(errorMsg: Int) {
        // Switches to Main because this is called from the disk-IO thread in dealFileData.
        lifecycleScope.launch(Dispatchers.Main) {
            ToastUtils.showShort(errorMsg)
        }
    }

    private fun showFirmwareUpgradeSuccessfulDialog() {
        val text = getString(R.string.common_firmware_upgrade_success)
        mTipDialog = DialogUtil.showCommonDialog(this, getString(R.string.common_tips), text,
            positiveAction = { _, dialog ->
                dialog.dismiss()
                finishPageForResult()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            }
        )
    }

    private fun showFirmwareUpgradeFailDialog() {
        mTipDialog = DialogUtil.showCommonDialog(this, getString(R.string.common_tips),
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
            // The one-second wait gives the last toast a moment to show. Since it runs in
            // lifecycleScope, it is cancelled if the activity is destroyed first, and then no
            // result is set.
            delay(1_000L)
            ToastUtils.cancel()
            setResult(RESULT_OK)
            finish()
        }
    }
}
