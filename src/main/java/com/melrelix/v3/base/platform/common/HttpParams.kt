package com.melrelix.v3.base.platform.common

/** Values of the action key of the gateways' HTTP config API. */
object HttpParams {
    /**
     * Sent as written, so spelling and case must stay.
     */
    const val RESET = "ClrConfig"
    const val REBOOT = "ReBoot"
    const val CLEAN_WIFI = "ClrWiFi"
    const val SET_RADAR = "SetRadar"
}
