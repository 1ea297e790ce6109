/*
 * Gateway record with a fixed mac; the other fields can change and default to empty, zero or
 * unchecked.
 */
package com.melrelix.gateway.mg7.bean

data class GatewayEntity(
    val mac: String,
    var ip: String,
    var deviceName: String? = "",
    var model: String? = "",
    var deviceStatus: Int = 0,
    var configStatus: Int = 0,
    var isChecked: Boolean = false
)
