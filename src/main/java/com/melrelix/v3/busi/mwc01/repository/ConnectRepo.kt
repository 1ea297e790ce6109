/*
 * Forwards connect and disconnect by MAC address to the shared repeater BLE manager, using the
 * module's application context.
 */
package com.melrelix.v3.busi.mwc01.repository

import com.melrelix.ble.repeater.bean.RepeaterEntity
import com.melrelix.ble.repeater.manager.RepeaterBleManager
import com.melrelix.v3.busi.mwc01.app.ModuleMWC01Application
import com.melrelix.v3.busi.mwc01.interfaces.IMwc01Listener

class ConnectRepo : IMwc01Listener.IConn {
    private val manager = RepeaterBleManager.getInstance()
    override fun connect(repeater: RepeaterEntity) {
        // Requires ModuleMWC01Application.onCreate to have run, since application reads a lateinit
        // instance.
        manager.connect(ModuleMWC01Application.application.mApplication , repeater.macAddress)
    }

    override fun disconnect(mac: String) {
        manager.disConnect(mac)
    }

    override fun setSecretKey(mac: String, key: String) {

    }
}
