/*
 * A gateway's MAC and BSSID plus a mutable selection flag.
 */
package com.melrelix.gateway.busi_mg3_4.bean

data class BatchGatewayEntity(
    val mac : String,
    val bssid : String,
    var isChecked : Boolean
)
