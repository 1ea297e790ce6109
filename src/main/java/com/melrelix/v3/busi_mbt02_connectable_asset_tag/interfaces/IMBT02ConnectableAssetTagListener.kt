/*
 * Groups the contracts a host passes into this module: connecting and disconnecting tags with key
 * setup, scanning with a callback, and starting or stopping a scan job.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.interfaces

import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.MBT02ConnectableAssetTagEntity

/**
 * @Description : 模块化参数传入定义sdk方法接口
 */
sealed interface IMBT02ConnectableAssetTagListener {

    interface IConn : IMBT02ConnectableAssetTagListener {

        fun connect(sensorModule: MBT02ConnectableAssetTagEntity)

        fun disconnect(macAddress: String)

        fun setSecretKey(mac: String, key: String)
    }

    interface IScan : IMBT02ConnectableAssetTagListener {
        fun isScan(): Boolean
        fun stopScan()
        /**
         * The callback runs with the list of found entities as its receiver.
         */
        fun startScan(callback: ArrayList<MBT02ConnectableAssetTagEntity>.() -> Unit)
    }

    interface IScanVm : IMBT02ConnectableAssetTagListener {
        fun stopScanJob()
        fun startScanJob()
    }
}
