/*
 * Holds one set of alarm thresholds as floats: upper and lower temperature and upper and lower
 * humidity. The setters accept any float, so nothing here checks that a low value sits below its
 * high value or rejects NaN. toString prints all four values for logging.
 */
package com.melrelix.ble.s4.bean;

public class SensorSettingData {
    private float highTemperature;
    private float lowTemperature;
    private float highHumidity;
    private float lowHumidity;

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
        return "SensorSettingData{" +
                "highTemperature=" + highTemperature +
                ", lowTemperature=" + lowTemperature +
                ", highHumidity=" + highHumidity +
                ", lowHumidity=" + lowHumidity +
                '}';
    }
}
