/*
 * Holds the same three integer advertising settings as
 * DeviceInfoAdvertisingParametersConfiguration, plus a String advertisingContent, all as plain
 * fields with getters and setters and a toString over every field.
 */
package com.rennotia.industry.bean;

public class IndustryHtParametersConfiguration {

    /**
     * Stored as given with no range check. Each int reads 0 until it is set.
     */
    private int advertisingInterval;
    private int txPower;
    private int alwaysAdvertising;
    /**
     * Null until set. String concatenation then makes toString print advertisingContent='null'
     * rather than failing.
     */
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

    public void setAdvertisingContent(String advertisingContent) {
        this.advertisingContent = advertisingContent;
    }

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
