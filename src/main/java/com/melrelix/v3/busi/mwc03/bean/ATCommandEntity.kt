/*
 * Holds an AT command as a prefix, defaulting to "AT+", and a body.
 */
package com.melrelix.v3.busi.mwc03.bean

data class ATCommandEntity(
        var prefix :String = "AT+",
        var command:String = ""
)
