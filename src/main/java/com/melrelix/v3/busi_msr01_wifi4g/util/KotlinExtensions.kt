/*
 * Suspending extensions on Retrofit calls switch to Dispatchers.IO, await the response and return
 * its body, so callers get a value instead of an exception. Every failure, including a null body,
 * is logged and passed to ApiException.build, whose converter yields a value of the call's return
 * type. The four functions differ only in the body type they expect and in that converter.
 */
package com.melrelix.v3.busi_msr01_wifi4g.util

import android.util.Log
import com.valnora.lib.common.http.entity.ResponseResult
import com.valnora.lib.common.http.entity.VersionLog
import com.valnora.lib.common.http.entity.VersionsResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.awaitResponse

const val TAG = "lib-http"

const val TOKEN_ERROR = 14002

const val TOKEN_EMPTY = 14003

suspend inline fun <T> Call<ResponseResult<T>>.apiCall(): ResponseResult<T> {
    return withContext(Dispatchers.IO) {
        try {
            val result = awaitResponse()
            // Retrofit leaves body() null on a non-2xx status, so !! throws here and the catch
            // turns that status into an error result too.
            result.body()!!
        } catch (e: Throwable) {
            Log.d("ApiCaller", "request error", e)
            ApiException.build(e).toResponse()
        }
    }
}

suspend inline fun Call<VersionsResp>.apiCallAny(): VersionsResp {
    return withContext(Dispatchers.IO) {
        try {
            val result = awaitResponse()
            val json = result.body()!!

            Log.d(TAG, "apiCallTransformEntity json: $json")

            return@withContext json
        } catch (e: Throwable) {
            Log.d("ApiCaller", "request error", e)
            ApiException.build(e).toResponseVersions()
        }
    }
}

suspend inline fun Call<VersionLog>.apiCallLog(): VersionLog {
    return withContext(Dispatchers.IO) {
        try {
            val result = awaitResponse()
            val json = result.body()!!

            Log.d(TAG, "apiCallTransformEntity json: $json")

            return@withContext json
        } catch (e: Throwable) {
            Log.d("ApiCaller", "request error", e)
            ApiException.build(e).toResponseVersionsLog()
        }
    }
}

/**
 * The raw body text is parsed with transform inside the try, so a parse failure also ends in the
 * error result. A 200 reply gives ResponseResult(200, status message, transform(json)).
 */
suspend inline fun <T> Call<ResponseBody>.apiCallTransformEntity(crossinline transform: (String) -> T): ResponseResult<T> {
    return withContext(Dispatchers.IO) {
        try {
            val result = awaitResponse()
            val json = result.body()!!.string()

            Log.d(TAG, "apiCallTransformEntity json: $json")

            val res = ResponseResult(
                result.code(),
                result.message(),
                transform(json)
            )

            res
        } catch (e: Throwable) {
            Log.d("ApiCaller", "request error", e)
            ApiException.build(e).toResponse()
        }
    }
}
