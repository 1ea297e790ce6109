/*
 * Forwards gateway connection calls to the shared CellularGatewayBleManager instance, passing the
 * module application as Context when connecting. It keeps the last model handed to connect, while
 * the manager itself receives only that model's MAC address.
 */
package com.melrelix.v3.busi.gateway.mwc03.repository

import android.content.Context

import com.melrelix.gateway.mwc03.bean.CellularGatewayModel
import com.melrelix.gateway.mwc03.manager.CellularGatewayBleManager
import com.melrelix.v3.busi.gateway.mwc03.app.ModuleGateWayMWC03Application
import com.melrelix.v3.busi.gateway.mwc03.interfaces.IGateWayMWC03Listener

class GateWayMWC03ConnectRepo : IGateWayMWC03Listener.IConn {

    private var connectDevice: CellularGatewayModel? = null

    private val manager = CellularGatewayBleManager.getInstance()

    override fun connect(cellularGatewayModel: CellularGatewayModel) {
        connectDevice = cellularGatewayModel
        manager.connect(
            ModuleGateWayMWC03Application.application.mApplication as Context,
            cellularGatewayModel.macAddress
        )
    }

    override fun setSecretKey(mac: String, secretKey: String) {
        manager.setSecretKey(mac, secretKey)
    }

    override fun disconnect(mac: String?) {
        // A null MAC skips the manager call entirely, so callers may pass an address they never
        // resolved.
        mac?.let {
            manager.disConnect(mac)
        }
    }
}
