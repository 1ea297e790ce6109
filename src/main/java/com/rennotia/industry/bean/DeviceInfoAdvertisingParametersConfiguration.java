/*
 * Mutable holder for three integer advertising settings, each read and written through a plain
 * getter and setter, with toString printing all three values.
 */
package com.rennotia.industry.bean;

public class DeviceInfoAdvertisingParametersConfiguration {

    /**
     * Setters store any int as given, including negatives, with no range check; each field reads 0
     * until it is set.
     */
    private int advertisingInterval;
    private int txPower;
    private int alwaysAdvertising;

    /**
     * Leaves all three fields at their int default of 0.
     */
    public DeviceInfoAdvertisingParametersConfiguration() {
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
        return "DeviceInfoAdvertisingParametersConfiguration{" +
                "advertisingInterval=" + advertisingInterval +
                ", txPower=" + txPower +
                ", alwaysAdvertising=" + alwaysAdvertising +
                '}';
    }
}
