/*
 * Hooks the platform application's start-up so the module's own initializer,
 * ModuleMBT02Application, is registered during appInit.
 */
package com.melrelix.v3.busi.mbt02.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication : BaseV3PlatformApplication() {
    override fun appInit() {
        registerApplicationInit(ModuleMBT02Application::class.java)
    }
}
