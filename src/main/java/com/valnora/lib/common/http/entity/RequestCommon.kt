package com.valnora.lib.common.http.entity

/**
 * Every field defaults to null, so a new instance sets nothing, and callers fill in only the
 * filters they need.
 */
data class RequestCommon(
    var protocol: String? = null,   //上报协议
    var regex_mac: String? = null,   //根据mac过滤,支持正则类型
    var regex_raw: String? = null,  //  根据raw过滤,支持正则类型
    var mac_list: String? = null,//（MAC黑名单）
    var rssi: Int? = null,  // 过滤 RSSI 值
    var upload_interval: Int? = null, // 上报一批数据和下一批数据之间的时间间隔
)
