/*
 * Holds a temperature and humidity sensor setup: a sampling interval, a delay and a list of
 * alarm-limit sets. Values are stored as given, with no checks.
 */
package com.melrelix.v3.mst01_lorawan.bean;

import java.util.List;

/**
 * 温湿度传感器设置
 */
public class HtSensorConfiguration {
    private int samplingInterval;//采样间隔
    private int delay; //延迟时间
    /**
     * The caller's list is kept as is; it stays null until set.
     */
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
        // The list is printed through each SensorSettingData's own toString.
        return "HtSensorConfiguration{" +
                "samplingInterval=" + samplingInterval +
                "delay=" + delay +
                ", htSettingData=" + htSettingData +
                '}';
    }
}
