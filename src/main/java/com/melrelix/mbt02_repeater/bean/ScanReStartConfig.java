/*
 * Holds one int, the interval for restarting the device scan, with a getter, a setter and a
 * toString; it stays zero until set.
 */
package com.melrelix.mbt02_repeater.bean;

/**
 * 扫描重启间隔
 */
public class ScanReStartConfig {

    //设备扫描重启间隔
    private int scanRestartInterval;

    public int getScanRestartInterval() {
        return scanRestartInterval;
    }

    public void setScanRestartInterval(int scanRestartInterval) {
        this.scanRestartInterval = scanRestartInterval;
    }

    @Override
    public String toString() {
        return "ScanReStartConfig{" +
                "scanRestartInterval=" + scanRestartInterval +
                '}';
    }
}
