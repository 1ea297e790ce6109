/*
 * Adds the settings shared by temperature and humidity sensors to a SensorModule: a firmware
 * version, a temperature unit code and a storage switch, each kept as a plain field with a getter
 * and a setter. Equality and hashing are built from these three fields only, and subclasses extend
 * both with their own fields.
 */
package com.valnora.sensor.ble.bean;

public abstract class BaseHtSensor extends SensorModule {

    protected String firmwareVersion;                //固件版本
    protected int temperatureUnit;                  //温度单位
    protected boolean isOpenStorage;                 //是否打开存储功能
    
    /**
     * 模块构造方法
     *
     * @param macAddress 模块的mac地址
     * @param name       模块名称
     */
    public BaseHtSensor(String macAddress, String name, int type) {
        // Passes identity and type up; the new fields start as null, 0 and false until their
        // setters run.
        super(macAddress, name, type);
    }

    /**
     * 取得固件版本
     *
     * @return 返回值
     */
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * 取得存储状态
     *
     * @return 是否开启了存储
     */
    public boolean isOpenStorage() {
        return isOpenStorage;
    }

    /**
     * 设置固件版本
     *
     * @param firmwareVersion 版本
     */
    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * 设置存储开启或关闭
     *
     * @param openStorage true，开启存储， false， 关闭存储
     */
    public void setOpenStorage(boolean openStorage) {
        isOpenStorage = openStorage;
    }

    public int getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setTemperatureUnit(int temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseHtSensor that = (BaseHtSensor) o;

        // Compares the unit, the storage flag and the version; SensorModule fields such as MAC
        // address, name and rssi are not part of this test.
        if (temperatureUnit != that.temperatureUnit) return false;
        if (isOpenStorage != that.isOpenStorage) return false;
        return firmwareVersion != null ? firmwareVersion.equals(that.firmwareVersion) : that.firmwareVersion == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same three fields with the usual factor 31, a null version counting as 0, so
        // objects that are equal get the same hash.
        int result = firmwareVersion != null ? firmwareVersion.hashCode() : 0;
        result = 31 * result + temperatureUnit;
        result = 31 * result + (isOpenStorage ? 1 : 0);
        return result;
    }
}
