/*
 * Adapts the HTTP callback for the Wi-Fi clearing request into a coroutine result, so the
 * suspended caller receives a ResponseMsgBean with a code and a localized message.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import android.content.Context
import com.hjq.http.listener.OnHttpListener
import com.melrelix.gateway.busi_mg3_4.R
import com.melrelix.gateway.busi_mg3_4.bean.ResponseMsgBean
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

class CleanWifiListener(
    private val continuation: CancellableContinuation<ResponseMsgBean>,
    private val context: Context
) : OnHttpListener<ConfigResponse> {

    /**
     * Any response that reaches this callback counts as success: the server code is passed through
     * unchanged, and the message is always the success string.
     */
    override fun onHttpSuccess(result: ConfigResponse) {
        val result1 = result.code
        continuation.resume(ResponseMsgBean(result1,context.getString(R.string.busi_mg3_clean_wifi_success)), null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        val msg = context.getString(R.string.busi_mg3_clean_wifi_fail)
        // -1 marks a failed request, as distinct from any code the server returned.
        continuation.resume(ResponseMsgBean(-1, msg), null)
    }
}
