/*
 * Callback pair that reports whether a single UDP datagram send succeeded or failed.
 */
package com.melrelix.gateway.busi_mg3_4.udp

interface ISendMessageListener {
    fun sendSuccess()
    fun sendFail()
}
