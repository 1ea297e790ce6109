/*
 * Posts a ClrConfig command as JSON to the given host. It suspends until ResetHttpListener
 * supplies the ResponseMsgBean, and falls back to a failure bean if setup throws.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.SetConfigApi
import com.valnora.lib.common.http.entity.GetConfig
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends the ClrConfig command to [host]; any exception yields a failure result.
 */
internal suspend fun EasyHttpViewModel.resetRequest(context: Context, host: String): ResponseMsgBean {
    try {
        val getConfig = GetConfig("ClrConfig", "abc")

        val gson = Gson()
        // The lambda only starts the request. Control returns to the caller only after the
        // listener calls resume.
        return suspendCancellableCoroutine { continuation ->
            EasyHttp.post(lifecycleOwner)
                .api(SetConfigApi(host))
                .body(JsonRequestBody(gson.toJson(getConfig)))
                .request(ResetHttpListener(continuation,context))
        }
    } catch (e: Exception) {
    }
    // Reached only when the try block throws. It returns code -1, the same code the listener uses
    // for a transport failure.
    return ResponseMsgBean(-1, context.getString(R.string.common_reset_failure))
}
