/*
 * Host application whose appInit registers the MST01 LoRaWAN module's init class.
 */
package com.melrelix.v3.mst01.lorawan.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication : BaseV3PlatformApplication() {
    override fun appInit() {
        registerApplicationInit(ModuleMst01LoRaWANApplication::class.java)
    }
}
