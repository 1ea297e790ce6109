/*
 * Hands a RadarResponse straight to the waiting coroutine. Any HTTP failure resumes it with null
 * instead, so callers must treat null as the failure case.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.RadarResponse
import kotlinx.coroutines.CancellableContinuation

class ResetRadarHttpListener(private val continuation: CancellableContinuation<RadarResponse?>) : OnHttpListener<RadarResponse> {
    override fun onHttpSuccess(result: RadarResponse) {
        continuation.resume(result,null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        continuation.resume(null,null)
    }
}
