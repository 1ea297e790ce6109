/*
 * Ends the wait for a radar setting request. Success resumes the continuation with the parsed
 * RadarResponse, and failure resumes it with null and no error detail.
 */
package com.melrelix.gateway.mg7.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.RadarResponse
import kotlinx.coroutines.CancellableContinuation

class SettingRadarListener(private val continuation: CancellableContinuation<RadarResponse?>) :
    OnHttpListener<RadarResponse> {
    override fun onHttpSuccess(result: RadarResponse) {
        continuation.resume(result, null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        continuation.resume(null, null)
    }
}
