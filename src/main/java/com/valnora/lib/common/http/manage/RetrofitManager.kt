/*
 * Builds and caches Retrofit services keyed by scheme, host and port. getGcService is the entry
 * point: on a cache miss it asks getRetrofit, which takes a cached or new OkHttpClient and base
 * HttpUrl for the same key, so the same address always reuses one client, one Retrofit and one
 * service. Four maps hold these objects until clean empties them all, after which the next call
 * builds fresh ones.
 */
package com.valnora.lib.common.http.manage

import com.valnora.lib.common.http.service.GcService

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitManager {
    private const val SCHEME = "http"
    private const val HOST = "192.168.5.204"
    private const val PORT = 80

    private val retrofitMap: MutableMap<String, Retrofit> = mutableMapOf()
    private val okHttpClientMap: MutableMap<String, OkHttpClient> = mutableMapOf()
    private val httpUrlMap: MutableMap<String, HttpUrl> = mutableMapOf()
    private val serviceMap: MutableMap<String, GcService> = mutableMapOf()

    /**
     * Warms the caches for the default address, so later calls with the same host and port get the
     * already built service.
     */
    fun create() {
        getGcService(host = HOST, port = PORT)
    }

    fun getGcService(scheme: String = SCHEME, host: String, port: Int = 80,): GcService {
        val key = scheme + host + port

        serviceMap[key]?.let { return it }

        val service = getRetrofit(scheme, host, port).create(GcService::class.java)!!
        serviceMap[key] = service
        return service
    }

    private fun getClient(scheme: String, host: String, port: Int): OkHttpClient {
        val key = scheme + host + port
        okHttpClientMap[key]?.let { return it }

        // Application interceptors run in the order added, so AddressSetting and the later
        // interceptors see the request with the Content-Type header already set; each connect,
        // read and write step times out after 5 seconds, and the pool keeps at most 5 idle
        // connections for 500 ms.
        val client = OkHttpClient.Builder()
            .addInterceptor {
                it.proceed(it.request().newBuilder().addHeader("Content-Type", "application/json").build())
            }
            .addInterceptor(AddressSetting)
            .addInterceptor(DynamicHostInterceptor())
            .addInterceptor(LogPrintInterceptor())
            .readTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .connectTimeout(5, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(5, 500 , TimeUnit.MILLISECONDS))
            .build()

        okHttpClientMap[key] = client
        return client
    }

    private fun getHttpUrl(scheme: String, host: String, port: Int): HttpUrl {
        val key = scheme + host + port
        httpUrlMap[key]?.let { return it }

        // Only scheme, host and port are set, so the base URL has the root path and relative
        // service paths resolve directly under it.
        val builder = HttpUrl.Builder()
            .scheme(scheme)
            .host(host)
            .port(port)
            .build()

        httpUrlMap[key] = builder
        return builder
    }

    private fun getRetrofit(scheme: String, host: String, port: Int): Retrofit {
        val key = scheme + host + port
        retrofitMap[key]?.let { return it }

        val builder = Retrofit.Builder()
            .client(getClient(scheme, host, port))
            .baseUrl(getHttpUrl(scheme, host, port))
        // Retrofit asks converter factories in the order added, so the Gson factory is consulted
        // before the scalars one.
        val retrofit = addEslConverterFactory(builder).build()

        retrofitMap[key] = retrofit
        return retrofit
    }

    /**
     * Adds both factories to the builder it receives and returns that same builder for chaining.
     */
    fun addEslConverterFactory(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.addConverterFactory(ScalarsConverterFactory.create())
        return builder
    }

    fun getRequestBody(jsonStr: String): RequestBody {
        // Wraps a JSON string as a body with a UTF-8 JSON media type, for calls that take a
        // RequestBody.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr)
    }

    fun clean() {
        retrofitMap.clear()
        okHttpClientMap.clear()
        httpUrlMap.clear()
        serviceMap.clear()
    }
}
