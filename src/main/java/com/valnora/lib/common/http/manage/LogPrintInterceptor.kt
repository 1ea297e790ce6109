package com.valnora.lib.common.http.manage

import android.util.Log

import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request (method, URL, body) and its response (code, body up to 64 KB) at debug level, then
 * returns the response unchanged.
 */
class LogPrintInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Copies the body into a separate buffer for the log; the request passed on is the same
        // object.
        val body = request.body()?.let { Buffer().also { buffer -> it.writeTo(buffer) }.readUtf8() } ?: ""
        Log.d("LogPrintInterceptor", "${request.method()} ${request.url()} $body")
        val response = chain.proceed(request)
        // peekBody copies at most 64 KB without consuming the body, so the caller can still read
        // it.
        Log.d("LogPrintInterceptor", "${response.code()} ${request.url()} ${response.peekBody(65536).string()}")
        return response
    }
}
