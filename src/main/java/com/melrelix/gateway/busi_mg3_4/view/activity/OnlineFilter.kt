/*
 * Passes only gateways with configStatus 1; 0, -1 and all other values are rejected.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity

private object OnlineFilter : Function1<GatewayEntity, Boolean> {
    override fun invoke(it: GatewayEntity): Boolean {
        return it.configStatus == 1
    }
}
