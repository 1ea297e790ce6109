/*
 * Passes a gateway whose colon-free MAC or model contains the keyword ignoring case, or whose
 * deviceName contains it case-sensitively; null names and models never match.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity

private class KeywordFilter(private val keyword: String) : Function1<GatewayEntity, Boolean> {
    override fun invoke(it: GatewayEntity): Boolean {
        val mac = it.mac.replace(":", "").lowercase()
        return mac.contains(keyword.lowercase()) || it.deviceName?.contains(keyword) == true || it.model?.lowercase()
            ?.contains(
                keyword.lowercase()
            ) ?: false
    }
}
