/*
 * Both fields are final and set only by the constructor, so an instance never changes.
 */
package com.melrelix.ble.repeater.bean;

/**
 * 中继信息：被中继设备的MAC地址及其信号强度
 */
public class RelayInformation {

    private final String macAddress;

    private final int rssi;

    public RelayInformation(String macAddress, int rssi) {
        this.macAddress = macAddress;
        this.rssi = rssi;
    }
}
