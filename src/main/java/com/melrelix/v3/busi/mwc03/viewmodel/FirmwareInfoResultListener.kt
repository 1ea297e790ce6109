package com.melrelix.v3.busi.mwc03.viewmodel

import com.melrelix.ble.v3.bean.FirmwareVersionModel
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener

import kotlinx.coroutines.CancellableContinuation

/**
 * 获取固件信息结果回调监听器
 * 实现 OnQueryResultListener 接口，将异步回调转换为 Continuation 返回
 *
 * @param continuation 协程的 continuation，用于在获取结果后恢复协程执行
 */
internal class FirmwareInfoQueryListener(private val continuation: CancellableContinuation<in FirmwareVersionModel?>) :
    OnQueryResultListener<FirmwareVersionModel> {

    /**
     * 获取结果回调
     *
     * @param isSuccess 是否成功
     * @param model 固件版本模型对象
     */
    override fun OnQueryResult(isSuccess: Boolean, model: FirmwareVersionModel?) {
        // The success flag is ignored, and the caller receives the model as given, null included.
        // A repeated callback on this listener would throw, because a continuation can resume only
        // once.
        continuation.resume(model, null)
    }
}
