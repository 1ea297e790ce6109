/*
 * Connection-side operations for the industrial temperature/humidity sensor: connect by sensor
 * object or MAC address, then issue device commands addressed by MAC. Every method returns void,
 * so results arrive only through the listener passed in, and connection changes go to the listener
 * given to setOnConnStateListener. The secret key and company ID setters take no address and so
 * apply to the implementation as a whole rather than to one device.
 */
package com.rennotia.industry.interfaces;

import android.content.Context;

import com.valnora.sensor.ble.bean.HtHistoryData;
import com.melrelix.ble.mst01.pt100.interfaces.OnReceiveDataListener;
import com.rennotia.industry.bean.DeviceInfoAdvertisingParametersConfiguration;
import com.rennotia.industry.bean.HTSensorSettingData;
import com.rennotia.industry.bean.IndustrialHtSensor;
import com.rennotia.industry.bean.IndustryHtParametersConfiguration;
import com.rennotia.industry.bean.IndustryHtSensorConfiguration;
import com.melrelix.radar.interfaces.OnConnStateListener;
import com.melrelix.radar.interfaces.OnModifyConfigurationListener;
import com.melrelix.radar.interfaces.OnQueryResultListener;

import java.util.List;

/**
 * Setters and queries come in pairs per feature: device-info advertising, industry frame
 * advertising, sensor configuration and temperature unit. The unit setter takes a boolean while
 * its query yields an Integer, so callers convert between the two; history reads take a start and
 * end timestamp plus a timeout.
 */
public interface OnConnCallback {

    /**
     * 设置连接状态监听
     *
     * @param connStateListener 状态监听
     */
    void setOnConnStateListener(OnConnStateListener connStateListener);


    /**
     * 连接设备
     */
    void connect(Context context, IndustrialHtSensor verifiedSensor);

    /**
     * Overload that addresses the device by MAC string instead of a sensor object.
     */
    void connect(Context context, String macAddress);

    /**
     * 断开连接
     */
    void disConnect(String macAddress);


    /**
     * 固件升级
     */
    void firmwareUpgrade(String macAddress, byte[] imageBytes, OnFirmwareUpgradeListener firmwareUpgradeListener);

    /**
     * 关机
     */
    void powerOff(String macAddress, OnModifyConfigurationListener modifyConfigurationListener);


    /**
     * 设置密钥
     */
    void setSecretKey(String secret);

    /**
     * 重置设备
     */
    void reset(String macAddress, OnModifyConfigurationListener modifyConfigurationListener);

    /**
     * 广播信息帧配置
     */
    void setDeviceInfoFrameAdvertisingParametersConfiguration(String macAddress, int period, int duration, OnModifyConfigurationListener modifyConfigurationListener);

    /**
     * Query counterpart of the setter above, delivering a
     * DeviceInfoAdvertisingParametersConfiguration to the listener.
     */
    void queryDeviceInfoFrameAdvertisingParametersConfiguration(String macAddress, OnQueryResultListener<DeviceInfoAdvertisingParametersConfiguration> queryResultListener);


    /**
     * 设置公司id
     */
    void setCompanyId(String companyId);

    /**
     * 广播参数配置
     */
    void setIndustryHTFrameAdvertisingParametersConfiguration(String macAddress, int advertisingPeriod, int triggerAdvertisingCycle, String deviceName, OnModifyConfigurationListener modifyConfigurationListener);

    /**
     * 读取广播参数配置
     */
    void queryIndustryHTFrameAdvertisingParametersConfiguration(String macAddress, OnQueryResultListener<IndustryHtParametersConfiguration> verificationListener);

    /**
     * 传感器配置
     */
    void setIndustryHTSensorConfiguration(String macAddress, List<HTSensorSettingData> sendHTSensorSetting, int collectionPeriod, OnModifyConfigurationListener verificationListener);

    /**
     * 查询传感器配置
     */
    void queryIndustryHTSensorConfiguration(String macAddress, OnQueryResultListener<IndustryHtSensorConfiguration> verificationListener);

    /**
     * 设置温度单位
     */
    void setTemperatureUnit(String macAddress, boolean temperatureUnit, OnModifyConfigurationListener modifyConfigurationListener);

    /**
     * 查询温度单位
     */
    void queryTemperatureUnit(String macAddress, OnQueryResultListener<Integer> verificationListener);

    /**
     * 读取温湿度历史数据
     */
    void readHtHistoryData(String macAddress, long startTimestamp, long endTimestamp, long timeoutLimit, OnReceiveDataListener<HtHistoryData> onReceiveHtHistoryValueListener);



}
