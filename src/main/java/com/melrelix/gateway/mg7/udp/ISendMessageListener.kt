/*
 * Callback that reports whether one UDP send succeeded or failed.
 */
package com.melrelix.gateway.mg7.udp

interface ISendMessageListener {
    fun sendSuccess()
    fun sendFail()
}
