package com.melrelix.v3.busi.mwc03.viewmodel

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener
import com.melrelix.mwc03.enums.NetworkType

import kotlinx.coroutines.CancellableContinuation

/**
 * 获取网络类型结果回调监听器
 * 实现 OnQueryResultListener 接口，将异步回调转换为 Continuation 返回
 *
 * @param continuation 协程的 continuation，用于在获取结果后恢复协程执行
 */
internal class NetworkTypeQueryListener(private val continuation: CancellableContinuation<in NetworkType?>) :
    OnQueryResultListener<NetworkType> {

    /**
     * 获取结果回调
     *
     * @param isSuccess 是否成功
     * @param type 网络类型对象
     */
    override fun OnQueryResult(isSuccess: Boolean, type: NetworkType?) {
        // isSuccess is not forwarded, and a null type is the only failure signal. With no
        // cancellation handler, a result arriving after cancellation is simply dropped.
        continuation.resume(type, null)
    }
}
