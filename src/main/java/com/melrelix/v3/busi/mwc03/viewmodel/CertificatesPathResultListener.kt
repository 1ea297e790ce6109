package com.melrelix.v3.busi.mwc03.viewmodel

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener
import com.melrelix.mwc03.bean.CertificatesPathInfo

import kotlinx.coroutines.CancellableContinuation

/**
 * 获取证书路径结果回调监听器
 * 实现 OnQueryResultListener 接口，将异步回调转换为 Continuation 返回
 *
 * @param continuation 协程的 continuation，用于在获取结果后恢复协程执行
 */
internal class CertificatesPathQueryListener(private val continuation: CancellableContinuation<in CertificatesPathInfo?>) :
    OnQueryResultListener<CertificatesPathInfo> {

    /**
     * 获取结果回调
     *
     * @param isSuccess 是否成功
     * @param info 证书路径信息对象
     */
    override fun OnQueryResult(isSuccess: Boolean, info: CertificatesPathInfo?) {
        // isSuccess is dropped here. The caller gets only info, so failure shows up as a null or
        // incomplete result. The continuation must be resumed exactly once per request.
        continuation.resume(info, null)
    }
}
