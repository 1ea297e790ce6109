/*
 * Callback reporting whether a UDP send succeeded or hit an IOException.
 */
package com.melrelix.v3.busi_msr01_wifi4g.udp

interface ISendMessageListener {
    fun sendSuccess()
    fun sendFail()
}
