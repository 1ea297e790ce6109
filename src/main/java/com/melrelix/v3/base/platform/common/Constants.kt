package com.melrelix.v3.base.platform.common

/**
 * Keys of the gateways' HTTP config API (the same names the Wi-Fi gateway modules' SetConfigKeys
 * and request beans use).
 */
object Constants {
    const val ACTION_KEY = "action"
    const val VERSION_KEY = "version"
    const val DATA = "data"
    const val RADAR_CMD = "atcmd"
    const val WIFI_SSID = "ssid"
    const val WIFI_PASSWORD = "password"
    const val WIFI_BSSID = "bssid"
    const val WIFI_SET_BSSID = "bssid_set"
}
