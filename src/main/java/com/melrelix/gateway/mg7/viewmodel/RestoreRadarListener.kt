/*
 * Lets a suspended caller await a RadarResponse request. Success resumes with the parsed result,
 * while failure resumes with null and drops the throwable.
 */
package com.melrelix.gateway.mg7.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.RadarResponse

import kotlinx.coroutines.CancellableContinuation

class RestoreRadarListener(private val continuation: CancellableContinuation<RadarResponse?>) :
    OnHttpListener<RadarResponse> {
    override fun onHttpSuccess(result: RadarResponse) {
        continuation.resume(result, null)
    }

    override fun onHttpFail(throwable: Throwable) {
        continuation.resume(null, null)
    }
}
