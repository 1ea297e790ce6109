package com.melrelix.v3.busi.gateway.mwc03.app

import android.content.res.Configuration
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

/**
 * Module init Class
 * Initializes the third-party SDKs used by this module
 */
class ModuleGateWayMWC03Application : BaseAppInit() {
    private val TAG = "GateWayMWC03"

    companion object {
        lateinit var instance: ModuleGateWayMWC03Application
        val application: ModuleGateWayMWC03Application
            get() = instance
    }
    override fun onCreate() {
        /**
         * each module, you can initialize an exclusive third-party SDK here
         * 每个module，你可以将其所独有的第三方SDK在这里进行初始化即可
         */
        this.initDDRouter()
        this.sdkInit()
        // instance is lateinit, so reading application before onCreate finishes throws; it is set
        // only after both SDK inits succeed.
        instance = this
    }

    /**
     * DRouter is initialized first so routes exist before any later setup uses them.
     */
    private fun initDDRouter() { DRouter.init(mApplication) }

    /**
     * MMKV and DialogX need the application context, so mApplication must already be set when this
     * runs.
     */
    fun sdkInit(){
        MMKV.initialize(mApplication)
        DialogX.init(mApplication)
    }

    override fun configurationChanged(configuration: Configuration) {
    }

    override fun onLowMemory() {
        // 低内存的时候执行
    }

    override fun onTerminate() {
        // 程序终止的时候执行
    }
}
