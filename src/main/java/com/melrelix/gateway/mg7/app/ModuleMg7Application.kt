/*
 * Module initializer that, on create, sets up DRouter routing, MMKV storage, DialogX dialogs and a
 * shared EasyHttp client, then publishes itself through a companion reference. Because instance is
 * lateinit, onCreate must finish before instance or application is read.
 */
package com.melrelix.gateway.mg7.app

import android.content.res.Configuration

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.didi.drouter.api.DRouter
import com.hjq.http.EasyConfig
import com.kongzue.dialogx.DialogX
import com.melrelix.gateway.mg7.http.model.RequestHandler
import com.melrelix.gateway.mg7.http.server.TestServer
import com.melrelix.v3.base.common.base.BaseAppInit
import com.valnora.lib.common.http.manage.RetrofitManager
import com.tencent.mmkv.MMKV

import okhttp3.OkHttpClient

class ModuleMg7Application() : BaseAppInit() {
    private val TAG = "MG7"

    override fun onCreate() {
        initDDRouter()
        sdkInit()
        initEasyHttp()
        // Assigned last, so any code that reaches instance during the earlier init steps would
        // throw UninitializedPropertyAccessException.
        instance = this
    }

    private fun initDDRouter() {
        DRouter.init(mApplication)
    }

    fun sdkInit() {
        MMKV.initialize(mApplication)
        DialogX.init(mApplication)
    }

    private fun initEasyHttp() {
        // Throws NullPointerException if mApplication is unset. Chucker keeps bodies up to 250000
        // bytes and masks the Auth-Token and Bearer header values.
        val chuckerInterceptor = ChuckerInterceptor.Builder(mApplication?.applicationContext!!)
            .maxContentLength(250000L)
            .redactHeaders("Auth-Token", "Bearer")
            .alwaysReadResponseBody(true)
            .build()

        RetrofitManager.create()

        val client = OkHttpClient.Builder()
            .addInterceptor(chuckerInterceptor)
            .build()

        // A retry count of 0 means a failed request is reported without being sent again.
        EasyConfig.with(client)
            .setLogEnabled(true)
            .setServer(TestServer())
            .setHandler(RequestHandler(mApplication))
            .setRetryCount(0)
            .into()
    }

    override fun configurationChanged(configuration: Configuration) {
    }

    override fun onLowMemory() {
    }

    override fun onTerminate() {
    }

    companion object {
        lateinit var instance: ModuleMg7Application

        val application: ModuleMg7Application
            get() = instance
    }
}
