/*
 * An immutable record pairing a firmware name with an integer value and a version string.
 */
package com.melrelix.v3.busi_mg5.bean

data class FirmwareVersionBean(
    val name:String,
    val value:Int,
    val version:String,
)
