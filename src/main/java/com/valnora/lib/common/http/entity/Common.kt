/*
 * Mutable config fields, all with defaults, so Common() builds with empty strings and zeros.
 */
package com.valnora.lib.common.http.entity

data class Common(
    var protocol: String = "",
    var regex_mac: String = "",
    var regex_raw: String = "",
    var rssi: Int = 0,
    var upload_interval: Int = 0,
    var mac_list: String = ""
)
