/*
 * Wraps the shared BLE manager's scan behind IScan. startScan raises the flag, then runs a 12-hour
 * scan using the module's application context. Each interim and final device list goes to the
 * caller's callback. The flag drops when the manager reports its stop or when stopScan is called,
 * and isScan reports it.
 */
package com.valnora.v3.busi_mtb06.repository

import com.valnora.v3.busi_mtb06.app.MTB06Constraint
import com.valnora.v3.busi_mtb06.app.ModuleMTB06Application
import com.valnora.v3.busi_mtb06.interfaces.IMTB06Listener
import com.valnora.v3.mtb06.bean.AssetTagSensor
import com.valnora.v3.mtb06.interfaces.OnScanAssetTagResultListener
import com.valnora.v3.mtb06.manager.AssetTagSensorBleManager

import java.util.concurrent.atomic.AtomicBoolean

class MTB06ScanRepo : IMTB06Listener.IScan {

    private val manager = AssetTagSensorBleManager.getInstance()

    @Volatile
    private var isScan = AtomicBoolean(false)

    override fun startScan(data: (ArrayList<AssetTagSensor>) -> Unit) {
        isScan.set(true)
        manager.startScan(
            ModuleMTB06Application.getApplication().mApplication,
            MTB06Constraint.ASSET_TAG_SCAN_DURATION_TIME,
            object : OnScanAssetTagResultListener {

                override fun onScanResult(deviceList: MutableList<AssetTagSensor>?) {
                    // The cast requires the manager to hand over a non-null ArrayList, since null
                    // or another list type throws.
                    data.invoke(deviceList as ArrayList<AssetTagSensor>)
                }

                override fun onStopScan(deviceList: MutableList<AssetTagSensor>?) {
                    // The flag clears before the final list is delivered, so the callback already
                    // sees isScan() as false.
                    isScan.set(false)
                    data.invoke(deviceList as ArrayList<AssetTagSensor>)
                }
            }
        )
    }

    override fun stopScan() {
        manager.stopScan(ModuleMTB06Application.getApplication().mApplication)
        // The flag clears after the manager call, and a later onStopScan callback would clear it
        // again harmlessly.
        isScan.set(false)
    }

    override fun isScan(): Boolean {
        return isScan.get()
    }
}
