/*
 * Bridges one configuration-setting HTTP request back into a suspended coroutine, resuming it with
 * a ResponseMsgBean that pairs a status code with a localized message.
 */
package com.melrelix.gateway.mg7.viewmodel

import android.content.Context
import com.hjq.http.listener.OnHttpListener
import com.melrelix.gateway.mg7.bean.ResponseMsgBean
import com.melrelix.v3.base.platform.common.R
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

class BatchSetConfigListener (
    private val continuation: CancellableContinuation<ResponseMsgBean>,
    private val context: Context,
) : OnHttpListener<ConfigResponse> {
    override fun onHttpSuccess(data: ConfigResponse) {
        val code = data.code
        // Only a body code of 200 gets the success text; any other code, such as 500, is passed on
        // unchanged with the failure text.
        val msg: String = if (data.code == 200) {
            context.getString(R.string.common_config_success)
        } else {
            context.getString(R.string.common_config_fail)
        }
        continuation.resume(ResponseMsgBean(code, msg), null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        val msg: String = context.getString(R.string.common_config_fail)
        // A failed request has no server code, so -1 stands in as the code.
        continuation.resume(ResponseMsgBean(-1, msg), null)
    }

}
