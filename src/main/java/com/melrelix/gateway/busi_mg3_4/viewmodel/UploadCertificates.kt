/*
 * Uploads up to three certificate files to the gateway one after another and reports a single
 * combined outcome, counting the uploads that return code 200.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.valnora.lib.common.http.entity.CertificateRequestEntity
import java.util.concurrent.atomic.AtomicInteger

suspend fun EasyHttpViewModel.batchUploadCertificate(batchCertificateFilesConfig: CertificateRequestEntity?, context: Context,host:String): ResponseMsgBean {
    val successCount = AtomicInteger(0) // 计数成功的请求次数
    successCount.set(0)
    // The order is fixed: CA certificate, client certificate, client key. A null entity makes all
    // three entries null, so every entry is skipped and the result is -1.
    val certificateList = listOf(batchCertificateFilesConfig?.caCrt,batchCertificateFilesConfig?.clientCrt,batchCertificateFilesConfig?.clientKey)
    for (index in 0 .. certificateList.size-1){
       try {
            val name = certificateList[index]?.name
            val path = certificateList[index]?.path
            // An entry with no name or path is skipped and not counted as a failure.
            if(name.isNullOrEmpty() || path.isNullOrEmpty()){
                continue
            }
            val certificateInfo = uploadCertificate(context,host,name,path)
           if(certificateInfo.msgCode == 200){
               successCount.incrementAndGet()
           }
        } catch (e: Exception) {
            // A failed upload only leaves the count unchanged
        }
    }
    // One upload with code 200 is enough. If only the CA certificate uploads and the other two
    // fail, the result is still 200 with the success text.
    return if (successCount.get() > 0) {
        ResponseMsgBean(
            200,
            context.getString(R.string.busi_mg3_upload_success)
        )
    } else {
        ResponseMsgBean(
            -1,
            context.getString(R.string.busi_mg3_upload_certificate_fail)
        )
    }

}
