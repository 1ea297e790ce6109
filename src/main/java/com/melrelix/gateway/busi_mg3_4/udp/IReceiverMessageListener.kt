/*
 * Callback pair through which a UDP receive reports its parsed beans or a failure.
 */
package com.melrelix.gateway.busi_mg3_4.udp

import com.melrelix.gateway.busi_mg3_4.bean.MultiCastBean

interface IReceiverMessageListener {
    fun receiverSuccess(result: List<MultiCastBean>)
    fun receiverFail()
}
