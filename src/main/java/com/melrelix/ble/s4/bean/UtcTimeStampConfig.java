package com.melrelix.ble.s4.bean;

/**
 * The device's UTC time of command 62, in seconds since 1970-01-01.
 */
public class UtcTimeStampConfig {
    /**
     * Seconds, not milliseconds; multiply by 1000 for java.util times.
     */
    private long timeStamp;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
