package com.melrelix.gateway.busi_mg3_4.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.VersionLog
import kotlinx.coroutines.CancellableContinuation

/**
 * Bridges the version-log request into a suspending call; the caller always receives a non-null
 * entry.
 */
class OtaVersionLogHttpListener(val continuation: CancellableContinuation<VersionLog>) : OnHttpListener<VersionLog> {
    override fun onHttpSuccess(result: VersionLog) {
        continuation.resume(result,null)
    }

    // A failed request still resumes the caller, with an empty log entry
    override fun onHttpFail(throwable: Throwable?) {
        // Existing comment covers this.
        continuation.resume(VersionLog("","",null,null),null)
    }
}
