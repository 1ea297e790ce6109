/*
 * Declares three contracts under one shared marker supertype: scanning for cellular gateways with
 * a list callback and a running flag, starting and stopping a scan job, and connecting, keying and
 * disconnecting a gateway by MAC.
 */
package com.melrelix.v3.busi.gateway.mwc03.interfaces

import com.melrelix.gateway.mwc03.bean.CellularGatewayModel

import java.util.ArrayList

interface IGateWayMWC03Listener {

    interface IScan : IGateWayMWC03Listener {

        fun startScan(callback: (ArrayList<CellularGatewayModel>) -> Unit)

        fun stopScan()

        fun isScan():Boolean

    }

    interface IScanVm : IGateWayMWC03Listener {

        fun startScanJob()

        fun stopScanJob()

    }


    interface IConn : IGateWayMWC03Listener {

        fun connect(cellularGatewayModel: CellularGatewayModel)

        fun setSecretKey(mac:String,secretKey:String)

        fun disconnect(mac: String?)

    }

}
