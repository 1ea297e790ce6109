/*
 * Module initializer that sets up DRouter, MMKV storage and DialogX on creation, then publishes
 * itself as the static instance.
 */
package com.melrelix.v3.busi_mg5.app

import android.content.res.Configuration

import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModuleMG5Application : BaseAppInit() {

    companion object{
        /**
         * This is assigned only at the end of onCreate, so reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: ModuleMG5Application
        fun getApplication() : ModuleMG5Application{
            return instance
        }
    }

    private val TAG: String = "MG5"

    override fun onCreate() {

        //DDRouter初始化
        initDDRouter()
       sdkInit()
        instance = this

    }

    override fun onTerminate() {

    }

    override fun onLowMemory() {

    }

   override  fun configurationChanged(configuration: Configuration) {

    }

    //DDRouter初始化
    private fun initDDRouter() {
        DRouter.init(mApplication)

    }

    /**
     * 各种sdk初始化
     */
    public fun sdkInit() {
        // This must run before any MMKV instance is read or written.
        MMKV.initialize(mApplication)
        DialogX.init(mApplication)
    }




}
