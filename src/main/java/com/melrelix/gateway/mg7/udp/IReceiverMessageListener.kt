/*
 * Callback that receives the parsed UDP reply beans or a failure signal.
 */
package com.melrelix.gateway.mg7.udp

import com.melrelix.gateway.mg7.bean.MultiCastBean

interface IReceiverMessageListener {
    fun receiverSuccess(result: MutableList<MultiCastBean>)
    fun receiverFail()
}
