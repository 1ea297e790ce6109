/*
 * Defines the S4 contracts for scanning, for a view-model scan job and for connections. They are
 * grouped under one sealed parent, so every implementation is one of these nested types.
 */
package com.melrelix.v3.busi_s4.interfaces

import com.melrelix.ble.s4.bean.S4SensorEntity

sealed interface IS4Listener {
    interface IScan : IS4Listener {
        fun startScan(callback: (tempList: ArrayList<S4SensorEntity>) -> Unit)
        fun isScan(): Boolean
        fun stopScan()
    }

    interface IScanVm : IS4Listener {
        fun startScanJob()
        fun stopScanJob()
    }

    interface IConn : IS4Listener {
        fun connect(sensorModule: S4SensorEntity)
        fun disconnect(macAddress: String)
        fun setSecretKey(mac: String, key: String)
    }
}
