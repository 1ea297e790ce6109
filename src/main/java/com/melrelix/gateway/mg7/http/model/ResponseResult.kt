/*
 * Typed response holder whose fields all default: code -1, msg empty, others null.
 */
package com.melrelix.gateway.mg7.http.model

data class ResponseResult<T>(
        val code: Int = -1,
        val msg: String = "",
        val data: T? = null,
        val items: List<T>? = null,
        val rows: Map<String, String>? = null
)
