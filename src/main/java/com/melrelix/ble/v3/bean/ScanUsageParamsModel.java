/*
 * Mutable holder for one entry of the scan configuration. It ties when a scan runs (triggers,
 * duration, restart interval) to how it scans (the nested ScanParamsConfig). Only the implicit
 * constructor exists, so the list and the nested config start null and the ints start at zero.
 * Setters and getters keep and return the references themselves, so later edits to the list or the
 * nested object are visible here.
 */
package com.melrelix.ble.v3.bean;

import com.melrelix.ble.combine.base.enums.ScanTriggerSource;

import java.util.List;

/**
 * One scan usage of the scan configuration (command 0x39): usage type, the triggers that start
 * it, scan duration and restart interval in seconds, and its scan parameters.
 */
public class ScanUsageParamsModel {

    private int usageType;

    /**
     * Holds ScanTriggerSource enum values rather than raw numbers; order and duplicates stay
     * exactly as in the caller's list.
     */
    private List<ScanTriggerSource> scanTriggerSourceList;

    private int duration;

    private int scanRestartInterval;

    private ScanParamsConfig scanParamsConfig;

    public int getUsageType() {
        return usageType;
    }

    public void setUsageType(int usageType) {
        this.usageType = usageType;
    }

    public List<ScanTriggerSource> getScanTriggerSourceList() {
        return scanTriggerSourceList;
    }

    public void setScanTriggerSourceList(List<ScanTriggerSource> scanTriggerSourceList) {
        this.scanTriggerSourceList = scanTriggerSourceList;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getScanRestartInterval() {
        return scanRestartInterval;
    }

    public void setScanRestartInterval(int scanRestartInterval) {
        this.scanRestartInterval = scanRestartInterval;
    }

    public ScanParamsConfig getScanParamsConfig() {
        return scanParamsConfig;
    }

    public void setScanParamsConfig(ScanParamsConfig scanParamsConfig) {
        this.scanParamsConfig = scanParamsConfig;
    }

    @Override
    public String toString() {
        // Debug text that nests the trigger list and the ScanParamsConfig text.
        return "ScanUsageParamsModel{" +
                "usageType=" + usageType +
                ", scanTriggerSourceList=" + scanTriggerSourceList +
                ", duration=" + duration +
                ", scanRestartInterval=" + scanRestartInterval +
                ", scanParamsConfig=" + scanParamsConfig +
                '}';
    }
}
