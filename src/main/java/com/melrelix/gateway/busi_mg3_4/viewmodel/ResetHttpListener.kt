/*
 * Maps a ConfigResponse, or a failed request, to a ResponseMsgBean with common reset messages, and
 * resumes the suspended reset call.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import com.hjq.http.listener.OnHttpListener
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.melrelix.v3.base.platform.common.R
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

class ResetHttpListener(private val continuation: CancellableContinuation<ResponseMsgBean>,private val context: Context) :
    OnHttpListener<ConfigResponse> {

    override fun onHttpSuccess(result: ConfigResponse) {
        // Only code 200 is treated as success. For example, code 403 gives a ResponseMsgBean of
        // 403 with the failure text.
        continuation.resume(ResponseMsgBean(result.code, if(result.code==200) context.getString(R.string.common_reset_success) else context.getString(R.string.common_reset_failure)),null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        // -1 marks a failure that produced no server code.
        continuation.resume(ResponseMsgBean(-1, context.getString(R.string.common_reset_failure)),null)
    }
}
