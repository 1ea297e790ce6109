/*
 * Platform application whose appInit hook registers ModuleMg3Application for initialization.
 */
package com.melrelix.gateway.busi_mg3_4.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication : BaseV3PlatformApplication() {

    override fun appInit() {
        registerApplicationInit(ModuleMg3Application::class.java)
    }
}
