/*
 * Posts a ReBoot command as JSON to the given host. It then suspends until RebootHttpListener
 * resumes with the outcome. The request is bound to the view model's lifecycleOwner.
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

/**
 * Sends the ReBoot command to [host]; any exception yields a failure result.
 */
internal suspend fun EasyHttpViewModel.rebootRequest(context: Context, host: String): ResponseMsgBean {
    try {
        val getConfig = GetConfig("ReBoot", "abc")

        val gson = Gson()
        // The listener resumes only with a value, never with an exception, so HTTP failures come
        // back as a bean rather than as a throw.
        return suspendCancellableCoroutine { continuation ->
            EasyHttp.post(lifecycleOwner)
                .api(SetConfigApi(host))
                .body(JsonRequestBody(gson.toJson(getConfig)))
                .request(RebootHttpListener(continuation,context))
        }
    } catch (e: Exception) {
    }
    // Reached only when the try block throws before returning. It gives code -1 with the
    // reset-fail text.
    return ResponseMsgBean(-1, context.getString(R.string.busi_msr01_wifi4g_reset_fail))
}
