/*
 * Runs this module's startup work: onCreate sets up DRouter first, then MMKV and DialogX against
 * the host application, and only then publishes this object through the companion's static
 * instance; the remaining lifecycle hooks do nothing.
 */
package com.melrelix.v3.busi.mwc03.app

import android.content.res.Configuration
import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModuleMWC03Application : BaseAppInit(){
    private val TAG = "MWC01"

    companion object {
        /**
         * Assigned only at the end of onCreate, so reading it earlier, or after a failed init
         * step, throws UninitializedPropertyAccessException.
         */
        lateinit var instance: ModuleMWC03Application
        /**
         * Alias getter for instance, with the same uninitialized failure.
         */
        val application: ModuleMWC03Application
            get() = instance
    }

    override fun onCreate() {
        //初始化模块路由
        initDDRouter()
        //sdk 初始化
        sdkInit()
        //管理实例化
        instance = this
    }

    /**
     * sdk初始化
     */
    fun sdkInit() {
        //MMKV初始化
        MMKV.initialize(mApplication)
        //DialogX初始化
        DialogX.init(mApplication)
    }

    /**
     * 监听配置文件更改
     */
    override fun configurationChanged(newConfig: Configuration) {
    }

    /**
     * 低内存报警
     */
    override fun onLowMemory() {

    }

    /**
     * 程序销毁
     */
    override fun onTerminate() {

    }

    private fun initDDRouter(){
        DRouter.init(mApplication)
    }
}
