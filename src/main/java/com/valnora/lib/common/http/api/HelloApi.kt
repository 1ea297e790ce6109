/*
 * Describes a request to the "hello" path on a host given at construction. It carries its own
 * OkHttp client whose read, write and connect timeouts are 3000 ms each, so a host that does not
 * answer fails after seconds rather than after the shared client's timeouts.
 */
package com.valnora.lib.common.http.api

import com.hjq.http.EasyConfig
import com.hjq.http.annotation.HttpIgnore
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class HelloApi(@HttpIgnore
               private val url: String
) : IRequestApi, IRequestServer {
    override fun getHost(): String {
        return "http://$url/"
    }

    override fun getApi(): String {
        return "hello"
    }

    override fun getOkHttpClient(): OkHttpClient? {
        // newBuilder starts from the global client's configuration, so only the three timeouts
        // differ from it.
        val builder = EasyConfig.getInstance().client.newBuilder()
        builder.readTimeout(3000, TimeUnit.MILLISECONDS)
        builder.writeTimeout(3000, TimeUnit.MILLISECONDS)
        builder.connectTimeout(3000, TimeUnit.MILLISECONDS)
        return builder.build()
    }
}
