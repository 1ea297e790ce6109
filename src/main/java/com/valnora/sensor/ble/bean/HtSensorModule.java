/*
 * Holds the alarm thresholds and the alarm switch of a temperature and humidity sensor, on top of
 * the settings in BaseHtSensor. The public constructor fixes the type to SensorType.HT_TYPE, and
 * the protected one lets subclasses supply their own type code. Temperatures are floats and
 * humidities are ints. The setters store values exactly as given, and equals and hashCode fold
 * every alarm field into the base fields.
 */
package com.valnora.sensor.ble.bean;

import com.valnora.sensor.ble.config.SensorType;

/**
 * 温湿度模块描述
 */
public class HtSensorModule extends BaseHtSensor {

    /**
     * Upper temperature bound, in degrees Celsius according to the getter's own description; it is
     * 0 until set.
     */
    protected float maxAlarmTemperature;            //最大报警温度
    protected float minAlarmTemperature;            //最小报警温度
    /**
     * Humidity bounds are whole numbers and are 0 until set.
     */
    protected int maxAlarmHumidity;                 //最大报警湿度
    protected int minAlarmHumidity;                 //最小报警湿度
    /**
     * Alarm switch, false until set; toggling it leaves the stored thresholds unchanged.
     */
    protected boolean isOpenHtAlarm;                 //是否打开温湿度报警功能

    /**
     * 模块构造方法
     *
     * @param macAddress 模块的mac地址
     * @param name       模块名称
     */
    public HtSensorModule(String macAddress, String name) {
        // Fixes the type code to HT_TYPE, which is 3.
        this(macAddress, name, SensorType.HT_TYPE);
    }

    /**
     * Subclasses pass their own type code, which SensorModule keeps in a final field.
     */
    protected HtSensorModule(String macAddress, String name, int type) {
        super(macAddress, name, type);
    }

    /**
     * 取得最大报警温度，报警温度使用摄氏度单位描述
     *
     * @return 当设备大于此温度时报警
     */
    public float getMaxAlarmTemperature() {
        return maxAlarmTemperature;
    }

    /**
     * 取得最小报警温度，报警温度使用摄氏度单位描述
     *
     * @return 当设备小于此温度时报警
     */
    public float getMinAlarmTemperature() {
        return minAlarmTemperature;
    }

    /**
     * 取得最大报警湿度
     *
     * @return 当设备大于此湿度时报警
     */
    public int getMaxAlarmHumidity() {
        return maxAlarmHumidity;
    }

    /**
     * 取得最小报警湿度
     *
     * @return 当设备小于此湿度时报警
     */
    public int getMinAlarmHumidity() {
        return minAlarmHumidity;
    }


    /**
     * 查询是否开启温湿度报警功能
     *
     * @return true，打开温湿度报警， false，关闭温湿度报警功能
     */
    public boolean isOpenHtAlarm() {
        return isOpenHtAlarm;
    }

    /**
     * 设置是否开启温湿度报警功能
     *
     * @param openHtAlarm true，打开温湿度报警， false，关闭温湿度报警功能
     */
    public void setOpenHtAlarm(boolean openHtAlarm) {
        isOpenHtAlarm = openHtAlarm;
    }

    /**
     * 设置最大报警温度
     *
     * @param maxAlarmTemperature 最大报警温度
     */
    public void setMaxAlarmTemperature(float maxAlarmTemperature) {
        this.maxAlarmTemperature = maxAlarmTemperature;
    }

    /**
     * 设置最小报警温度
     *
     * @param minAlarmTemperature 最小报警温度
     */
    public void setMinAlarmTemperature(float minAlarmTemperature) {
        this.minAlarmTemperature = minAlarmTemperature;
    }

    /**
     * 设置最大报警湿度
     *
     * @param maxAlarmHumidity 最大报警湿度
     */
    public void setMaxAlarmHumidity(int maxAlarmHumidity) {
        this.maxAlarmHumidity = maxAlarmHumidity;
    }

    /**
     * 设置最小报警湿度
     *
     * @param minAlarmHumidity 最小报警湿度
     */
    public void setMinAlarmHumidity(int minAlarmHumidity) {
        this.minAlarmHumidity = minAlarmHumidity;
    }

    @Override
    public String toString() {
        // Lists every setting plus the MAC address, name and rssi; the frame map and the type code
        // are left out.
        return "HtSensorModule{" +
                "firmwareVersion='" + firmwareVersion + '\'' +
                ", maxAlarmTemperature=" + maxAlarmTemperature +
                ", minAlarmTemperature=" + minAlarmTemperature +
                ", maxAlarmHumidity=" + maxAlarmHumidity +
                ", minAlarmHumidity=" + minAlarmHumidity +
                ", isOpenHtAlarm=" + isOpenHtAlarm +
                ", temperatureUnit=" + temperatureUnit +
                ", isOpenStorage=" + isOpenStorage +
                ", macAddress='" + macAddress + '\'' +
                ", name='" + name + '\'' +
                ", rssi=" + rssi +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Through BaseHtSensor.equals, equal objects must first share the unit, the storage flag
        // and the firmware version.
        if (!super.equals(o)) return false;

        HtSensorModule that = (HtSensorModule) o;

        // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f.
        if (Float.compare(that.maxAlarmTemperature, maxAlarmTemperature) != 0) return false;
        if (Float.compare(that.minAlarmTemperature, minAlarmTemperature) != 0) return false;
        if (maxAlarmHumidity != that.maxAlarmHumidity) return false;
        if (minAlarmHumidity != that.minAlarmHumidity) return false;
        return isOpenHtAlarm == that.isOpenHtAlarm;
    }

    @Override
    public int hashCode() {
        // Covers the base fields as well, so the hash stays consistent with equals; both float
        // zeros map to 0 because -0.0f != +0.0f is false.
        int result = firmwareVersion != null ? firmwareVersion.hashCode() : 0;
        result = 31 * result + (maxAlarmTemperature != +0.0f ? Float.floatToIntBits(maxAlarmTemperature) : 0);
        result = 31 * result + (minAlarmTemperature != +0.0f ? Float.floatToIntBits(minAlarmTemperature) : 0);
        result = 31 * result + maxAlarmHumidity;
        result = 31 * result + minAlarmHumidity;
        result = 31 * result + (isOpenHtAlarm ? 1 : 0);
        result = 31 * result + temperatureUnit;
        result = 31 * result + (isOpenStorage ? 1 : 0);
        return result;
    }
}
