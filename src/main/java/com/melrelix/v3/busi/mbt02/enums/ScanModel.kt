package com.melrelix.v3.busi.mbt02.enums

/**
 * 扫描模式枚举类
 */
enum class ScanModel {
    /**
     * 未扫描
     */
    NONE_MODEL,

    /**
     * 定时扫描
     */
    PERIODIC_SCAN_MODEL,

    /**
     * 运动扫描
     */
    MOTION_SCAN_MODEL,
}
