/*
 * Lets the user send a self-learning command to a connected radar sensor, and closes the screen
 * once the sensor disconnects. initActivity first reads the MAC address from the intent into
 * Msr01ConnectViewModel. It then sets up the toolbar and the button, and subscribes to
 * connection-state updates through the view model's manager and LiveData. The button opens a
 * confirmation dialog, and confirming runs commitStartSelfLearnCMD in a coroutine. A true result
 * shows a toast, while a false one opens a dialog that can send the command again.
 */
package com.melrelix.v3.busi_msr01.view.activity

import android.app.Activity
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.radar.enums.MSensorConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi_msr01.R
import com.melrelix.v3.busi_msr01.databinding.BusiMsr01ActivityOtherFunctionsBinding
import com.melrelix.v3.busi_msr01.viewmodel.Msr01ConnectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OtherFunctionsActivity : BaseV3PlatformActivity<BusiMsr01ActivityOtherFunctionsBinding>() {


    //================================== 成员对象 ==========================================

    private val mConnectViewModel by viewModels<Msr01ConnectViewModel>()
    /**
     * Holds the most recently shown tip dialog; each show method overwrites it, so earlier dialogs
     * are no longer referenced.
     */
    private var mTipDialog: CustomDialog? = null

    override fun getViewBinding(): BusiMsr01ActivityOtherFunctionsBinding {
        return BusiMsr01ActivityOtherFunctionsBinding.inflate(layoutInflater)
    }

    /**
     * initData runs first so connectMacAddress is already set on the view model before the
     * connection listener is attached in initLiveData.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initView()
        initListener()
        initLiveData()
    }

    /**
     * Removes conStateObserver from connStateListenerLiveData after the base class has run its own
     * destroy logic.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeLiveDataObserver()
    }

    private fun initData() {
        intent?.apply {
            // If the intent has no "mac_key" extra, getStringExtra returns null and the view model
            // receives null.
            val connectedMacAddress = getStringExtra("mac_key")
            mConnectViewModel.connectMacAddress = connectedMacAddress // 传递数据至ViewModel中
        }
    }


    private fun initToolbar() {
        // Binds the shared toolbar views found under the root view, so this layout must include
        // the common toolbar.
        val toolBind = IncludeCommonToolbarBinding.bind(binding.root)
        with(toolBind) {
            toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(R.string.busi_msr01_device_title_radar_2)
            // Back navigation finishes without calling setResult, so the caller gets
            // RESULT_CANCELED unless a result was already set.
            setToolbarReturnFun(toolbar, true) { finish() }
        }
    }

    private fun initView() {



    }

    private fun initListener() {
        // The command is only sent after the user confirms in the dialog, never directly on tap.
        binding.startSelfLearn.setOnClickListener(ClickProxy {
            showStartSelfLearnTipDialog()
        })


    }

    //================================== 方法区 ==========================================


    private fun initLiveData() {
        // 设置connectListener，并监听live data数据变化
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        // The observer is bound to this activity's lifecycle, so it only receives updates while
        // the activity is at least started.
        mConnectViewModel.connStateListenerLiveData.observe(
            this,
            conStateObserver
        )
    }

    private fun removeLiveDataObserver() {
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }


    /**
     * 连接状态live data 回调
     */
    private val conStateObserver =
        Observer<MSensorConnectionState> {
            // Only Disconnect triggers an action; every other state is just logged or ignored.
            when (it) {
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
                    // Waits 2000 ms before closing; lifecycleScope cancels this coroutine if the
                    // activity is destroyed during the delay.
                    lifecycleScope.launch(Dispatchers.Main){
                            delay(2000)
                            finishPageForResult()
                    }

                }
                else -> {
                    // no-op
                }
            }
        }

    private fun finishPageForResult() {
        // The same RESULT_OK is returned after a disconnect and after the success dialog, so the
        // caller cannot tell these two cases apart by the result code.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showStartSelfLearnTipDialog() {
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(R.string.busi_msr01_send_self_learning_cmd),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                // 发送自学习命令
                commitStartSelfLearnCMD()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            },
        )
    }

    /**
     * 显示发送自学习命令成功提示弹窗
     */
    private fun showSelfLearSuccessDialog() {
        mTipDialog = DialogUtil.showCommonSingleButtonDialog(
            this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(R.string.busi_msr01_send_self_learning_success),
        ) { _, dialog->
            dialog.dismiss()
            finishPageForResult()
        }
    }

    /**
     * 显示发送自学习命令失败提示弹窗
     */
    private fun showStartSelfLearnFailDialog() {
        // Confirming resends the command, and each new failure opens this dialog again, so retries
        // continue until the user cancels or the command succeeds.
        mTipDialog = DialogUtil.showCommonDialog(
            this,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(R.string.busi_msr01_send_self_learning_fail),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                // 发送自学习命令
                commitStartSelfLearnCMD()
            },
            negativeAction = { dialog ->
                dialog.dismiss()
            },
        )
    }

    //---------------------- 自学习 ----------------------

    /**
     * 发送自学习命令
     */
    private fun commitStartSelfLearnCMD() {
        // Runs on the main thread so dialogs and toasts can be shown directly; the loading dialog
        // stays up until openRadarSelfLearning returns.
        lifecycleScope.launch(Dispatchers.Main) {
            LoadingDialogUtil.showLoadingDialog()
            val result = mConnectViewModel.openRadarSelfLearning()
            LoadingDialogUtil.dismissLoadingDialog()
            LogUtils.d("openRadarSelfLearning result=$result")
            // On success the page stays open and only a toast is shown, unlike
            // showSelfLearSuccessDialog, which closes the page.
            if(result) {
                ToastUtils.showShort(getString(R.string.busi_msr01_send_self_learning_success))
            } else {
                showStartSelfLearnFailDialog()
            }
        }

    }

}
