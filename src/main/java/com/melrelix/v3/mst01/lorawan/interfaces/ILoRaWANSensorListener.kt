/*
 * Declares a marker interface holding three nested contracts: IScan starts, stops and reports a
 * scan whose results arrive as entity lists through a callback, IScanVm drives periodic UI refresh
 * in a view model, and IConn connects and disconnects sensors.
 */
package com.melrelix.v3.mst01.lorawan.interfaces

import com.melrelix.v3.mst01_lorawan.bean.LoRaWANSensorEntity

interface ILoRaWANSensorListener {

    /**
     * 扫描动作
     */
    interface IScan : ILoRaWANSensorListener{
        /**
         * 开始扫描
         */
        fun startScan(callback:(ArrayList<LoRaWANSensorEntity>)->Unit)

        /**
         * 停止扫描
         */
        fun stopScan()

        /**
         * 是否扫描中
         */
        fun isScan():Boolean
    }

    /**
     * 扫描在viewModel中定时执行的动作
     */
    interface IScanVm : ILoRaWANSensorListener {
        /**
         * 在viewModel中启动定时更新ui
         */
        fun startScanJob()

        /**
         * 在viewModel中停止定时更新ui
         */
        fun stopScanJob()
    }

    /**
     * 连接mst01
     */
    interface IConn : ILoRaWANSensorListener {

        /**
         * 连接
         */
        fun connect(sensor:LoRaWANSensorEntity)

        /**
         * 断开仪表
         */
        fun disconnect(macAddress:String)

        /**
         * Takes a MAC address string and a key string for that sensor.
         */
        fun setSecretKey(mac:String,secretKey:String)
    }
}
