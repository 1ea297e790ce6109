/*
 * Resumes a coroutine waiting on an OTA version log with the parsed VersionLog.
 */
package com.melrelix.gateway.mg7.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.VersionLog
import kotlinx.coroutines.CancellableContinuation

class GetOtaVersionLogInfoListener(private val continuation: CancellableContinuation<VersionLog>) : OnHttpListener<VersionLog> {

    override fun onHttpSuccess(data: VersionLog) {
        continuation.resume(data, null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        // Failure resumes with a VersionLog made of two empty strings and two nulls rather than
        // null, so callers always receive an object.
        continuation.resume(VersionLog("","",null,null), null)

    }


}
