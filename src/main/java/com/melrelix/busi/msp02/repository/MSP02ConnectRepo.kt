/*
 * Implements IConn by forwarding every call, with its MAC address or model unchanged, to the
 * MSP02BleManager from getInstance. connect uses the module's application, so
 * ModuleMSP02Application must have run onCreate first.
 */
package com.melrelix.busi.msp02.repository

import com.melrelix.busi.msp02.app.ModuleMSP02Application
import com.melrelix.busi.msp02.interfaces.IMSP02Listener
import com.melrelix.msp02.bean.MSP02Model
import com.melrelix.msp02.manager.MSP02BleManager

class MSP02ConnectRepo : IMSP02Listener.IConn {
    private var connectDevice: MSP02Model? = null

    private val manager: MSP02BleManager = MSP02BleManager.getInstance()

    override fun connect(msp02Model: MSP02Model) {
        connectDevice = msp02Model
        manager.connect(ModuleMSP02Application.application.mApplication, msp02Model.macAddress)
    }

    override fun setSecretKey(macAddress: String, key: String) {
        manager.setSecretKey(macAddress, key)
    }

    override fun disconnect(mac: String?) {
        // A null MAC is ignored and no disconnect is issued.
        mac?.let {
            manager.disConnect(it)
        }
    }

    override fun authenticateV3Password(msp02Model: MSP02Model) {
        manager.authenticateV3Password(msp02Model)
    }
}
