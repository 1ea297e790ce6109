/*
 * Application entry point that registers the MG5 module initializer with the base platform
 * application.
 */
package com.melrelix.v3.busi_mg5.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication : BaseV3PlatformApplication() {


    override fun appInit() {
        //注册你要初始化的模块
        registerApplicationInit(ModuleMG5Application::class.java)
    }



}
