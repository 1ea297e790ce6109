/*
 * Application entry point that registers this module's initializer with the base platform in
 * appInit.
 */
package com.melrelix.v3.busi_msr01_wifi4g.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication :BaseV3PlatformApplication(){
    override fun appInit() {
        registerApplicationInit(ModuleMSR01WiFi4GApplication::class.java)
    }
}
