/*
 * Platform application entry that registers ModuleMST03Application as an init step in appInit.
 */
package com.melrelix.v3.busi.mst03.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication : BaseV3PlatformApplication() {
    override fun appInit() {
        registerApplicationInit(ModuleMST03Application::class.java)
    }
}
