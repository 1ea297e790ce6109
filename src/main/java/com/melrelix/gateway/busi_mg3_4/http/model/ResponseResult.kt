/*
 * Generic response wrapper: absent fields default to code -1, empty msg, or null.
 */
package com.melrelix.gateway.busi_mg3_4.http.model

data class ResponseResult<T>(
        val code: Int = -1,
        val msg: String = "",
        val data: T? = null,
        val items: List<T>? = null,
        val rows: Map<String, String>? = null
)
