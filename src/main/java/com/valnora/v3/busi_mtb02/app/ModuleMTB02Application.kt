/*
 * Sets up DRouter, MMKV and DialogX against the host application, and publishes itself through a
 * static instance for code that needs the application context. Reading application before onCreate
 * finishes throws, because instance is lateinit.
 */
package com.valnora.v3.busi_mtb02.app

import android.content.res.Configuration

import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModuleMTB02Application : BaseAppInit() {

    companion object {

        lateinit var instance: ModuleMTB02Application

        val application: ModuleMTB02Application get() = instance
    }

    private val TAG = "MTB02"

    override fun onCreate() {
        initDDRouter()
        sdkInit()
        // Assigned only after SDK init, so MTB02ScanRepo can read mApplication through application
        // from then on.
        instance = this
    }

    private fun initDDRouter() {
        DRouter.init(mApplication)
    }


    fun sdkInit() {
        MMKV.initialize(mApplication)
        DialogX.init(mApplication)
    }

    override fun configurationChanged(configuration: Configuration) {

    }

    override fun onLowMemory() {

    }

    override fun onTerminate() {

    }
}
