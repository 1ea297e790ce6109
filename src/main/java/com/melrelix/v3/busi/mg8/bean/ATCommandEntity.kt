/*
 * One AT command split into a prefix, defaulting to "AT+", and its text.
 */
package com.melrelix.v3.busi.mg8.bean

data class ATCommandEntity(
   var prefix: String = "AT+",
   var command : String =""

)
