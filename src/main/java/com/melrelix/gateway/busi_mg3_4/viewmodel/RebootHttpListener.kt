/*
 * Turns the reply to a reboot request into a ResponseMsgBean and resumes the waiting reboot
 * coroutine, on success and on failure.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import com.hjq.http.listener.OnHttpListener
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

class RebootHttpListener(private val continuation: CancellableContinuation<ResponseMsgBean>,private val context: Context) :
    OnHttpListener<ConfigResponse> {
    override fun onHttpSuccess(result: ConfigResponse) {
        // Code 200 gives the reset-success text. Any other code, such as 404, is kept with the
        // failure text.
        continuation.resume(ResponseMsgBean(result.code,if(result.code==200) context.getString(R.string.busi_mg3_reset_success) else context.getString(R.string.busi_mg3_reset_fail)),null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        // -1 marks a request that failed before any reply code was available.
        continuation.resume(ResponseMsgBean(-1,context.getString(R.string.busi_mg3_reset_fail)),null)
    }
}
