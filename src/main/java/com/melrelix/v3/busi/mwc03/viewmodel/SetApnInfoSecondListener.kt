package com.melrelix.v3.busi.mwc03.viewmodel

import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener

import kotlinx.coroutines.CancellableContinuation

/**
 * 设置 APN 信息（第二个设置步骤）结果回调监听器
 * 实现 OnModifyConfigurationListener 接口，将异步回调转换为 Continuation 返回
 *
 * @param continuation 协程的 continuation，用于在设置完成后恢复协程执行
 */
internal class ApnSetWithAuthListener(private val continuation: CancellableContinuation<in Boolean>) :
    OnModifyConfigurationListener {

    /**
     * 修改结果回调
     *
     * @param isSuccess 是否成功
     */
    override fun onModifyResult(isSuccess: Boolean) {
        // This resumes with the result of the second APN write. It must be a fresh instance per
        // request, because a continuation cannot resume twice.
        continuation.resume(isSuccess, null)
    }
}
