/*
 * Application entry point that registers the MWC01 module initializer during the base platform's
 * init step.
 */
package com.melrelix.v3.busi.mwc01.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication : BaseV3PlatformApplication() {
    override fun appInit() {
        registerApplicationInit(ModuleMWC01Application::class.java)
    }
}
