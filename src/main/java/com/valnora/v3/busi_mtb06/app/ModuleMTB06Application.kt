/*
 * Initializes the module when the platform calls onCreate. It starts DRouter first, then MMKV and
 * DialogX, all with the host mApplication. Only then does it publish itself as the static instance
 * that repositories use to reach the application context.
 */
package com.valnora.v3.busi_mtb06.app

import android.content.res.Configuration

import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModuleMTB06Application : BaseAppInit() {

    private val TAG: String = "MTB02"

    companion object {
        /**
         * It is assigned only at the end of onCreate, and getApplication throws
         * UninitializedPropertyAccessException if called before that.
         */
        lateinit var instance: ModuleMTB06Application

        fun getApplication(): ModuleMTB06Application {
            return instance
        }
    }

    override fun configurationChanged(newConfig: Configuration) {
    }

    override fun onCreate() {
        initDDRouter()
        sdkInit()
        instance = this
    }

    override fun onTerminate() {
    }

    override fun onLowMemory() {
    }

    /**
     * DDRouter的初始化 - Init
     */
    private fun initDDRouter() {
        DRouter.init(mApplication)
    }


    /**
     * SDK初始化 - SDK init
     */
    fun sdkInit() {
        MMKV.initialize(mApplication)
        DialogX.init(mApplication)
    }
}
