/*
 * Runs PT100 sensor scans through the manager from PT100SensorBleManager.getInstance() and tracks
 * in an atomic flag whether a scan is running. startScan sets the flag, starts a timed scan with
 * the application context, and forwards each result list from the manager to the caller's
 * callback. The flag is cleared by stopScan, or when the manager reports that the scan has
 * stopped.
 */
package com.melrelix.v3.mst01.pt100.repository

import android.content.Context
import com.melrelix.ble.mst01.pt100.bean.PT100SensorEntity
import com.melrelix.ble.mst01.pt100.manager.PT100SensorBleManager
import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener
import com.melrelix.v3.mst01.pt100.app.ModuleMst01Pt100Application
import com.melrelix.v3.mst01.pt100.interfaces.IPT100SensorListener
import java.util.concurrent.atomic.AtomicBoolean

class PT100SensorScanRepo : IPT100SensorListener.IScan {

    private val manager = PT100SensorBleManager.getInstance()
    @Volatile
    private var scanFlag = AtomicBoolean(false)

    override fun startScan(callback: (scanArray: ArrayList<PT100SensorEntity>) -> Unit) {
        scanFlag.set(true)
        // 5 * 60 * 1000 = 300000, passed to the manager as the scan duration.
        val scanTime = 5 * 60 * 1000
        manager.startScan(ModuleMst01Pt100Application.getApplication().mApplication as Context,
            scanTime,
            object : OnScanDevicesResultListener<PT100SensorEntity> {
                override fun onScanResult(list: MutableList<PT100SensorEntity>?) {
                    callback.invoke(list as ArrayList<PT100SensorEntity>)
                }

                override fun onStopScan(list: MutableList<PT100SensorEntity>?) {
                    // Clearing the flag before the callback runs means isScan() already reads
                    // false while the final list is being handled.
                    scanFlag.set(false)
                    callback.invoke(list as ArrayList<PT100SensorEntity>)
                }
            })
    }

    override fun stopScan() {
        manager.stopScan(ModuleMst01Pt100Application.getApplication().mApplication as Context)
        // The flag is cleared here, and in onStopScan when a scan ends by its own timeout.
        scanFlag.set(false)
    }

    override fun isScan(): Boolean {
       return scanFlag.get()
    }


}
