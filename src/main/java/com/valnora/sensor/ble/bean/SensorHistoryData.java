/*
 * Base history record identified by a module MAC address and a timestamp; two records are equal
 * only if they have the same class, the same time and the same MAC address, where a null MAC
 * matches only null.
 */
package com.valnora.sensor.ble.bean;

public class SensorHistoryData {
    protected String macAddress;        //模块的MAC地址
    protected long time;                //历史数据时间戳

    public SensorHistoryData(String macAddress, long time) {
        this.macAddress = macAddress;
        this.time = time;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public long getTime() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SensorHistoryData that = (SensorHistoryData) o;

        if (time != that.time) return false;
        return macAddress != null ? macAddress.equals(that.macAddress) : that.macAddress == null;
    }

    @Override
    public int hashCode() {
        int result = macAddress != null ? macAddress.hashCode() : 0;
        // Folds the 64-bit time into 32 bits by XOR of its halves; for example, 0x100000001L
        // becomes 0x100000000L, which casts to the int 0.
        result = 31 * result + (int) (time ^ (time >>> 32));
        return result;
    }
}
