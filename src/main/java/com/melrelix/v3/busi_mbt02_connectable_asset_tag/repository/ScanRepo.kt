/*
 * Wraps the shared BLE manager's asset tag scan for callers. startScan raises a flag and registers
 * a listener that hands every result list, interim and final, to the caller's callback. stopScan
 * halts the manager's scan and then clears the flag that isScan reports.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.repository

import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.app.ModuleMBT02ConnectableAssetTagApplication
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.interfaces.IMBT02ConnectableAssetTagListener
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.MBT02ConnectableAssetTagEntity
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.manager.MBT02ConnectableAssetTagBleManager
import java.util.concurrent.atomic.AtomicBoolean

class ScanRepo : IMBT02ConnectableAssetTagListener.IScan {
    private val manager = MBT02ConnectableAssetTagBleManager.getInstance()
    /**
     * The flag is set before the scan starts and cleared only after the manager's stop call
     * returns, so isScan still reads true while a stop is in progress.
     */
    @Volatile
    private var isScan = AtomicBoolean(false)
    override fun startScan(callback: (ArrayList<MBT02ConnectableAssetTagEntity>) -> Unit) {
        isScan.set(true)
        manager.startScan(ModuleMBT02ConnectableAssetTagApplication.application.mApplication,
            object : OnScanDevicesResultListener<MBT02ConnectableAssetTagEntity> {

                override fun onScanResult(scanList: MutableList<MBT02ConnectableAssetTagEntity>?) {
                    callback.invoke(scanList as ArrayList<MBT02ConnectableAssetTagEntity>)
                }

                // The final list delivered on stop goes to the same callback, so callers cannot
                // tell it apart from an interim result.
                override fun onStopScan(scanList: MutableList<MBT02ConnectableAssetTagEntity>?) {
                    callback.invoke(scanList as ArrayList<MBT02ConnectableAssetTagEntity>)
                }
            })
    }

    override fun stopScan() {
        manager.stopScan(ModuleMBT02ConnectableAssetTagApplication.application.mApplication)
        isScan.set(false)
    }

    override fun isScan(): Boolean {
        return isScan.get()
    }
}
