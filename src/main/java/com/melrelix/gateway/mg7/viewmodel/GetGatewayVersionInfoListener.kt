/*
 * Resumes a coroutine waiting on gateway version info with the parsed VersionsInfo, or with null
 * on request failure, so callers must handle null as failure.
 */
package com.melrelix.gateway.mg7.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.VersionsInfo
import kotlinx.coroutines.CancellableContinuation

class GetGatewayVersionInfoListener(private val continuation: CancellableContinuation<VersionsInfo?>) : OnHttpListener<VersionsInfo?> {
    override fun onHttpSuccess(data: VersionsInfo?) {
        continuation.resume(data, null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        continuation.resume(null, null)

    }


}
