/*
 * Holds an AT command as a prefix, default AT+, plus its text.
 */
package com.melrelix.gateway.busi_mg3_4.bean

data class ATCommandEntity(
    var prefix: String = "AT+",
    var command : String = ""
)
