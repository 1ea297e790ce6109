/*
 * Holds a radar reply made of an integer code, an atcmd string and an untyped message.
 */
package com.valnora.lib.common.http.entity

/**
 * Callers must cast message themselves, because it is typed Any.
 */
data class RadarResponse(
    var code: Int,
    val atcmd: String,
    var message: Any
)
