/*
 * Platform application whose only setup step registers ModuleS4Application as an initializer.
 */
package com.melrelix.v3.busi_s4.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication : BaseV3PlatformApplication() {

    override fun appInit() {
        registerApplicationInit(ModuleS4Application::class.java)
    }
}
