/*
 * Posts the "ClrWiFi" config command as JSON to the gateway at hostName and suspends until
 * CleanWifiListener resumes with a ResponseMsgBean. The request is bound to the view model's
 * lifecycleOwner. If building or sending the request throws, the caller gets a code -1 result with
 * the clean-wifi failure text instead.
 */
package com.melrelix.gateway.mg7.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.SetConfigApi
import com.valnora.lib.common.http.entity.GetConfig
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun cleanWifiCall(context: Context, easyHttpViewModel: com.melrelix.gateway.mg7.viewmodel.EasyHttpViewModel, hostName: String): ResponseMsgBean {
    try {
        // Gson serializes this object's fields as the JSON request body.
        val getConfig = GetConfig("ClrWiFi", "abc")
        val gson = Gson()

        return suspendCancellableCoroutine { continuation ->
            EasyHttp.post(easyHttpViewModel.lifecycleOwner)
                .api(SetConfigApi(hostName))
                .body(JsonRequestBody(gson.toJson(getConfig)))
                .request(
                    CleanWifiListener(
                        continuation,
                        context
                    )
                )
        }
    } catch (e: Exception) {
        // Any failure falls through to the failure result below
    }

    // Reached only when an exception leaves the block above; otherwise the coroutine's result has
    // already been returned.
    return ResponseMsgBean(-1, context.getString(R.string.busi_mg7_clean_wifi_fail))
}
