/*
 * Turns the HTTP callback for a configuration write into a ResponseMsgBean for the suspended
 * caller, choosing the message from the server's code.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import com.hjq.http.listener.OnHttpListener
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.melrelix.v3.base.platform.common.R
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

class SetConfigListener(
    private val continuation: CancellableContinuation<ResponseMsgBean>,
    private val context: Context
) : OnHttpListener<ConfigResponse> {

    override fun onHttpSuccess(result: ConfigResponse) {
        val result1 = result.code
        // Only code 200 gives the success text. For example, code 500 yields ResponseMsgBean(500,
        // failure text), and the server's code is kept.
        val msg = if (result.code == 200) {
            context.getString(R.string.common_config_success)
        } else {
            context.getString(R.string.common_config_fail)
        }
        continuation.resume(ResponseMsgBean(result1, msg), null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        val msg = context.getString(R.string.common_config_fail)
        // -1 marks a failed request rather than a code returned by the server.
        continuation.resume(ResponseMsgBean(-1, msg), null)
    }
}
