package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import com.hjq.http.EasyHttp
import com.hjq.http.body.TextRequestBody
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.UploadApi
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 上传证书
 */
suspend fun EasyHttpViewModel.uploadCertificate(context: Context, host: String, type: String, data: String): ResponseMsgBean {
    // The coroutine resumes only through UploadCertificateListener; any exception thrown while
    // suspended, cancellation included, is turned into code -1 with the localized failure text.
    return try {
        suspendCancellableCoroutine { continuation ->
            EasyHttp.post(lifecycleOwner)
                .api(UploadApi(host, type))
                .body(TextRequestBody(data))
                .request(UploadCertificateListener(continuation, context))
        }
    } catch (e: Exception) {
        // Context supplies the localized string, so the caller gets a readable message even when
        // no response arrives.
        val uploadCertificateFailStr = context.getString(R.string.busi_mg3_upload_certificate_fail)
        ResponseMsgBean(-1, uploadCertificateFailStr)
    }

}
