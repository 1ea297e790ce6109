/*
 * Builds a predicate that filters gateways by a search keyword.
 */
package com.melrelix.v3.busi_msr01_wifi4g.view.activity

import com.melrelix.v3.busi_msr01_wifi4g.bean.GatewayEntity

/**
 * ScanDevicesListActivity 顶层扩展 / 工具函数：网关列表关键词过滤
 */

/**
 * 过滤条件：MAC / 型号 不区分大小写，设备名区分大小写
 */
fun filterByKeywordPredicate(keyword: String): (GatewayEntity) -> Boolean = {
    val mac = it.mac.replace(":", "").lowercase()
    val searchTarget = keyword.lowercase()
    when {
        // The MAC is matched with its colons removed, so "aabb" matches "AA:BB:…". A keyword that
        // contains colons never matches here.
        mac.contains(searchTarget) -> true
        it.deviceName?.contains(keyword) == true -> true
        else -> it.model?.lowercase()?.contains(searchTarget) == true
    }
}
