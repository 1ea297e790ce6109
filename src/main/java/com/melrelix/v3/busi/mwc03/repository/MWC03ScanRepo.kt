/*
 * Wraps the shared MWC03BleManager scan in the scan contract, tracking an in-progress flag and
 * adapting the manager's listener to a single list callback. startScan sets the flag and registers
 * the listener; stopScan asks the manager to stop and then clears the flag.
 */
package com.melrelix.v3.busi.mwc03.repository

import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener
import com.melrelix.mwc03.bean.MWC03Model
import com.melrelix.mwc03.manager.MWC03BleManager
import com.melrelix.v3.busi.mwc03.app.ModuleMWC03Application
import com.melrelix.v3.busi.mwc03.interfaces.IMWC03Listener

import java.util.concurrent.atomic.AtomicBoolean

class MWC03ScanRepo : IMWC03Listener.IScan {
    private val manager: MWC03BleManager = MWC03BleManager.getInstance()

    @Volatile
    private var isScan = AtomicBoolean(false)
    override fun isScan(): Boolean {
        return isScan.get()
    }


    override fun startScan(callback: (ArrayList<MWC03Model>) -> Unit) {
        isScan.set(true)
        manager.startScan(
            ModuleMWC03Application.application.mApplication,
            object : OnScanDevicesResultListener<MWC03Model> {
                // Results during scanning and the list delivered on stop both reach the same
                // callback, so the caller sees one stream of lists.
                override fun onScanResult(scanList: MutableList<MWC03Model>?) {
                    callback(scanList as ArrayList<MWC03Model>)
                }

                override fun onStopScan(scanList: MutableList<MWC03Model>?) {
                    callback(scanList as ArrayList<MWC03Model>)
                }

            }
        )
    }

    override fun stopScan() {
        manager.stopScan(ModuleMWC03Application.application.mApplication)
        isScan.set(false)
    }
}
