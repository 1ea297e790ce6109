/*
 * Mutable holder for a device name and a room name, either of which may be null.
 */
package com.melrelix.v3.busi.mbt02.bean

data class S4LocalData(var deviceName: String?, var roomName: String?)
