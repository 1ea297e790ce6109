/*
 * Resumes a coroutine waiting on a config request with the parsed ConfigResponse, or with null
 * when the request fails, so callers must treat null as the failure case.
 */
package com.melrelix.gateway.mg7.viewmodel

import com.hjq.http.listener.OnHttpListener
import com.valnora.lib.common.http.entity.ConfigResponse
import kotlinx.coroutines.CancellableContinuation

/**
 * 获取配置接口
 *
 */
class GetConfigListener(private val continuation: CancellableContinuation<ConfigResponse?>) : OnHttpListener<ConfigResponse?> {

    override fun onHttpSuccess(data: ConfigResponse?) {
        continuation.resume(data, null)
    }

    override fun onHttpFail(throwable: Throwable?) {
        continuation.resume(null, null)
    }
}
