/*
 * Turns the reply to an EasyHttp config request into a ResponseMsgBean with a code and a localized
 * message, then resumes the coroutine that is waiting for it.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import android.content.Context
import com.hjq.http.listener.OnHttpListener
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

internal class SetConfigListener(private val continuation: CancellableContinuation<ResponseMsgBean>, private val context: Context) : OnHttpListener<ConfigResponse> {
    override fun onHttpSuccess(result: ConfigResponse) {
        val code: Int = result.code
        // Only code 200 gets the success text; any other server code, such as 500, is passed on
        // unchanged with the failure text.
        val msg: String = if (result.code == 200) {
            context.getString(com.melrelix.v3.base.platform.common.R.string.common_config_success)
        } else {
            context.getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail)
        }
        continuation.resume(ResponseMsgBean(code, msg), null)
    }

    override fun onHttpFail(e: Throwable?) {
        // A transport failure does not throw; it resumes with code -1 and the failure text, so the
        // caller always gets a bean.
        continuation.resume(
            ResponseMsgBean(-1, context.getString(com.melrelix.v3.base.platform.common.R.string.common_config_fail)),
            null
        )
    }
}
