/*
 * Sends a ClrWiFi action to the device at host as a JSON body through SetConfigApi, tied to the
 * view model's lifecycleOwner, and suspends until CleanWifiListener resumes with the result.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.SetConfigApi
import com.valnora.lib.common.http.entity.GetConfig
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun cleanWifiRequest(
    context: Context,
    viewModel: EasyHttpViewModel,
    host: String
) : ResponseMsgBean {

    try {
        val configWifi = GetConfig(
            action = "ClrWiFi",
            requestId = "abc",
        )
        val  requestBody = Gson().toJson(configWifi)
        // The lambda only starts the request; the coroutine stays suspended until a listener
        // callback resumes it, and that value is returned directly.
        return suspendCancellableCoroutine { continuation ->
            EasyHttp.post(viewModel.lifecycleOwner)
                .api(SetConfigApi(host))
                .body(JsonRequestBody(requestBody))
                .request(CleanWifiListener(continuation, context))
        }
    }catch (e: Exception) {
    }

    // Reached when anything in the try block throws; the exception is dropped and the caller gets
    // -1 with the clean-wifi failure text.
    return ResponseMsgBean(-1, context.getString(R.string.busi_msr01_wifi4g_clean_wifi_fail))
}
