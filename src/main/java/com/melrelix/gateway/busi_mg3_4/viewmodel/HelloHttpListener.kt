/*
 * Turns the callback from a HelloResponse request into the result of a suspended coroutine. A
 * reply is cached on the view model only when its code is 200.
 */
package com.melrelix.gateway.busi_mg3_4.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.HelloResponse
import kotlinx.coroutines.CancellableContinuation

class HelloHttpListener(val viewModel:EasyHttpViewModel,val continuation: CancellableContinuation<HelloResponse?>) : OnHttpListener<HelloResponse> {
    override fun onHttpSuccess(helloResponse: HelloResponse?) {
        helloResponse?.apply {
            if (code==200) viewModel.helloResponse=helloResponse
        }
        continuation.resume(helloResponse,null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        // A failed request resumes the caller with null, not an exception.
        continuation.resume(null,null)
    }
}
