/*
 * Logs the host of each outgoing request at error level, then passes the request on unchanged and
 * returns its response as is.
 */
package com.valnora.lib.common.http.manage

import android.util.Log

import okhttp3.Interceptor
import okhttp3.Response

class DynamicHostInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        Log.e("DynamicHostInterceptor", "DynamicHostInterceptor intercept host ${chain.request().url().host()}")
        val response = chain.proceed(chain.request())
        return response
    }
}
