/*
 * Pairs a gateway's mac and bssid strings with a mutable checked flag.
 */
package com.melrelix.gateway.mg7.bean

data class BatchGatewayEntity(
    val mac: String,
    val bssid: String,
    var isChecked: Boolean
)
