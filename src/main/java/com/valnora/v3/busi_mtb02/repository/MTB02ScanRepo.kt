/*
 * Adapts the AssetTagSensorBleManager singleton scan to the IScan callback contract and keeps its
 * own scanning flag. startScan raises the flag and passes the host application context and the
 * 12-hour duration to the manager. Each result, and the final stop delivery, forwards the
 * manager's list to the caller. The stop delivery also clears the flag. stopScan asks the manager
 * to stop and clears the flag as well, so the flag follows whichever stop happens first.
 */
package com.valnora.v3.busi_mtb02.repository

import com.valnora.mtb02.bean.AssetTagSensor
import com.valnora.mtb02.interfaces.OnScanAssetTagResultListener
import com.valnora.mtb02.manager.AssetTagSensorBleManager
import com.valnora.v3.busi_mtb02.app.MTB02Constraint
import com.valnora.v3.busi_mtb02.app.ModuleMTB02Application
import com.valnora.v3.busi_mtb02.interfaces.IMTB02Listener

import java.util.concurrent.atomic.AtomicBoolean

class MTB02ScanRepo : IMTB02Listener.IScan {

    private val manager = AssetTagSensorBleManager.getInstance()

    @Volatile
    private var isScan: AtomicBoolean = AtomicBoolean(false)

    override fun startScan(callback: (ArrayList<AssetTagSensor>) -> Unit) {
        isScan.set(true)
        manager.startScan(
            ModuleMTB02Application.application.mApplication,
            MTB02Constraint.ASSET_TAG_SCAN_DURATION_TIME,
            object : OnScanAssetTagResultListener {
                override fun onScanResult(scanList: MutableList<AssetTagSensor>?) {
                    // The list is cast, not copied, so the caller gets the same list instance the
                    // manager passed in.
                    callback.invoke(scanList as ArrayList<AssetTagSensor>)
                }

                override fun onStopScan(scanList: MutableList<AssetTagSensor>?) {
                    isScan.set(false)
                    callback.invoke(scanList as ArrayList<AssetTagSensor>)
                }

            }
        )
    }

    override fun stopScan() {
        manager.stopScan(ModuleMTB02Application.application.mApplication)
        isScan.set(false)
    }

    override fun isScan(): Boolean {
        return isScan.get()
    }

}
