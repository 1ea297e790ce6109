/*
 * Sends a SetConfig command to a host as a JSON body and suspends until a listener resumes with a
 * ResponseMsgBean. Two entry points are offered. The extension builds a typed SetConfig from six
 * sections. The top-level function serializes an arbitrary parameter map. Both post through
 * SetConfigApi with the view model's lifecycleOwner. Both turn an exception during setup into code
 * -1 with the config-fail text.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import android.content.Context
import com.google.gson.GsonBuilder
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.SetConfigApi
import com.valnora.lib.common.http.entity.RequestCommon
import com.valnora.lib.common.http.entity.RequestHttp
import com.valnora.lib.common.http.entity.RequestMqtt
import com.valnora.lib.common.http.entity.RequestOther
import com.valnora.lib.common.http.entity.RequestScan
import com.valnora.lib.common.http.entity.RequestWifi
import com.valnora.lib.common.http.entity.SetConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * Sends the full SetConfig command to [host]; any exception yields a failure result.
 */
internal suspend fun EasyHttpViewModel.setConfigRequest(common: RequestCommon,
                                                        http: RequestHttp, mqtt: RequestMqtt, other: RequestOther,
                                                        scan: RequestScan, wifi: RequestWifi,context: Context, host: String): ResponseMsgBean {
    try {
        val setConfig = SetConfig("SetConfig", "abc")
        // All six sections are assigned before serialization, so each one appears in the JSON body
        // Gson writes.
        setConfig.common = common
        setConfig.http = http
        setConfig.mqtt = mqtt
        setConfig.other = other
        setConfig.scan = scan
        setConfig.wifi = wifi

        val gson = GsonBuilder().create()
        // The coroutine resumes only when SetConfigHttpListener reports success or failure.
        return suspendCancellableCoroutine { continuation ->
            EasyHttp.post(lifecycleOwner)
                .api(SetConfigApi(host))
                .body(JsonRequestBody(gson.toJson(setConfig)))
                .request(SetConfigHttpListener(continuation,context))
        }
    } catch (e: Exception) {
    }
    // Reached only if building or sending the request throws. The result matches the listener's
    // own failure bean.
    return ResponseMsgBean(-1, context.getString(R.string.common_config_fail))
}

/**
 * The map is sent as-is, so its keys must already match what the device expects. No SetConfig
 * wrapper is added here.
 */
suspend fun setConfigRequest(
    paramsMap: Map<String, Any>,
    context: Context,
    model: EasyHttpViewModel,
    host: String
):ResponseMsgBean{
    return try {
        // JSONObject builds its entries from the map, and toString yields the body text that is
        // posted.
        val params = JSONObject(paramsMap)
        val body = params.toString()
        suspendCancellableCoroutine<ResponseMsgBean>{ continuation ->
            EasyHttp.post(model.lifecycleOwner)
                .api(SetConfigApi(host))
                .body(JsonRequestBody(body))
                .request(SetConfigListener(continuation,context))
        }
    }catch (e:Exception){
        // Because the try is used as an expression, this catch branch supplies the return value
        // directly.
        ResponseMsgBean(-1, context.getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail))
    }
}
