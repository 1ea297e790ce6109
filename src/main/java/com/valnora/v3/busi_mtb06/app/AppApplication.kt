/*
 * Registers ModuleMTB06Application as this application's module initializer.
 */
package com.valnora.v3.busi_mtb06.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication :BaseV3PlatformApplication() {


    override fun appInit() {
        registerApplicationInit(ModuleMTB06Application::class.java)
    }
}
