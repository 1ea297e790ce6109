/*
 * Resumes a coroutine waiting on device versions with the parsed VersionsResp.
 */
package com.melrelix.gateway.mg7.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.VersionsResp
import kotlinx.coroutines.CancellableContinuation

/**
 * 获取所有设备版本号
 *
 */
class GetOtaVersionListener (private val continuation: CancellableContinuation<VersionsResp>): OnHttpListener<VersionsResp> {
    override fun onHttpSuccess(data: VersionsResp) {
        continuation.resume(data, null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        // Failure yields a non-null VersionsResp built with null, so callers need no null check on
        // the object itself.
        continuation.resume(VersionsResp(null), null)
    }
}
