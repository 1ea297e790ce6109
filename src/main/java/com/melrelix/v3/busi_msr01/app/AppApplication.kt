/*
 * Application entry point that registers the MSR01 module's initializer with the platform base
 * application.
 */
package com.melrelix.v3.busi_msr01.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication : BaseV3PlatformApplication() {
    override fun appInit() {
        registerApplicationInit(ModuleMSR01Application::class.java)
    }
}
