/*
 * Holds one advertising setup as plain values: channel count, interval, transmit power, an
 * always-advertise flag, the content and a frame type. Setters store each value with no range or
 * null check, and unset fields read as 0 or null.
 */
package com.melrelix.v3.mst01_lorawan.bean;

/**
 * 广播参数配置
 */
public class AdvParametersConfig {
    private int slotNumber;         //广播通道数
    private int advertisingInterval; //通道一广播间隔(ms)
    private int txPower;            //通道一射频发射功率(dBm)
    /**
     * An int rather than a boolean, so any value other than 1 and 0 is stored as given.
     */
    private int alwaysAdvertising;        //通道一始终广播(1-是；0-否)
    private String advertisingContent;     //通道一广播内容
    /**
     * Free text; nothing in this class checks it against the known frame types.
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

    public int getAlwaysAdvertising() {
        return alwaysAdvertising;
    }

    public void setAlwaysAdvertising(int alwaysAdvertising) {
        this.alwaysAdvertising = alwaysAdvertising;
    }

    public String getAdvertisingContent() {
        return advertisingContent;
    }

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
        // Builds a debug string of all six fields. Only advertisingContent is wrapped in single
        // quotes.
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
