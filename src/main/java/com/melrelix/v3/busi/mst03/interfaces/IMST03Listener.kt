/*
 * Groups three contracts under one sealed parent: connecting to or disconnecting from a sensor by
 * entity or MAC address, running a scan that reports lists through a callback, and starting or
 * stopping a scan job from a view model.
 */
package com.melrelix.v3.busi.mst03.interfaces

import com.melrelix.ble.mst03.bean.MST03Entity

sealed interface IMST03Listener {
    interface IConn : IMST03Listener {
        fun connect(sensor: MST03Entity)
        fun disconnect(macAddress: String)
        fun setSecretKey(mac: String, secretKey: String)
    }

    interface IScan : IMST03Listener {
        fun startScan(callback: (scanList: ArrayList<MST03Entity>) -> Unit)
        fun stopScan()
        fun isScan(): Boolean
    }

    interface IScanVm : IMST03Listener {
        fun startScanJob()
        fun stopScanJob()
    }
}
