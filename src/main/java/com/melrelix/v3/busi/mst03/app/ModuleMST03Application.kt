/*
 * Module initializer that, on create, sets up DRouter and then MMKV and DialogX with the host
 * application. Only after that does it publish itself as the companion instance.
 */
package com.melrelix.v3.busi.mst03.app

import android.content.res.Configuration
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModuleMST03Application : BaseAppInit() {
    private val TAG= "MST03"

    override fun onCreate() {
        initDDRouter()
        sdkInit()
        // The application getter reads this lateinit field, so access before this line runs throws
        // UninitializedPropertyAccessException.
        instance = this
    }

    private fun initDDRouter(){
        DRouter.init(mApplication)
    }

    fun sdkInit() {
        MMKV.initialize(mApplication)
        DialogX.init(mApplication)
    }

    override fun onLowMemory() {
    }

    override fun onTerminate() {
    }

    override fun configurationChanged(configuration: Configuration) {
    }

    companion object {
        val application:ModuleMST03Application
            get() = instance

        lateinit var instance: ModuleMST03Application
        var mst03TemperatureUnit: Int = 0
    }

}
