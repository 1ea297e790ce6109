package com.melrelix.v3.base.platform.common

/**
 * Keys of the gateways' HTTP config API (the same names the Wi-Fi gateway modules' SetConfigKeys
 * and request beans use).
 */
object Constants {
    /**
     * The key under which a request names its action; the values are in HttpParams.
     */
    const val ACTION_KEY = "action"
    const val RADAR_CMD = "atcmd"
}
