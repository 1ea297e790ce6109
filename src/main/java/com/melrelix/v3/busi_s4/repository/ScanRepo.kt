/*
 * Wraps the manager's scan in a start/stop API and tracks whether a scan is running in an
 * AtomicBoolean. startScan raises the flag and hands every batch of results to the caller's
 * callback. The flag is lowered either when the manager reports the scan stopped or when stopScan
 * is called, and isScan reads it from any thread.
 */
package com.melrelix.v3.busi_s4.repository

import com.melrelix.ble.s4.bean.S4SensorEntity
import com.melrelix.ble.s4.manager.S4SensorBleManager
import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener
import com.melrelix.v3.busi_s4.app.ModuleS4Application
import com.melrelix.v3.busi_s4.interfaces.IS4Listener
import java.util.concurrent.atomic.AtomicBoolean

class ScanRepo : IS4Listener.IScan {
    private val manager = S4SensorBleManager.getInstance()

    @Volatile
    private var isScan: AtomicBoolean = AtomicBoolean(false)

    override fun startScan(callback: (tempList: ArrayList<S4SensorEntity>) -> Unit) {
        isScan.set(true)
        manager.startScan(
            ModuleS4Application.application.mApplication,
            object : OnScanDevicesResultListener<S4SensorEntity> {
                override fun onScanResult(scanList: List<S4SensorEntity>) {
                    // The cast requires the manager to pass an ArrayList. Any other List
                    // implementation would throw ClassCastException here.
                    callback.invoke(scanList as ArrayList<S4SensorEntity>)
                }

                // The flag is cleared before the final list is delivered, so a callback that
                // checks isScan() already sees false.
                override fun onStopScan(scanList: List<S4SensorEntity>) {
                    isScan.set(false)
                    callback.invoke(scanList as ArrayList<S4SensorEntity>)
                }
            })
    }

    override fun stopScan() {
        // The flag is cleared here directly, without waiting for onStopScan to arrive.
        manager.stopScan(ModuleS4Application.application.mApplication)
        isScan.set(false)
    }

    override fun isScan(): Boolean {
        return isScan.get()
    }
}
