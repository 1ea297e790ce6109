/*
 * Holds a response code and request id plus nullable config sections; only message has a default,
 * an empty string.
 */
package com.valnora.lib.common.http.entity

data class ConfigResponse(
    var code: Int, var common: Common?, var http: Http?, var message: String = "",
    var mqtt: Mqtt?, var other: Other?, var requestId: String?,
    var scan: Scan?, var wifi: Wifi?
)
