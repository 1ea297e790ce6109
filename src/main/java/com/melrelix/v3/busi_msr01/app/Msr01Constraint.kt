/*
 * Module-wide constants; the scan duration equals 43,200,000 ms.
 */
package com.melrelix.v3.busi_msr01.app

object Msr01Constraint {
    //是否启用自定义广播数据
    const val IS_CUSTOM = false

    //模块工作时长
    const val RADAR_SCAN_DURATION_TIME = 12 * 60 * 60 * 1000L
}
