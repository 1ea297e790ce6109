package com.melrelix.v3.busi.mwc03.viewmodel

import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener

import kotlinx.coroutines.CancellableContinuation

/**
 * 重启操作结果回调监听器
 * 实现 OnModifyConfigurationListener 接口，将异步回调转换为 Continuation 返回
 *
 * @param continuation 协程的 continuation，用于在操作完成后恢复协程执行
 */
internal class RebootListener(private val continuation: CancellableContinuation<in Boolean>) :
    OnModifyConfigurationListener {

    /**
     * 修改结果回调
     *
     * @param isSuccess 是否成功
     */
    override fun onModifyResult(isSuccess: Boolean) {
        // This resumes with the device's reported reboot result. No cancellation handler is given,
        // so a late result after cancellation is ignored.
        continuation.resume(isSuccess, null)
    }
}
