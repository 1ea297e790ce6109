/*
 * Wraps the manager's scan so that callers receive each result list through one Kotlin lambda and
 * can poll whether a scan is running. The atomic flag is set before the manager starts. It is
 * cleared either by stopScan or when the manager reports onStopScan, and the final list is also
 * delivered to the same lambda.
 */
package com.melrelix.v3.busi_mst01.repository

import com.melrelix.v3.busi_mst01.app.ModuleMST01Application
import com.melrelix.v3.busi_mst01.interfaces.IMst01Listener
import com.rennotia.industry.bean.IndustrialHtSensor
import com.rennotia.industry.interfaces.OnScanSensorResultListener
import com.rennotia.industry.manager.IndustrySensorBleManager
import java.util.concurrent.atomic.AtomicBoolean

class Mst01ScanRepo : IMst01Listener.IScan {
    private val manager = IndustrySensorBleManager.getInstance()

    @Volatile
    private var isScan = AtomicBoolean(false)


    override fun startScan(callback: (ArrayList<IndustrialHtSensor>) -> Unit) {
        // Set before the manager call, so isScan() already reads true if a result arrives
        // immediately.
        isScan.set(true)
        manager.startScan(ModuleMST01Application.getApplication().mApplication, object : OnScanSensorResultListener {
            override fun onScanResult(scanList: List<IndustrialHtSensor>?) {
                callback.invoke(scanList as ArrayList<IndustrialHtSensor>)
            }

            override fun onStopScan(scanList: List<IndustrialHtSensor>?) {
                // Cleared before the final callback, so isScan() reads false inside that callback.
                isScan.set(false)
                callback.invoke(scanList as ArrayList<IndustrialHtSensor>)
            }
        })
    }

    override fun stopScan() {
        manager.stopScan(ModuleMST01Application.getApplication().mApplication)
        // Cleared here whether or not onStopScan fires afterwards.
        isScan.set(false)
    }

    override fun isScan(): Boolean {
        return isScan.get()
    }
}
