/*
 * Holds the temperature and humidity sensor settings: the sampling interval, the collection delay
 * and a list of threshold entries. The accessors store and return the values with no range checks.
 */
package com.melrelix.ble.mst01.pt100.bean;

import com.melrelix.ble.v3.bean.HTSensorThresholdConfig;

import java.util.List;

public class HtSensorConfiguration {

    /**
     * 时间采集间隔
     */
    private int samplingInterval;

    /**
     * 数据采集延迟
     */
    private int delay;

    /**
     * 温湿度设置数据
     */
    private List<HTSensorThresholdConfig> htSettingData;

    public int getSamplingInterval() {
        return samplingInterval;
    }

    public void setSamplingInterval(int samplingInterval) {
        this.samplingInterval = samplingInterval;
    }

    /**
     * Returns the list the caller stored, so changes made through it are seen by this object too.
     */
    public List<HTSensorThresholdConfig> getHtSettingData() {
        return htSettingData;
    }

    public void setHtSettingData(List<HTSensorThresholdConfig> htSettingData) {
        this.htSettingData = htSettingData;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * The summary is meant for logs; a null threshold list prints as null.
     */
    @Override
    public String toString() {
        return "HtSensorConfiguration{"
                + "samplingInterval=" + samplingInterval
                + "delay=" + delay
                + ", htSettingData=" + htSettingData
                + '}';
    }
}
