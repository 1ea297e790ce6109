/*
 * Two suspend functions write gateway configuration to the given host through SetConfigApi. One
 * posts an arbitrary key/value map as JSON. The other assembles a typed SetConfig from optional
 * sections. Both suspend on a cancellable coroutine until the HTTP callback resumes it, and both
 * map results the same way: code 200 gives the success text, any other server code gives the
 * failure text, and a failed request or a thrown exception gives -1.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import com.google.gson.GsonBuilder
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.hjq.http.listener.OnHttpListener
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.melrelix.v3.base.platform.common.R
import com.valnora.lib.common.http.api.SetConfigApi
import com.valnora.lib.common.http.entity.ConfigResponse
import com.valnora.lib.common.http.entity.RequestCommon
import com.valnora.lib.common.http.entity.RequestHttp
import com.valnora.lib.common.http.entity.RequestMqtt
import com.valnora.lib.common.http.entity.RequestOther
import com.valnora.lib.common.http.entity.RequestScan
import com.valnora.lib.common.http.entity.RequestWifi
import com.valnora.lib.common.http.entity.SetConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

suspend fun EasyHttpViewModel.batchSetConfig(paramsMap: Map<String,Any>,context: Context,host:String): ResponseMsgBean  = try {
    // Map keys become top-level JSON fields exactly as given, so the caller supplies the field
    // names and values in the form they are sent.
    val json = JSONObject(paramsMap).toString()
    suspendCancellableCoroutine {
        EasyHttp.post(lifecycleOwner).api(SetConfigApi(host)).body(JsonRequestBody(json)).request(SetConfigListener(it, context))
    }
} catch (e: Exception) {
    // Cancellation while suspended also lands here, because CancellationException is an Exception,
    // and it is reported as -1.
    val msg = context.getString(R.string.common_config_fail)
    ResponseMsgBean(-1, msg)
}

suspend fun EasyHttpViewModel.sendSetConfig(
    common: RequestCommon?,
    http: RequestHttp?,
    mqtt: RequestMqtt?,
    other: RequestOther?,
    scan: RequestScan?,
    wifi: RequestWifi?,
    context: Context,
    host: String
): ResponseMsgBean {
    try {
        val setConfig = SetConfig("SetConfig", "abc")
        setConfig.apply {
            this.common = common
            this.http = http
            this.mqtt = mqtt
            this.other = other
            this.scan = scan
            this.wifi = wifi
        }
        // A Gson built without serializeNulls omits null fields, so only non-null sections are
        // sent. For example, passing only wifi sends just that section next to the two constructor
        // values.
        val gson = GsonBuilder().create()

        return suspendCancellableCoroutine { continuation ->
            EasyHttp.post(lifecycleOwner)
                .api(SetConfigApi(host))
                .body(JsonRequestBody(gson.toJson(setConfig)))
                .request(object : OnHttpListener<ConfigResponse> {
                    // This applies the same code-to-message rule as SetConfigListener, written
                    // inline.
                    override fun onHttpSuccess(result: ConfigResponse) {
                        continuation.resume(
                            ResponseMsgBean(
                                result.code,
                                if (result.code == 200) context.getString(R.string.common_config_success) else context.getString(
                                    R.string.common_config_fail
                                )
                            ), null
                        )
                    }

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
        // Reached when an exception is thrown before the request is sent, or when the coroutine is
        // cancelled while waiting.
        return ResponseMsgBean(
            -1, context.getString(R.string.common_config_fail)
        )
    }
}
