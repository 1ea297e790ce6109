/*
 * Carries one advertising slot's broadcast settings: the slot number, a frame type kept as text,
 * the interval, the transmit power, an always-or-intermittent flag and the advertising content.
 * The int fields default to zero and the two String fields to null until set, and nothing here
 * validates any of them.
 */
package com.melrelix.mbt02_repeater.bean;

/**
 * 广播参数配置
 */
public class AdvParametersConfiguration {
    //广播槽号
    private int slotNumber;
    //帧类型
    private String frameType;
    //广播间隔
    private int advertisingInterval;
    //发射功率
    private int txPower;
    //一直(1)广播、间歇(0)广播
    private int alwaysAdvertising;
    //广播内容
    private String advertisingContent;

    public String getAdvertisingContent() {
        return advertisingContent;
    }

    public int getAdvertisingInterval() {
        return advertisingInterval;
    }

    public int getAlwaysAdvertising() {
        return alwaysAdvertising;
    }

    public String getFrameType() {
        return frameType;
    }

    public int getSlotNumber() {
        return slotNumber;
    }

    public int getTxPower() {
        return txPower;
    }

    public void setAdvertisingContent(String advertisingContent) {
        this.advertisingContent = advertisingContent;
    }

    public void setAdvertisingInterval(int advertisingInterval) {
        this.advertisingInterval = advertisingInterval;
    }

    /**
     * Stores the int as given; per the field note 1 means always and 0 intermittent, but other
     * values are kept unchanged too.
     */
    public void setAlwaysAdvertising(int alwaysAdvertising) {
        this.alwaysAdvertising = alwaysAdvertising;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    public void setSlotNumber(int slotNumber) {
        this.slotNumber = slotNumber;
    }

    public void setTxPower(int txPower) {
        this.txPower = txPower;
    }

    /**
     * Only advertisingContent is wrapped in single quotes; a null content or frame type prints as
     * the word null.
     */
    @Override
    public String toString() {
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
