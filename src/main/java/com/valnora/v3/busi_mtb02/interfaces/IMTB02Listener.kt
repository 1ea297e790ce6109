/*
 * Parent type grouping three contracts: IScanVm starts and stops scan jobs, IScan wraps a BLE scan
 * that reports lists through a callback, and IConn takes a secret key.
 */
package com.valnora.v3.busi_mtb02.interfaces

import com.valnora.mtb02.bean.AssetTagSensor

interface IMTB02Listener {

    interface IScanVm: IMTB02Listener{
        fun startScanJob()

        fun stopScanJob()
    }

    interface IScan: IMTB02Listener{
        /**
         * 开始搜索
         *
         */
        fun startScan(callback:(ArrayList<AssetTagSensor>)-> Unit)

        /**
         * 停止扫描
         *
         */
        fun stopScan()

        /**
         * 是否在扫描中
         *
         */
        fun isScan():Boolean
    }

    interface IConn:IMTB02Listener{
        fun setSecretKey(password: String)
    }
}
