/*
 * Turns the reply to an upgrade request into a ResponseMsgBean with a code and a localized upgrade
 * message, then resumes the waiting coroutine with it.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import android.content.Context
import com.hjq.http.listener.OnHttpListener
import com.melrelix.v3.busi_msr01_wifi4g.R
import com.melrelix.v3.busi_msr01_wifi4g.bean.ResponseMsgBean
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

internal class SetUpgradeListener(private val continuation: CancellableContinuation<ResponseMsgBean>, private val context: Context) : OnHttpListener<ConfigResponse>{
    override fun onHttpSuccess(result: ConfigResponse) {
        val code: Int = result.code
        // Code 200 gets the upgrade-success text; any other server code, such as 400, is kept in
        // the bean alongside the upgrade-fail text.
        val msg: String = if (result.code == 200) {
            context.getString(R.string.busi_msr01_wifi4g_upgrade_success)
        } else {
            context.getString(R.string.busi_msr01_wifi4g_upgrade_fail)
        }
        continuation.resume(ResponseMsgBean(code, msg), null)
    }

    override fun onHttpFail(e: Throwable?) {
        // A transport failure resumes with code -1 and the upgrade-fail text rather than throwing,
        // so every outcome reaches the caller as a bean.
        continuation.resume(
            ResponseMsgBean(-1, context.getString(R.string.busi_msr01_wifi4g_upgrade_fail)),
            null
        )
    }
}
