package com.melrelix.v3.busi.mwc03.viewmodel

import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener

import kotlinx.coroutines.CancellableContinuation

/**
 * 设置 MQTT 消息主题信息操作结果回调监听器
 * 实现 OnModifyConfigurationListener 接口，将异步回调转换为 Continuation 返回
 *
 * @param continuation 协程的 continuation，用于在操作完成后恢复协程执行
 */
internal class MqttTopicSetListener(private val continuation: CancellableContinuation<in Boolean>) :
    OnModifyConfigurationListener {

    /**
     * 修改结果回调
     *
     * @param isSuccess 是否成功
     */
    override fun onModifyResult(isSuccess: Boolean) {
        // This resumes with the MQTT topic write result. Each instance must be used for one
        // request only, since a second resume throws.
        continuation.resume(isSuccess, null)
    }
}
