/*
 * Records one temperature and humidity sample with a state code from SensorConfig, on top of the
 * MAC address and timestamp kept by SensorHistoryData. The first two constructors chain to the
 * third, which is the only one that sets the state.
 */
package com.valnora.sensor.ble.bean;

import com.valnora.sensor.ble.config.SensorConfig;

/**
 * 此类描述了一条温湿度历史数据
 */
public class HtHistoryData extends SensorHistoryData {

    private float temperature;  // 此条数据包含的温度
    private float humidity;     // 此条数据包含的湿度
    private int htState;    // 此条数据的温湿度状态

    /**
     * Normal sample: the state becomes History_Record_State_Normal, and both readings are set
     * after the chained call returns.
     */
    public HtHistoryData(String macAddress, float temperature, float humidity, long time) {
        this(macAddress, time, SensorConfig.History_Record_State_Normal);
        this.temperature = temperature;
        this.humidity = humidity;
    }

    /**
     * Marker record for a storage change; temperature and humidity stay at 0.
     */
    public HtHistoryData(String macAddress, long time) {
        this(macAddress, time, SensorConfig.History_Record_State_StorageChange);
    }

    /**
     * Takes any state code; the readings stay at 0 unless the first constructor sets them.
     */
    public HtHistoryData(String macAddress, long time, int htState) {
        super(macAddress, time);
        this.htState = htState;
    }


    public float getTemperature() {
        return temperature;
    }

    public float getHumidity() {
        return humidity;
    }


    public int getHtState() {
        return htState;
    }

    @Override
    public String toString() {
        return "HtHistoryData{" +
                "macAddress='" + macAddress + '\'' +
                ", temperature=" + temperature +
                ", humidity=" + humidity +
                ", time=" + time +
                ", thState=" + htState +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HtHistoryData that = (HtHistoryData) o;

        // Float.compare makes NaN equal to NaN but 0.0f unequal to -0.0f; MAC address and time are
        // not compared here.
        if (Float.compare(that.temperature, temperature) != 0) return false;
        if (Float.compare(that.humidity, humidity) != 0) return false;
        return htState == that.htState;
    }

    @Override
    public int hashCode() {
        // Because -0.0f != +0.0f is false, both zeros hash to 0; for example, temperature 0,
        // humidity 0 and state 0xa454 give 31*0+0xa454 = 0xa454.
        int result = temperature != +0.0f ? Float.floatToIntBits(temperature) : 0;
        result = 31 * result + (humidity != +0.0f ? Float.floatToIntBits(humidity) : 0);
        result = 31 * result + htState;
        return result;
    }

}
