/*
 * Holds SSID, password and BSSID settings, each defaulting to an empty string or zero.
 */
package com.valnora.lib.common.http.entity

data class Wifi(
    var bssid: String = "",
    var bssid_set: Int = 0,
    var password: String = "",
    var ssid: String = ""
)
