/*
 * Implements the connection side of the asset tag listener interface by handing connect and
 * disconnect requests, keyed by MAC address, to the shared BLE manager singleton. No key exchange
 * happens at this layer.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.repository

import com.melrelix.v3.busi_mbt02_connectable_asset_tag.app.ModuleMBT02ConnectableAssetTagApplication
import com.melrelix.v3.busi_mbt02_connectable_asset_tag.interfaces.IMBT02ConnectableAssetTagListener
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.MBT02ConnectableAssetTagEntity
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.manager.MBT02ConnectableAssetTagBleManager

class ConnectRepo : IMBT02ConnectableAssetTagListener.IConn {
    private val manager = MBT02ConnectableAssetTagBleManager.getInstance()
    override fun connect(repeater: MBT02ConnectableAssetTagEntity) {
        // Only the entity's MAC address is passed on. The module's application object supplies the
        // context.
        manager.connect(
            ModuleMBT02ConnectableAssetTagApplication.application.mApplication,
            repeater.macAddress
        )
    }

    override fun setSecretKey(mac: String, key: String) {
        //不需要设置密钥
    }

    override fun disconnect(mac: String) {
        manager.disConnect(mac)
    }
}
