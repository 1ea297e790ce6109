/*
 * Groups the MG8 contracts under one marker interface: start and stop of scan jobs for view
 * models, callback-based scanning with a running flag, and connection control by MAC address.
 */
package com.melrelix.v3.busi.mg8.interfaces

import com.melrelix.mg8.bean.MG8Model

interface IMG8Listener {

  interface IScanVm : IMG8Listener {
    fun startScanJob()
    fun stopScanJob()
  }

  interface IScan : IMG8Listener {
    fun startScan(callback: (ArrayList<MG8Model>) -> Unit)
    fun stopScan()
    fun isScan(): Boolean
  }

  interface IConn : IMG8Listener {
    fun connect(mG8Model: MG8Model)
    fun setSecretKey(mac: String, secretKey: String)
    fun disconnect(mac: String?)
  }
}
