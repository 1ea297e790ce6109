/*
 * Immutable value holding a MAC string, two float readings, an integer unit code and time text.
 */
package com.melrelix.v3.busi_mst01.bean

data class MST01ExcelBean(
    val mac: String,
    val temperature: Float,
    val humidity: Float,
    val tempUnit: Int,
    val timeTamp: String
)
