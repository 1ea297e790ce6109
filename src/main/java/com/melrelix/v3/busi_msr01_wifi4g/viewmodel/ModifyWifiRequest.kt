/*
 * Builds a SetConfig action with a nested wifi object from the given credentials, posts it as JSON
 * to SetConfigApi at host under the view model's lifecycleOwner, and suspends until
 * ModifyWifiListener resumes.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import android.content.Context
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.SetConfigApi
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

suspend fun modifyWifiRequest(
    bssid : String,
    bssidSet : Int,
    password : String,
    ssid : String,
    context: Context,
    viewModel: EasyHttpViewModel,
    host: String
) : ResponseMsgBean {

    // LinkedHashMap keeps the keys in insertion order; the nested map gives a body shaped like
    // {"action":"SetConfig","requestId":"abc","wifi":{"bssid":…,"bssid_set":…,"password":…,"ssid":…}}.
    val wifiInfo = LinkedHashMap<String, Any?>().apply {
        put("bssid", bssid)
        put("bssid_set", bssidSet)
        put("password", password)
        put("ssid", ssid)
    }

    val configWifi = LinkedHashMap<String, Any?>().apply {
        put("action", "SetConfig")
        put("requestId", "abc")
        put("wifi", wifiInfo)
    }

    return try {
        val requestBody = JSONObject(configWifi).toString()
        suspendCancellableCoroutine { continuation ->
            EasyHttp.post(viewModel.lifecycleOwner)
                .api(SetConfigApi(host))
                .body(JsonRequestBody(requestBody))
                .request(ModifyWifiListener(continuation, context))
        }
    }catch (e: Exception) {
        // Any exception from building the JSON or starting the call turns into -1 with the common
        // failure text, the same result the listener gives for a transport failure.
        return ResponseMsgBean(-1, context.getString(R.string.common_config_fail))
    }
}
