/*
 * Wraps a typed response payload; code defaults to -1 and data may be null.
 */
package com.valnora.lib.common.http.entity

data class ResponseResult<T>(
    val code: Int = -1,
    val message: String = "",
    val data: T? = null,
    val requestId: String? = null
)
