/*
 * Matches the keyword against the colon-free MAC and the model ignoring case, but against
 * deviceName case-sensitively; null fields count as no match.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity

private class KeywordModelFilter(private val keyword: String) : Function1<GatewayEntity, Boolean> {
    override fun invoke(it: GatewayEntity): Boolean {
        val mac = it.mac.replace(":", "").lowercase()
        return mac.contains(keyword.lowercase()) || it.deviceName?.contains(keyword) == true || it.model?.lowercase()
            ?.contains(
                keyword.lowercase()
            ) ?: false
    }
}
