/*
 * Immutable action and requestId pair; as a data class it compares equal by both values.
 */
package com.valnora.lib.common.http.entity

data class GetConfig(val action: String, val requestId: String)
