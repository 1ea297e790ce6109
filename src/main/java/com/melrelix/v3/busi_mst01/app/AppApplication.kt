/*
 * Extends the platform base application and, in its appInit hook, registers the module's init
 * class by its Class object.
 */
package com.melrelix.v3.busi_mst01.app

import com.melrelix.v3.base.platform.common.base.BaseV3PlatformApplication

class AppApplication : BaseV3PlatformApplication() {
    /**
     * 如果多个初始化类，这里也可以直接给实现[IAppInit]接口的挨个注册，
     * 只要通过[registerApplicationInit]方法将其注册进管理表里，SDK就会在合适的生命时间调用到是对应的方法
     */
    override fun appInit() {
        registerApplicationInit(ModuleMST01Application::class.java)
    }
}
