/*
 * During appInit, registers this module's initializer class with the base platform application.
 */
package com.melrelix.v3.mst01.pt100.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication : BaseV3PlatformApplication() {
    override fun appInit() {
        registerApplicationInit(ModuleMst01Pt100Application::class.java)
    }

}
