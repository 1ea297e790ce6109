/*
 * Wraps the shared BLE manager's gateway scan and forwards each interim result list, and the list
 * given on stop, to one caller callback. It also keeps a scanning flag that callers can query.
 */
package com.melrelix.v3.busi_mg5.repository

import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener
import com.melrelix.v3.busi_mg5.app.ModuleMG5Application
import com.melrelix.v3.busi_mg5.interfaces.IMG5Listener
import com.rennotia.cellularsdk.bean.CellularGatewayModel
import com.rennotia.cellularsdk.manager.CellularGatewayBleManager
import java.util.concurrent.atomic.AtomicBoolean

class MG5ScanRepo : IMG5Listener.IScan {

    private val manager = CellularGatewayBleManager.getInstance()
    /**
     * The flag is set before the scan starts and cleared only after the manager's stop call
     * returns, so isScan() still reports true while stopping.
     */
    @Volatile
    private var isScan = AtomicBoolean(false)

    override fun startScan(callback: (devices: ArrayList<CellularGatewayModel>) -> Unit) {
        isScan.set(true)
        manager.startScan(
            ModuleMG5Application.getApplication().mApplication,
            object : OnScanDevicesResultListener<CellularGatewayModel> {
                override fun onScanResult(scanList: MutableList<CellularGatewayModel>?) {
                    callback.invoke(scanList as ArrayList<CellularGatewayModel>)
                }

                // The stop event goes to the same callback as interim results, so callers can't
                // tell the last list from an interim one.
                override fun onStopScan(scanList: MutableList<CellularGatewayModel>?) {
                    callback.invoke(scanList as ArrayList<CellularGatewayModel>)
                }
            }
        )
    }

    override fun stopScan() {
        manager.stopScan(ModuleMG5Application.getApplication().mApplication)
        isScan.set(false)
    }

    override fun isScan() = isScan.get()
}
