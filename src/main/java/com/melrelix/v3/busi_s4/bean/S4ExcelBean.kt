/*
 * Immutable row holding one record's MAC, time text, type and status.
 */
package com.melrelix.v3.busi_s4.bean

data class S4ExcelBean(
    val mac: String,
    val timeTamp: String,
    val type: Int,
    val status: Int
)
