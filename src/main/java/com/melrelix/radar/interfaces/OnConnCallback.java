/*
 * Declares the connection and configuration operations on a radar sensor, each picking the device
 * by its address string. No method returns a value. Queries report through an
 * OnQueryResultListener as a success flag plus a typed result. Settings and commands report
 * through an OnModifyConfigurationListener as a success flag alone. Firmware transfer reports
 * through an OnFirmwareUpgradeListener. Connection state changes go to the listener registered
 * with setOnConnStateListener.
 */
package com.melrelix.radar.interfaces;

import android.content.Context;

import com.melrelix.radar.bean.DeviceInfoAdvertisingParametersConfiguration;
import com.melrelix.radar.bean.MillimeterWaveRadarSensor;
import com.melrelix.radar.bean.RadarMonitorAdvertisingParametersConfiguration;
import com.melrelix.radar.bean.RadarSensor;
import com.melrelix.ble.v3.enums.ColorTable;
import com.melrelix.radar.enums.PeopleCoordinateMonitorCommandKeys;
import com.melrelix.radar.enums.PeopleFlowMonitorCommandKeys;
import com.melrelix.radar.frames.RadarFirmwareType;

import java.util.Map;

public interface OnConnCallback {

    /**
     * Both connect overloads take a Context, while every other method in this interface names the
     * device only by its address string.
     */
    void connect(Context context, RadarSensor radarSensor);

    void connect(Context context, String address);

    void disConnect(String address);

    void settingRadarSensor(String address, OnModifyConfigurationListener onModifyConfigurationListener);
    void setOnConnStateListener(OnConnStateListener listener);

void setSecretKey(String pwd);

    void queryDeviceInfoFrameAdvertisingParametersConfiguration(String address, OnQueryResultListener<DeviceInfoAdvertisingParametersConfiguration> onQueryResultListener);

    /**
     * The switch and interval are plain ints with no range stated here; the query method above
     * returns the configuration through a listener.
     */
    void setDeviceInfoFrameAdvertisingParametersConfiguration(String address, int advSwitch, int broadcastInterval, OnModifyConfigurationListener onModifyConfigurationListener);

    void queryRadarFrameAdvertisingParametersConfiguration(String address, OnQueryResultListener<RadarMonitorAdvertisingParametersConfiguration> onQueryResultListener);

    void setRadarFrameAdvertisingParametersConfiguration(String address, int advSwitch, int broadcastInterval, OnModifyConfigurationListener onModifyConfigurationListener);

    /**
     * 设置一些LED灯参数
     * @param address
     * @param ledType
     */
    void setLEDParameters(String address, ColorTable ledType,int state, int duration, int starCount, int starDuration, OnModifyConfigurationListener onModifyConfigurationListener);

    void queryMillimeterWaveRadarSensorType(String address, OnQueryResultListener<MillimeterWaveRadarSensor> onQueryResultListener);

    void openRadarSelfLearning(String address, OnModifyConfigurationListener onModifyConfigurationListener);

    /**
     * Settings come as a map from command-key enum to Object, so the value type each key needs is
     * not checked when compiling.
     */
    void setRadarPeopleFlowMonitorConfiguration(String address, Map<PeopleFlowMonitorCommandKeys, Object> hashMap, OnModifyConfigurationListener onModifyConfigurationListener);

    void setRadarPeopleCoordinateMonitorConfiguration(String address, Map<PeopleCoordinateMonitorCommandKeys, Object> hashMap, OnModifyConfigurationListener onModifyConfigurationListener);

    void reset(String address, OnModifyConfigurationListener onModifyConfigurationListener);

    void powerOff(String address, OnModifyConfigurationListener onModifyConfigurationListener);

    /**
     * The whole firmware image is passed as one byte array, and progress and the outcome come back
     * through upgradeListener instead of a return value.
     */
    void firmwareUpgrade(String address, boolean isMcu, int confirmByte, byte[] data, OnFirmwareUpgradeListener upgradeListener);

    void resetRadarFirmware(String address, RadarFirmwareType firmwareType, OnModifyConfigurationListener onModifyConfigurationListener);
}
