package com.melrelix.v3.busi_msr01_wifi4g.bean

/**
 * Every numeric field defaults to zero and only the version string lacks a default, so it must be
 * passed even when null. Field names keep their exact casing, which matters if they are matched by
 * name.
 */
data class RadarPeopleFlowParameters(
    var PeopleCntSoftVerison: String?,  // 软件版本
    var RangeRes: Double = 0.0,  // 距离分辨率
    var VelRes: Double = 0.0,  // 速度分辨率
    var TIME: Int = 0,
    var PROG: Int = 0,
    var Range: Int = 0,  // 最大雷达范围
    var Sen: Int = 0,
    var Heart_Time: Int = 0,  // 心跳间隔
    var Debug: Int = 0,  // DEBUG开关
    var Height: Int = 0,  // 高度
    var DetectionHeight: Int = 0,  // 检测高度
    var XboundaryN: Int = 0,  // x负方向检测边界
    var XboundaryP: Int = 0,  // x正方向检测边界
    var YboundaryN: Int = 0,  // y负方向检测边界
    var YboundaryP: Int = 0,  // y正方向检测边界
    var XdetectionN: Int = 0,  // x负方向检测区域
    var XdetectionP: Int = 0,  // x正方向检测区域
    var YdetectionN: Int = 0,  // y负方向检测区域
    var YdetectionP: Int = 0, // y正方向检测区域
)
