/*
 * Sends a map of settings as a JSON body to the host's set-config endpoint and suspends until the
 * HTTP callback answers with a ResponseMsgBean. The map is serialised first. A cancellable
 * coroutine then wraps the EasyHttp post, and the listener resumes it with the server's code or
 * -1, plus a localised success or failure text.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.hjq.http.listener.OnHttpListener
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.melrelix.v3.base.platform.common.R
import com.valnora.lib.common.http.api.SetConfigApi
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

suspend fun EasyHttpViewModel.sendSetConfigMap(
    paramsMap: Map<String, Any>,
    context: Context,
    host: String
): ResponseMsgBean {
    try {
        // Serialised before suspending, so a map that JSONObject cannot convert throws here and
        // the catch block answers with -1.
        val jsonObject = JSONObject(paramsMap).toString()
        return suspendCancellableCoroutine { continuation ->
            EasyHttp.post(lifecycleOwner)
                .api(SetConfigApi(host))
                .body(JsonRequestBody(jsonObject))
                .request(object : OnHttpListener<ConfigResponse> {
                    override fun onHttpSuccess(result: ConfigResponse) {
                        // Only code 200 gets the success text; any other code, say 500, is passed
                        // through as ResponseMsgBean(500, fail text).
                        continuation.resume(
                            ResponseMsgBean(
                                result.code,
                                if (result.code == 200) context.getString(R.string.common_config_success) else context.getString(
                                    R.string.common_config_fail
                                )
                            ), null
                        )
                    }

                    // A failed request carries no server code, so -1 marks it and the throwable is
                    // not inspected.
                    override fun onHttpFail(throwable: Throwable?) {
                        continuation.resume(
                            ResponseMsgBean(
                                -1, context.getString(R.string.common_config_fail)
                            ), null
                        )
                    }
                })
        }
    } catch (e: Exception) {
        return ResponseMsgBean(
            -1, context.getString(R.string.common_config_fail)
        )
    }
}
