/*
 * Resumes the coroutine waiting on a radar start request with the RadarResponse on success, or
 * with null when the request fails, so callers must check for null.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.RadarResponse
import kotlinx.coroutines.CancellableContinuation

internal class SetRadarStartListener(private val continuation: CancellableContinuation<RadarResponse?>) : OnHttpListener<RadarResponse>{
    override fun onHttpSuccess(result: RadarResponse) {
        continuation.resume(result, null)
    }

    override fun onHttpFail(e: Throwable?) {
        continuation.resume(null, null)
    }
}
