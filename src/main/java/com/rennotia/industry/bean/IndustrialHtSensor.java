/*
 * Sensor bean that extends BaseHtSensor with a long addTime field, and turns the industry
 * device-type code into the code the base class takes.
 */
package com.rennotia.industry.bean;

import com.valnora.sensor.ble.bean.BaseHtSensor;
import com.rennotia.industry.config.IndustrySensorType;

public class IndustrialHtSensor extends BaseHtSensor {
    /**
     * Set only through setAddTime. The constructor leaves it at 0.
     */
    private long addTime;

    /**
     * INDUSTRIAL_HT_TYPE (0) passes 0 to the base class; any other value, such as 1 or 7, passes
     * 1.
     */
    public IndustrialHtSensor(String macAddress, String name, int deviceType) {
        super(macAddress, name, deviceType == IndustrySensorType.INDUSTRIAL_HT_TYPE ? 0 : 1);
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    @Override
    public String toString() {
        // Lists inherited fields only; addTime is not printed.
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
