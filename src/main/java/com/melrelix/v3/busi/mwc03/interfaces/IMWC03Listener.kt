/*
 * Declares nested contracts under one marker interface: scanning with a device-list callback, a
 * view-model scan job pair, and connecting, authenticating, key setup and disconnecting.
 */
package com.melrelix.v3.busi.mwc03.interfaces

import com.melrelix.mwc03.bean.MWC03Model

interface IMWC03Listener {

    interface IScan : IMWC03Listener {
        fun startScan(callback: (ArrayList<MWC03Model>) -> Unit)

        fun stopScan()

        fun isScan(): Boolean
    }

    interface IScanVm : IMWC03Listener {
        fun startScanJob()

        fun stopScanJob()
    }

    interface IConn : IMWC03Listener {

        fun connect(mwC03Model: MWC03Model)

        fun authenticateV3Password(mwC03Model: MWC03Model)

        fun setSecretKey(mac: String,secretKey: String)

        /**
         * Nullable, so callers may pass an unknown address.
         */
        fun disconnect(mac: String?)

    }
}
