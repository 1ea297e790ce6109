/*
 * Mutable holder for one advertising slot's settings, filled through setters. The implicit
 * constructor leaves the trigger source null and the numbers at zero. The trigger source stays
 * text, so a value such as "0001" keeps all four hex digits, leading zeros included; nothing here
 * checks its length or its digits.
 */
package com.melrelix.ble.v3.bean;

/**
 * One advertising slot's trigger settings (command 0x34): slot number, trigger source as a
 * 4-digit hex string (TriggerSource.triggerValueHex), interval and duration in ms, Tx power in dBm.
 */
public class TriggerConfigBean {

    /**
     * No range is enforced on the slot number.
     */
    private int slotNumber;

    private String triggerSource;

    private int advertisingInterval;

    private int advertisingDuration;

    /**
     * Signed int, so negative dBm values are held as given.
     */
    private int txPower;

    public int getSlotNumber() {
        return slotNumber;
    }

    public void setSlotNumber(int slotNumber) {
        this.slotNumber = slotNumber;
    }

    public String getTriggerSource() {
        return triggerSource;
    }

    public void setTriggerSource(String triggerSource) {
        this.triggerSource = triggerSource;
    }

    public int getAdvertisingInterval() {
        return advertisingInterval;
    }

    public void setAdvertisingInterval(int advertisingInterval) {
        this.advertisingInterval = advertisingInterval;
    }

    public int getAdvertisingDuration() {
        return advertisingDuration;
    }

    public void setAdvertisingDuration(int advertisingDuration) {
        this.advertisingDuration = advertisingDuration;
    }

    public int getTxPower() {
        return txPower;
    }

    public void setTxPower(int txPower) {
        this.txPower = txPower;
    }

    @Override
    public String toString() {
        // Debug text of all five fields, with the trigger source quoted.
        return "TriggerConfigBean{" +
                "slotNumber=" + slotNumber +
                ", triggerSource='" + triggerSource + '\'' +
                ", advertisingInterval=" + advertisingInterval +
                ", advertisingDuration=" + advertisingDuration +
                ", txPower=" + txPower +
                '}';
    }
}
