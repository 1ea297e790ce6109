/*
 * Sends a JSON request to the same "set" path as SetConfigApi. It also implements IRequestClient
 * and supplies its own OkHttp client with 45-second read, write and connect timeouts, so a slow
 * reply has far longer to arrive.
 */
package com.valnora.lib.common.http.api

import com.hjq.http.EasyConfig
import com.hjq.http.annotation.HttpIgnore
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestBodyStrategy
import com.hjq.http.config.IRequestClient
import com.hjq.http.config.IRequestServer
import com.hjq.http.model.RequestBodyType
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class SetUpgradeApi(@HttpIgnore private val url: String) :
    IRequestApi, IRequestServer, IRequestClient {
    override fun getHost(): String {
        return "http://${url}/"
    }

    override fun getApi(): String {
        return "set"
    }

    override fun getBodyType(): IRequestBodyStrategy {
        return RequestBodyType.JSON
    }

    /**
     * The client is a copy of the global one, so other settings carry over. Each call to this
     * method builds a new client.
     */
    override fun getOkHttpClient(): OkHttpClient? {
        val builder = EasyConfig.getInstance().client.newBuilder()
            .readTimeout(45, TimeUnit.SECONDS)
            .writeTimeout(45, TimeUnit.SECONDS)
            .connectTimeout(45, TimeUnit.SECONDS)

        return builder.build()
    }
}
