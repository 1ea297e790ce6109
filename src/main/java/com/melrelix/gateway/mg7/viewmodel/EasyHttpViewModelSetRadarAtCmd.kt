/*
 * Sends an AT command in a RequestRadar built as ("SetRadar", atCmd, 200, "abc") and serialised
 * with Gson, to SetConfigApi for the host. The call suspends until the listener resumes it with
 * the parsed RadarResponse, or with null on any failure.
 */
package com.melrelix.gateway.mg7.viewmodel

import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.api.SetConfigApi
import com.valnora.lib.common.http.entity.RadarResponse
import com.valnora.lib.common.http.entity.RequestRadar
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun EasyHttpViewModel.setRadarAtCmd(atCmd: String, host: String): RadarResponse? {
    return suspendCancellableCoroutine<RadarResponse?> { continuation ->
        val requestRadar = RequestRadar("SetRadar", atCmd, 200, "abc")
        val json = Gson().toJson(requestRadar)
        // There is no catch here, so an exception while building or starting the request reaches
        // the caller.
        EasyHttp.post(this@setRadarAtCmd.lifecycleOwner)
            .api(SetConfigApi(host))
            .body(JsonRequestBody(json))
            .request(object : OnHttpListener<RadarResponse> {
                override fun onHttpSuccess(result: RadarResponse) {
                    continuation.resume(result, null)
                }

                override fun onHttpFail(throwable: Throwable?) {
                    // The throwable is dropped, and null is the only failure signal callers
                    // receive.
                    continuation.resume(null, null)
                }

            })
    }
}
