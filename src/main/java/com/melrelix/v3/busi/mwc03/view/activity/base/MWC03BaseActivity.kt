/*
 * Base activity for the MWC03 screens that reacts to the system Bluetooth switch. On create it
 * finishes when the adapter is off, unless the subclass reports being the scan screen, and
 * registers a receiver for adapter state changes, which is unregistered on destroy. When Bluetooth
 * turns off, the subclass hook runs, any loading dialog is dismissed, and the activity finishes
 * unless cannotFinish is set, with a throttled toast for non-scan screens; turning Bluetooth on
 * only calls the hook.
 */
package com.melrelix.v3.busi.mwc03.view.activity.base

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
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.LoadingDialogUtil
import com.melrelix.v3.busi.mwc03.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class MWC03BaseActivity<T : ViewBinding> : BaseV3PlatformActivity<T>() {
    /**
     * When true, a Bluetooth-off event still runs the hook and dismisses the dialog, but keeps the
     * activity open and shows no toast.
     */
    var cannotFinish = false

    companion object {
        /**
         * Lives in the companion and is shared by every instance, so the five-second toast
         * throttle spans all MWC03 screens rather than one activity.
         */
        var lastShowTipTime = 0L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Execution continues after finish, so the receiver is still registered below and
        // onDestroy's unregister has a matching register.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled && !isScanActivity()) {
            finish()
        }
        registerBluetoothReceiver()
    }

    open fun isScanActivity(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterBluetoothReceiver()
    }

    open fun onBluetoothSwitchOn() {
    }

    open fun onBluetoothSwitchOff() {
    }

    @Synchronized
    private fun showTips() {
        lifecycleScope.launch(Dispatchers.Main) {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a toast at 10000 ms blocks the next one until after 15000 ms; at exactly
            // 15000 the difference is 5000, which is not greater, so it is skipped.
            if (currentTimeMillis - lastShowTipTime > 5000) {
                lastShowTipTime = currentTimeMillis
                Toast.makeText(this@MWC03BaseActivity, getString(R.string.busi_mwc03_bluetooth_close_tip), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun registerBluetoothReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(bluetoothReceiver, intentFilter)
    }

    private fun unRegisterBluetoothReceiver() {
        unregisterReceiver(bluetoothReceiver)
    }

    /** 系统蓝牙监听   */
    private val bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE)) {
                        BluetoothAdapter.STATE_ON -> {
                            LogUtils.d("bluetoothReceiver", "STATE_ON")
                            onBluetoothSwitchOn()
                        }
                        BluetoothAdapter.STATE_OFF -> {
                            LogUtils.d("bluetoothReceiver", "STATE_OFF")
                            onBluetoothSwitchOff()
                            LoadingDialogUtil.dismissLoadingDialog()
                            if (cannotFinish) return
                            finish()
                            if (!isScanActivity()) {
                                showTips()
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
}
