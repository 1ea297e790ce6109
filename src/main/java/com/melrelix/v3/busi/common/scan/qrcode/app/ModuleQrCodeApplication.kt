/*
 * Initializes the router, key-value storage and dialog libraries against the host application when
 * the module is created. It then exposes itself through a companion singleton.
 */
package com.melrelix.v3.busi.common.scan.qrcode.app

import android.content.res.Configuration

import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModuleQrCodeApplication : BaseAppInit() {

    private val TAG = "MWC01"

    companion object {
        lateinit var instance: ModuleQrCodeApplication

        fun getApplication(): ModuleQrCodeApplication {
            return instance
        }
    }

    override fun onCreate() {
        initDDRouter()
        sdkInit()
        // Assigned only after both inits finish. Because instance is lateinit, calling
        // getApplication before onCreate has run throws.
        instance = this
    }

    override fun onTerminate() {}

    override fun onLowMemory() {}

    override fun configurationChanged(configuration: Configuration) {}

    private fun initDDRouter() {
        DRouter.init(mApplication)
    }

    fun sdkInit() {
        MMKV.initialize(mApplication)
        DialogX.init(mApplication)
    }


}
