/*
 * Initializes this module when the app starts. onCreate sets up DRouter first, then MMKV and
 * DialogX, all against mApplication, and only then publishes itself as the shared instance. The
 * repositories read mApplication through that instance. The configuration, low-memory and
 * terminate hooks do nothing.
 */
package com.melrelix.v3.busi.mbt02.app

import android.content.res.Configuration

import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModuleMBT02Application : BaseAppInit() {

    companion object {
        lateinit var instance: ModuleMBT02Application
        fun getApplication() = instance
    }

    private val TAG = "MWC01"

    override fun onCreate() {
        initDDRouter()
        sdkInit()
        // instance is assigned last, so calling getApplication() before onCreate has finished
        // throws UninitializedPropertyAccessException.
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
}
