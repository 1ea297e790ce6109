package com.melrelix.v3.mst01.pt100.bean

/**
 * PT100数据
 */
data class MST01PT100ExcelBean(
    val mac: String,
    val temperature: Float,
    val tempUnit: Int,
    val timeTamp: String
)
