/*
 * Holds one advertising slot's settings as plain mutable fields: slot number, advertising
 * interval, TX power, a continuous-advertising flag kept as an int, the advertising content and
 * the frame type read back, each as a String or int. The setters do no checks, so any int,
 * including a negative one, is kept, and the Strings stay null until set. toString joins every
 * field into one line for logging.
 */
package com.melrelix.ble.s4.bean;

public class AdvParametersConfig {
    //时间槽位号
    private int slotNumber;
    //广播间隔
    private int advertisingInterval;
    //广播的TX Power
    private int txPower;
    //是否持续广播
    private int alwaysAdvertising;
    //广播内容
    private String advertisingContent;
    //读出的帧类型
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
        // The text is labelled AdvParametersConfiguration rather than the class name, and
        // frameType comes right after slotNumber, so anything reading this log line must expect
        // that order.
        return "AdvParametersConfiguration{" +
                "slotNumber=" + slotNumber + "frameType=" + frameType +
                ", advertisingInterval=" + advertisingInterval +
                ", txPower=" + txPower +
                ", alwaysAdvertising=" + alwaysAdvertising +
                ", advertisingContent='" + advertisingContent + '\'' +
                '}';
    }
}
