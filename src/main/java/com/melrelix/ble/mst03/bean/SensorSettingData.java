/*
 * Holds one set of high and low limits for temperature and humidity as floats, and serves as the
 * list entry type of HtSensorConfiguration. Values are stored as given, with no check that a low
 * limit stays below its high limit. All four limits default to 0.0 until set.
 */
package com.melrelix.ble.mst03.bean;

public class SensorSettingData {
    /**
     * high temperature
     */
    private float highTemperature;

    /**
     * low temperature
     */
    private float lowTemperature;

    /**
     * high humidity
     */
    private float highHumidity;

    /**
     * low humidity
     */
    private float lowHumidity;

    public float getHighTemperature() {
        return highTemperature;
    }

    /**
     * The high and low temperature limits are set independently, so nothing stops a high value
     * from being below the low one.
     */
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
        // Prints the temperature pair and then the humidity pair, each as high followed by low.
        return "SensorSettingData{" +
                "highTemperature=" + highTemperature +
                ", lowTemperature=" + lowTemperature +
                ", highHumidity=" + highHumidity +
                ", lowHumidity=" + lowHumidity +
                '}';
    }
}
