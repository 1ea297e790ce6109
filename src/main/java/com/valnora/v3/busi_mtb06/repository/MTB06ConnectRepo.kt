/*
 * Implements the connection contract while holding the shared BLE manager singleton.
 */
package com.valnora.v3.busi_mtb06.repository

import com.valnora.v3.busi_mtb06.interfaces.IMTB06Listener
import com.valnora.v3.mtb06.manager.AssetTagSensorBleManager

class MTB06ConnectRepo : IMTB06Listener.IConn {

    private val manager = AssetTagSensorBleManager.getInstance()

    override fun setSecretKey(password: String) {
    }
}
