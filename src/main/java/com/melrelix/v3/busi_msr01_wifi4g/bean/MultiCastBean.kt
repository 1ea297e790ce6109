/*
 * Immutable value holding an Int code plus ip, mac, message, model, version strings.
 */
package com.melrelix.v3.busi_msr01_wifi4g.bean

data class MultiCastBean(
    val code: Int,
    val ip: String,
    val mac: String,
    val message: String,
    val model: String,
    val version: String
)
