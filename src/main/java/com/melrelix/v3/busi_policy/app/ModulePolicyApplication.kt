/*
 * Starts the module when the application starts: it sets up DRouter, then MMKV and DialogX, all
 * bound to mApplication, and then publishes itself through the companion object. The terminate,
 * configuration and low-memory callbacks do nothing.
 */
package com.melrelix.v3.busi_policy.app

import android.content.res.Configuration
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModulePolicyApplication : BaseAppInit() {

    private val TAG = "POLICY"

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


    /**
     * 屏幕方向改变
     */
    override fun configurationChanged(configuration: Configuration) {

    }

    /**
     * 系统内存不足
     */
    override fun onLowMemory() {

    }

    fun sdkInit() {
        MMKV.initialize(mApplication)
        DialogX.init(mApplication)
    }

    companion object {
        /**
         * Set only at the end of onCreate, so reading instance or application before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: ModulePolicyApplication
        val application
            get() = instance
    }
}
