package com.melrelix.v3.busi.mwc03.viewmodel

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener
import com.melrelix.mwc03.bean.MQTTNanoLink

import kotlinx.coroutines.CancellableContinuation

/**
 * 获取 Mqtt 连接信息结果回调监听器
 * 实现 OnQueryResultListener 接口，将异步回调转换为 Continuation 返回
 *
 * @param continuation 协程的 continuation，用于在获取结果后恢复协程执行
 */
internal class MqttConnectionQueryListener(private val continuation: CancellableContinuation<in MQTTNanoLink?>) :
    OnQueryResultListener<MQTTNanoLink> {

    /**
     * 获取结果回调
     *
     * @param isSuccess 是否成功
     * @param link MQTT Nano 链接对象
     */
    override fun OnQueryResult(isSuccess: Boolean, link: MQTTNanoLink?) {
        // isSuccess is discarded, and the caller must treat a null link as failure. Null is passed
        // as the cancellation handler, so nothing is cleaned up if the coroutine was cancelled.
        continuation.resume(link, null)
    }
}
