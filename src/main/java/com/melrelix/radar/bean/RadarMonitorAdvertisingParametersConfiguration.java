/*
 * Carries a device's advertising settings together with an advertised content string, as a mutable
 * bean filled through setters. The three int fields default to 0 and the content to null until
 * set, and toString prints all four.
 */
package com.melrelix.radar.bean;

/**
 * 雷达监测传感器广播配置参数
 */
public class RadarMonitorAdvertisingParametersConfiguration {
    /**广播间隔*/
    private int advertisingInterval;
    /**发射功率*/
    private int txPower;
    /**始终广播*/
    private int alwaysAdvertising;
    /**广播内容*/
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

    public int getTxPower() {
        return txPower;
    }

    /**
     * The content is kept exactly as given; null is allowed and then prints as null between the
     * quotes in toString.
     */
    public void setAdvertisingContent(String advertisingContent) {
        this.advertisingContent = advertisingContent;
    }

    /**
     * Interval and power are stored as plain ints with no conversion or range check.
     */
    public void setAdvertisingInterval(int advertisingInterval) {
        this.advertisingInterval = advertisingInterval;
    }

    public void setAlwaysAdvertising(int alwaysAdvertising) {
        this.alwaysAdvertising = alwaysAdvertising;
    }

    public void setTxPower(int txPower) {
        this.txPower = txPower;
    }


    @Override
    public String toString() {
        return "IndustryHtParametersConfiguration{" +
                "advertisingInterval=" + advertisingInterval +
                ", txPower=" + txPower +
                ", alwaysAdvertising=" + alwaysAdvertising +
                ", advertisingContent='" + advertisingContent + '\'' +
                '}';
    }
}
