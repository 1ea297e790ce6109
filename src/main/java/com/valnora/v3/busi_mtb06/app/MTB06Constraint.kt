/*
 * Holds compile-time flags and the 12-hour asset tag scan duration.
 */
package com.valnora.v3.busi_mtb06.app

object MTB06Constraint {
    const val IS_CUSTOM = false
    const val ASSET_TAG_SCAN_DURATION_TIME = 12 * 60 * 60 * 1000L //12小时
}
