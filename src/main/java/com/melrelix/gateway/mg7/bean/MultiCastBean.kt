/*
 * Immutable value holder for code, ip, mac, message, model and version.
 */
package com.melrelix.gateway.mg7.bean

data class MultiCastBean(
    val code: Int,
    val ip: String,
    val mac: String,
    val message: String,
    val model: String,
    val version: String
)
