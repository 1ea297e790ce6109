/*
 * Serialises the config map into a JSON body, POSTs it with EasyHttp under the view model's
 * lifecycle owner, and suspends until a SetConfigListener holding the continuation and context
 * resumes it. An exception while building or starting the request returns code -1 with the common
 * config-failure text.
 */
package com.melrelix.gateway.mg7.viewmodel

import android.content.Context
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.gateway.mg7.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.SetConfigApi
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

suspend fun EasyHttpViewModel.setConfig(
    paramsMap: Map<String, Any>,
    context: Context,
    host: String
): ResponseMsgBean {
    return try {
        // JSONObject wraps each value in the map, so nested maps and collections become nested
        // JSON objects and arrays.
        val params: String = JSONObject(paramsMap).toString()
        suspendCancellableCoroutine { continuation ->
            EasyHttp.post(this@setConfig.lifecycleOwner)
                .api(SetConfigApi(host))
                .body(JsonRequestBody(params))
                .request(
                    SetConfigListener(
                        continuation, context
                    )
                )
        }
    } catch (e: Exception) {
        // CancellationException is an Exception, so cancelling the caller while it is suspended
        // also lands here and returns this result instead of rethrowing.
        ResponseMsgBean(
            -1, context.getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail)
        )
    }
}
