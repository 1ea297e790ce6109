/*
 * Carries a radar command request; all four fields are required and non-nullable.
 */
package com.valnora.lib.common.http.entity

data class RequestRadar(
    var action: String,
    var atcmd: String,
    var timeout: Int,
    var requestId: String
)
