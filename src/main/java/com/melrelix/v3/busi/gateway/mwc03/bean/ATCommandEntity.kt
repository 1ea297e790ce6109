/*
 * Holds an AT command as a prefix, defaulting to AT+, plus command text.
 */
package com.melrelix.v3.busi.gateway.mwc03.bean

data class ATCommandEntity(
    var prefix:String = "AT+",
    var command:String="",
)
