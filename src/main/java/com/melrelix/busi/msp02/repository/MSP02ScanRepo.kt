/*
 * Implements IScan over the MSP02BleManager from getInstance. Both live results and the final list
 * on stop go to one callback, so the caller cannot tell them apart. A flag records whether this
 * repo started a scan.
 */
package com.melrelix.busi.msp02.repository

import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener
import com.melrelix.busi.msp02.app.ModuleMSP02Application
import com.melrelix.busi.msp02.interfaces.IMSP02Listener
import com.melrelix.msp02.bean.MSP02Model
import com.melrelix.msp02.manager.MSP02BleManager
import java.util.concurrent.atomic.AtomicBoolean

class MSP02ScanRepo : IMSP02Listener.IScan {
    private val manager: MSP02BleManager = MSP02BleManager.getInstance()

    @Volatile
    private var isScan: AtomicBoolean = AtomicBoolean(false)

    override fun startScan(callback: (ArrayList<MSP02Model>) -> Unit) {
        // The flag is set before the manager starts, so isScan() is already true when the first
        // results arrive.
        isScan.set(true)
        manager.startScan(ModuleMSP02Application.application.mApplication, object :
            OnScanDevicesResultListener<MSP02Model> {
            override fun onScanResult(scanList: MutableList<MSP02Model>?) {
                callback.invoke(scanList as ArrayList<MSP02Model>)
            }

            // This does not clear the flag; only stopScan() does, so isScan() stays true after the
            // manager stops on its own.
            override fun onStopScan(scanList: MutableList<MSP02Model>?) {
                callback.invoke(scanList as ArrayList<MSP02Model>)
            }
        })
    }

    override fun stopScan() {
        manager.stopScan(ModuleMSP02Application.application.mApplication)
        isScan.set(false)
    }

    override fun isScan(): Boolean {
        return isScan.get()
    }
}
