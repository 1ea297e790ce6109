/*
 * Holds a device's battery reading and its seconds since boot, with plain accessors and a toString
 * for logging.
 */
package com.melrelix.ble.mst01.pt100.bean;

public class DeviceOperationStatusConfig {

    private int battery;

    /**
     * Stored as a long so that long uptimes do not overflow an int.
     */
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
        return "DeviceOperationStatusModel{"
                + "battery=" + battery
                + ", sinceBootInSeconds=" + sinceBootInSeconds
                + '}';
    }
}
