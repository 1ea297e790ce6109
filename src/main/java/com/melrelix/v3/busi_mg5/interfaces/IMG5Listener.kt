/*
 * Groups the scan-control, scan and connection contracts for gateway devices under one marker
 * interface, so a single reference type can hold any of them.
 */
package com.melrelix.v3.busi_mg5.interfaces

import com.rennotia.cellularsdk.bean.CellularGatewayModel

interface IMG5Listener {

    interface IScanVm : IMG5Listener {
        fun startScanJob()

        fun stopScanJob()
    }

    interface IScan : IMG5Listener {
        fun startScan(callback: (devices: ArrayList<CellularGatewayModel>) -> Unit)

        fun stopScan()

        fun isScan(): Boolean
    }

    interface IConn : IMG5Listener {
        fun connect(cellularGatewayModel: CellularGatewayModel)

        fun setSecretKey(mac: String, secretKey: String)

        fun disconnect(mac: String?)
    }
}
