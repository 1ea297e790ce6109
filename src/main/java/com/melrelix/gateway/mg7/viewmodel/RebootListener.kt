/*
 * Turns the result of a request answered with a ConfigResponse into a ResponseMsgBean with the
 * reset success or failure text, then resumes the waiting coroutine with it.
 */
package com.melrelix.gateway.mg7.viewmodel

import android.content.Context
import com.hjq.http.listener.OnHttpListener
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.bean.ResponseMsgBean
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

class RebootListener(
    private val continuation: CancellableContinuation<ResponseMsgBean>,
    private val context: Context
) : OnHttpListener<ConfigResponse> {
    override fun onHttpSuccess(data: ConfigResponse) {
        val code = data.code
        val msg: String =
            if (data.code == 200) {
                context.getString(R.string.busi_mg7_reset_success)
            } else {
                context.getString(R.string.busi_mg7_reset_fail)
            }
        continuation.resume(ResponseMsgBean(code, msg), null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        // A failed request gives code -1 with the failure text.
        val msg = context.getString(R.string.busi_mg7_reset_fail)
        continuation.resume(ResponseMsgBean(-1, msg), null)
    }

}
