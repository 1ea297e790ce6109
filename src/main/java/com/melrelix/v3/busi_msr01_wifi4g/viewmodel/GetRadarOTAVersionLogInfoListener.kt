/*
 * Resumes a suspended radar OTA version log query with the result, and on failure with VersionLog
 * of two empty strings and two nulls, so callers test fields rather than null.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.VersionLog
import kotlinx.coroutines.CancellableContinuation

class GetRadarOTAVersionLogInfoListener (
    private val continuation: CancellableContinuation<VersionLog>
) : OnHttpListener<VersionLog> {
    override fun onHttpSuccess(result: VersionLog) {
        continuation.resume(result, null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        continuation.resume(VersionLog("", "", null, null), null)
    }
}
