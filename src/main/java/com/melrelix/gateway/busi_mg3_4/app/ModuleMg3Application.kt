package com.melrelix.gateway.busi_mg3_4.app

import android.content.res.Configuration
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.didi.drouter.api.DRouter
import com.hjq.http.EasyConfig
import com.kongzue.dialogx.DialogX
import com.melrelix.gateway.busi_mg3_4.http.model.RequestHandler
import com.melrelix.gateway.busi_mg3_4.http.server.TestServer
import com.melrelix.v3.base.common.base.BaseAppInit
import com.valnora.lib.common.http.manage.RetrofitManager
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient

class ModuleMg3Application : BaseAppInit() {

    private val TAG = "MG3_4"

    companion object {
        lateinit var instance: ModuleMg3Application

        val application get() = instance
    }

    /**
     * instance is assigned last, so code run by these init steps must not read application yet.
     */
    override fun onCreate() {
        initDDRouter()
        sdkInit()
        initEasyHttp()
        instance = this
    }

    override fun configurationChanged(configuration: Configuration) {

    }

    override fun onLowMemory() {

    }

    override fun onTerminate() {

    }

    private fun initDDRouter() {
        // mApplication is the host application supplied by BaseAppInit.
        DRouter.init(mApplication)
    }

    fun sdkInit() {
        MMKV.initialize(mApplication)
        DialogX.init(mApplication)
    }

    private fun initEasyHttp() {
        // Create the Interceptor
        val chuckerInterceptor = ChuckerInterceptor.Builder(mApplication?.applicationContext!!)
            // The max body content length in bytes, after this responses will be truncated.
            .maxContentLength(250_000L)
            // List of headers to replace with ** in the Chucker UI
            .redactHeaders("Auth-Token", "Bearer")
            // Read the whole response body even when the client does not consume the response completely.
            // This is useful in case of parsing errors or when the response body
            // is closed before being read like in Retrofit with Void and Unit types.
            .alwaysReadResponseBody(true)
            .build()

        RetrofitManager.create()

        // Chucker is added as an application interceptor, so it records each call once, before
        // retries or redirects.
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(chuckerInterceptor)
            .build()

        // 设置请求框架初始化
        EasyConfig.with(okHttpClient)
            // 设置服务器配置
            .setLogEnabled(true)
            .setServer(TestServer())
            // 设置请求处理策略
            .setHandler(RequestHandler(mApplication))
            // 设置请求重试次数
            .setRetryCount(0)
            // 启用配置
            .into()
    }


}
