package com.valnora.sensor.ble.enums;

/**
 * State of a sensor's probe and display as its advertisement reports them.
 */
public enum DeviceExceptionEnum {
    NormalGood,
    SensorException,
    ScreenException,
    /**
     * Both the probe and the display report a fault.
     */
    AllException
}
