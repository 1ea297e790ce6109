/*
 * Holds one mutable set of named numeric settings plus a nullable text value; as a data class it
 * gets value-based equality and copy.
 */
package com.melrelix.v3.busi_msr01_wifi4g.bean

/**
 * SoftVerison has no default, so every caller must pass it, even as null; all other fields start
 * at zero. Equality covers later changes to any field.
 */
data class RadarCoordinateParameters(
    var SoftVerison: String?,
    var RangeRes: Double = 0.0,
    var VelRes: Double = 0.0,
    var Height: Int = 0,

    var TIME: Int = 0,
    var PROG: Int = 0,
    var Range: Int = 0,
    var BautRate: Int = 0,
    var Sen: Int = 0,
    var Heart_Time: Int = 0,
    var Monitor_Time: Int = 0,

    var WinAX1: Float = 0f,
    var WinAX2: Float = 0f,
    var WinAY1: Float = 0f,
    var WinAY2: Float = 0f,
    var WinBX1: Float = 0f,
    var WinBX2: Float = 0f,
    var WinBY1: Float = 0f,
    var WinBY2: Float = 0f,
    var WinCX1: Float = 0f,
    var WinCX2: Float = 0f,
    var WinCY1: Float = 0f,
    var WinCY2: Float = 0f,
    var WinDX1: Float = 0f,
    var WinDX2: Float = 0f,
    var WinDY1: Float = 0f,
    var WinDY2: Float = 0f,
    var WinEX1: Float = 0f,
    var WinEX2: Float = 0f,
    var WinEY1: Float = 0f,
    var WinEY2: Float = 0f,
    var WinFX1: Float = 0f,
    var WinFX2: Float = 0f,
    var WinFY1: Float = 0f,
    var WinFY2: Float = 0f
)
