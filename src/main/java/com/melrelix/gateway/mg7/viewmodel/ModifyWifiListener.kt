/*
 * Resumes a coroutine suspended in modifyWifiCall with a ResponseMsgBean built from the gateway's
 * ConfigResponse.
 */
package com.melrelix.gateway.mg7.viewmodel

import android.content.Context
import com.hjq.http.listener.OnHttpListener
import com.melrelix.gateway.mg7.bean.ResponseMsgBean
import com.melrelix.v3.base.platform.common.R
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

class ModifyWifiListener(
    private val continuation: CancellableContinuation<ResponseMsgBean>,
    private val context: Context
) : OnHttpListener<ConfigResponse> {
    override fun onHttpSuccess(data: ConfigResponse) {
        val code = data.code
        // Code 200 selects the success text; any other code keeps its value but gets the failure
        // text.
        val msg: String = if (data.code == 200) {
            context.getString(R.string.common_config_success)
        } else {
            context.getString(R.string.common_config_fail)
        }
        continuation.resume(ResponseMsgBean(code, msg), null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        // Failed requests carry no server code, so -1 is reported.
        val msg = context.getString(R.string.common_config_fail)
        continuation.resume(ResponseMsgBean(-1, msg), null)
    }
}
