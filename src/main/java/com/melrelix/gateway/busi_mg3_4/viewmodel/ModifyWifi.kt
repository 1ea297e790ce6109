/*
 * Posts a SetConfig request that carries Wi-Fi settings to the given host, then suspends until
 * ModifyWifiHttpListener resumes the caller with a ResponseMsgBean. The body nests the Wi-Fi map
 * under the wifi key, next to action and requestId.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.melrelix.v3.base.platform.common.R
import com.valnora.lib.common.http.api.SetConfigApi
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

suspend fun EasyHttpViewModel.modifyWifi(
    bssid: String, setBssid: Int, wifiPassword: String, wifiSsid: String,
    context: Context, host: String
): ResponseMsgBean {

    val wifi = mutableMapOf<String, Any>()
    wifi["bssid"] = bssid
    wifi["bssid_set"] = setBssid
    wifi["password"] = wifiPassword
    wifi["ssid"] = wifiSsid

    val mutableMap = mutableMapOf<String, Any>()
    mutableMap["action"] = "SetConfig"
    mutableMap["requestId"] = "abc"
    mutableMap["wifi"] = wifi


    return try {
        // JSONObject serialises the nested map as a nested object, so wifi becomes an inner JSON
        // object and not a string.
        val json = JSONObject(mutableMap as Map<*, *>?).toString()
        suspendCancellableCoroutine {
            EasyHttp.post(lifecycleOwner).api(SetConfigApi(host)).body(JsonRequestBody(
                json)).request(
                ModifyWifiHttpListener(it,context)
            )
        }
    } catch (e: Exception) {
        // Only exceptions thrown inside this block end up here. HTTP failures come back through
        // the listener.
        ResponseMsgBean(-1, context.getString(R.string.common_config_fail))

    }

}
