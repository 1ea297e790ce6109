/*
 * Immutable menu item holding an integer index and a name.
 */
package com.melrelix.gateway.busi_mg3_4.bean

data class MenuBean(
    val index : Int,
    val name : String
)
