/*
 * Bridges a configuration-read HTTP callback to a suspended coroutine by resuming it with the
 * ConfigResponse.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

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
        // A failed request resumes with null, the same value as a successful call with no body.
        continuation.resume(null, null)
    }
}
