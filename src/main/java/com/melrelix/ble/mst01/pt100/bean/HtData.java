/*
 * Plain mutable holder for one history reading. The four-argument constructor sets every field at
 * once, while the empty constructor and the setters let a caller fill it field by field. No field
 * is checked or converted, so units and ranges are whatever the caller supplies.
 */
package com.melrelix.ble.mst01.pt100.bean;

/**
 * One temperature and humidity record of a device's history: the device's MAC address, the
 * readings (°C, %RH) and when they were taken (epoch milliseconds).
 */
public class HtData {
    private String macAddress;
    private float temperature;
    private float humidity;
    private long timestamps;

    /**
     * Leaves macAddress null and the three numbers at zero until the setters run.
     */
    public HtData() {
    }

    public HtData(String macAddress, float temperature, float humidity, long timestamps) {
        this.macAddress = macAddress;
        this.temperature = temperature;
        this.humidity = humidity;
        this.timestamps = timestamps;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getHumidity() {
        return humidity;
    }

    public void setHumidity(float humidity) {
        this.humidity = humidity;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    @Override
    public String toString() {
        // Builds debug text of all four fields; a null MAC prints as null inside the quotes.
        return "HtData{" +
                "macAddress='" + macAddress + '\'' +
                ", temperature=" + temperature +
                ", humidity=" + humidity +
                ", timestamps=" + timestamps +
                '}';
    }
}
