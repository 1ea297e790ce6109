/*
 * Groups temperature and humidity sensor settings: a sampling interval, a delay and a list of
 * SensorSettingData threshold sets. The list is stored and returned by reference, so changes a
 * caller makes to it after setHtSettingData show up here, and it is null until set.
 */
package com.melrelix.ble.s4.bean;

import java.util.List;

public class HtSensorConfiguration {
    private int samplingInterval;
    private int delay;
    private List<SensorSettingData> htSettingData;

    public int getSamplingInterval() {
        return samplingInterval;
    }

    public void setSamplingInterval(int samplingInterval) {
        this.samplingInterval = samplingInterval;
    }

    public List<SensorSettingData> getHtSettingData() {
        return htSettingData;
    }

    public void setHtSettingData(List<SensorSettingData> htSettingData) {
        this.htSettingData = htSettingData;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    @Override
    public String toString() {
        return "HtSensorConfiguration{" +
                "samplingInterval=" + samplingInterval +
                "delay=" + delay +
                ", htSettingData=" + htSettingData +
                '}';
    }
}
