/*
 * Gateway record: fixed mac; mutable ip, nullable names defaulting empty, status codes, isChecked.
 */
package com.melrelix.v3.busi_msr01_wifi4g.bean

data class GatewayEntity(
    val mac: String,
    var ip: String,
    var deviceName: String? = "",
    var model: String? = "",
    var deviceStatus: Int = 0,
    var configStatus: Int = 0,
    var isChecked: Boolean = false
)
