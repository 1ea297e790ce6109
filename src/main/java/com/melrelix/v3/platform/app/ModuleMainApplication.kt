/*
 * Sets up app-wide libraries when the main module is created. onCreate starts DRouter, then MMKV
 * and DialogX, all with the base class's mApplication, and only after that stores itself as the
 * static instance.
 */
package com.melrelix.v3.platform.app

import android.content.res.Configuration
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModuleMainApplication : BaseAppInit() {

    private val TAG: String = "APP"

    companion object {
        /**
         * getApplication throws if it is called before onCreate has assigned this.
         */
        lateinit var instance: ModuleMainApplication

        fun getApplication(): ModuleMainApplication {
            return instance
        }
    }

    override fun configurationChanged(configuration: Configuration) {
    }

    override fun onCreate() {
        initDDRouter()
        sdkInit()
        instance = this
    }

    override fun onLowMemory() {
    }

    override fun onTerminate() {
    }

    private fun initDDRouter() {
        DRouter.init(mApplication)
    }

    fun sdkInit() {
        MMKV.initialize(mApplication)
        DialogX.init(mApplication)
    }
}
