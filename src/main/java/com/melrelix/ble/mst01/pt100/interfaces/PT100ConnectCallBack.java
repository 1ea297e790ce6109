/*
 * Declares the per-device operations a PT100 connection offers on top of the base connection
 * callbacks. Every method takes the device's MAC string. All but verifyOtaFile report back through
 * a query or modify listener; verifyOtaFile returns its result directly.
 */
package com.melrelix.ble.mst01.pt100.interfaces;

import com.melrelix.ble.mst01.pt100.bean.AdvParametersConfig;
import com.melrelix.ble.mst01.pt100.bean.HistoryHtData;
import com.melrelix.ble.mst01.pt100.bean.HtSensorConfiguration;
import com.melrelix.ble.mst01.pt100.bean.RangeDetection;
import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.bean.HTSensorThresholdConfig;
import com.melrelix.ble.v3.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;

import java.util.List;

/**
 * 接口回调有2个:
 *     1. OnBaseConnCallback:  建立连接相关回调
 *     2. PT100ConnectCallBack:  读取/修改参数相关回调
 */
public interface PT100ConnectCallBack<T extends BaseBleDeviceEntity> extends OnBaseConnCallback<T> {
   void queryDeviceFirmwareInfo(String mac, OnQueryResultListener<FirmwareVersionModel> listener);
   boolean verifyOtaFile(String mac);
   void queryHTSensorConfiguration(String mac, OnQueryResultListener<HtSensorConfiguration> listener);
   /**
    * Sends the threshold list together with the low-power alarm and mixSaveInterval values in one
    * request, and the listener reports whether the change succeeded.
    */
   void setHTSensorConfiguration(String mac, List<HTSensorThresholdConfig> config,int lowPowerAlarm,int mixSaveInterval,OnModifyConfigurationListener listener);
   void setDeviceSecretKey(String mac, String deviceSecretKey, OnModifyConfigurationListener listener);
   void queryRangeDetection(String mac, OnQueryResultListener<List<RangeDetection>> listener);
   void queryTemperatureUnit(String mac, OnQueryResultListener<Integer> listener);
   void setTemperatureUnit(String mac,int unit,OnModifyConfigurationListener listener);
   /**
    * The capabilities value is passed along with the MAC, and the decoded advertising settings
    * arrive as an AdvParametersConfig.
    */
   void queryAdvParametersConfiguration(String mac, int capabilities, OnQueryResultListener<AdvParametersConfig> listener);
   /**
    * Writes the name, interval, transmit power, beacon and Eddystone settings and a reserved
    * string in a single call.
    */
   void setAdvParametersConfiguration(String mac, String deviceName, int advInterval, int txPower, int beaCon, int eddyStoneConfig, String reserved, OnModifyConfigurationListener listener);
   /**
    * Requests history records bounded by start_time and end_time, with order_time passed
    * alongside; results are delivered as HistoryHtData through the listener.
    */
   void queryHistoryData(String mac, long start_time, long end_time,long order_time,OnQueryResultListener<HistoryHtData> listener);
}
