/*
 * Groups a sampling interval, its on/off flag and a list of HTSensorSettingData limit sets, all
 * exposed through plain getters and setters.
 */
package com.rennotia.industry.bean;

import java.util.List;

public class IndustryHtSensorConfiguration {

    private int samplingInterval;
    private boolean isOpenSamplingInterval;
    /**
     * The setter keeps the caller's list reference and the getter returns that same reference. A
     * change made through either reference is visible here. The field is null until set, and
     * toString then prints htSettingData=null.
     */
    private List<HTSensorSettingData> htSettingData;

    public List<HTSensorSettingData> getHtSettingData() {
        return htSettingData;
    }

    public int getSamplingInterval() {
        return samplingInterval;
    }

    public boolean isOpenSamplingInterval() {
        return isOpenSamplingInterval;
    }

    public void setHtSettingData(List<HTSensorSettingData> htSettingData) {
        this.htSettingData = htSettingData;
    }

    public void setOpenSamplingInterval(boolean openSamplingInterval) {
        isOpenSamplingInterval = openSamplingInterval;
    }

    public void setSamplingInterval(int samplingInterval) {
        this.samplingInterval = samplingInterval;
    }

    @Override
    public String toString() {
        return "IndustryHtSensorConfiguration{" +
                "samplingInterval=" + samplingInterval +
                ", isOpenSamplingInterval=" + isOpenSamplingInterval +
                ", htSettingData=" + htSettingData +
                '}';
    }
}
