package com.melrelix.v3.busi_msr01_wifi4g.enums

/**
 * Keys for the people flow monitor settings; RANGE and SCAN_HEIGHT carry no label of their own.
 */
enum class PeopleFlowMonitorCommandKeys {

    RANGE,

    SCAN_TIME,         // 扫描时间

    HEAT_TIME,   // 心跳时间

    VERTICAL_HEIGHT,      // 垂直高度

    SENS,         // 灵敏度

    XPOSI,      // 中心线x+

    XNEGA,      // 中心线x-

    YPOSI,      // 中心线y+

    YNEGA,      // 中心线y-

    SCAN_XPOSI, // 扫描域x+

    SCAN_XNEGA, // 扫描域x-

    SCAN_YPOSI, // 扫描域y+

    SCAN_YNEGA, // 扫描域y-

    SCAN_HEIGHT,
}
