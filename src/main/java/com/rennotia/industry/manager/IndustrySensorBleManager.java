/*
 * Gives the app one object for scanning for the industrial sensors and for working with them, and
 * does no work of its own. Each interface method is passed straight on to one of two delegates
 * made in the constructor. Scan calls go to scanManager, and connection, configuration, history
 * and firmware calls go to connManager. Results come back only through the listeners the caller
 * supplies. The numbered comments ask for the key to be set before connect, but nothing here
 * enforces that order.
 */
package com.rennotia.industry.manager;

import android.content.Context;

import com.valnora.sensor.ble.bean.HtHistoryData;
import com.melrelix.ble.mst01.pt100.interfaces.OnReceiveDataListener;
import com.rennotia.industry.bean.DeviceInfoAdvertisingParametersConfiguration;
import com.rennotia.industry.bean.HTSensorSettingData;
import com.rennotia.industry.bean.IndustrialHtSensor;
import com.rennotia.industry.bean.IndustryHtParametersConfiguration;
import com.rennotia.industry.bean.IndustryHtSensorConfiguration;
import com.rennotia.industry.interfaces.OnConnCallback;
import com.melrelix.radar.interfaces.OnConnStateListener;
import com.rennotia.industry.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.radar.interfaces.OnModifyConfigurationListener;
import com.melrelix.radar.interfaces.OnQueryResultListener;
import com.rennotia.industry.interfaces.OnScanCallback;
import com.rennotia.industry.interfaces.OnScanSensorResultListener;
import com.rennotia.industry.utils.LogUtil;

import java.util.List;

public final class IndustrySensorBleManager implements OnScanCallback, OnConnCallback {

    /**
     * Public and not final, so outside code can swap a delegate and every later forwarded call
     * reaches the new object. Both fields are typed by interface, so any OnScanCallback or
     * OnConnCallback implementation fits.
     */
    public OnScanCallback scanManager;
    public OnConnCallback connManager;

    /**
     * volatile so that, in getInstance's double-checked locking, a thread that reads a non-null
     * instance also sees the delegates the constructor assigned.
     */
    public volatile static IndustrySensorBleManager instance;

    /**
     * Public, so instances besides the shared one can be built, and each builds its own new pair
     * of delegates.
     */
    public IndustrySensorBleManager() {
        scanManager = new ScanIndustrySensorManager();
        connManager = new ConnIndustryManager();
    }

    /**
     * The check outside the lock keeps later calls from taking it. The second check inside stops
     * two threads that both saw null from each creating an instance.
     */
    public static IndustrySensorBleManager getInstance() {
        if (instance == null) {
            synchronized (IndustrySensorBleManager.class) {
                if (instance == null)
                    instance = new IndustrySensorBleManager();
            }
        }
        return instance;
    }

    /** 开启日志消息 */
    public void setDebug(boolean isDebug){
        // A static flag, so it turns logging on or off for every LogUtil caller in the process,
        // not only this manager.
        LogUtil.isLog = isDebug;
    }

    /**
     * 扫描and停止Scanning
     */
    @Override
    public void setDefaultScanTime(int scanTime) {
        // Forwarded only. The unit of scanTime and any range check on it belong to the scan
        // delegate.
        scanManager.setDefaultScanTime(scanTime);
    }

    @Override
    public void startScan(Context context, OnScanSensorResultListener listener) {
        scanManager.startScan(context, listener);
    }

    @Override
    public void startScan(Context context, int scanTime, OnScanSensorResultListener listener) {
        scanManager.startScan(context, scanTime, listener);
    }

    @Override
    public void stopScan(Context context) {
        scanManager.stopScan(context);
    }

    @Override
    public void clearScanResult() {
        scanManager.clearScanResult();
    }

    @Override
    public boolean isScanning() {
        return scanManager.isScanning();
    }

    /**
     * 连接and断开连接
     */
    @Override
    public void setOnConnStateListener(OnConnStateListener listener) {
        // 设置连接状态监听器
        connManager.setOnConnStateListener(listener);
    }

    @Override
    public void setSecretKey(String secretKey) {
        // 1、设置连接的密钥
        connManager.setSecretKey(secretKey);
    }

    @Override
    public void connect(Context context, String mac) {
        // The two connect overloads take either a MAC string or a scanned sensor object, and both
        // are passed on unchanged.
        connManager.connect(context, mac);
    }

    @Override
    public void connect(Context context, IndustrialHtSensor sensor) {
        // 2、Start to connect。
        connManager.connect(context, sensor);
    }

    /**
     * 断开连接
     */
    @Override
    public void disConnect(String mac) {
        connManager.disConnect(mac);
    }



    /**
     * 关机
     */
    @Override
    public void powerOff(String mac, OnModifyConfigurationListener listener) {
        connManager.powerOff(mac, listener);
    }

    /**
     * reset
     */
    @Override
    public void reset(String mac, OnModifyConfigurationListener listener) {
        connManager.reset(mac, listener);
    }

    @Override
    public void queryIndustryHTFrameAdvertisingParametersConfiguration(String mac, OnQueryResultListener<IndustryHtParametersConfiguration> listener) {
        // Every query and set method below takes the device MAC and a listener. The answer, or the
        // outcome of a change, reaches the caller only through that listener, never as a return
        // value.
        connManager.queryIndustryHTFrameAdvertisingParametersConfiguration(mac, listener);
    }

    /**
     * 广播设置
     */
    @Override
    public void setIndustryHTFrameAdvertisingParametersConfiguration(String mac, int interval, int TXPower, String broadcastName, OnModifyConfigurationListener listener) {
        connManager.setIndustryHTFrameAdvertisingParametersConfiguration(mac, interval, TXPower, broadcastName, listener);
    }

    /**
     * 广播设置
     */
    @Override
    public void queryDeviceInfoFrameAdvertisingParametersConfiguration(String mac, OnQueryResultListener<DeviceInfoAdvertisingParametersConfiguration> listener) {
        connManager.queryDeviceInfoFrameAdvertisingParametersConfiguration(mac, listener);
    }

    /**
     * 广播设置
     */
    @Override
    public void setDeviceInfoFrameAdvertisingParametersConfiguration(String mac, int interval, int TXPower, OnModifyConfigurationListener listener) {
        connManager.setDeviceInfoFrameAdvertisingParametersConfiguration(mac, interval, TXPower, listener);
    }

    @Override
    public void queryIndustryHTSensorConfiguration(String mac, OnQueryResultListener<IndustryHtSensorConfiguration> listener) {
        connManager.queryIndustryHTSensorConfiguration(mac, listener);
    }

    @Override
    public void setIndustryHTSensorConfiguration(String mac, List<HTSensorSettingData> htData, int notificationInterval, OnModifyConfigurationListener listener) {
        connManager.setIndustryHTSensorConfiguration(mac, htData, notificationInterval, listener);
    }

    /**
     * Celsius/Fahrenheit
     */
    @Override
    public void queryTemperatureUnit(String mac, OnQueryResultListener<Integer> listener) {
        connManager.queryTemperatureUnit(mac, listener);
    }

    /**
     * Set温度单位
     */
    @Override
    public void setTemperatureUnit(String mac, boolean isCelsius, OnModifyConfigurationListener listener) {
        // Writing the unit takes a boolean, while queryTemperatureUnit reports it as an Integer.
        connManager.setTemperatureUnit(mac, isCelsius, listener);
    }


    @Override
    public void readHtHistoryData(String mac, long startTime, long endTime, long interval, OnReceiveDataListener<HtHistoryData> listener) {
        // Unlike the other reads, history arrives through an OnReceiveDataListener of
        // HtHistoryData rather than an OnQueryResultListener.
        connManager.readHtHistoryData(mac, startTime, endTime, interval, listener);
    }

    /**
     * 设置companyId
     */
    @Override
    public void setCompanyId(String companyId) {
       connManager.setCompanyId(companyId);
    }


    @Deprecated
    public OnScanCallback getScanSensorManager() {
        // These deprecated accessors hand out the delegates themselves, letting callers bypass
        // this façade.
        return scanManager;
    }

    @Deprecated
    public OnConnCallback getConnSensorManager() {
        return connManager;
    }

    @Override
    public void firmwareUpgrade(String mac, byte[] file, OnFirmwareUpgradeListener listener) {
        // The whole firmware image is passed as one byte array, and the split into packets happens
        // past this call.
        connManager.firmwareUpgrade(mac, file, listener);
    }
}
