/*
 * Sends an upgrade request to SetUpgradeApi for the host and suspends until the result is mapped
 * into a ResponseMsgBean. The view model comes in as a parameter rather than as an extension
 * receiver. A server reply keeps its own code. It gets the upgrade-success text only for code 200.
 */
package com.melrelix.gateway.mg7.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.hjq.http.listener.OnHttpListener
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.SetUpgradeApi
import com.valnora.lib.common.http.entity.ConfigResponse
import com.valnora.lib.common.http.entity.RequestUpgrade
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun upgradeRequest(
    context: Context, model: EasyHttpViewModel,
    host: String, requestUpgrade: RequestUpgrade
): ResponseMsgBean {
    return try {
        // A new Gson instance is created on each call. It only serialises the request body.
        val gson = Gson()
        suspendCancellableCoroutine { continuation ->
            EasyHttp.post(model.lifecycleOwner)
                .api(SetUpgradeApi(host))
                .body(JsonRequestBody(gson.toJson(requestUpgrade)))
                .request(object : OnHttpListener<ConfigResponse> {
                    override fun onHttpSuccess(result: ConfigResponse) {
                        // For example, a reply with code 500 resumes with (500, upgrade-fail
                        // text), while a reply with code 200 resumes with (200, upgrade-success
                        // text).
                        continuation.resume(
                            ResponseMsgBean(
                                result.code,
                                if (result.code == 200) context.getString(R.string.busi_mg7_upgrade_success) else context.getString(
                                    R.string.busi_mg7_upgrade_fail
                                )
                            ), null
                        )
                    }

                    override fun onHttpFail(throwable: Throwable?) {
                        // -1 marks a failure with no server code, which keeps it apart from a
                        // non-200 code the server returned.
                        continuation.resume(
                            ResponseMsgBean(
                                -1,
                                context.getString(R.string.busi_mg7_upgrade_fail)
                            ), null
                        )
                    }
                })
        }
    } catch (e: Exception) {
        // This also catches the CancellationException thrown if the caller is cancelled while
        // suspended, so cancellation returns this failure result instead of propagating.
        ResponseMsgBean(-1, context.getString(R.string.busi_mg7_upgrade_fail))
    }
}
