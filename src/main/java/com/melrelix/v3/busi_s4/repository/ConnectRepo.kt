/*
 * Forwards connect and disconnect requests to the shared S4SensorBleManager singleton. It uses the
 * module's application as the context for connecting.
 */
package com.melrelix.v3.busi_s4.repository

import com.melrelix.ble.s4.bean.S4SensorEntity
import com.melrelix.ble.s4.manager.S4SensorBleManager
import com.melrelix.v3.busi_s4.app.ModuleS4Application
import com.melrelix.v3.busi_s4.interfaces.IS4Listener

class ConnectRepo : IS4Listener.IConn {
    private val manager = S4SensorBleManager.getInstance()
    /**
     * Only the entity's MAC address reaches the manager, together with the application context.
     * The rest of the entity is not used.
     */
    override fun connect(s4SensorEntity: S4SensorEntity) {
        manager.connect(ModuleS4Application.application.mApplication, s4SensorEntity.macAddress)
    }

    override fun disconnect(mac: String) {
        manager.disConnect(mac)
    }

    override fun setSecretKey(mac: String, key: String) {

    }
}
