package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity

private class KeywordOnlineFilter(private val keyword: String) : Function1<GatewayEntity, Boolean> {
    override fun invoke(it: GatewayEntity): Boolean {
        val mac = it.mac.replace(":", "").lowercase()
        // An entry passes only when it matches the keyword and has configStatus 1.
        return (mac.contains(keyword.lowercase()) || it.deviceName?.contains(keyword) == true || it.model?.lowercase()
            ?.contains(
                keyword.lowercase()
            ) ?: false) && it.configStatus == 1
    }
}
