/*
 * Connection repository holding the shared AssetTagSensorBleManager singleton and implementing the
 * IConn contract.
 */
package com.valnora.v3.busi_mtb02.repository

import com.valnora.mtb02.manager.AssetTagSensorBleManager
import com.valnora.v3.busi_mtb02.interfaces.IMTB02Listener

class MTB02ConnectRepo : IMTB02Listener.IConn {

    private val manager = AssetTagSensorBleManager.getInstance()

    override fun setSecretKey(password: String) {
    }
}
