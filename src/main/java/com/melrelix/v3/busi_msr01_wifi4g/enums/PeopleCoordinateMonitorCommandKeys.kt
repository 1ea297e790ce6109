package com.melrelix.v3.busi_msr01_wifi4g.enums

/**
 * Keys for the people coordinate monitor settings; each entry's meaning is in its own trailing
 * comment.
 */
enum class PeopleCoordinateMonitorCommandKeys {

    SCAN_TIME,         // 扫描时间

    VERTICAL_HEIGHT,   // 垂直高度

    MONITOR_TIME,         // 监测时间

    HEAT_TIME,      // 心跳时间

    RANGE,      // 检测范围

    SENS,      // 灵敏度

    DOOR1,      // 门域

    DOOR2,      // 门域

    DOOR3,      // 门域

    WINDOWS1, // 窗域

    WINDOWS2, // 窗域

    WINDOWS3, // 窗域

    STUDY,    // 定区域


}
