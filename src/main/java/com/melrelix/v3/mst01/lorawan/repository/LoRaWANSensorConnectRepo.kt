/*
 * Implements the connection contract by forwarding each call to the shared BLE manager singleton,
 * using the module application's context and identifying sensors by MAC address.
 */
package com.melrelix.v3.mst01.lorawan.repository

import android.content.Context

import com.melrelix.v3.mst01.lorawan.app.ModuleMst01LoRaWANApplication
import com.melrelix.v3.mst01.lorawan.interfaces.ILoRaWANSensorListener
import com.melrelix.v3.mst01_lorawan.bean.LoRaWANSensorEntity
import com.melrelix.v3.mst01_lorawan.manager.LoRaWANSensorBleManager

class LoRaWANSensorConnectRepo : ILoRaWANSensorListener.IConn {

    private val manager = LoRaWANSensorBleManager.getInstance()

    override fun connect(entity: LoRaWANSensorEntity) {
        // Only the entity's MAC address reaches the manager; its other fields are not passed on.
        manager.connect(ModuleMst01LoRaWANApplication.application.mApplication as Context, entity.macAddress)
    }

    override fun disconnect(mac: String) {
        manager.disConnect(mac)
    }

    override fun setSecretKey(mac: String, password: String) {

    }
}
