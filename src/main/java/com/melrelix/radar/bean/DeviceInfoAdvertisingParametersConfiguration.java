/*
 * Holds a device's three advertising settings (interval, transmit power and the always-advertise
 * value) as a mutable bean with plain getters and setters. Every field starts at 0 until its
 * setter is called, and toString prints them in declaration order.
 */
package com.melrelix.radar.bean;

/**
 * 设备信息广播配置参数（设置设备当前广播方式）
 */
public class DeviceInfoAdvertisingParametersConfiguration {
    /**广播间隔*/
    private int advertisingInterval;
    /**发射功率*/
    private int txPower;
    /**始终广播*/
    private int alwaysAdvertising;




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
     * Any int is accepted as given, with no unit conversion or range check applied here.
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
        return "DeviceInfoAdvertisingParametersConfiguration{" +
                "advertisingInterval=" + advertisingInterval +
                ", txPower=" + txPower +
                ", alwaysAdvertising=" + alwaysAdvertising +
                '}';
    }
}
