/*
 * Forwards connection requests to the shared radar BLE manager singleton, passing the application
 * context and the sensor's MAC address on connect, and the bare MAC on disconnect.
 */
package com.melrelix.v3.busi_msr01.repository

import com.melrelix.radar.bean.RadarSensor
import com.melrelix.radar.manager.RadarSensorBleManager
import com.melrelix.v3.busi_msr01.app.ModuleMSR01Application
import com.melrelix.v3.busi_msr01.interfaces.IMsr01Listener

class Msr01ConnectRepo : IMsr01Listener.IConn {
    private val manager = RadarSensorBleManager.getInstance()
    override fun connect(radarSensor: RadarSensor) {
        manager.connect(
            ModuleMSR01Application.application.mApplication,
            radarSensor.macAddress
        )
    }

    override fun disconnect(mac: String) {
        manager.disConnect(mac)
    }

    override fun setSecretKey(password: String) {
    }


}
