/*
 * Posts a RequestUpgrade, serialised by Gson, to the host's upgrade endpoint and suspends until
 * the HTTP listener resumes with a ResponseMsgBean. The reply code is kept and paired with the
 * upgrade success text only when it is 200. A failed request and an exception raised while
 * building the request both yield -1 with the failure text.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import com.google.gson.Gson
import com.hjq.http.EasyHttp
import com.hjq.http.body.JsonRequestBody
import com.hjq.http.listener.OnHttpListener
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.SetUpgradeApi
import com.valnora.lib.common.http.entity.ConfigResponse
import com.valnora.lib.common.http.entity.RequestUpgrade
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun EasyHttpViewModel.sendUpgrade(
    context: Context,
    host: String,
    requestUpgrade: RequestUpgrade
): ResponseMsgBean {
    try {
        // A new Gson instance is made for each call and is used only to turn requestUpgrade into
        // the JSON body.
        val gson = Gson()

        return suspendCancellableCoroutine { continuation ->
            EasyHttp.post(lifecycleOwner)
                .api(SetUpgradeApi(host))
                .body(JsonRequestBody(gson.toJson(requestUpgrade)))
                .request(object : OnHttpListener<ConfigResponse> {
                    override fun onHttpSuccess(result: ConfigResponse) {
                        // For a reply such as code 404, the result is ResponseMsgBean(404, upgrade
                        // fail text), so callers must check the code and not just the text.
                        continuation.resume(
                            ResponseMsgBean(
                                result.code,
                                if (result.code == 200) context.getString(R.string.busi_mg3_upgrade_success) else context.getString(
                                    R.string.busi_mg3_upgrade_fail
                                )
                            ), null
                        )
                    }

                    // No server code exists on this path, so -1 marks it and the throwable is not
                    // inspected.
                    override fun onHttpFail(throwable: Throwable?) {
                        continuation.resume(
                            ResponseMsgBean(
                                -1, context.getString(R.string.busi_mg3_upgrade_fail)
                            ), null
                        )
                    }

                })
        }
    } catch (e: Exception) {
        return ResponseMsgBean(
            -1, context.getString(R.string.busi_mg3_upgrade_fail)
        )
    }
}
