/*
 * The outcome of setting an AT command, as a success flag and an optional message.
 */
package com.melrelix.v3.busi_mg5.bean

data class SetATCommandEntity(
     val result:Boolean ,
     val message:String?
)
