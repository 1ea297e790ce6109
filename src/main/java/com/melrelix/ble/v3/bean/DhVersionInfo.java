/*
 * Holds one integer, dhVersion, set and read through a setter and getter, with toString for
 * logging.
 */
package com.melrelix.ble.v3.bean;

public class DhVersionInfo {
    private int dhVersion;

    public int getDhVersion() {
        return dhVersion;
    }

    public void setDhVersion(int dhVersion) {
        this.dhVersion = dhVersion;
    }

    @Override
    public String toString() {
        return "DhVersionInfo{" +
                "dhVersion=" + dhVersion +
                '}';
    }
}
