/*
 * Runs gateway scans through the shared CellularGatewayBleManager and records in an atomic flag
 * whether a scan is active. startScan raises the flag before asking the manager to scan, and sends
 * both progress lists and the final list to the caller's single callback. stopScan asks the
 * manager to stop and only then lowers the flag that isScan reports.
 */
package com.melrelix.v3.busi.gateway.mwc03.repository

import android.content.Context

import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener
import com.melrelix.gateway.mwc03.bean.CellularGatewayModel
import com.melrelix.gateway.mwc03.manager.CellularGatewayBleManager
import com.melrelix.v3.busi.gateway.mwc03.app.ModuleGateWayMWC03Application
import com.melrelix.v3.busi.gateway.mwc03.interfaces.IGateWayMWC03Listener

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class GateWayMWC03ScanRepo : IGateWayMWC03Listener.IScan {

    private val manager = CellularGatewayBleManager.getInstance()

    @Volatile
    private var isScan = AtomicBoolean(false)

    override fun startScan(callback: (ArrayList<CellularGatewayModel>) -> Unit) {
        isScan.set(true)
        manager.startScan(
            ModuleGateWayMWC03Application.application.mApplication as Context,
            object : OnScanDevicesResultListener<CellularGatewayModel> {
                override fun onScanResult(scanList: MutableList<CellularGatewayModel>?) {
                    callback(scanList as ArrayList<CellularGatewayModel>)
                }

                // The final list arrives through the same callback as progress updates, so callers
                // cannot tell them apart; the flag stays true here until stopScan runs.
                override fun onStopScan(scanList: MutableList<CellularGatewayModel>?) {
                    callback(scanList as ArrayList<CellularGatewayModel>)
                }
            }
        )
    }

    override fun isScan(): Boolean {
        return isScan.get()
    }

    override fun stopScan() {
        manager.stopScan(ModuleGateWayMWC03Application.application.mApplication as Context)
        isScan.set(false)
    }
}
