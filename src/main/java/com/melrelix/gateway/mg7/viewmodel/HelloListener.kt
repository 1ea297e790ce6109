/*
 * Resumes a coroutine waiting on the hello request and caches a good response on the shared
 * EasyHttpViewModel for later use.
 */
package com.melrelix.gateway.mg7.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.HelloResponse
import kotlinx.coroutines.CancellableContinuation

/**
 * hello接口
 */
class HelloListener (private val helloViewModel: EasyHttpViewModel, private val continuation: CancellableContinuation<HelloResponse?>) :OnHttpListener<HelloResponse?> {

    override fun onHttpSuccess(data: HelloResponse?) {
        // Only a non-null response with code 200 replaces the cached helloResponse; any other
        // response still reaches the caller but leaves the earlier cached value as it was.
        if (data != null && data.code==200){
            helloViewModel.helloResponse = data
        }
        continuation.resume(data, null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        continuation.resume( null, null)
    }

}
