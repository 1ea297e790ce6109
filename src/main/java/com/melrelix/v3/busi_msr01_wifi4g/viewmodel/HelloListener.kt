/*
 * Resumes a suspended hello call with the response, or with null on failure, and along the way
 * stores a code-200 response in the view model's helloResponse for later reads.
 */
package com.melrelix.v3.busi_msr01_wifi4g.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.HelloResponse
import kotlinx.coroutines.CancellableContinuation

class HelloListener(
    private val viewModel: EasyHttpViewModel,
    private val continuation: CancellableContinuation<HelloResponse?>
) : OnHttpListener<HelloResponse> {
    override fun onHttpSuccess(result: HelloResponse?) {
        if (result != null) {
            // Keep only successful responses on the view model
            if (result.code == 200) {
                viewModel.helloResponse = result
            }
        }
        // Non-200 and null results still reach the caller; only the stored copy is filtered, and
        // any earlier stored value stays in place.
        continuation.resume(result, null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        continuation.resume(null, null)
    }
}
