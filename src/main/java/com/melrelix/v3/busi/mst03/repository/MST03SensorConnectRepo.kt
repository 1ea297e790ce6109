/*
 * Implements the connection contract by forwarding each call to the shared sensor BLE manager
 * singleton. The connect call passes the module's application context with the entity's MAC
 * address, and the secret key call has no effect.
 */
package com.melrelix.v3.busi.mst03.repository

import com.melrelix.ble.mst03.bean.MST03Entity
import com.melrelix.ble.mst03.manager.MST03SensorBleManager
import com.melrelix.v3.busi.mst03.app.ModuleMST03Application
import com.melrelix.v3.busi.mst03.interfaces.IMST03Listener

class MST03SensorConnectRepo : IMST03Listener.IConn {

    private val manager = MST03SensorBleManager.getInstance()


    /**
     * Only the entity's MAC address reaches the manager; the rest of the entity is not used here.
     */
    override fun connect(entity: MST03Entity) {
        manager.connect(ModuleMST03Application.instance.mApplication, entity.macAddress)
    }

    override fun disconnect(mac: String) {
        manager.disConnect(mac)
    }

    override fun setSecretKey(mac: String, password: String) {
        // Intentionally does nothing
    }


}
