/*
 * Resumes a coroutine suspended in cleanWifiCall once the HTTP request finishes, wrapping the
 * outcome in a ResponseMsgBean.
 */
package com.melrelix.gateway.mg7.viewmodel

import android.content.Context
import com.hjq.http.listener.OnHttpListener
import com.melrelix.gateway.mg7.R
import com.melrelix.gateway.mg7.bean.ResponseMsgBean
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

class CleanWifiListener (
    private val continuation: CancellableContinuation<ResponseMsgBean>,
    private val context: Context,
) : OnHttpListener<ConfigResponse> {
    override fun onHttpSuccess(data: ConfigResponse) {
        val code = data.code
        val msg: String
        // The success text is used for every response that arrives, whatever its code; the code
        // itself is passed through as received, so callers must check it.
        msg = context.getString(R.string.busi_mg7_clean_wifi_success)
        continuation.resume(ResponseMsgBean(code, msg), null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        // A failed request reports code -1 with the failure text.
        val msg = context.getString(R.string.busi_mg7_clean_wifi_fail)
        continuation.resume(ResponseMsgBean(-1, msg), null)
    }
}
