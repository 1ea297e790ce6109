/*
 * Result pair: a boolean outcome and a message that may be null.
 */
package com.melrelix.v3.busi.mg8.bean

data class SetATCommandEntity(

    val result:Boolean,
    val message:String?
)
