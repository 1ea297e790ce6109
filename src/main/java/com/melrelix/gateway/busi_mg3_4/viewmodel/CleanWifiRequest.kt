/*
 * Posts the command that clears the Wi-Fi configuration to the given host, then suspends until
 * CleanWifiListener resumes the coroutine with the outcome.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.SetConfigApi
import com.valnora.lib.common.http.entity.GetConfig
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun EasyHttpViewModel.cleanWifi(
    context: Context,
    host: String
): ResponseMsgBean = try {
    val entity = GetConfig("ClrWiFi", "abc")
    val json = Gson()
    suspendCancellableCoroutine { continuation ->
        EasyHttp.post(lifecycleOwner).api(SetConfigApi(host)).body(
            JsonRequestBody(
                json.toJson(entity)
            )
        ).request(CleanWifiListener(continuation,context)) // 清理wifi配置
    }
}catch (e: Exception) {
    // Two cases end here as code -1 with the failure text: an exception while building or starting
    // the request, and the CancellationException thrown if the coroutine is cancelled while
    // waiting.
    val msg = context.getString(R.string.busi_mg3_clean_wifi_fail)
    ResponseMsgBean(-1, msg)
}
