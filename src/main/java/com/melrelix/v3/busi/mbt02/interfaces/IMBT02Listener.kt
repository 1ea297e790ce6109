/*
 * Groups the module's BLE contracts under one marker interface. IConn sets secret keys and
 * connects or disconnects by MAC. IScan starts and stops a scan that reports repeater lists
 * through a callback. IScanVm starts and stops a scan job.
 */
package com.melrelix.v3.busi.mbt02.interfaces

import com.melrelix.mbt02_repeater.bean.MBTRepeaterEntity

interface IMBT02Listener {
    interface IConn : IMBT02Listener {
        fun setSecretKey(mac: String, key: String)
        fun connect(sensorModule: MBTRepeaterEntity)
        fun disconnect(macAddress: String)
    }

    interface IScan : IMBT02Listener {
        /**
         * The callback may be called more than once per scan, each time with a list of repeaters.
         */
        fun startScan(callback: (ArrayList<MBTRepeaterEntity>) -> Unit)
        fun stopScan()
        fun isScan(): Boolean
    }

    interface IScanVm : IMBT02Listener {
        fun stopScanJob()
        fun startScanJob()
    }
}
