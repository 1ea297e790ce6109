/*
 * Declares the MSR01 module's contracts as one sealed family: scanning and reporting scan state,
 * connecting and disconnecting a sensor, and starting or stopping a scan job.
 */
package com.melrelix.v3.busi_msr01.interfaces

import com.melrelix.radar.bean.RadarSensor

sealed interface IMsr01Listener {
    interface IScan : IMsr01Listener {
        fun startScan(callback: (radarSensorList: ArrayList<RadarSensor>) -> Unit)
        fun stopScan()
        fun isScan(): Boolean
    }

    interface IConn : IMsr01Listener {
        fun connect(radarSensor: RadarSensor)
        fun disconnect(macAddress: String)
        fun setSecretKey(password: String)
    }

    interface IScanVm : IMsr01Listener {
        fun startScanJob()
        fun stopScanJob()
    }
}
