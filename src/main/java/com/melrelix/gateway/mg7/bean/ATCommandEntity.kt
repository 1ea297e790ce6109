/*
 * Mutable command text with a separate prefix that defaults to "AT+".
 */
package com.melrelix.gateway.mg7.bean

data class ATCommandEntity(
    var prefix: String = "AT+",
    var command: String = ""
)
