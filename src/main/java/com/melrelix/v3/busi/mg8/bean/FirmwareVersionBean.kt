/*
 * Immutable record pairing a name with an integer value and a version string.
 */
package com.melrelix.v3.busi.mg8.bean

data class FirmwareVersionBean(
    val name : String,
    val value : Int,
    val version : String
)
