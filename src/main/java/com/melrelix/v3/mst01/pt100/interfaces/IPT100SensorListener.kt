package com.melrelix.v3.mst01.pt100.interfaces

import com.melrelix.ble.mst01.pt100.bean.PT100SensorEntity

/**
 * Marker parent for the sensor contracts; scanning, connecting and the scan view-model each extend
 * it, so one object can be passed around under this common type.
 */
interface IPT100SensorListener {

    //  scan devices
    interface IScan : IPT100SensorListener {

        /**
         *   scan devices
         *  @param callback
         *  the callback of searching for device
         */
        fun startScan(callback: (scanArray: ArrayList<PT100SensorEntity>) -> Unit)

        /**
         *  stop scan
         */
        fun stopScan()

        /**
         * check scan status
         * @return the boolean
         */
        fun isScan(): Boolean
    }

    //  connect devices
    interface IConn : IPT100SensorListener {
        /**
         * connect sensor
         * @param sensor
         * the sensor which you need connect
         */
        fun connect(sensor: PT100SensorEntity)

        /**
         * disconnect sensor
         * @param macAddress device mac
         */
        fun disconnect(macAddress:String)

        /**
         * set secret key
         *  @param mac device mac
         * @param secretKey secret key
         */
        fun setSecretKey(mac:String, secretKey:String)
    }

    /**
     * View-model side of scanning: starts and stops a job rather than taking a result callback,
     * leaving the repository to deliver lists.
     */
    interface IScanVm:IPT100SensorListener{
        fun startScanJob()
        fun stopScanJob()
    }

}
