/*
 * Shows and changes a BLE device's scan interval and scan window through two seek bars. On
 * creation it stores the MAC address from the intent in the view model, sizes the seek bars,
 * attaches listeners and then asks the view model for the current configuration. Seek bar moves
 * write milliseconds into the fetched model, and a confirm dialog sends that model back to the
 * device. Connection state is observed only between onStart and onStop, and a disconnect closes
 * the screen with RESULT_OK.
 */
package com.melrelix.v3.busi.mwc01.view.activity

import android.app.Activity
import android.util.Log
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.melrelix.ble.repeater.bean.ScanConfigurationModel
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mwc01.R
import com.melrelix.v3.busi.mwc01.databinding.BusiMwc01ActivityScanParametersConfigurationBinding
import com.melrelix.v3.busi.mwc01.viewmodel.ConnectedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * MWC01 扫描参数配置的界面
 * */
class ScanParametersConfigurationActivity: BaseV3PlatformActivity<BusiMwc01ActivityScanParametersConfigurationBinding>() {

    // 连接的viewModel
    private val mConnectViewModel:ConnectedViewModel by viewModels()

    /**
     * Kept so onDestroy can close the confirm dialog if it is still showing.
     */
    private var mTipDialog: CustomDialog? = null

    // 配置的扫描参数
    private var mScanConfigurationModel: ScanConfigurationModel? = null

    /**
     * Each seek bar position indexes this list, and each step is 1000 ms, so the interval runs
     * from 1000 to 10000 ms.
     */
    private val intervalRange = (1..10).toList()

    /**
     * Each step is 50 ms, so the window runs from 50 to 2000 ms.
     */
    private val windowRange = (1..40).toList()

    /**
     * Only Disconnect changes anything; the other states are just logged.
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
                //断开连接后关闭当前界面
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> {}
        }
    }

    override fun getViewBinding() =
        BusiMwc01ActivityScanParametersConfigurationBinding.inflate(layoutInflater)

    /**
     * initData must run before the query because the view model needs the MAC address, and
     * listeners are attached first so progress set by the query also flows through them.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initWidgetView()
        initListener()
        queryScanParametersConfiguration()
    }

    override fun onStart() {
        super.onStart()
        //初始化LiveData
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        //移除LiveData观察者
        removeLiveDataObserver()
    }

    private fun initToolbar(){
        val toolbarBind = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBind.run {
            toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
            tvTitle.text = getString(com.melrelix.v3.base.platform.common.R.string.common_scan_parameter_configuration)
            this@ScanParametersConfigurationActivity.setToolbarReturnFun(toolbar, true){
                finish()
            }
        }
    }

    private fun initData(){
        intent?.let {
            val macAddress = it.getStringExtra("mac_key")
            mConnectViewModel.connectMacAddress = macAddress
        }
    }

    private fun initWidgetView(){
        // The interval max is 10 - 1 = 9 and the window max is 39, so positions 0..max map one to
        // one onto list indices.
        binding.scanIntervalSeekbar.max = intervalRange.last() - intervalRange.first()
        binding.scanWindowSeekbar.max = windowRange.last() - windowRange.first()
    }

    private fun initListener(){
        binding.scanIntervalSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // For example, progress 4 gives intervalRange[4] = 5, which is 5000 ms.
                val interval = intervalRange[progress] * 1000
                binding.scanIntervalTv.text = "$interval ms"
                // Edits made before the query has filled the model only change the label.
                mScanConfigurationModel?.let{
                    it.scanInterval = interval
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })

        binding.scanWindowSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // For example, progress 9 gives 10 * 50 = 500 ms.
                val window = windowRange[progress] * 50
                binding.scanWindowTv.text = "$window ms"
                mScanConfigurationModel?.let{
                    it.scanWindow = window
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })

        binding.configBtn.setOnClickListener(ClickProxy {
            // 点击后显示确认提示框
            showConfigTipDialog()
        })
    }

    //显示确认提示框
    private fun showConfigTipDialog(){
        mTipDialog = DialogUtil.showCommonDialog(this@ScanParametersConfigurationActivity,
            getString(com.melrelix.v3.base.platform.common.R.string.common_tips),
            getString(R.string.busi_mwc01_config_scan_parameters_message),
            0,
            false,
            null,
            {_,dialog->
                dialog.dismiss()
                // The confirm dialog is closed before the save starts, and the cancel action only
                // closes it.
                setScanParametersConfiguration()
            },null,
            {
                it.dismiss()
            })
    }

    // 获取扫描周期和窗口
    private fun queryScanParametersConfiguration(){
        // The view model's query result is applied to views inside a coroutine bound to this
        // activity's lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            mConnectViewModel.queryScanConfiguration()?.let {
                // The model is assigned before the progress writes, so listener callbacks
                // triggered by them update this same object.
                mScanConfigurationModel = it
                binding.scanIntervalTv.text = it.scanInterval.toString() + " ms"
                // A 3000 ms interval gives 3000 / 1000 = 3, which is index 2. A value that is not
                // an exact step in the range gives an index of -1 from indexOf.
                binding.scanIntervalSeekbar.progress = intervalRange.indexOf(it.scanInterval/1000)
                binding.scanWindowTv.text = it.scanWindow.toString() + " ms"
                binding.scanWindowSeekbar.progress =  windowRange.indexOf(it.scanWindow/50)
            }
        }
    }

    // 设置扫描周期和窗口
    private fun setScanParametersConfiguration(){
        mScanConfigurationModel?.let {
            // The window may equal the interval but not exceed it. For example, a 2000 ms window
            // with a 1000 ms interval shows the warning and nothing is sent.
            if (it.scanWindow > it.scanInterval){
                ToastUtils.showShort(getString(R.string.busi_mwc01_scan_window_less_scan_interval))
                return
            }
            LogUtils.d("mScanConfigurationModel=$mScanConfigurationModel")
            lifecycleScope.launch(Dispatchers.Main) {
                // The loading dialog covers the suspend call, and the returned boolean chooses the
                // success or failure toast.
                LoadingDialogUtil.showLoadingDialog()
                val result = mConnectViewModel.setScanConfiguration(it)
                LoadingDialogUtil.dismissLoadingDialog()
                if (result){
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_success))
                }else{
                    ToastUtils.showShort(getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
                }
            }
        }
    }

    /**
     * 初始化liveData观察者
     * */
    private fun initLiveData() {
        // The connection listener is set on the manager again each time the screen starts, and
        // observing is tied to this activity's lifecycle.
        mConnectViewModel.manager.setOnConnStateListener(mConnectViewModel.connectionListener)
        mConnectViewModel.connStateListenerLiveData.observe(this, conStateObserver)
    }

    //移除liveData观察者
    private fun removeLiveDataObserver(){
        // After onStop no connection states reach the observer until onStart registers it again.
        mConnectViewModel.connStateListenerLiveData.removeObserver(conStateObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A confirm dialog that is still showing is closed, and any pending toast is cancelled.
        mTipDialog?.run {
            if (this.isShow)
                this.dismiss()
        }
        ToastUtils.cancel()

    }
}
