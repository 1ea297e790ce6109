/*
 * Callback for a UDP receive: parsed beans, or a failure.
 */
package com.melrelix.v3.busi_msr01_wifi4g.udp

import com.melrelix.v3.busi_msr01_wifi4g.bean.MultiCastBean

interface IReceiverMessageListener {
    fun receiverSuccess(result: List<MultiCastBean>)
    fun receiverFail()
}
