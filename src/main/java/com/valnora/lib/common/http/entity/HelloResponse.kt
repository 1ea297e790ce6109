/*
 * Holds identity fields plus a code; only message has a default, an empty string.
 */
package com.valnora.lib.common.http.entity

data class HelloResponse(
    var mac: String,
    var ip: String,
    var model: String,
    var version: String,
    var code: Int,
    var message: String = ""
)
