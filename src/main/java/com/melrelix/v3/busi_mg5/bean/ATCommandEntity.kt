/*
 * Holds an AT command as a prefix, which defaults to "AT+", plus the command text.
 */
package com.melrelix.v3.busi_mg5.bean

data class ATCommandEntity(
     var  prefix:String = "AT+",
     var  command: String = "",
    )
