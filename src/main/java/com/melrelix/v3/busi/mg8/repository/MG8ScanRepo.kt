/*
 * Wraps the shared MG8BleManager scan in the IScan contract. startScan raises the flag and
 * registers a listener that hands the manager's device list to the caller's callback. stopScan
 * stops the manager and then clears the flag.
 */
package com.melrelix.v3.busi.mg8.repository

import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener
import com.melrelix.mg8.bean.MG8Model
import com.melrelix.mg8.manager.MG8BleManager
import com.melrelix.v3.busi.mg8.app.ModuleMG8Application
import com.melrelix.v3.busi.mg8.interfaces.IMG8Listener
import java.util.concurrent.atomic.AtomicBoolean

class MG8ScanRepo : IMG8Listener.IScan {

  private val manager = MG8BleManager.getInstance()

  @Volatile
  private var isScan = AtomicBoolean(false)

  override fun startScan(callback: (ArrayList<MG8Model>) -> Unit) {
    isScan.set(true)
    manager.startScan(ModuleMG8Application.application.mApplication,
      object : OnScanDevicesResultListener<MG8Model> {
        // Interim results and the final list at stop both go to the same callback, so callers
        // can't tell them apart.
        override fun onScanResult(scanList: MutableList<MG8Model>?) {
          callback.invoke(scanList as ArrayList<MG8Model>)
        }

        override fun onStopScan(scanList: MutableList<MG8Model>?) {
          callback.invoke(scanList as ArrayList<MG8Model>)
        }
      })
  }

  override fun stopScan() {
    manager.stopScan(ModuleMG8Application.application.mApplication)
    isScan.set(false)
  }

  override fun isScan(): Boolean = isScan.get()
}
