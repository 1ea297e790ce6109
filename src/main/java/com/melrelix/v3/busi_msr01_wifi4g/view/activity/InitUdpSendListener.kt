/*
 * Receives the result of sending the scan probe and only logs success or failure.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import com.blankj.utilcode.util.LogUtils
import com.melrelix.v3.busi_msr01_wifi4g.udp.ISendMessageListener

/**
 * UDP 的发送结果监听
 */
class InitUdpSendListener : ISendMessageListener {
    override fun sendSuccess() {
        LogUtils.d("sendSuccess")
    }

    override fun sendFail() {
        LogUtils.d("sendFail")
    }
}
