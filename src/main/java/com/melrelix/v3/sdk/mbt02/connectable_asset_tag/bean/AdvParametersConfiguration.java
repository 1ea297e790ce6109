/*
 * Holds one set of advertising parameters as a mutable bean: slot number, interval, transmit
 * power, always-advertising value, content and frame type. Nothing is validated, and each setter
 * stores its value as given. The int fields start at 0 and the String fields at null until they
 * are set, and toString renders all six.
 */
package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean;

/**
 * 广播参数配置
 */
public class AdvParametersConfiguration {
    /**
     * 广播槽位
     */
    private int slotNumber;
    /**
     * 广播间隔
     */
    private int advertisingInterval;
    /**
     * 发射功率
     */
    private int txPower;
    /**
     * 始终广播
     */
    private int alwaysAdvertising;
    /**
     * 广播内容
     */
    private String advertisingContent;

    /**
     * frameType is held as a String and stays null until setFrameType runs.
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
        // Prints every field, including frameType. advertisingContent is wrapped in single quotes,
        // and a String field that is still null prints as null.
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
