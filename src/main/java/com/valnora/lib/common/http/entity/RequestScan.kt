/*
 * Holds scan settings as nullable Ints, each defaulting to null when omitted.
 */
package com.valnora.lib.common.http.entity

data class RequestScan(
    var filter_duplicates: Int? = null,
    var itvl: Int? = null,
    var passive: Int? = null,
    var window: Int? = null,
    var scan_on: Int? = null
)
