/*
 * Registers this gateway module's init class with the platform base application whenever appInit
 * runs.
 */
package com.melrelix.v3.busi.gateway.mwc03.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication : BaseV3PlatformApplication(){
    override fun appInit() {
        registerApplicationInit(ModuleGateWayMWC03Application::class.java)
    }
}
