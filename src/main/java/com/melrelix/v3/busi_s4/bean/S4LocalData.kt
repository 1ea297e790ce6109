/*
 * Mutable holder pairing an optional device name with an optional room name.
 */
package com.melrelix.v3.busi_s4.bean

data class S4LocalData(
    var deviceName: String?,
    var roomName: String?,
)
