package com.melrelix.v3.mst01.lorawan.bean

/**
 * Immutable row holding a display name, a display value and an integer status.
 */
data class MST01LoRaWanExcelBean(
    val displayName:String,
    val displayValue:String,
    val status:Int
)
