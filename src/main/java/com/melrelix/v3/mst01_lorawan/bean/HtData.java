package com.melrelix.v3.mst01_lorawan.bean;

/**
 * One temperature and humidity record: the readings (°C, %RH) and when they were taken (epoch
 * milliseconds).
 */
public class HtData {
    /**
     * Both fields and the time are final, so a record never changes after it is built; new
     * readings need a new instance.
     */
    private final float temperature;
    private final float humidity;
    private final long timestamps;

    public HtData(float temperature, float humidity, long timestamps) {
        this.temperature = temperature;
        this.humidity = humidity;
        this.timestamps = timestamps;
    }

    public float getTemperature() {
        return temperature;
    }

    public float getHumidity() {
        return humidity;
    }

    public long getTimestamps() {
        return timestamps;
    }
}
