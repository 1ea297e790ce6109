package com.melrelix.v3.busi.mwc03.viewmodel

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener
import com.melrelix.mwc03.bean.LTEAPNModel

import kotlinx.coroutines.CancellableContinuation

/**
 * 获取 APN 信息结果回调监听器
 * 实现 OnQueryResultListener 接口，将异步回调转换为 Continuation 返回
 *
 * @param continuation 协程的 continuation，用于在获取结果后恢复协程执行
 */
internal class ApnInfoQueryListener(private val continuation: CancellableContinuation<in LTEAPNModel?>) :
    OnQueryResultListener<LTEAPNModel> {

    /**
     * 获取结果回调
     *
     * @param isSuccess 是否成功
     * @param model APN 模型对象
     */
    override fun OnQueryResult(isSuccess: Boolean, model: LTEAPNModel?) {
        // isSuccess is not passed on, so a failed query can only be seen by the caller as whatever
        // model the SDK hands over, possibly null. A second callback would resume twice and throw.
        continuation.resume(model, null)
    }
}
