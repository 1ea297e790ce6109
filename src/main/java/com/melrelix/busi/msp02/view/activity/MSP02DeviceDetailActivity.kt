/*
 * Shows one MSP02 device, chosen by the MAC address in the launching intent, and offers a reset
 * plus links to its photo and advertising parameter screens. initActivity copies the intent extras
 * into the shared scan view model, then sets up the toolbar and the click handlers.
 * Connection-state observation is attached in onStart and removed in onStop. A disconnect, or a
 * successful reset, returns result code 1111 and closes the screen. Destroying the screen for any
 * reason other than a configuration change disconnects the device.
 */
package com.melrelix.busi.msp02.view.activity

import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.melrelix.ble.combine.base.enums.BleConnectionState
import com.melrelix.ble.combine.base.enums.DeviceType
import com.melrelix.busi.msp02.R
import com.melrelix.busi.msp02.databinding.BusiMsp02ActivityDeviceDetailBinding
import com.melrelix.busi.msp02.view.activity.base.MSP02BaseActivity
import com.melrelix.busi.msp02.viewmodel.MSP02ScanViewModel
import com.melrelix.msp02.bean.MSP02Model
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.R as baseR
import com.melrelix.v3.base.platform.common.utils.DialogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MSP02DeviceDetailActivity : MSP02BaseActivity<BusiMsp02ActivityDeviceDetailBinding>() {

    private val TAG = "MSP02DeviceDetailActivity"
    private val mScanViewModel: MSP02ScanViewModel by viewModels()

    private var mTipDialog: CustomDialog? = null
    private var latitude = 0.0
    private var longitude = 0.0
    private var altitude = 0.0

    override fun getViewBinding() = BusiMsp02ActivityDeviceDetailBinding.inflate(layoutInflater)

    /**
     * initData runs first so the MAC text and the view model's address and device are set before
     * the user can tap any row that reads them.
     */
    override fun initActivity() {
        initData()
        initToolbar()
        initDeviceInfo()

        initView()
    }

    override fun onStart() {
        super.onStart()
        initLiveData()
    }

    override fun onStop() {
        super.onStop()
        removeLiveData()
    }

    private fun initData() {
        // A missing extra leaves the MAC null, so macTv shows nothing and the device model, if
        // built, carries a null address. The coordinates fall back to 0.0.
        intent?.let {
            val macAddress = it.getStringExtra("mac_key")
            val deviceName = it.getStringExtra("connected_device_type_device_name")
            val productId = it.getStringExtra("connected_device_type_productid")
            latitude = it.getDoubleExtra("connected_device_latitude", 0.0)
            longitude = it.getDoubleExtra("connected_device_longitude", 0.0)
            altitude = it.getDoubleExtra("connected_device_altitude", 0.0)
            mScanViewModel.connectMacAddress = macAddress
            binding.macTv.text = macAddress
            // Only product id "0022" builds an MSP02Model. Any other id leaves connectDevice as it
            // was.
            if (productId == "0022") {
                mScanViewModel.connectDevice = MSP02Model(macAddress, deviceName, DeviceType.MSP02)
            }
        }
    }

    private fun initToolbar(){
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(baseR.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(baseR.string.common_device_detail)
        // The back button only finishes this activity; the disconnect then happens in onDestroy.
        setToolbarReturnFun(toolbarBinding.toolbar, true) {
            finish()
        }
    }

    /**
     * Disconnect is the only state that acts: it reports result code 1111 to the caller and
     * closes. Every other state is only logged or ignored.
     */
    private val connectStateObserver = Observer<BleConnectionState> {
        when(it){
            BleConnectionState.Connecting -> {
                Log.d("connectionListener", "ConnectionState.Connecting")
            }
            BleConnectionState.Connected->{
                Log.d("connectionListener", "ConnectionState.Connected")
            }
            BleConnectionState.ConnectComplete->{
                Log.d("connectionListener", "ConnectionState.ConnectComplete")
            }
            BleConnectionState.AuthenticateFail->{
                Log.d("connectionListener","ConnectionState.AuthenticateFail")
            }
            BleConnectionState.Disconnect -> {
                Log.d("connectionListener", "ConnectionState.Disconnect")
                setResult(1111)
                finish()
            }
            else->{

            }
        }
    }

    /**
     * This runs on every onStart, so the manager's connection listener is set again each time the
     * screen becomes visible. The LiveData observer is re-added after onStop removed it.
     */
    private fun initLiveData() {
        mScanViewModel.initBleManagerListener()
        mScanViewModel.manager.setOnConnStateListener(mScanViewModel.connectionListener)
        mScanViewModel.connStateListenerLiveData.observe(this, connectStateObserver)
    }

    /**
     * After onStop, state changes stop reaching this screen, but the listener set on the manager
     * is left in place.
     */
    private fun removeLiveData() {
        mScanViewModel.connStateListenerLiveData.removeObserver(connectStateObserver)
    }

    private fun initDeviceInfo(){
        binding.resetLayout.setOnClickListener {
            showTipDialog()
        }
        binding.photoParametersLayout.setOnClickListener {
            goToPhotoParameters()
        }
        binding.advParametersLayout.setOnClickListener {
            goToAdvParameters()
        }
    }

    private fun goToPhotoParameters(){
        // The MAC is read when the row is tapped, so it reflects whatever initData stored,
        // including null.
        DRouter.build("/msp02/photo_parameters_activity").putExtra(
            "mac_key", mScanViewModel.connectMacAddress)
            .start(this)
    }

    private fun goToAdvParameters(){
        DRouter.build("/msp02/adv_parameters_activity").putExtra(
            "mac_key", mScanViewModel.connectMacAddress)
            .start(this)
    }

    private fun showTipDialog(){
        // The dialog is kept in mTipDialog so onDestroy can dismiss it. Confirming closes it
        // before the reset starts.
        mTipDialog = DialogUtil.showCommonTwoBtDialog(
            this,
            getString(baseR.string.common_tips),
            getString(R.string.busi_msp02_confirm_reset),
            positiveAction = { _, dialog ->
                dialog.dismiss()
                reset()
            }, negativeAction = { dialog ->
                dialog.dismiss()
            })
    }

    private fun reset(){
        // The result of the view model's reset picks the message. mTipDialog is then replaced by
        // this result dialog.
        lifecycleScope.launch(Dispatchers.Main){
            val isSuccess = mScanViewModel.reset()
            mTipDialog = DialogUtil.showCommonSingleButtonDialog(
                this@MSP02DeviceDetailActivity,
                null,
                if (isSuccess) getString(R.string.busi_msp02_reset_success) else getString(R.string.busi_msp02_reset_failure),
                buttonAction = { _, dialog ->
                    dialog.dismiss()
                })
            // On success the message stays up for 2000 ms before the screen returns 1111 and
            // closes. On failure the screen stays open.
            if (isSuccess){
                delay(2000)
                setResult(1111)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving this screen, other than for a configuration change, disconnects the device at
        // the stored MAC address.
        if (!isChangingConfigurations) {
            mScanViewModel.disconnect(mScanViewModel.connectMacAddress)
        }
        // The tip dialog is dismissed only if it is still showing, so a dialog that was already
        // dismissed is left alone.
        WaitDialog.dismiss()
        if (mTipDialog?.isShow == true) {
            mTipDialog?.dismiss()
        }
    }

    private fun initView() {

    }
}
