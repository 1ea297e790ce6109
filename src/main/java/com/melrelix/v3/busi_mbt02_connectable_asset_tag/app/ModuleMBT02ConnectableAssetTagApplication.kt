/*
 * Module initializer that, on creation, sets up routing, MMKV storage and DialogX against the
 * shared application, then publishes itself as the static instance.
 */
package com.melrelix.v3.busi_mbt02_connectable_asset_tag.app

import android.content.res.Configuration
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModuleMBT02ConnectableAssetTagApplication:BaseAppInit() {
    private val TAG = "MBT02ConnectableAssetTag"
    override fun onCreate() {
        initDDRouter()
        sdkInit()
        instance = this
    }

    private fun initDDRouter() {
        //初始化DRouter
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
    companion object{
        /**
         * Set at the end of onCreate; reading instance or application before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: ModuleMBT02ConnectableAssetTagApplication
        val application get() = instance
    }

}
