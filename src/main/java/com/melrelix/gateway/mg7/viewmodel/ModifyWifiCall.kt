/*
 * Builds a SetConfig JSON body carrying new WiFi settings and posts it to the gateway at hostName,
 * suspending until ModifyWifiListener resumes with a ResponseMsgBean. The request is bound to the
 * view model's lifecycleOwner. Any exception while building or sending the request leads to a code
 * -1 result with the generic config-failure text.
 */
package com.melrelix.gateway.mg7.viewmodel

import android.content.Context
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.gateway.mg7.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.SetConfigApi
import com.melrelix.v3.base.platform.common.R
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

suspend fun modifyWifiCall(
    bssid: String,
    setBssid: Int,
    wifiPassword: String,
    wifiSsid: String,
    context: Context,
    easyHttpViewModel: com.melrelix.gateway.mg7.viewmodel.EasyHttpViewModel,
    hostName: String
): ResponseMsgBean {
    try {
        val wifi: MutableMap<String, Any> = LinkedHashMap()
        wifi["bssid"] = bssid
        // setBssid is stored as an Int, so it is written as a JSON number rather than a string.
        wifi["bssid_set"] = setBssid
        wifi["password"] = wifiPassword
        wifi["ssid"] = wifiSsid

        val map: MutableMap<String, Any> = LinkedHashMap()
        map["action"] = "SetConfig"
        map["requestId"] = "abc"
        // JSONObject wraps the nested map as a nested object, giving e.g.
        // {"action":"SetConfig","requestId":"abc","wifi":{"bssid":...,"ssid":...}}.
        map["wifi"] = wifi

        val body = JSONObject(map).toString() // 使用标准的 JSON 转换

        return suspendCancellableCoroutine { continuation ->
            EasyHttp.post(easyHttpViewModel.lifecycleOwner)
                .api(SetConfigApi(hostName))
                .body(JsonRequestBody(body))
                .request(
                    ModifyWifiListener(
                        continuation,
                        context
                    )
                )
        }
    } catch (e: Exception) {
        // Any failure falls through to the failure result below
    }

    // Reached only when an exception leaves the block above.
    return ResponseMsgBean(-1, context.getString(R.string.common_config_fail))
}
