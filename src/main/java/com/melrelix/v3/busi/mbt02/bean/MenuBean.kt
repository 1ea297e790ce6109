/*
 * Immutable menu entry made of an integer index and a display name.
 */
package com.melrelix.v3.busi.mbt02.bean

data class MenuBean(
    val index: Int,
    val name: String,
)
