package com.melrelix.v3.busi.mwc03.viewmodel

import com.melrelix.mwc03.interfaces.OnConfigATCommandResultListener
import com.melrelix.v3.busi.mwc03.bean.SetATCommandEntity

import kotlinx.coroutines.CancellableContinuation

/**
 * 设置 AT 指令结果回调监听器
 * 实现 OnConfigATCommandResultListener 接口，将异步回调转换为 Continuation 返回
 *
 * @param continuation 协程的 continuation，用于在设置完成后恢复协程执行，返回包含设置结果和消息的 SetATCommandEntity 对象
 */
internal class ATCommandListener(private val continuation: CancellableContinuation<in SetATCommandEntity>) :
    OnConfigATCommandResultListener {

    /**
     * 配置结果回调
     *
     * @param isSuccess 是否成功
     * @param msg 结果消息
     */
    override fun OnConfigResult(isSuccess: Boolean, msg: String?) {
        // Both the flag and the optional message are wrapped into SetATCommandEntity, so the
        // caller keeps the device's message even on failure. This listener must be resumed only
        // once.
        continuation.resume(SetATCommandEntity(isSuccess, msg), null)
    }
}
