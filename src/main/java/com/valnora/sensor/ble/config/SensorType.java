/*
 * Integer codes for sensor kinds, as kept in SensorModule's type; HT_TYPE is the code that
 * HtSensorModule uses.
 */
package com.valnora.sensor.ble.config;

/**
 * 传感器类型
 */
public final class SensorType {
    /**
     * 温湿度类型
     */
    public static final int HT_TYPE = 3;

    /**
     * 开关门类型
     */
    public static final int DOOR_TYPE = 4;

    /**
     * 光感类型
     */
    public static final int LIGHT_TYPE = 5;

    /**
     * 三轴类型
     */
    public static final int ACC_TYPE = 6;
    /**
     * 电池类型
     */
    public static final int BG_TYPE = 6;

    /**
     * Private constructor; only the constants are meant to be used.
     */
    private SensorType() {
    }
}
