/*
 * Module constants; the scan duration is 12 hours in milliseconds (43,200,000).
 */
package com.valnora.v3.busi_mtb02.app

object MTB02Constraint {

    /**
     * 是否是定制的资产标签
     * true:自定义的
     */
    const val IS_CUSTOM = false

    const val ASSET_TAG_SCAN_DURATION_TIME = 12 * 3600 * 1000L
}
