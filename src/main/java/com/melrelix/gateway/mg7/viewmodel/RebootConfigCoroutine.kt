/*
 * Posts a GetConfig bean built from "ReBoot" and "abc" to SetConfigApi on host as JSON, bound to
 * the view model's lifecycle owner. The call then suspends and hands the continuation to
 * RebootListener to resume with a ResponseMsgBean. Any exception on the way becomes code -1 with
 * the reboot failure text.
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

class RebootConfigCoroutine(
    private val context: Context,
    private val model: EasyHttpViewModel,
    private val host: String
) {
    suspend operator fun invoke(): ResponseMsgBean {
        return try {
            val bean = GetConfig("ReBoot", "abc")
            val gson = Gson()
            // The coroutine stays suspended until the listener resumes the continuation; nothing
            // in this method resumes it.
            suspendCancellableCoroutine { continuation ->
                EasyHttp.post(model.lifecycleOwner)
                    .api(SetConfigApi(host))
                    .body(JsonRequestBody(gson.toJson(bean)))
                    .request(RebootListener(continuation, context))
            }
        } catch (e: Exception) {
            // This catch also receives the CancellationException raised if the waiting coroutine
            // is cancelled.
            ResponseMsgBean(-1, context.getString(R.string.busi_mg7_reset_fail))
        }
    }
}
