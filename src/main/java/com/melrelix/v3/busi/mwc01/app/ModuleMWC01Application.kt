/*
 * Module initializer that sets up routing, MMKV storage and DialogX on create, then publishes
 * itself through a companion singleton.
 */
package com.melrelix.v3.busi.mwc01.app

import android.content.res.Configuration

import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModuleMWC01Application : BaseAppInit() {
    private val TAG = "MWC01"

    override fun onCreate() {
        initDDRouter()
        sdkInit()
        // The instance is set only after both inits run. Reading application before onCreate
        // finishes throws, because instance is lateinit.
        instance = this
    }



    override fun onTerminate() {
    }

    override fun configurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }

    private fun initDDRouter(){
        DRouter.init(mApplication)
    }

    /**
     * Initialize third-party sdk, etc.
     */
    fun sdkInit() {
        MMKV.initialize(mApplication)
        DialogX.init(mApplication)
    }

    companion object {
        /**
         * ConnectRepo and ScanRepo read the application context through this.
         */
        lateinit var instance: ModuleMWC01Application
        val application: ModuleMWC01Application
            get() = instance
    }
}
