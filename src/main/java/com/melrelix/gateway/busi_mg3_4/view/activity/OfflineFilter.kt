/*
 * Passes only gateways with configStatus 0; every other value, including -1, is rejected.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity

private object OfflineFilter : Function1<GatewayEntity, Boolean> {
    override fun invoke(it: GatewayEntity): Boolean {
        return it.configStatus == 0
    }
}
