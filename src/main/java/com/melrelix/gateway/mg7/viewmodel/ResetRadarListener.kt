/*
 * Resumes a waiting coroutine with the RadarResponse on success and with null on any HTTP failure,
 * so callers check for null instead of catching.
 */
package com.melrelix.gateway.mg7.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.RadarResponse

import kotlinx.coroutines.CancellableContinuation

class ResetRadarListener(
    private val continuation: CancellableContinuation<RadarResponse?>
) :OnHttpListener<RadarResponse> {
    override fun onHttpSuccess(result: RadarResponse) {
        continuation.resume(result, null)
    }

    override fun onHttpFail(throwable: Throwable) {
        continuation.resume(null, null)
    }
}
