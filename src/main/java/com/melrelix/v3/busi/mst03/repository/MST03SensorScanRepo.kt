/*
 * Runs sensor scans through the shared BLE manager and tracks whether a scan is running in an
 * atomic flag. The flag is set when a scan starts and cleared either by an explicit stop or when
 * the manager reports that the scan ended. Both interim and final results go to the caller's
 * single callback.
 */
package com.melrelix.v3.busi.mst03.repository

import com.melrelix.ble.mst03.bean.MST03Entity
import com.melrelix.ble.mst03.manager.MST03SensorBleManager
import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener
import com.melrelix.v3.busi.mst03.app.ModuleMST03Application
import com.melrelix.v3.busi.mst03.interfaces.IMST03Listener
import java.util.concurrent.atomic.AtomicBoolean

class MST03SensorScanRepo : IMST03Listener.IScan {
    private val manager = MST03SensorBleManager.getInstance()
    /**
     * Atomic, so reads from isScan see updates made on whichever thread the manager uses to report
     * results.
     */
    private val isScan = AtomicBoolean(false)

    override fun startScan(callback: (scanList: ArrayList<MST03Entity>) -> Unit) {
        // Set before the manager call, so isScan already returns true while waiting for the first
        // result.
        isScan.set(true)
        // The duration argument is 1000 * 60 * 5 = 300000.
        manager.startScan(
            ModuleMST03Application.application.mApplication,
            1000 * 60 * 5,
            object : OnScanDevicesResultListener<MST03Entity> {
                override fun onScanResult(scanList: MutableList<MST03Entity>?) {
                    callback(scanList as ArrayList)
                }

                override fun onStopScan(scanList: MutableList<MST03Entity>?) {
                    // Cleared before the final callback, so code in the callback that checks
                    // isScan sees the scan as finished.
                    isScan.set(false)
                    // Stop delivers the final list through the same callback as interim results.
                    callback(scanList as ArrayList)
                }

            })
    }

    override fun stopScan() {
        manager.stopScan(ModuleMST03Application.application.mApplication)
        // Cleared right after the stop request, whether or not the manager later calls onStopScan.
        isScan.set(false)
    }

    override fun isScan(): Boolean {
        return isScan.get()
    }


}
