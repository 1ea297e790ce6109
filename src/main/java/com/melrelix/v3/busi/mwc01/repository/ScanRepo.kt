/*
 * Wraps the shared repeater BLE manager for scanning. startScan sets a flag and registers a
 * listener that passes each result list, including the list delivered when scanning stops, to the
 * caller's callback. stopScan tells the manager to stop and then clears the flag, which isScan
 * reports.
 */
package com.melrelix.v3.busi.mwc01.repository

import com.melrelix.ble.repeater.bean.RepeaterEntity
import com.melrelix.ble.repeater.manager.RepeaterBleManager
import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener
import com.melrelix.v3.busi.mwc01.app.ModuleMWC01Application
import com.melrelix.v3.busi.mwc01.interfaces.IMwc01Listener

import java.util.concurrent.atomic.AtomicBoolean

class ScanRepo : IMwc01Listener.IScan {
    private val manager = RepeaterBleManager.getInstance()
    @Volatile
    private var isScan= AtomicBoolean(false)

    override fun startScan(callback: (scanList: ArrayList<RepeaterEntity>) -> Unit) {
        // The flag is set before the manager starts, so isScan already reads true while startScan
        // is still running.
        isScan.set(true)
        manager.startScan(ModuleMWC01Application.application.mApplication , object : OnScanDevicesResultListener<RepeaterEntity> {
            override fun onScanResult(scanList: List<RepeaterEntity?>) {
                // The list is cast to an ArrayList of non-null entities before it reaches the
                // callback.
                callback.invoke(scanList as ArrayList<RepeaterEntity>)
            }
            override fun onStopScan(scanList: List<RepeaterEntity?>) {
                callback.invoke(scanList as ArrayList<RepeaterEntity>)
            }
        })
    }

    override fun stopScan() {
        manager.stopScan(ModuleMWC01Application.application.mApplication)
        // The flag is cleared only after the manager's stop call returns.
        isScan.set( false)
    }

    override fun isScan(): Boolean {
        return isScan.get()
    }

}
