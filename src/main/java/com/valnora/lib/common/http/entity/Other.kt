package com.valnora.lib.common.http.entity

/**
 * mark_name has no default, so it must always be passed when building an instance, though null is
 * allowed.
 */
data class Other(

    // LED 亮灯方式：1 信号灯常亮，0 信号灯灭
    var led_on: Int = 0,

    //wifi链接类型
    var wifi_force: Int = 0,

    //雷达触发
    var radar_trigger: Int = 0,

    //time server
    var timeserver: String = "",

    //time zone
    var timezone: String = "",

    //备注
    var mark_name: String?
)
