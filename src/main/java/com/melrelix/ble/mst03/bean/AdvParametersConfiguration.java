/*
 * Holds one slot's advertising settings as plain mutable values that callers fill through setters
 * and read through getters. No setter checks ranges or nulls; each stores the value as given. The
 * numbers default to 0 and the two strings to null until they are set.
 */
package com.melrelix.ble.mst03.bean;

public class AdvParametersConfiguration {
    /**
     * slot number
     */
    private int slotNumber;
    /**
     * advertising interval
     */
    private int advertisingInterval;
    /**
     * tx power
     */
    private int txPower;
    /**
     * always advertising flag
     */
    private int alwaysAdvertising;
    /**
     * advertising content
     */
    private String advertisingContent;

    /**
     * Frame Type
     */
    private String frameType;

    public int getSlotNumber() {
        return slotNumber;
    }

    public void setSlotNumber(int slotNumber) {
        this.slotNumber = slotNumber;
    }

    public int getAdvertisingInterval() {
        return advertisingInterval;
    }

    public void setAdvertisingInterval(int advertisingInterval) {
        this.advertisingInterval = advertisingInterval;
    }

    public int getTxPower() {
        return txPower;
    }

    public void setTxPower(int txPower) {
        this.txPower = txPower;
    }

    /**
     * The flag is an int, not a boolean, so callers decide which values mean on; nothing here
     * limits it to 0 or 1.
     */
    public int getAlwaysAdvertising() {
        return alwaysAdvertising;
    }

    public void setAlwaysAdvertising(int alwaysAdvertising) {
        this.alwaysAdvertising = alwaysAdvertising;
    }

    public String getAdvertisingContent() {
        return advertisingContent;
    }

    /**
     * Content and frame type are free-form strings; nothing here checks them against each other or
     * against the slot number.
     */
    public void setAdvertisingContent(String advertisingContent) {
        this.advertisingContent = advertisingContent;
    }

    public String getFrameType() {
        return frameType;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    @Override
    public String toString() {
        // Builds a debug string from all six fields; a string that was never set prints as null.
        return "AdvParametersConfiguration{" +
                "slotNumber=" + slotNumber +
                "frameType=" + frameType +
                ", advertisingInterval=" + advertisingInterval +
                ", txPower=" + txPower +
                ", alwaysAdvertising=" + alwaysAdvertising +
                ", advertisingContent='" + advertisingContent + '\'' +
                '}';
    }
}
