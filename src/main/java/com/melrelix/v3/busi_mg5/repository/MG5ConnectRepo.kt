/*
 * Connects to, unlocks and disconnects cellular gateways by passing MAC addresses to the shared
 * BLE manager singleton. Connecting also needs the module's application context.
 */
package com.melrelix.v3.busi_mg5.repository

import com.melrelix.v3.busi_mg5.app.ModuleMG5Application
import com.melrelix.v3.busi_mg5.interfaces.IMG5Listener
import com.rennotia.cellularsdk.bean.CellularGatewayModel
import com.rennotia.cellularsdk.manager.CellularGatewayBleManager

class MG5ConnectRepo : IMG5Listener.IConn {

    private val manager = CellularGatewayBleManager.getInstance()
    /**
     * Set on each connect and never cleared in this class, not even on disconnect.
     */
    private var connectDevice: CellularGatewayModel? = null

    override fun connect(cellularGatewayModel: CellularGatewayModel) {
        connectDevice = cellularGatewayModel
        manager.connect(ModuleMG5Application.getApplication().mApplication, cellularGatewayModel.macAddress)
    }

    override fun setSecretKey(mac: String, secretKey: String) {
        manager.setSecretKey(mac, secretKey)
    }

    /**
     * A null MAC is ignored, so nothing is sent to the manager.
     */
    override fun disconnect(mac: String?) {
        mac?.let {
            manager.disConnect(it)
        }
    }
}
