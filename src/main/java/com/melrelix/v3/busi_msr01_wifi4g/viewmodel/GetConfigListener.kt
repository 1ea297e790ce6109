/*
 * Adapts an EasyHttp config read into a suspended coroutine, resuming with the parsed
 * ConfigResponse on success and with null on failure, so callers must null-check the result.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

class GetConfigListener(
    private val continuation: CancellableContinuation<ConfigResponse?>
) : OnHttpListener<ConfigResponse> {
    override fun onHttpSuccess(result: ConfigResponse?) {
        continuation.resume(result, null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        continuation.resume(null, null)
    }
}
