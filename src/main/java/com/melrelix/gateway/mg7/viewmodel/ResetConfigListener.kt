/*
 * Bridges an EasyHttp callback to a suspended coroutine. Each callback resumes the continuation
 * with a ResponseMsgBean, so the caller gets a value rather than an exception.
 */
package com.melrelix.gateway.mg7.viewmodel

import android.content.Context

import com.hjq.http.listener.OnHttpListener
import com.melrelix.gateway.mg7.bean.ResponseMsgBean
import com.melrelix.v3.base.platform.common.R
import com.valnora.lib.common.http.entity.ConfigResponse

import kotlinx.coroutines.CancellableContinuation

class ResetConfigListener(
    private val continuation: CancellableContinuation<ResponseMsgBean>,
    private val context: Context
) :
    OnHttpListener<ConfigResponse> {
    override fun onHttpSuccess(result: ConfigResponse) {
        // The server code is passed through unchanged and only exactly 200 picks the success text,
        // so a code of 500 becomes (500, reset failure text).
        continuation.resume(
            ResponseMsgBean(
                result.code,
                if (result.code == 200)
                    context.getString(R.string.common_reset_success)
                else
                    context.getString(R.string.common_reset_failure)
            ),
            null
        )
    }

    override fun onHttpFail(throwable: Throwable?) {
        continuation.resume(
            ResponseMsgBean(
                -1,
                context.getString(R.string.common_reset_failure)
            ),
            null
        )
    }
}
