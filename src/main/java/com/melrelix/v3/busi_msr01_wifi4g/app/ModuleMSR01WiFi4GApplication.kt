/*
 * Module initializer that sets up routing, MMKV storage, DialogX dialogs and the EasyHttp network
 * stack, then publishes itself through the companion object. onCreate runs these steps in a fixed
 * order and assigns instance last. So calling getApplication before onCreate finishes throws,
 * because the lateinit is still uninitialized.
 */
package com.melrelix.v3.busi_msr01_wifi4g.app

import android.content.res.Configuration
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.didi.drouter.api.DRouter
import com.hjq.http.EasyConfig
import com.kongzue.dialogx.DialogX
import com.melrelix.v3.base.common.base.BaseAppInit
import com.melrelix.v3.busi_msr01_wifi4g.http.model.RequestHandler
import com.melrelix.v3.busi_msr01_wifi4g.http.server.TestServer
import com.valnora.lib.common.http.manage.RetrofitManager
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class ModuleMSR01WiFi4GApplication : BaseAppInit() {

    private val TAG = "MSR01WiFi4G"

    companion object {
        lateinit var instance: ModuleMSR01WiFi4GApplication

        fun getApplication(): ModuleMSR01WiFi4GApplication {
            return instance
        }
    }

    override fun onCreate() {
        initDDRouter()
        sdkInit()
        initEasyHttp()
        instance = this
    }

    override fun onLowMemory() {}
    override fun onTerminate() {}
    override fun configurationChanged(configuration: Configuration) {}

    /**
     * 初始化路由
     */
    private fun initDDRouter() {
        DRouter.init(mApplication)
    }

    /**
     * 各个SDK初始化
     */
    fun sdkInit() {
        // MMKV has to be initialized before any MMKV instance is opened, and sdkInit runs ahead of
        // initEasyHttp in onCreate.
        MMKV.initialize(mApplication)
        DialogX.init(mApplication)
    }

    /**
     * EasyHttp进行相关配置
     */
    private fun initEasyHttp() {
        // The double-bang makes setup fail at once with an exception if mApplication is null here.
        val applicationContext = mApplication?.applicationContext!!
        // Chucker keeps bodies of up to 250000 bytes, hides the Auth-Token and Bearer header
        // values, and reads response bodies even when the caller does not consume them.
        val chuckerInterceptor = ChuckerInterceptor.Builder(context = applicationContext)
                .maxContentLength(250000L)
                .redactHeaders("Auth-Token", "Bearer")
                .alwaysReadResponseBody(true)
                .build()

        //create retrofitManager
        RetrofitManager.create()
        //create okhttpclient
        val localClient = OkHttpClient.Builder()
                .addInterceptor(chuckerInterceptor)
                .readTimeout(5L, TimeUnit.SECONDS)
                .writeTimeout(5L, TimeUnit.SECONDS)
                .connectTimeout(5L, TimeUnit.SECONDS)
                .build()

        // EasyHttp uses this client with its 5-second connect, read and write timeouts, logging
        // on, TestServer as the server and RequestHandler as the handler. The retry count of 0
        // means each failed request is reported once, with no repeat.
        EasyConfig.with(localClient)
                .setLogEnabled(true)
                .setServer(TestServer())
                .setHandler(RequestHandler(mApplication))
                .setRetryCount(0)
                .into()
    }
}
