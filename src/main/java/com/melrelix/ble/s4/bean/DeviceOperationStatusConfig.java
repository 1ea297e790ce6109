/*
 * Carries a device's running status: a battery value as an int and the time since boot in seconds
 * as a long, read and set through plain accessors. toString labels the text
 * DeviceOperationStatusModel.
 */
package com.melrelix.ble.s4.bean;

public class DeviceOperationStatusConfig {
    private int battery;
    private long sinceBootInSeconds;

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public long getSinceBootInSeconds() {
        return sinceBootInSeconds;
    }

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
