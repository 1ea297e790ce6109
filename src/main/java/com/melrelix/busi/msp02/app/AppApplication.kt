/*
 * Application entry whose appInit hook passes ModuleMSP02Application to registerApplicationInit.
 */
package com.melrelix.busi.msp02.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication : BaseV3PlatformApplication() {

    override fun appInit() {
        registerApplicationInit(ModuleMSP02Application::class.java)
    }
}
