/*
 * Turns the answer to a reboot call into a ResponseMsgBean and resumes the suspended rebootRequest
 * coroutine with it. That bean becomes the caller's result.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import android.content.Context
import com.hjq.http.listener.OnHttpListener
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

internal class RebootHttpListener(private val continuation: CancellableContinuation<ResponseMsgBean>, private val context: Context) : OnHttpListener<ConfigResponse> {
    override fun onHttpSuccess(result: ConfigResponse) {
        // Only device code 200 counts as success. Any other code is kept but gets the reset-fail
        // text, so code 500 gives ResponseMsgBean(500, reset-fail text).
        continuation.resume(ResponseMsgBean(result.code, if (result.code == 200) context.getString(R.string.busi_msr01_wifi4g_reset_success) else context.getString(R.string.busi_msr01_wifi4g_reset_fail)),null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        // The throwable is ignored, so every transport failure becomes code -1.
        continuation.resume(ResponseMsgBean(-1, context.getString(R.string.busi_msr01_wifi4g_reset_fail)),null)
    }
}
