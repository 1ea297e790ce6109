/*
 * Response wrapper; code defaults to -1, and data, items and rows to null.
 */
package com.melrelix.v3.busi_msr01_wifi4g.http.model

data class ResponseResult<T>(
    val code: Int = -1,
    val msg: String = "",
    val data: T? = null,
    val items: List<T>? = null,
    val rows: Map<String, String>? = null
)
