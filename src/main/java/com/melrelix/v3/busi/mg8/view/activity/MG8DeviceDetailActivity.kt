/*
 * Shows a detail screen for a connected MG8 BLE device. From it the user can open the AT command,
 * SIM & Network and firmware upgrade screens, or ask the view model to reboot, reset or power off
 * the device. initData stores the device identity from the intent in MG8ScanViewModel, and every
 * later step reads connectMacAddress and connectDevice from there. Connection state is observed
 * only between onStart and onStop. A Disconnect state, or any child screen returning 1111, makes
 * this screen return 1111 and finish. Each device command runs in a coroutine, waits for the view
 * model's Boolean result and then shows a result dialog. onDestroy disconnects the device and
 * closes any open dialogs.
 */
package com.melrelix.v3.busi.mg8.view.activity

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.DeviceType
import com.melrelix.mg8.bean.MG8Model
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.ClipboardUtil
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.busi.mg8.R
import com.melrelix.v3.busi.mg8.databinding.BusiMg8ActivityDeviceDetailBinding
import com.melrelix.v3.busi.mg8.viewmodel.MG8ScanViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 设备详情页
 */
class MG8DeviceDetailActivity : BaseV3PlatformActivity<BusiMg8ActivityDeviceDetailBinding>() {
    private val TAG = "MG8DeviceDetailActivity"
    private val mScanViewModel: MG8ScanViewModel by viewModels()
    /**
     * Holds whichever confirm or result dialog was shown last. Each show overwrites it, so
     * onDestroy can only dismiss the most recent one.
     */
    private var mTipDialog: CustomDialog? = null

    /**
     * ota升级页面
     */
    private val launcherActivityResultOTA =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Result code 1111 means the device disconnected. Passing the same code on with
            // setResult lets the screen that opened this one close as well, so the whole chain
            // unwinds.
            if (it.resultCode == 1111) {//mg8断开连接
                setResult(1111)
                finish()
            }
        }

    /**
     * 状态监听
     */
    private val connectStateObserver: Observer<BleConnectionState> = Observer {
        // Only Disconnect changes behaviour. The other states are just logged, and the else branch
        // ignores any further enum values.
        when (it) {
            BleConnectionState.Connecting -> {
                Log.d("connectionListener", "ConnectionState.Connecting")
            }
            BleConnectionState.Connected -> {
                Log.d("connectionListener", "ConnectionState.Connected")
            }
            BleConnectionState.ConnectComplete -> {
                Log.d("connectionListener", "ConnectionState.ConnectComplete")
            }
            BleConnectionState.Disconnect -> {
                Log.d("connectionListener", "ConnectionState.Disconnect")
                // This is the same 1111 code the child screens return, so the caller treats a
                // disconnect seen here exactly like one reported by a child.
                setResult(1111)
                finish()
            }
            BleConnectionState.AuthenticateFail -> {
                Log.d("connectionListener", "ConnectionState.Connecting")
            }
            else -> {}
        }
    }

    /**
     * 打开AT命令页面回调
     * 命令发送
     */
    private val launcherActivityResultAT =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 1111) {//mg8断开连接
                setResult(1111)
                finish()
            }
        }

    /**
     * 打开sim&Network页面回调
     */
    private val launcherActivityForSettingApnInfo =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A successful result with data needs no action here. Only the disconnect code closes
            // this screen.
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            } else if (it.resultCode == 1111) {//mg8断开连接
                setResult(1111)
                finish()
            }
        }


    override fun getViewBinding(): BusiMg8ActivityDeviceDetailBinding =
        BusiMg8ActivityDeviceDetailBinding.inflate(layoutInflater)

    /**
     * initData must run first, because the click handlers set up in initDeviceInfo read the MAC
     * and device that initData stores in the view model.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initDeviceInfo()
    }

    /**
     * The listener wiring is repeated on every start and the observer is removed in onStop, so
     * connection state only drives this screen while it is started.
     */
    override fun onStart() {
        super.onStart()
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    private fun initData() {
        // If the intent is null, this whole block is skipped and the view model's MAC and device
        // stay as they were.
        intent?.let {
            // Any of the three extras may be missing and come back null. A null MAC is still
            // stored and written to the text view.
            val macKey = it.getStringExtra("mac_key")
            val mDeviceName = it.getStringExtra("connected_device_type_device_name")
            val mPid = it.getStringExtra("connected_device_type_productid")
            mScanViewModel.connectMacAddress = macKey
            binding.macTv.text = macKey
            // Only product ID "0016" builds an MG8Model. Any other or missing ID leaves
            // connectDevice untouched, and then the child screens below receive no name or product
            // ID extras.
            when (mPid) {
                "0016" -> {
                    mScanViewModel.connectDevice = MG8Model(macKey, mDeviceName, DeviceType.MG8)
                }
            }
        }
    }

    private fun initToolbar() {
        val commonToolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        commonToolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        commonToolbarBinding.tvTitle.text = getString(com.melrelix.v3.base.platform.common.R.string.common_device_detail)
        // Toolbar back only finishes and sets no result code, so the caller receives the default
        // result.
        setToolbarReturnFun(commonToolbarBinding.toolbar, true) {
            finish()
        }
    }

    private fun initLiveData() {
        // The view model's listener is prepared first and then handed to the manager. After that
        // the LiveData is observed with this activity as the lifecycle owner.
        mScanViewModel.initBleManagerListener()
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
        mScanViewModel.connStateListenerLiveData.observe(this, connectStateObserver)

    }

    private fun removeLiveData() {
        // This pairs with the observe call in onStart, so state changes stop reaching this screen
        // once it is stopped.
        mScanViewModel.connStateListenerLiveData.removeObserver(connectStateObserver)
    }


    private fun initDeviceInfo() {
        //AT command
        binding.atCommandLayout.setOnClickListener {
            // The AT launcher is attached so that a 1111 result from the AT screen closes this
            // screen too.
            DRouter.build("/mg8/at_command_activity")
                .setActivityResultLauncher(launcherActivityResultAT)
                .apply {
                    putExtra("mac_key", mScanViewModel.connectMacAddress)
                }
                .start(this)
        }
        //sim&Network
        binding.simNetwork.setOnClickListener {
            //跳转sim&Network界面
            DRouter.build("/mg8/setting_apn_activity")
                .apply {
                    putExtra("mac_key", mScanViewModel.connectMacAddress)
                    // The device type is checked before the !! calls. If connectDevice or its type
                    // is null, the child screen gets only the MAC.
                    if (mScanViewModel.connectDevice?.getDeviceType() != null) {
                        putExtra(
                            "connected_device_type_device_name",
                            mScanViewModel.connectDevice?.getDeviceType()!!.getDeviceName()
                        )
                        putExtra(
                            "connected_device_type_productid",
                            mScanViewModel.connectDevice?.getDeviceType()!!.getProductID()
                        )
                    }
                }
                .setActivityResultLauncher(launcherActivityForSettingApnInfo)
                .start(this)
        }
        //重置设备
        binding.resetLayout.setOnClickListener {
            // Reset, power off and reboot each go through a confirm dialog. The command runs only
            // from its confirm callback; cancel just dismisses.
            showTipDialog()
        }
        //关机
        binding.shutdownLayout.setOnClickListener {
            showShutdownTipDialog()
        }

        //这些条目用不到了 直接隐藏
        binding.gnssLocationLine.visibility = View.GONE
        // The GNSS row and its separator are removed from the layout. The network type arrow below
        // is only made invisible, so it keeps its space.
        binding.gnssLocation.visibility = View.GONE
        binding.networkTypeNextIcon.visibility = View.INVISIBLE


        //重启设备
        binding.rebootLayout.setOnClickListener {
            showRebootTipDialog()
        }
        //固件升级
        binding.otaLayout.setOnClickListener {
            //跳转固件升级界面
            DRouter.build("/mg8/ota_activity")
                .apply {
                    // This builds the same extras as the SIM & Network route, but uses the OTA
                    // launcher so a 1111 result from the upgrade screen closes this screen.
                    putExtra("mac_key", mScanViewModel.connectMacAddress)
                    if (mScanViewModel.connectDevice?.getDeviceType() != null) {
                        putExtra(
                            "connected_device_type_device_name",
                            mScanViewModel.connectDevice?.getDeviceType()!!.getDeviceName()
                        )
                        putExtra(
                            "connected_device_type_productid",
                            mScanViewModel.connectDevice?.getDeviceType()!!.getProductID()
                        )
                    }
                }
                .setActivityResultLauncher(launcherActivityResultOTA)
                .start(this)
        }
        //复制ICCID
        binding.copyIccidIv.setOnClickListener {
            // The trimmed text is tested, so an ICCID made only of spaces shows the empty toast.
            // The untrimmed text is what gets copied.
            if (binding.iccidTv.text.toString().trim().isEmpty()) {
                ToastUtils.showShort(R.string.busi_mg8_copy_iccid_null)
            } else {
                ClipboardUtil.copyTextToClipboard(this, binding.iccidTv.text.toString())
                ToastUtils.showShort(R.string.busi_mg8_copy_success)
            }
        }

        //设备Network Type
        binding.networkTypeLayout.visibility = View.GONE
        //ICCID
        binding.iccidCl.visibility = View.GONE
    }

    /**
     * 展示重启确认框
     * **/
    private fun showRebootTipDialog() {
        // The confirm callback dismisses the dialog before calling reboot, so the result dialog
        // that reboot shows is not stacked on top of it.
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(R.string.busi_mg8_tips),
            getString(R.string.busi_mg8_confirm_restart),
            0, false, null,
            { content, dialog ->
                dialog.dismiss()
                //重启设备
                reboot()
            },
            null,
            { dialog ->
                dialog.dismiss()
            }
        )
    }

    /**
     * 设备重启
     * ***/
    private fun reboot() {
        // Runs in lifecycleScope on the main dispatcher, so the coroutine is cancelled when the
        // activity is destroyed, and the dialog is shown from the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            // Suspends until the view model reports a Boolean. true picks the restart success text
            // and false the failure text.
            val status = mScanViewModel.reboot()
            // The result dialog replaces the confirm dialog in mTipDialog and has a single button
            // that only dismisses it.
            mTipDialog = DialogUtil.showCommonSingleButtonDialog(
                this@MG8DeviceDetailActivity,
                null,
                if (status)
                    getString(R.string.busi_mg8_restart_success)
                else
                    getString(R.string.busi_mg8_restart_failure),
                0,
                false,
                null,
                { content, dialog ->
                    dialog.dismiss()
                }
            )
        }
    }

    /**
     * 展示重置确认框
     * ***/
    private fun showTipDialog() {
        // Reset follows the same confirm pattern as reboot, ending in reset.
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(R.string.busi_mg8_tips),
            getString(R.string.busi_mg8_confirm_reset),
            0, false, null,
            { content, dialog ->
                dialog.dismiss()
                //初始化设备
                reset()
            },
            null,
            { dialog ->
                dialog.dismiss()
            }
        )
    }

    /**
     * 展示关机确认框
     * ***/
    private fun showShutdownTipDialog() {
        // Power off follows the same confirm pattern, ending in shutdown.
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(R.string.busi_mg8_tips),
            getString(R.string.busi_mg8_confirm_power_off),
            0, false, null,
            { content, dialog ->
                dialog.dismiss()
                //设备关机
                shutdown()
            },
            null,
            { dialog ->
                dialog.dismiss()
            }
        )
    }

    /**
     * 设备初始化
     * ***/
    private fun reset() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Same flow as reboot. The Boolean result chooses between the reset success and
            // failure texts.
            val status = mScanViewModel.reset()
            mTipDialog = DialogUtil.showCommonSingleButtonDialog(
                this@MG8DeviceDetailActivity,
                null,
                if (status)
                    getString(R.string.busi_mg8_reset_success)
                else
                    getString(R.string.busi_mg8_reset_failure),
                0,
                false,
                null,
                { content, dialog ->
                    dialog.dismiss()
                }
            )
        }
    }

    /**
     * 设备关机
     * ***/
    private fun shutdown() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Same flow as reboot. The Boolean result chooses between the power off success and
            // failure texts.
            val status = mScanViewModel.shutdown()
            mTipDialog = DialogUtil.showCommonSingleButtonDialog(
                this@MG8DeviceDetailActivity,
                null,
                if (status)
                    getString(R.string.busi_mg8_power_off_success)
                else
                    getString(R.string.busi_mg8_power_off_failure),
                0,
                false,
                null,
                { content, dialog ->
                    dialog.dismiss()
                }
            )
        }
    }

    /**
     * 断开连接并关闭弹窗
     * ***/
    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change the activity is recreated and the connection is kept. Any
        // other destroy disconnects the stored MAC.
        if (!isChangingConfigurations) mScanViewModel.disconnect(mScanViewModel.connectMacAddress)
        // Any wait dialog is closed along with the tracked tip dialog. The isShow check skips a
        // tip dialog that is already closed.
        WaitDialog.dismiss()
        mTipDialog?.let {
            if (it.isShow) {
                it.dismiss()
            }
        }
    }
}
