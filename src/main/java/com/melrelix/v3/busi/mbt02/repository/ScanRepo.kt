/*
 * Wraps the shared repeater BLE manager's scan and tracks whether a scan is running. startScan
 * sets the flag, then forwards every result list, both interim and final, to the caller's
 * callback. stopScan asks the manager to stop and then clears the flag. isScan reads the flag,
 * which stays true until stopScan runs, even if the manager ends the scan itself.
 */
package com.melrelix.v3.busi.mbt02.repository

import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener
import com.melrelix.mbt02_repeater.bean.MBTRepeaterEntity
import com.melrelix.mbt02_repeater.manager.MBT02RepeaterBleManager
import com.melrelix.v3.busi.mbt02.app.ModuleMBT02Application
import com.melrelix.v3.busi.mbt02.interfaces.IMBT02Listener

import java.util.concurrent.atomic.AtomicBoolean

class ScanRepo() : IMBT02Listener.IScan {
    private val manager = MBT02RepeaterBleManager.getInstance()
    @Volatile
    private var isScan = AtomicBoolean(false)

    override fun startScan(callback: (ArrayList<MBTRepeaterEntity>) -> Unit) {
        isScan.set(true)
        manager.startScan(ModuleMBT02Application.getApplication().mApplication, object :
            OnScanDevicesResultListener<MBTRepeaterEntity> {
            override fun onScanResult(sensorModules: MutableList<MBTRepeaterEntity>) {
                // The manager's list must be an ArrayList, or this cast throws ClassCastException.
                callback(sensorModules as ArrayList<MBTRepeaterEntity>)
            }

            // The final list goes to the same callback, so callers cannot tell it from interim
            // results.
            override fun onStopScan(sensorModules: MutableList<MBTRepeaterEntity>) {
                callback(sensorModules as ArrayList<MBTRepeaterEntity>)
            }
        })
    }

    override fun stopScan() {
        manager.stopScan(ModuleMBT02Application.getApplication().mApplication)
        // The flag is cleared only after the manager's stop call returns, so isScan() stays true
        // while stopping.
        isScan.set(false)
    }

    override fun isScan(): Boolean {
        return isScan.get()
    }
}
