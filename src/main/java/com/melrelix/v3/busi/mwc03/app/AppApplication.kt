/*
 * Registers the MWC03 module's init class with the platform application at startup.
 */
package com.melrelix.v3.busi.mwc03.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication :BaseV3PlatformApplication() {

    override fun appInit() {
        registerApplicationInit(ModuleMWC03Application::class.java)
    }
}
