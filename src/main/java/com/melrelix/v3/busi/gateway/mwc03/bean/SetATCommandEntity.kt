/*
 * Holds a boolean result together with a message that may be null.
 */
package com.melrelix.v3.busi.gateway.mwc03.bean

data class SetATCommandEntity(
    val result:Boolean,
    val message:String?
)
