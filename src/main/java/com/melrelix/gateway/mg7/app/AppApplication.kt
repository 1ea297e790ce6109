/*
 * Application entry point that registers ModuleMg7Application as an init class during appInit.
 */
package com.melrelix.gateway.mg7.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication : BaseV3PlatformApplication() {
    override fun appInit() {
        registerApplicationInit(ModuleMg7Application::class.java)
    }
}
