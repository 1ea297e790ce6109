/*
 * Holds Wi-Fi credentials and BSSID options; every field is optional, defaulting to null.
 */
package com.valnora.lib.common.http.entity

data class RequestWifi(
    var bssid: String? = null,
    var bssid_set: Int? = null,
    var password: String? = null,
    var ssid: String? = null
)
