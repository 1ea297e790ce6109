/*
 * Bridges an EasyHttp Wi-Fi settings callback into a suspended coroutine, resuming it with a
 * ResponseMsgBean that carries the status code and the common config success or failure text.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import android.content.Context
import com.hjq.http.listener.OnHttpListener
import com.melrelix.v3.base.platform.common.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

class ModifyWifiListener(
    private val continuation: CancellableContinuation<ResponseMsgBean>,
    private val context: Context
) : OnHttpListener<ConfigResponse> {
    /**
     * The server code passes through unchanged, and only 200 gets the success text, so a reply
     * with code 400 becomes (400, failure text); a transport failure becomes -1.
     */
    override fun onHttpSuccess(result: ConfigResponse) {
        continuation.resume(
            ResponseMsgBean(
                result.code,
                if (result.code == 200) context.getString(R.string.common_config_success) else context.getString(
                    R.string.common_config_fail
                )
            ),
            null
        )
    }

    override fun onHttpFail(throwable: Throwable?) {
        continuation.resume(
            ResponseMsgBean(
                -1,
                context.getString(R.string.common_config_fail)
            ),
            null
        )
    }
}
