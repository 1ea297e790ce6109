/*
 * Applies the same mapping as SetConfigListener but accepts a null throwable in onHttpFail. A 200
 * server code resumes the waiting coroutine with the success message, and any other code is kept
 * with the failure message.
 */
package com.melrelix.gateway.mg7.viewmodel

import android.content.Context

import com.hjq.http.listener.OnHttpListener
import com.melrelix.gateway.mg7.bean.ResponseMsgBean
import com.melrelix.v3.base.platform.common.R
import com.valnora.lib.common.http.entity.ConfigResponse

import kotlinx.coroutines.CancellableContinuation

class SetConfigListener2(
    private val continuation: CancellableContinuation<ResponseMsgBean>,
    private val context: Context
) : OnHttpListener<ConfigResponse> {
    override fun onHttpSuccess(result: ConfigResponse) {
        continuation.resume(
            ResponseMsgBean(
                result.code,
                if (result.code == 200)
                    context.getString(R.string.common_config_success)
                else
                    context.getString(R.string.common_config_fail)
            ),
            null
        )
    }

    override fun onHttpFail(throwable: Throwable?) {
        // The throwable is dropped, so the caller receives only code -1 and the config failure
        // text.
        continuation.resume(
            ResponseMsgBean(
                -1,
                context.getString(R.string.common_config_fail)
            ),
            null
        )
    }

}
