/*
 * Implements the connection contract by passing a repeater's MAC address, or a given MAC, to the
 * shared MBT02RepeaterBleManager. The Android context comes from ModuleMBT02Application, so that
 * module's onCreate must have run first.
 */
package com.melrelix.v3.busi.mbt02.repository

import com.melrelix.mbt02_repeater.bean.MBTRepeaterEntity
import com.melrelix.mbt02_repeater.manager.MBT02RepeaterBleManager
import com.melrelix.v3.busi.mbt02.app.ModuleMBT02Application
import com.melrelix.v3.busi.mbt02.interfaces.IMBT02Listener

class ConnectRepo : IMBT02Listener.IConn {
    private val manager = MBT02RepeaterBleManager.getInstance()

    override fun setSecretKey(mac: String, key: String) {
    }

    override fun connect(repeater: MBTRepeaterEntity) {
        manager.connect(ModuleMBT02Application.getApplication().mApplication, repeater.macAddress)
    }

    override fun disconnect(mac: String) {
        manager.disConnect(mac)
    }
}
