/*
 * Posts a GetConfig bean built from "ClrConfig" and "abc" to SetConfigApi on host as JSON, tied to
 * the view model's lifecycle owner. It suspends until ResetConfigListener resumes it with a
 * ResponseMsgBean holding the server code and a localized message. A thrown exception yields code
 * -1 instead.
 */
package com.melrelix.gateway.mg7.viewmodel

import android.content.Context

import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.melrelix.gateway.mg7.bean.ResponseMsgBean
import com.melrelix.v3.base.platform.common.R
import com.valnora.lib.common.http.api.SetConfigApi
import com.valnora.lib.common.http.entity.GetConfig

import kotlinx.coroutines.suspendCancellableCoroutine

class ResetConfigCoroutine(
    private val context: Context,
    private val model: EasyHttpViewModel,
    private val host: String
) {
    suspend operator fun invoke(): ResponseMsgBean {
        return try {
            val bean = GetConfig("ClrConfig", "abc")
            val gson = Gson()
            suspendCancellableCoroutine { continuation ->
                EasyHttp.post(model.lifecycleOwner)
                    .api(SetConfigApi(host))
                    .body(JsonRequestBody(gson.toJson(bean)))
                    .request(ResetConfigListener(continuation, context))
            }
        } catch (e: Exception) {
            // This uses the same -1 code and text that ResetConfigListener gives for a failed
            // request, so callers see one failure shape either way.
            ResponseMsgBean(
                -1,
                context.getString(R.string.common_reset_failure)
            )
        }
    }
}
