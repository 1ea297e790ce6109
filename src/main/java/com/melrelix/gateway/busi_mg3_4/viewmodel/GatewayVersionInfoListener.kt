/*
 * Bridges a version-info HTTP callback to a suspended coroutine by resuming it with the parsed
 * VersionsInfo.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.VersionsInfo
import kotlinx.coroutines.CancellableContinuation

class GatewayVersionInfoListener(
    private val continuation: CancellableContinuation<VersionsInfo?>
) : OnHttpListener<VersionsInfo> {

    override fun onHttpSuccess(result: VersionsInfo?) {
        continuation.resume(result, null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        // Failure also resumes with null, so the caller cannot tell a failed call from an empty
        // result.
        continuation.resume(null, null)
    }
}
