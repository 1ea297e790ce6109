/*
 * Module initializer that, on creation, sets up the router, key-value storage and dialog
 * libraries, then exposes itself through a static instance.
 */
package com.melrelix.v3.busi_msr01.app

import android.content.res.Configuration
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModuleMSR01Application : BaseAppInit() {

    private val TAG = "MST03"

    override fun onCreate() {
        initDDRouter()
        sdkInit()
        // Instance is assigned last, so reading application before onCreate finishes throws,
        // because the lateinit is still unset.
        instance = this
    }

    private fun initDDRouter() {
        DRouter.init(mApplication)

    }

    fun sdkInit() {
        MMKV.initialize(mApplication)
        DialogX.init(mApplication)
    }

    override fun configurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }

    override fun onTerminate() {
    }

    companion object {
        lateinit var instance: ModuleMSR01Application
        val application: ModuleMSR01Application
            get() = instance
        var mst03TemperatureUnit: Int = 0
    }
}
