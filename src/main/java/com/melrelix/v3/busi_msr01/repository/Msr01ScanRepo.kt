/*
 * Wraps the shared radar BLE manager's scan for the MSR01 module and keeps its own flag of whether
 * a scan was requested. startScan sends every result list, both interim and final, to one caller
 * callback. stopScan asks the manager to stop before clearing the flag, so isScan stays true until
 * that call returns.
 */
package com.melrelix.v3.busi_msr01.repository

import com.melrelix.radar.bean.RadarSensor
import com.melrelix.radar.interfaces.OnScanSensorResultListener
import com.melrelix.radar.manager.RadarSensorBleManager
import com.melrelix.v3.busi_msr01.app.ModuleMSR01Application
import com.melrelix.v3.busi_msr01.interfaces.IMsr01Listener

import java.util.concurrent.atomic.AtomicBoolean

class Msr01ScanRepo : IMsr01Listener.IScan {
    private val manager = RadarSensorBleManager.getInstance()
    @Volatile
    private var isScan = AtomicBoolean(false)

    override fun startScan(callback: (ArrayList<RadarSensor>) -> Unit) {
        isScan.set(true)
        manager.startScan(
            ModuleMSR01Application.application.mApplication,
            // scan timeout of 12 hours, in milliseconds
            43200000L,
            object : OnScanSensorResultListener {
                override fun onScanResult(scanList: MutableList<RadarSensor>?) {
                    callback.invoke(scanList as ArrayList<RadarSensor>)
                }

                // The final list at stop goes to the same callback as interim results, so callers
                // cannot tell the two apart.
                override fun onStopScan(scanList: MutableList<RadarSensor>?) {
                    callback.invoke(scanList as ArrayList<RadarSensor>)
                }
            })
    }

    override fun stopScan() {
        manager.stopScan(ModuleMSR01Application.application.mApplication)
        isScan.set(false)
    }

    override fun isScan(): Boolean {
        return isScan.get()
    }
}
