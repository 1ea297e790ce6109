/*
 * Holds one displayed entry: a name, the value shown for it and an integer status.
 */
package com.melrelix.v3.busi.mst03.bean

data class MST03ExcelBean(
    val displayName: String,
    val displayValue: String,
    val status: Int
)
