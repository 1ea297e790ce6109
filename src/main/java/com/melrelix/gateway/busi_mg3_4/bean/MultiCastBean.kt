/*
 * Immutable data class holding a code plus ip, mac, message, model and version.
 */
package com.melrelix.gateway.busi_mg3_4.bean

data class MultiCastBean(val code: Int, val ip: String,val mac: String,val message: String,
    val model: String,val version: String)
