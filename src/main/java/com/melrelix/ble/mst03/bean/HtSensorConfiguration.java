/*
 * Groups a sampling interval, a delay and a list of SensorSettingData limit entries into one
 * mutable holder that is filled through its setters.
 */
package com.melrelix.ble.mst03.bean;

import java.util.List;

public class HtSensorConfiguration {
    /**
     * sampling interval
     */
    private int samplingInterval;

    /**
     * ht setting data
     */
    private List<SensorSettingData> htSettingData;

    /**
     * delay
     */
    private int delay;

    public int getSamplingInterval() {
        return samplingInterval;
    }

    public void setSamplingInterval(int samplingInterval) {
        this.samplingInterval = samplingInterval;
    }

    public List<SensorSettingData> getHtSettingData() {
        return htSettingData;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * this object; null is accepted.
     */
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
        // Each entry prints through SensorSettingData's own toString, or the list prints as null
        // when none was set.
        return "HtSensorConfiguration{" +
                "samplingInterval=" + samplingInterval +
                "delay=" + delay +
                ", htSettingData=" + htSettingData +
                '}';
    }
}
