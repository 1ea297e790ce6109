/*
 * Groups the module's contracts for scanning, scan jobs and connection settings under one marker
 * interface, with device lists delivered through callbacks.
 */
package com.valnora.v3.busi_mtb06.interfaces

import com.valnora.v3.mtb06.bean.AssetTagSensor

interface IMTB06Listener {

    interface IScan : IMTB06Listener {
        fun startScan(data: (ArrayList<AssetTagSensor>) -> Unit)
        fun stopScan()
        fun isScan():Boolean
    }

    interface IScanVm : IMTB06Listener {
        fun startScanJob()
        fun stopScanJob()
    }

    interface IConn : IMTB06Listener {
        fun setSecretKey(password: String)
    }
}
