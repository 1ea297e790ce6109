/*
 * On create, sets up the DRouter router, then MMKV storage and DialogX dialogs with the host
 * application, and only afterwards stores itself in the companion's instance. Calling
 * getApplication before onCreate has run fails, because the lateinit property is still unset. The
 * companion also holds a shared, mutable temperature unit value that starts at 0.
 */
package com.melrelix.v3.mst01.pt100.app

import android.content.res.Configuration
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModuleMst01Pt100Application :BaseAppInit(){
    companion object {
        lateinit var instance: ModuleMst01Pt100Application

        var mst01Pt100TemperatureUnit = 0

        fun getApplication(): ModuleMst01Pt100Application {
            return instance
        }
    }

    private val TAG = "Mst01Pt100"


    override fun onCreate() {
        initDDRouter()
        sdkInit()
        instance = this
    }

    override fun configurationChanged(configuration: Configuration) {

    }

    override fun onLowMemory() {

    }

    override fun onTerminate() {

    }

    //初始化路由
    private fun initDDRouter(){
        DRouter.init(mApplication)
    }

    fun sdkInit() {
        MMKV.initialize(mApplication)
        DialogX.init(mApplication)
    }

}
