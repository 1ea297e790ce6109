package com.melrelix.v3.mst01.pt100.bean

/**
 * PT100数据
 */
data class MST01PT1000ExcelBean(
    val displayName: String,
    val displayValue: String,
    val status : Int
)
