/*
 * Groups the connection, scan and scan-job contracts under one marker interface, so
 * implementations such as ConnectRepo and ScanRepo share its type.
 */
package com.melrelix.v3.busi.mwc01.interfaces

import com.melrelix.ble.repeater.bean.RepeaterEntity

interface IMwc01Listener {

    interface IConn : IMwc01Listener {
        fun connect(sensorModule: RepeaterEntity)
        fun disconnect(macAddress: String)
        fun setSecretKey(mac: String, key: String)
    }

    interface IScanVm : IMwc01Listener {
        fun startScanJob()
        fun stopScanJob()
    }

    interface IScan : IMwc01Listener {
        fun isScan(): Boolean
        /**
         * In ScanRepo the callback runs on every result and again on stop.
         */
        fun startScan(callback: (scanList: ArrayList<RepeaterEntity>) -> Unit)
        fun stopScan()
    }
}
