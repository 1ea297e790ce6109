/*
 * Suspends until UploadCertificateListener resumes the coroutine with the server response. Any
 * exception, cancellation included, is swallowed and becomes code -1 with the localized failure
 * message.
 */
package com.melrelix.gateway.mg7.viewmodel

import android.content.Context
import com.hjq.http.EasyHttp
import com.hjq.http.body.TextRequestBody
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.bean.ResponseMsgBean
import com.valnora.lib.common.http.api.UploadApi
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun uploadCertificate(
    context: Context,
    model: EasyHttpViewModel,
    host: String,
    type: String,
    data: String): ResponseMsgBean{
    try{
        return suspendCancellableCoroutine{
            // The post is bound to the view model's lifecycle owner.
            EasyHttp.post(model.lifecycleOwner)
                .api(UploadApi(host, type))
                .body(TextRequestBody(data))
                .request(UploadCertificateListener(it, context))
        }
    }catch (e: Exception){
        // any failure falls through to the generic upload failure result
    }
    return ResponseMsgBean(-1, context.getString(R.string.busi_mg7_upload_certificate_fail))
}
