/*
 * Single public entry point for MST03 sensors, putting scanning and connection operations behind
 * one object. It owns one MST03ScanDeviceManager and one MST03ConnectManager, both created in the
 * private constructor. Every interface method forwards unchanged to one of them, so validation,
 * state bookkeeping and listener callbacks all happen in those managers. Callers get the shared
 * instance from getInstance and use that same object to scan, connect and configure.
 */
package com.melrelix.ble.mst03.manager;

import android.content.Context;

import com.melrelix.ble.mst03.bean.AdvParametersConfiguration;
import com.melrelix.ble.mst01.pt100.bean.HistoryHtData;
import com.melrelix.ble.mst03.bean.HtSensorConfiguration;
import com.melrelix.ble.mst03.bean.MST03Entity;
import com.melrelix.ble.mst03.interfaces.MST03ConnectCallBack;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener;
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.interfaces.OnScanCallback;
import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener;
import com.melrelix.ble.v3.utils.LogUtil;

public class MST03SensorBleManager implements OnScanCallback, MST03ConnectCallBack<MST03Entity> {

    /**
     * Both fields are typed as interfaces, so only members of OnScanCallback and
     * MST03ConnectCallBack can be forwarded without a cast.
     */
    private OnScanCallback mScanBadgeManager;
    private MST03ConnectCallBack<MST03Entity> mConnBadgeManager;

    /**
     * Private, so instances come only from the holder below; both delegates are built once and
     * live as long as the singleton.
     */
    private MST03SensorBleManager() {
        mScanBadgeManager = new MST03ScanDeviceManager();
        mConnBadgeManager = new MST03ConnectManager();
    }

    private static class SingletonHolder {
        /**
         * Created on the first getInstance call, and JVM class initialisation keeps it to one
         * instance even when several threads race.
         */
        private static final MST03SensorBleManager INSTANCE = new MST03SensorBleManager();
    }

    public static MST03SensorBleManager getInstance() {
        return MST03SensorBleManager.SingletonHolder.INSTANCE;
    }

    /**
     * 设置日志状态, true开启日志，false关闭日志
     */
    public static void setLogStatus(boolean isShowLog) {
        // Sets a static flag on LogUtil, so it switches logging for every caller of LogUtil, not
        // just this manager, and it works without getInstance.
        LogUtil.isLog = isShowLog;
    }

    /**
     * 获取扫描传感器设备实例
     */
    @Deprecated
    public OnScanCallback getScanSensorManager() {
        return mScanBadgeManager;
    }

    /**
     * 获取连接传感器设备实例
     */
    @Deprecated
    public OnBaseConnCallback getConnSensorManager() {
        // Hands out the same connection manager used internally, typed as the raw base callback,
        // so callers lose the MST03-specific methods unless they cast.
        return mConnBadgeManager;
    }

    /**
     * 清空扫描结果缓存
     */
    @Override
    public void clearScanResult() {
        mScanBadgeManager.clearScanResult();
    }

    /**
     * 设置默认扫描时长
     */
    @Override
    public void setDefaultScanTime(int defaultScanTime) {
        mScanBadgeManager.setDefaultScanTime(defaultScanTime);
    }

    /**
     * 开始扫描
     *
     * @param mScanResultListener 扫描设备结果监听
     */
    @Override
    public void startScan(Context context, OnScanDevicesResultListener mScanResultListener) {
        mScanBadgeManager.startScan(context, mScanResultListener);
    }

    /**
     * 开始扫描
     *
     * @param scanTime            扫描时长
     * @param mScanResultListener 扫描设备结果监听
     */
    @Override
    public void startScan(Context context, int scanTime, OnScanDevicesResultListener mScanResultListener) {
        mScanBadgeManager.startScan(context, scanTime, mScanResultListener);
    }

    /**
     * 停止扫描设备
     */
    @Override
    public void stopScan(Context context) {
        mScanBadgeManager.stopScan(context);
    }

    /**
     * 是否正在扫描中
     */
    @Override
    public boolean isScanning() {
        return mScanBadgeManager.isScanning();
    }

    /**
     * 连接设备
     */
    @Override
    public void connect(Context context, MST03Entity mst03Entity) {
        // Connection calls go to the connection delegate, whose notification and write dispatchers
        // then handle the device's replies.
        mConnBadgeManager.connect(context, mst03Entity);
    }

    /**
     * 连接设备
     */
    @Override
    public void connect(Context context, String macAddress) {
        mConnBadgeManager.connect(context, macAddress);
    }

    /**
     * 断开某个连接设备
     */
    @Override
    public void disConnect(String macAddress) {
        mConnBadgeManager.disConnect(macAddress);
    }

    /**
     * 设备连接状态监听
     */
    @Override
    public void setOnConnStateListener(OnConnStateListener connStateListener) {
        mConnBadgeManager.setOnConnStateListener(connStateListener);
    }

    /**
     * 输入设备连接密钥(connection password)
     */
    @Override
    public void setSecretKey(String macAddress, String secretKey) {
        // Sets the connection password. This is distinct from setDeviceSecretKey below, which sets
        // the data-transmission key and requires exactly 16 characters.
        mConnBadgeManager.setSecretKey(macAddress, secretKey);
    }

    /**
     * 设备固件升级
     */
    @Override
    public void firmwareUpgrade(String macAddress, boolean isSilentOTA, int delayReset, byte[] data, OnFirmwareUpgradeListener listener) {
        // Passed through unchanged; verifyOtaFile is a separate call that takes a file name rather
        // than these bytes.
        mConnBadgeManager.firmwareUpgrade(macAddress, isSilentOTA, delayReset, data, listener);
    }

    /**
     * 重置设备
     */
    @Override
    public void reset(String macAddress, OnModifyConfigurationListener listener) {
        mConnBadgeManager.reset(macAddress, listener);
    }

    /**
     * 设备重启
     */
    @Override
    public void reboot(String macAddress, OnModifyConfigurationListener listener) {
        mConnBadgeManager.reboot(macAddress, listener);
    }

    /**
     * 关机设备
     */
    @Override
    public void powerOff(String macAddress, OnModifyConfigurationListener listener) {
        mConnBadgeManager.powerOff(macAddress, listener);
    }

    /**
     * 设置设备通讯密钥(data transmission）
     */
    @Override
    public void setDeviceSecretKey(String macAddress, String secretKey, OnModifyConfigurationListener listener) {
        // The 16-character check, and the NullPointerException for a bad key, come from
        // MST03ConnectManager.
        mConnBadgeManager.setDeviceSecretKey(macAddress, secretKey, listener);
    }

    /**
     * 查询固件版本信息
     */
    @Override
    public void queryDeviceFirmwareInfo(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener) {
        mConnBadgeManager.queryDeviceFirmwareInfo(macAddress, listener);
    }

    /**
     * 查询历史数据
     */
    @Override
    public void queryHistoryData(String macAddress, int type, long synCurrentTimestamp, long synLastTimestamp, long systemTime, OnQueryResultListener<HistoryHtData> listener) {
        // Argument order matters: synCurrentTimestamp becomes the request's start time and
        // synLastTimestamp its end time in MST03Operate.
        mConnBadgeManager.queryHistoryData(macAddress, type, synCurrentTimestamp, synLastTimestamp, systemTime, listener);
    }

    /**
     * 读取广播参数配置
     */
    @Override
    public void queryAdvParametersConfiguration(String macAddress, int broadcastType, OnQueryResultListener<AdvParametersConfiguration> listener) {
        mConnBadgeManager.queryAdvParametersConfiguration(macAddress, broadcastType, listener);
    }

    /**
     * 设置广播参数配置
     */
    @Override
    public void setAdvParametersConfiguration(String macAddress, String password, int broadcastDuration, int advInterval, int advTxPower, OnModifyConfigurationListener listener) {
        // The raw advertising data field cannot be set through this path, because the connection
        // manager always passes it as null.
        mConnBadgeManager.setAdvParametersConfiguration(macAddress, password, broadcastDuration, advInterval, advTxPower, listener);
    }

    /**
     * 设置温湿度传感器参数配置
     */
    @Override
    public void setHTSensorConfiguration(String macAddress, HtSensorConfiguration htSensorConfiguration, OnModifyConfigurationListener listener) {
        mConnBadgeManager.setHTSensorConfiguration(macAddress, htSensorConfiguration, listener);
    }

    /**
     * 查询温湿度传感器参数配置
     */
    @Override
    public void queryHTSensorConfiguration(String macAddress, OnQueryResultListener<HtSensorConfiguration> listener) {
        mConnBadgeManager.queryHTSensorConfiguration(macAddress, listener);
    }

    @Override
    public boolean verifyOtaFile(String fileName) {
        // Answers synchronously and needs no connected device, unlike the listener-based
        // operations.
        return mConnBadgeManager.verifyOtaFile(fileName);
    }
}
