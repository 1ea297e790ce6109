/*
 * Maps the reply to a ClrConfig reset call onto a ResponseMsgBean for resetRequest. The messages
 * come from the shared common string resources rather than module strings.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import android.content.Context
import com.hjq.http.listener.OnHttpListener
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

internal class ResetHttpListener(private val continuation: CancellableContinuation<ResponseMsgBean>, private val context: Context) : OnHttpListener<ConfigResponse> {
    override fun onHttpSuccess(result: ConfigResponse) {
        // Code 200 gives the reset-success text. Any other code, for example 404, keeps its value
        // and gets the reset-failure text.
        continuation.resume(ResponseMsgBean(result.code, if (result.code == 200) context.getString(R.string.common_reset_success) else context.getString(R.string.common_reset_failure)),null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        // Every failure maps to code -1. The throwable is not inspected.
        continuation.resume(ResponseMsgBean(-1, context.getString(R.string.common_reset_failure)),null)
    }
}
