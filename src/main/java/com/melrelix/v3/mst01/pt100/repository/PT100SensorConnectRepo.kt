/*
 * Passes connect and disconnect requests for PT100 sensors on to the manager returned by
 * PT100SensorBleManager.getInstance(), and keeps no connection state of its own.
 */
package com.melrelix.v3.mst01.pt100.repository

import android.content.Context
import com.melrelix.ble.mst01.pt100.bean.PT100SensorEntity
import com.melrelix.ble.mst01.pt100.manager.PT100SensorBleManager
import com.melrelix.v3.mst01.pt100.app.ModuleMst01Pt100Application
import com.melrelix.v3.mst01.pt100.interfaces.IPT100SensorListener

class PT100SensorConnectRepo : IPT100SensorListener.IConn {
    private val manager = PT100SensorBleManager.getInstance()
    /**
     * Only the entity's MAC address reaches the manager, together with the application-wide
     * context rather than any caller context.
     */
    override fun connect(entity: PT100SensorEntity) {
        manager.connect(
            ModuleMst01Pt100Application.getApplication().mApplication as Context,
            entity.macAddress
        )
    }

    override fun disconnect(mac:String) {
        manager.disConnect(mac)
    }

    override fun setSecretKey(mac:String, password:String) {
        // Not supported by this sensor; intentionally does nothing.
    }
}
