/*
 * Reports UDP send outcomes only as "sendSuccess" or "sendFail" debug log lines; neither callback
 * changes any state or screen.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.blankj.utilcode.util.LogUtils
import com.melrelix.gateway.busi_mg3_4.udp.ISendMessageListener

internal class UdpSendMessageListener : ISendMessageListener {
    override fun sendSuccess() {
        LogUtils.d("sendSuccess")
    }

    override fun sendFail() {
        LogUtils.d("sendFail")
    }
}
