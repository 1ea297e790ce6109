/*
 * Holds scan settings as mutable integers, each defaulting to zero when not given.
 */
package com.valnora.lib.common.http.entity

data class Scan(
    var filter_duplicates: Int = 0,
    var itvl: Int = 0,
    var passive: Int = 0,
    var window: Int = 0,
    var scan_on: Int = 0
)
