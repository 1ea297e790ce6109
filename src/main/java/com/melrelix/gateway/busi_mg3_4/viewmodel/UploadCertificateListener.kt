/*
 * Adapts an EasyHttp callback to a suspended coroutine. The caller creates the continuation and
 * passes it in with a Context, and whichever callback fires resumes it with a ResponseMsgBean
 * built from the reply code or -1.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import com.hjq.http.listener.OnHttpListener
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

class UploadCertificateListener(
    private val continuation: CancellableContinuation<ResponseMsgBean>,
    private val context: Context
) :
    OnHttpListener<ConfigResponse> {

    /**
     * Code 200 yields the upload success text; any other code, e.g. 403, is kept with the
     * certificate failure text.
     */
    override fun onHttpSuccess(result: ConfigResponse) {
        continuation.resume(
            ResponseMsgBean(
                result.code,
                if (result.code == 200) context.getString(R.string.busi_mg3_upload_success) else context.getString(
                    R.string.busi_mg3_upload_certificate_fail
                )
            ), null
        )
    }

    override fun onHttpFail(throwable: Throwable?) {
        continuation.resume(
            ResponseMsgBean(
                -1, context.getString(R.string.busi_mg3_upload_certificate_fail)
            ), null
        )
    }
}
