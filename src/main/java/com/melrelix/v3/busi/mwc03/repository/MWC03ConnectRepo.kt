/*
 * Implements the connection contract by forwarding each call to the shared MWC03BleManager
 * singleton, passing the module application as context when connecting. It also remembers the last
 * model passed to connect.
 */
package com.melrelix.v3.busi.mwc03.repository

import com.melrelix.mwc03.bean.MWC03Model
import com.melrelix.mwc03.manager.MWC03BleManager
import com.melrelix.v3.busi.mwc03.app.ModuleMWC03Application
import com.melrelix.v3.busi.mwc03.interfaces.IMWC03Listener

class MWC03ConnectRepo : IMWC03Listener.IConn {
    private val manager: MWC03BleManager = MWC03BleManager.getInstance()

    /** 当前连接设备的mwc03Model   */
    private var connectDevice: MWC03Model? = null

    override fun connect(mwc03Model: MWC03Model) {
        // Stored before the manager call, so it is kept even if that call throws.
        connectDevice = mwc03Model
        manager.connect(
            ModuleMWC03Application.application.mApplication,
            mwc03Model.macAddress
        )
    }

    override fun authenticateV3Password(mwC03Model: MWC03Model) {
        manager.authenticateV3Password(mwC03Model)
    }

    override fun setSecretKey(macAddress: String, key: String) {
        manager.setSecretKey(macAddress, key)
    }

    override fun disconnect(mac: String?) {
        // A null address is ignored, so no disconnect reaches the manager.
        mac?.let { manager.disConnect(it) }
    }

}
