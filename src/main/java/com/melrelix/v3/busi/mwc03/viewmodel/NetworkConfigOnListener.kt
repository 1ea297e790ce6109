package com.melrelix.v3.busi.mwc03.viewmodel

import com.melrelix.ble.combine.base.interfaces.OnNetworkConfigOnListener

import kotlinx.coroutines.CancellableContinuation

/**
 * 网络入网是否成功结果回调监听器
 * 实现 OnNetworkConfigOnListener 接口，将异步回调转换为 Continuation 返回
 *
 * @param continuation 协程的 continuation，用于在获取结果后恢复协程执行
 */
internal class NetworkConfigOnListener(private val continuation: CancellableContinuation<in Boolean>) :
    OnNetworkConfigOnListener {

    /**
     * 获取结果回调
     *
     * @param isSuccess 是否成功
     */
    override fun onNetworkConfigOn(isSuccess: Boolean) {
        // This returns the network-join outcome directly as the resumed Boolean. The listener
        // serves one request only, because a second callback would throw.
        continuation.resume(isSuccess, null)
    }
}
