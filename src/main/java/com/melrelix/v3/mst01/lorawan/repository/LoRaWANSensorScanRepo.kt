/*
 * Implements the scan contract over the shared BLE manager singleton, wrapping the caller's
 * callback in a manager listener. A flag, set by startScan and cleared by stopScan or the
 * manager's end-of-scan event, backs isScan.
 */
package com.melrelix.v3.mst01.lorawan.repository

import android.content.Context

import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener
import com.melrelix.v3.mst01.lorawan.app.ModuleMst01LoRaWANApplication
import com.melrelix.v3.mst01.lorawan.interfaces.ILoRaWANSensorListener
import com.melrelix.v3.mst01_lorawan.bean.LoRaWANSensorEntity
import com.melrelix.v3.mst01_lorawan.manager.LoRaWANSensorBleManager

import java.util.concurrent.atomic.AtomicBoolean

class LoRaWANSensorScanRepo : ILoRaWANSensorListener.IScan {

    private val manager = LoRaWANSensorBleManager.getInstance()

    @Volatile
    private var isScan = AtomicBoolean(false)

    override fun startScan(callback: (ArrayList<LoRaWANSensorEntity>) -> Unit) {
        // Set true before the manager is asked to scan, so isScan reads true even before any
        // result arrives.
        isScan.set(true)
        manager.startScan(
            ModuleMst01LoRaWANApplication.application.mApplication as Context,
            5 * 60 * 1000,
            object : OnScanDevicesResultListener<LoRaWANSensorEntity> {
                override fun onScanResult(scanList: List<LoRaWANSensorEntity>?) {
                    callback.invoke(scanList as ArrayList<LoRaWANSensorEntity>)
                }

                // Final list is sent through the same callback as interim results.
                override fun onStopScan(scanList: List<LoRaWANSensorEntity>?) {
                    // Cleared before the final list is delivered, so a callback that queries
                    // isScan sees false.
                    isScan.set(false)
                    callback.invoke(scanList as ArrayList<LoRaWANSensorEntity>)
                }
            })
    }

    override fun stopScan() {
        manager.stopScan(ModuleMst01LoRaWANApplication.application.mApplication as Context)
        // Cleared here whether or not the manager later fires onStopScan.
        isScan.set(false)
    }

    override fun isScan(): Boolean {
        return isScan.get()
    }
}
