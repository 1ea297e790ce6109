/*
 * Resumes a suspended Wi-Fi clear request with a ResponseMsgBean built from the HTTP outcome,
 * using this module's own clean-wifi strings rather than the common config ones.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import android.content.Context
import com.hjq.http.listener.OnHttpListener
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

class CleanWifiListener(
    private val continuation: CancellableContinuation<ResponseMsgBean>,
    private val context: Context
) : OnHttpListener<ConfigResponse> {
    /**
     * Unlike the config listeners, this uses the success text for any returned code, so callers
     * must read code to tell an accepted clear from a rejected one.
     */
    override fun onHttpSuccess(result: ConfigResponse) {
        continuation.resume(
            ResponseMsgBean(
                result.code,
                context.getString(R.string.busi_msr01_wifi4g_clean_wifi_success)
            ),
            null
        )
    }

    /**
     * -1 marks a transport failure, kept apart from any server code.
     */
    override fun onHttpFail(throwable: Throwable?) {
        continuation.resume(
            ResponseMsgBean(
                -1,
                context.getString(R.string.busi_msr01_wifi4g_clean_wifi_fail)
            ),
            null
        )
    }
}
