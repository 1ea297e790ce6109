/*
 * Holds three integer scan settings (type, rule and status) with no validation; each is 0 until
 * its setter is called, and toString reports all three for logging.
 */
package com.melrelix.ble.v3.bean;

public class ScanOptionConfig {

    private int scanType;

    private int scanRule;

    private int scanStatus;

    public int getScanType() {
        return scanType;
    }

    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    public int getScanRule() {
        return scanRule;
    }

    public void setScanRule(int scanRule) {
        this.scanRule = scanRule;
    }

    public int getScanStatus() {
        return scanStatus;
    }

    public void setScanStatus(int scanStatus) {
        this.scanStatus = scanStatus;
    }

    @Override
    public String toString() {
        return "ScanOptionConfig{" +
                "scanType=" + scanType +
                ", scanRule=" + scanRule +
                ", scanStatus=" + scanStatus +
                '}';
    }
}
