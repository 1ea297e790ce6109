/*
 * Application subclass whose appInit hook registers ModuleMG8Application as a module initializer.
 */
package com.melrelix.v3.busi.mg8.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication : BaseV3PlatformApplication() {

    override fun appInit() {
        registerApplicationInit(ModuleMG8Application::class.java)
    }

}
