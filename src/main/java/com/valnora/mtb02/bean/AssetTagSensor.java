package com.valnora.mtb02.bean;

import com.valnora.sensor.ble.bean.SensorModule;

/**
 * An asset tag found by the scan: MAC, name, RSSI and its frames (SensorModule), and when its last
 * advertisement arrived (addTime, System.currentTimeMillis), by which the scan drops tags it no
 * longer hears.
 */
public class AssetTagSensor extends SensorModule {

    /**
     * Wall-clock milliseconds, 0 until setAddTime is first called; compare it only with
     * System.currentTimeMillis values.
     */
    private long addTime;

    public AssetTagSensor(String macAddress, String name, int type) {
        super(macAddress, name, type);
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
