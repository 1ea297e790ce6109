package com.melrelix.gateway.busi_mg3_4.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.VersionsResp
import kotlinx.coroutines.CancellableContinuation

/**
 * Bridges the callback-based request into a suspending call; each response resumes the waiting
 * coroutine exactly once.
 */
class OtaVersionHttpListener(val continuation: CancellableContinuation<VersionsResp>) : OnHttpListener<VersionsResp> {
    override fun onHttpSuccess(result: VersionsResp) {
        continuation.resume(result,null)
    }

    // A failed request still resumes the caller, with an empty version list
    override fun onHttpFail(throwable: Throwable?) {
        // Existing comment covers this.
        continuation.resume(VersionsResp(null),null)
    }
}
