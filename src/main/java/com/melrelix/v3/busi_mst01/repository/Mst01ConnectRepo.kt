/*
 * Implements the connection contract by handing calls to the IndustrySensorBleManager singleton.
 * Connecting passes the module's host application and the sensor's MAC, and disconnecting passes
 * only the MAC.
 */
package com.melrelix.v3.busi_mst01.repository

import com.melrelix.v3.busi_mst01.app.ModuleMST01Application
import com.melrelix.v3.busi_mst01.interfaces.IMst01Listener
import com.rennotia.industry.bean.IndustrialHtSensor
import com.rennotia.industry.manager.IndustrySensorBleManager

class Mst01ConnectRepo : IMst01Listener.IConn {
    private val manager = IndustrySensorBleManager.getInstance()
    override fun connect(industrialHtSensor: IndustrialHtSensor) {
        // Requires ModuleMST01Application.onCreate to have run, because getApplication reads its
        // lateinit instance.
        manager.connect(ModuleMST01Application.getApplication().mApplication, industrialHtSensor.macAddress)
    }

    override fun disconnect(mac: String) {
        manager.disConnect(mac)
    }


    override fun setSecretKey(password: String) {
    }
}
