/*
 * Holds optional device settings; every field defaults to null and may stay unset.
 */
package com.valnora.lib.common.http.entity

data class RequestOther(
    var led_on: Int? = null,
    var wifi_force: Int? = null,
    var radar_trigger: Int? = null,
    var timeserver: String? = null,
    var timezone: String? = null,
    var mark_name: String? = null
)
