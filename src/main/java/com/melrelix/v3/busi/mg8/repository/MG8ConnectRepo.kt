/*
 * Implements the connection contract by forwarding each call to the shared MG8BleManager
 * singleton, and passes the module's application context when connecting.
 */
package com.melrelix.v3.busi.mg8.repository

import com.melrelix.mg8.bean.MG8Model
import com.melrelix.mg8.manager.MG8BleManager
import com.melrelix.v3.busi.mg8.app.ModuleMG8Application
import com.melrelix.v3.busi.mg8.interfaces.IMG8Listener

class MG8ConnectRepo : IMG8Listener.IConn {

  private val manager = MG8BleManager.getInstance()
  private var connectDevice: MG8Model? = null

  override fun connect(mG8Model: MG8Model) {
    connectDevice = mG8Model
    manager.connect(ModuleMG8Application.application.mApplication, mG8Model.macAddress)
  }

  override fun setSecretKey(macAddress: String, key: String) {
    manager.setSecretKey(macAddress, key)
  }

  /**
   * A null MAC makes disconnect a no-op, and no manager call is made.
   */
  override fun disconnect(mac: String?) {
    mac?.let {
      manager.disConnect(it)
    }
  }
}
