/*
 * Module startup hook. onCreate initializes DRouter with the host application, then MMKV and
 * DialogX, and only after that publishes itself as the companion's instance. The lifecycle
 * callbacks other than onCreate do nothing.
 */
package com.melrelix.v3.mst01.lorawan.app

import android.content.res.Configuration

import com.didi.drouter.api.DRouter
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.tencent.mmkv.MMKV

class ModuleMst01LoRaWANApplication:BaseAppInit() {
    private val TAG: String = "Mst01LoRaWAN"
    override fun onCreate() {
        initDDRouter()
        sdkInit()

        instance = this
    }
    override fun onLowMemory() {

    }
    override fun configurationChanged(configuration: Configuration) {

    }
    override fun onTerminate() {

    }

    /**
     * DDRouter 初始化
     */
    private fun initDDRouter() {
        DRouter.init(mApplication)
    }

    companion object {
        /**
         * Reading this, or application, before onCreate has run throws because the lateinit is
         * still unset.
         */
        lateinit var instance: ModuleMst01LoRaWANApplication
        val application: ModuleMst01LoRaWANApplication
            get() = instance

        /**
         * 0:摄氏度 1:华氏度
         *
         */
        var mst01LoRaWANTemperatureUnit = 0;
    }

    fun sdkInit(){
        //初始化MMKV
        MMKV.initialize(mApplication)
        //初始化DialogX
        DialogX.init(mApplication)

    }
}
