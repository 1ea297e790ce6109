/*
 * Module start-up that initialises DRouter, then MMKV and DialogX, all with the host mApplication,
 * and only afterwards publishes itself through the companion. The repositories read
 * application.mApplication, so they need this onCreate to have finished.
 */
package com.melrelix.busi.msp02.app

import android.content.res.Configuration
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModuleMSP02Application : BaseAppInit() {

    private val TAG = "MSP02"

    override fun onCreate() {
        initDDRouter()
        sdkInit()

        instance = this
    }

    private fun initDDRouter() {
        DRouter.init(mApplication)
    }

    override fun onTerminate() {

    }

    override fun onLowMemory() {

    }

    override fun configurationChanged(newConfig: Configuration) {
    }

    companion object {

        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var instance: ModuleMSP02Application

        val application: ModuleMSP02Application
            get() = instance
    }

    fun sdkInit() {
        MMKV.initialize(mApplication)
        DialogX.init(mApplication)
    }
}
