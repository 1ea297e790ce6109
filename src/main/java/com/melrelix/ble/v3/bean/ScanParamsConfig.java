/*
 * Mutable holder nested inside a scan usage, grouping the timing values with the option bits and
 * the filter list. Only the implicit constructor exists, so scanOptionConfig and filterList start
 * null and the ints start at zero. The getter returns the stored list itself, and the setter keeps
 * the caller's reference, so later changes to that list show through this object.
 */
package com.melrelix.ble.v3.bean;

import java.util.List;

/**
 * Scan parameters of one scan usage: option bits, interval and window in ms, time-out in ms and
 * the filters.
 */
public class ScanParamsConfig {

    private ScanOptionConfig scanOptionConfig;

    private int scanInterval;

    private int scanWindow;

    /**
     * Zero when never set, like the other timing fields.
     */
    private int scanTimeOut;

    private List<FilterConfig> filterList;

    public ScanOptionConfig getScanOptionConfig() {
        return scanOptionConfig;
    }

    public void setScanOptionConfig(ScanOptionConfig scanOptionConfig) {
        this.scanOptionConfig = scanOptionConfig;
    }

    public int getScanInterval() {
        return scanInterval;
    }

    public void setScanInterval(int scanInterval) {
        this.scanInterval = scanInterval;
    }

    public int getScanWindow() {
        return scanWindow;
    }

    public void setScanWindow(int scanWindow) {
        this.scanWindow = scanWindow;
    }

    public int getScanTimeOut() {
        return scanTimeOut;
    }

    public void setScanTimeOut(int scanTimeOut) {
        this.scanTimeOut = scanTimeOut;
    }

    public List<FilterConfig> getFilterList() {
        return filterList;
    }

    public void setFilterList(List<FilterConfig> filterList) {
        this.filterList = filterList;
    }

    @Override
    public String toString() {
        // Debug text that nests scanOptionConfig's and each filter's own toString output; null
        // parts print as null.
        return "ScanParamsConfig{" +
                "scanOptionConfig=" + scanOptionConfig +
                ", scanInterval=" + scanInterval +
                ", scanWindow=" + scanWindow +
                ", scanTimeOut=" + scanTimeOut +
                ", filterList=" + filterList +
                '}';
    }
}
