/*
 * Turns the outcome of a certificate upload into a ResponseMsgBean and resumes the waiting
 * coroutine with it. A server reply keeps its code and gets the success text only for code 200. A
 * request that fails outright gives -1 with the certificate-failure text.
 */
package com.melrelix.gateway.mg7.viewmodel

import android.content.Context
import com.hjq.http.listener.OnHttpListener
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.bean.ResponseMsgBean
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

class UploadCertificateListener(
    private val continuation: CancellableContinuation<ResponseMsgBean>,
    private val applicationContext: Context,
) : OnHttpListener<ConfigResponse> {
    override fun onHttpSuccess(result: ConfigResponse) {
        // For example, code 401 resumes with (401, certificate-fail text). If the coroutine was
        // already cancelled, this value is dropped.
        continuation.resume(
            ResponseMsgBean(
                result.code,
                if (result.code == 200) applicationContext.getString(R.string.busi_mg7_upload_success) else applicationContext.getString(
                    R.string.busi_mg7_upload_certificate_fail
                )
            ), null
        )
    }

    override fun onHttpFail(throwable: Throwable?) {
        // The throwable is not kept, so callers see only -1 and the generic failure text.
        continuation.resume(
            ResponseMsgBean(
                -1,
                applicationContext.getString(R.string.busi_mg7_upload_certificate_fail)
            ), null
        )
    }
}
