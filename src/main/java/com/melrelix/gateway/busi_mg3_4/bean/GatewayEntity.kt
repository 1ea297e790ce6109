/*
 * Gateway record: fixed MAC; mutable IP, name, model, two status codes, selection flag.
 */
package com.melrelix.gateway.busi_mg3_4.bean

data class GatewayEntity(
    val mac : String,
    var ip : String,
    var deviceName : String? = "",
    var model : String? = "",
    var deviceStatus : Int = 0,
    var configStatus : Int = 0,
    var isChecked : Boolean = false
)
