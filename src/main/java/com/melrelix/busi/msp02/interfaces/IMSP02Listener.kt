/*
 * One marker type over three contracts. IScan covers scan start, stop and state, and IConn covers
 * connect, disconnect, key and V3 password; MSP02ScanRepo and MSP02ConnectRepo implement these
 * two. IScanVm covers scan-job control.
 */
package com.melrelix.busi.msp02.interfaces

import com.melrelix.msp02.bean.MSP02Model

interface IMSP02Listener {
    interface IScan : IMSP02Listener {
        fun isScan(): Boolean
        fun startScan(callback: (ArrayList<MSP02Model>) -> Unit)
        fun stopScan()
    }

    interface IScanVm : IMSP02Listener {
        fun stopScanJob()
        fun startScanJob()
    }

    interface IConn : IMSP02Listener {
        fun connect(mwC03Model: MSP02Model)
        fun disconnect(mac: String?)
        fun setSecretKey(mac: String, secretKey: String)
        fun authenticateV3Password(mwC03Model: MSP02Model)
    }
}
