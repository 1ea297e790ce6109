/*
 * Groups the module's contracts as nested interfaces under one marker type. The scan-job pair
 * serves a view-model layer, while the scan and connection interfaces are implemented by the
 * repositories. Scanning is callback-driven: results arrive through the passed lambda, and a
 * pollable flag reports whether a scan is running.
 */
package com.melrelix.v3.busi_mst01.interfaces

import com.rennotia.industry.bean.IndustrialHtSensor

interface IMst01Listener {
    interface IScanVm : IMst01Listener {
        /**
         * 开始单独的扫描任务
         */
        fun startScanJob()

        /**
         * 停止单独的扫描任务
         */
        fun stopScanJob()
    }

    interface IScan : IMst01Listener {
        fun startScan(callback: (ArrayList<IndustrialHtSensor>) -> Unit)
        fun stopScan()
        fun isScan(): Boolean
    }

    interface IConn : IMst01Listener {
        fun connect(industrialHtSensor: IndustrialHtSensor)

        fun setSecretKey(password: String)

        fun disconnect(macAddress: String)

    }
}
