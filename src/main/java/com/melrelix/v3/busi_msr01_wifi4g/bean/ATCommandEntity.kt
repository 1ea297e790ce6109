/*
 * Holds an AT command as a prefix, defaulting to "AT+", plus command text.
 */
package com.melrelix.v3.busi_msr01_wifi4g.bean

data class ATCommandEntity(var prefix:String = "AT+",var command:String = "")
