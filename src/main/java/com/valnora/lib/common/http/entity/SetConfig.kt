/*
 * Bundles one config request: action and requestId must be supplied, while each settings section
 * defaults to null and can be set later.
 */
package com.valnora.lib.common.http.entity

data class SetConfig(
    val action: String,
    val requestId: String,
    var common: RequestCommon? = null,
    var http: RequestHttp? = null,
    var mqtt: RequestMqtt? = null,
    var other: RequestOther? = null,
    var scan: RequestScan? = null,
    var wifi: RequestWifi? = null
)
