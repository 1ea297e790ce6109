/*
 * Module initializer that, on creation, sets up DRouter routing, MMKV storage and DialogX dialogs
 * from the inherited mApplication, then publishes itself through the companion's instance.
 */
package com.melrelix.v3.busi.mg8.app

import android.content.Context
import android.content.res.Configuration

import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModuleMG8Application : BaseAppInit() {

    private val TAG: String = "MG8"

    companion object {
        lateinit var instance: ModuleMG8Application

        /**
         * Reading this before onCreate has assigned instance throws
         * UninitializedPropertyAccessException.
         */
        val application : ModuleMG8Application
          get() {
              return  instance!!
          }
    }

    override fun onCreate() {
        this.initDDRouter()
        this.sdkInit()
        // Assigned only after both inits return, so a throwing init leaves instance unset.
        instance = this

    }

    override fun configurationChanged(configuration: Configuration) {
    }

    override fun onLowMemory() {
    }

    override fun onTerminate() {
    }

    private fun initDDRouter(){
        // Throws NullPointerException if mApplication is still null here.
        DRouter.init(mApplication!!)
    }

    fun sdkInit(){
        MMKV.initialize(mApplication as Context?)
        DialogX.init(mApplication as Context?)
    }
}
