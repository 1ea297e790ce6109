/*
 * Uploads certificate text to a host as a POST request through EasyHttp and turns the
 * callback-based reply into a suspend result. The request is tied to viewModel.lifecycleOwner.
 * Every outcome becomes a ResponseMsgBean holding a code and a localized message. A server reply
 * keeps the server's code with a success or failure text, while a failed request or a thrown
 * exception gives -1 with the failure text.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import android.content.Context
import com.hjq.http.EasyHttp
import com.hjq.http.body.TextRequestBody
import com.hjq.http.listener.OnHttpListener
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.UploadApi
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 业务：上传证书
 */
suspend fun uploadCertificateRequest(
    context: Context,
    viewModel: EasyHttpViewModel,
    host: String,
    type: String,
    data: String
) : ResponseMsgBean {
    return try {
        // The coroutine stays suspended until one of the two listener callbacks calls resume; if
        // neither fires, it waits until it is cancelled.
        suspendCancellableCoroutine {
            EasyHttp.post(viewModel.lifecycleOwner)
                .api(UploadApi(host, type))
                .body(TextRequestBody(data))
                .request(object : OnHttpListener<ConfigResponse> {
                    override fun onHttpSuccess(result: ConfigResponse) {
                        // Only code 200 gets the success text; any other server code, for example
                        // 500, is passed through unchanged with the failure text.
                        it.resume(
                            ResponseMsgBean(
                                result.code,
                                if (result.code == 200) context.getString(R.string.busi_msr01_wifi4g_upload_success) else context.getString(
                                    R.string.busi_msr01_wifi4g_upload_certificate_fail
                                )
                            )
                        )
                    }

                    override fun onHttpFail(throwable: Throwable) {
                        it.resume(
                            ResponseMsgBean(
                                -1,
                                context.getString(R.string.busi_msr01_wifi4g_upload_certificate_fail)
                            )
                        )
                    }
                })
        }
    }catch (e:Exception){
        // Cancellation arrives here as a CancellationException, which is an Exception, so it also
        // ends in this -1 failure result instead of propagating.
        ResponseMsgBean(
            -1,
            context.getString(R.string.busi_msr01_wifi4g_upload_certificate_fail)
        )
    }
}
