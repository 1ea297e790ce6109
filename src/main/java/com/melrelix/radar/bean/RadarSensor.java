/*
 * Extends BaseHtSensor with a long addTime value that is set after construction, and replaces
 * toString with a print of the inherited fields.
 */
package com.melrelix.radar.bean;

import com.valnora.sensor.ble.bean.BaseHtSensor;

public class RadarSensor extends BaseHtSensor {
    /**
     * Stays 0 until setAddTime is called; the constructor does not set it.
     */
    private long addTime;

    public RadarSensor(String macAddress, String name, int rssi) {
        super(macAddress, name, 2);
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    /**
     * Prints only inherited fields; addTime is left out.
     */
    @Override
    public String toString() {
        return "IndustrialHtSensor{" +
                "macAddress='" + macAddress + '\'' +
                ", name='" + name + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", temperatureUnit=" + temperatureUnit +
                ", isOpenStorage=" + isOpenStorage +
                ", rssi=" + rssi +
                '}';
    }
}
