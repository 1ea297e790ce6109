/*
 * Base activity for the MSP02 screens that ties each screen's life to the Bluetooth adapter.
 * onCreate closes the screen at once when Bluetooth is off, unless isScanActivity returns true,
 * and registers a receiver for adapter state changes that onDestroy unregisters. When the adapter
 * turns off, the receiver runs the onBluetoothSwitchOff hook and hides the loading dialog. Unless
 * cannotFinish is set or the screen is a scan screen, it then finishes the screen and shows a
 * throttled toast. Turning the adapter on only runs the onBluetoothSwitchOn hook.
 */
package com.melrelix.busi.msp02.view.activity.base

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.LogUtils
import com.melrelix.busi.msp02.R
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class MSP02BaseActivity<T : ViewBinding> : BaseV3PlatformActivity<T>() {

    companion object{
        /**
         * This lives in the companion, so every instance shares it and the five-second toast
         * throttle in showTips spans all MSP02 screens at once.
         */
        var lastShowTipTime = 0L
    }

    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A broadcast with no state extra falls back to BluetoothAdapter.ERROR, which
                    // matches neither branch, so it is ignored.
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                        BluetoothAdapter.STATE_OFF -> {
                            LogUtils.d("bluetoothReceiver", "STATE_OFF")
                            onBluetoothSwitchOff()
                            LoadingDialogUtil.dismissLoadingDialog()
                            if (cannotFinish || isScanActivity()) return
                            finish()
                            if (!isScanActivity()) {
                                showTips()
                            }
                        }
                        BluetoothAdapter.STATE_ON -> {
                            LogUtils.d("bluetoothReceiver", "STATE_ON")
                            onBluetoothSwitchOn()
                        }
                    }
                }
            }
        }

    }

    /**
     * A subclass sets this to keep its screen open when Bluetooth turns off; the hook and dialog
     * dismissal above still run.
     */
    var cannotFinish: Boolean = false

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish only schedules closing, so the receiver is still registered afterwards and
        // onDestroy balances that registration.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled && !isScanActivity()) {
            finish()
        }
        registerBluetoothReceiver()
    }

    open fun onBluetoothSwitchOff() {}

    open fun onBluetoothSwitchOn() {}

    override fun onDestroy() {
        super.onDestroy()
        unRegisterBluetoothReceiver()
    }

    @Synchronized
    private fun showTips() {
        lifecycleScope.launch(Dispatchers.Main) {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a tip shown at t=10000 suppresses others until after t=15000, so a call at
            // 14000 shows nothing.
            if (currentTimeMillis - lastShowTipTime > 5000) {
                lastShowTipTime = currentTimeMillis
                Toast.makeText(
                    this@MSP02BaseActivity,
                    getString(R.string.busi_msp02_bluetooth_close_tip), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun registerBluetoothReceiver() {
        val intent = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        }
        registerReceiver(bluetoothReceiver, intent)
    }

    private fun unRegisterBluetoothReceiver() {
        unregisterReceiver(bluetoothReceiver)
    }

    open fun isScanActivity(): Boolean = false

}
