/*
 * Search predicate for gateways that matches when the keyword appears in the colon-free MAC or the
 * model, both compared case-insensitively, or in deviceName, compared case-sensitively; a null
 * name or model never matches.
 */
package com.melrelix.gateway.mg7.view.activity

import com.melrelix.gateway.mg7.bean.GatewayEntity

class FilterListPredicate(private val keyword: String) : (GatewayEntity) -> Boolean {
    override fun invoke(gateway: GatewayEntity): Boolean {
        return gateway.mac.replace(":", "").lowercase().contains(keyword.lowercase()) ||
                (gateway.deviceName?.contains(keyword) == true) ||
                (gateway.model?.lowercase()?.contains(keyword.lowercase()) == true)
    }
}
