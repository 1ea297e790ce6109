/*
 * Pairs a mac and bssid with a mutable isChecked selection flag.
 */
package com.melrelix.v3.busi_msr01_wifi4g.bean

data class BatchGatewayEntity(val mac: String, val bssid: String, var isChecked: Boolean)
