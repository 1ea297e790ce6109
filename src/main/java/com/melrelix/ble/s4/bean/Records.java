/*
 * Mutable record filled only through setters, because the class declares no constructor, so every
 * field starts at null or zero. The accessors pass values through unchanged, so the meaning of
 * status and type rests entirely on whoever writes them.
 */
package com.melrelix.ble.s4.bean;

/**
 * One door sensor history record: time in milliseconds, status (1 = open / on) and type
 * (0 = door, 1 = tamper switch).
 */
public class Records {
    private String macAddress;
    private long timestamps;
    private int status;
    private int type;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Debug text of all four fields, with the MAC address quoted.
        return "Records{" +
                "macAddress='" + macAddress + '\'' +
                ", timestamps=" + timestamps +
                ", status=" + status +
                ", type=" + type +
                '}';
    }
}
