/*
 * Holds four float thresholds for a temperature-and-humidity sensor; nothing checks that a high
 * value exceeds its low one.
 */
package com.melrelix.ble.v3.bean;

public class HTSensorThresholdConfig {
    /**
     * The fields have package access, so classes in this package can read and write them without
     * the accessors.
     */
    float highTemperature;

    float lowTemperature;

    float highHumidity;

    float lowHumidity;

    /**
     * Leaves all four thresholds at 0.0f.
     */
    public HTSensorThresholdConfig() {
    }

    /**
     * Argument order is high temperature, low temperature, high humidity, low humidity; all are
     * floats, so a call with swapped arguments still compiles.
     */
    public HTSensorThresholdConfig(float highTemperature, float lowTemperature, float highHumidity, float lowHumidity) {
        this.highTemperature = highTemperature;
        this.lowTemperature = lowTemperature;
        this.highHumidity = highHumidity;
        this.lowHumidity = lowHumidity;
    }

    public float getHighTemperature() {
        return highTemperature;
    }

    public void setHighTemperature(float highTemperature) {
        this.highTemperature = highTemperature;
    }

    public float getLowTemperature() {
        return lowTemperature;
    }

    public void setLowTemperature(float lowTemperature) {
        this.lowTemperature = lowTemperature;
    }

    public float getHighHumidity() {
        return highHumidity;
    }

    public void setHighHumidity(float highHumidity) {
        this.highHumidity = highHumidity;
    }

    public float getLowHumidity() {
        return lowHumidity;
    }

    public void setLowHumidity(float lowHumidity) {
        this.lowHumidity = lowHumidity;
    }

    @Override
    public String toString() {
        return "HTSensorThresholdConfig{" +
                "highTemperature=" + highTemperature +
                ", lowTemperature=" + lowTemperature +
                ", highHumidity=" + highHumidity +
                ", lowHumidity=" + lowHumidity +
                '}';
    }
}
