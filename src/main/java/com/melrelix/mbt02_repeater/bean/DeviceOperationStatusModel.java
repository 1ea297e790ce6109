/*
 * Holds a device's reported battery level as an int and its uptime since boot in seconds, with
 * plain accessors and a toString of both.
 */
package com.melrelix.mbt02_repeater.bean;

/**
 * 设备操作状态
 */
public class DeviceOperationStatusModel {
    // 电量
    private int battery;
    // 自启动以来的秒数
    private long sinceBootInSeconds;

    public int getBattery() {
        return battery;
    }

    public long getSinceBootInSeconds() {
        return sinceBootInSeconds;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    /**
     * Uptime is a long, so second counts beyond the int range still fit.
     */
    public void setSinceBootInSeconds(long sinceBootInSeconds) {
        this.sinceBootInSeconds = sinceBootInSeconds;
    }

    @Override
    public String toString() {
        return "DeviceOperationStatusModel{" +
                "battery=" + battery +
                ", sinceBootInSeconds=" + sinceBootInSeconds +
                '}';
    }
}
