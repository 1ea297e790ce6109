/*
 * Holds the state codes for history records and the trigger codes for door sensor records.
 */
package com.valnora.sensor.ble.config;

/**
 * 传感器统一配置类
 */
public class SensorConfig {

    /*历史数据的状态*/

    public static final int History_Record_State_Normal = 0xa454;       // 普通的记录数据
    public static final int History_Record_State_PowerOn = 0xa455;      // 设备开机的第一组历史记录
    public static final int History_Record_State_StorageChange = 0xa456;// 存储变化的标记记录

    /*开关门传感器门的状态*/

    public static final int History_Door_Type_Magnetic = 0xa431;   // 磁吸触发
    public static final int History_Door_Type_Tamper = 0xa432;     // 防拆触发

    /**
     * Private constructor, so the class only holds constants.
     */
    private SensorConfig() {
    }
}
