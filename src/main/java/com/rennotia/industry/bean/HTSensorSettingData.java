/*
 * Holds one set of high and low temperature and humidity limits, plus two boolean alarm switches,
 * as plain fields with getters and setters. IndustryHtSensorConfiguration keeps a list of these
 * objects.
 */
package com.rennotia.industry.bean;

public class HTSensorSettingData {

    /**
     * Each high/low pair is two independent floats. Nothing checks that low stays below high, so a
     * swapped pair is stored as given. Every limit reads 0.0 until it is set.
     */
    private float highTemperature;
    private float lowTemperature;
    private float highHumidity;
    private float lowHumidity;
    /**
     * The fields carry an is- prefix, but their setters are named setOpenAlarm... and their
     * getters isOpenAlarm.... Bean tools that go by accessor names therefore see the properties
     * openAlarmTemperature and openAlarmHumidity. Both are false until set.
     */
    private boolean isOpenAlarmTemperature;
    private boolean isOpenAlarmHumidity;

    public float getHighHumidity() {
        return highHumidity;
    }

    public float getHighTemperature() {
        return highTemperature;
    }

    public float getLowHumidity() {
        return lowHumidity;
    }

    public float getLowTemperature() {
        return lowTemperature;
    }

    public boolean isOpenAlarmHumidity() {
        return isOpenAlarmHumidity;
    }

    public boolean isOpenAlarmTemperature() {
        return isOpenAlarmTemperature;
    }

    public void setHighHumidity(float highHumidity) {
        this.highHumidity = highHumidity;
    }

    public void setHighTemperature(float highTemperature) {
        this.highTemperature = highTemperature;
    }

    public void setLowHumidity(float lowHumidity) {
        this.lowHumidity = lowHumidity;
    }

    public void setLowTemperature(float lowTemperature) {
        this.lowTemperature = lowTemperature;
    }

    public void setOpenAlarmHumidity(boolean openAlarmHumidity) {
        isOpenAlarmHumidity = openAlarmHumidity;
    }

    public void setOpenAlarmTemperature(boolean openAlarmTemperature) {
        isOpenAlarmTemperature = openAlarmTemperature;
    }

    @Override
    public String toString() {
        return "HTSensorSettingData{" +
                "highTemperature=" + highTemperature +
                ", lowTemperature=" + lowTemperature +
                ", highHumidity=" + highHumidity +
                ", lowHumidity=" + lowHumidity +
                ", isOpenAlarmTemperature=" + isOpenAlarmTemperature +
                ", isOpenAlarmHumidity=" + isOpenAlarmHumidity +
                '}';
    }
}
