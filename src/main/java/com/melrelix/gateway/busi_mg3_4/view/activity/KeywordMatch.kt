/*
 * True when the keyword appears in the colon-free MAC or the model, ignoring case, or in
 * deviceName, matching case; a null name or model never matches.
 */
package com.melrelix.gateway.busi_mg3_4.view.activity

import com.melrelix.gateway.busi_mg3_4.bean.GatewayEntity

internal fun matchesKeyword(gatewayEntity: GatewayEntity, keyword: String): Boolean {
    //匹配mac
    val lowerCase = gatewayEntity.mac.replace(":", "").lowercase()
    if (lowerCase.contains(keyword.lowercase())) return true

    //匹配名称和型号
    if (gatewayEntity.deviceName?.contains(keyword) == true) return true
    return gatewayEntity.model?.lowercase()?.contains(keyword.lowercase()) == true
}
