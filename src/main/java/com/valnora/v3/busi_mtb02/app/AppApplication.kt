/*
 * Platform application subclass whose startup registers the MTB02 module initializer.
 */
package com.valnora.v3.busi_mtb02.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication: BaseV3PlatformApplication() {

    override fun appInit() {
        registerApplicationInit(ModuleMTB02Application::class.java)
    }
}
