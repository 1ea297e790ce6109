package com.melrelix.v3.busi_s4.app

import android.content.res.Configuration

import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModuleS4Application: BaseAppInit() {

    private val TAG = "S4"

    override fun onCreate() {
        // DRouter is set up before the SDKs, and instance is assigned last, so application
        // before onCreate ends throws.
        initDDRouter()
        sdkInit()
        instance = this
    }

    private fun initDDRouter() {
        DRouter.init(mApplication);
    }

    fun sdkInit() {
        // MMKV and DialogX both need the application context before any storage or dialog use.
        MMKV.initialize(mApplication)
        DialogX.init(mApplication)
    }

    override fun onTerminate() {
    }

    override fun onLowMemory() {
    }

    override fun configurationChanged(configuration: Configuration) {
    }

    companion object {
        /**
         * application throws UninitializedPropertyAccessException if onCreate has not run yet.
         */
        lateinit var instance: ModuleS4Application

        val application: ModuleS4Application
            get() = instance
    }
}
