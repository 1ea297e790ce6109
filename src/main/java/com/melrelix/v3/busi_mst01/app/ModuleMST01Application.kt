/*
 * Module init hook whose onCreate initialises DRouter first, then MMKV and DialogX against the
 * host application, and only then publishes itself as the static instance. The repositories read
 * the host application through that instance, so they depend on onCreate having finished. The
 * remaining lifecycle overrides are empty.
 */
package com.melrelix.v3.busi_mst01.app

import android.content.res.Configuration
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModuleMST01Application : BaseAppInit() {
    private val TAG = "MST03"

    companion object{
        /**
         * Assigned only as the last step of onCreate; reading it before then throws
         * UninitializedPropertyAccessException, as with any unset lateinit property.
         */
        lateinit var instance: ModuleMST01Application
        fun getApplication(): ModuleMST01Application {
            return instance
        }
        var mst03TemperatureUnit = 0
    }
    override fun onCreate() {
        initDDRouter()
        sdkInit()
        instance = this
    }

    /**
     * 初始化MMKV与DialogX
     */
    fun sdkInit() {
        MMKV.initialize(mApplication)
        DialogX.init(mApplication)
    }

    /**
     * 初始化DRouter路由
     */
    private fun initDDRouter() {
        DRouter.init(mApplication)
    }

    override fun configurationChanged(configuration: Configuration) {
    }

    override fun onLowMemory() {
    }

    override fun onTerminate() {
    }
}
