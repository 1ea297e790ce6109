/*
 * Holds one slot's advertising settings: the slot number, advertising interval, transmit power, an
 * always-advertising value, the frame type and the advertising content. Plain getters and setters
 * read and write them, and no setter validates its value, so a caller must check ranges before
 * building a write. toString gives a one-line summary for logging.
 */
package com.melrelix.ble.mst01.pt100.bean;

public class AdvParametersConfig {

    /**
     * slot number
     */
    private int slotNumber;

    /**
     * Advertising interval
     */
    private int advertisingInterval;

    /**
     * Transmitted power
     */
    private int txPower;

    /**
     * Always advertising
     */
    private int alwaysAdvertising;


    /**
     * Advertising content
     */
    private String advertisingContent;


    /**
     * Frame type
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
     * This value is kept as an int rather than a boolean, so any number passed to the setter comes
     * back unchanged, not just 0 or 1.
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
     * The content is stored as a String, in whatever form the caller gives it; nothing here checks
     * it against the frame type.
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

    /**
     * The content is printed in quotes and the other fields are printed bare; a null string prints
     * as null.
     */
    @Override
    public String toString() {
        return "AdvParametersConfiguration{"
                + "slotNumber=" + slotNumber
                + "frameType=" + frameType
                + ", advertisingInterval=" + advertisingInterval
                + ", txPower=" + txPower
                + ", alwaysAdvertising=" + alwaysAdvertising
                + ", advertisingContent='" + advertisingContent + '\''
                + '}';
    }
}
