/*
 * Resumes a suspended OTA version query with the response, and on failure with VersionsResp(null)
 * rather than null, so callers check the inner field instead of the object itself.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.VersionsResp
import kotlinx.coroutines.CancellableContinuation

class GetOTAVersionListener (
    private val continuation: CancellableContinuation<VersionsResp>
) : OnHttpListener<VersionsResp> {
    override fun onHttpSuccess(result: VersionsResp) {
        continuation.resume(result, null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        continuation.resume(VersionsResp(null), null)
    }
}
