/*
 * Gives the app one shared entry point for LoRaWAN sensor BLE work by forwarding each call to one
 * of two delegates. Scan calls (start, stop, timing, clearing results, isScanning) go to a
 * LoRaWANScanDeviceManager. Connection, secret key, firmware upgrade, reset, reboot, power-off and
 * configuration query or write calls go to a LoRaWANConnectManager. Both delegates are created
 * once with the lazily built singleton, so every caller of getInstance shares the same two
 * objects. Asynchronous outcomes come back through the listener passed to each call, while
 * isScanning and verifyOtaFile answer directly.
 */
package com.melrelix.v3.mst01_lorawan.manager;

import android.content.Context;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.v3.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener;
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.interfaces.OnScanCallback;
import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener;
import com.melrelix.v3.mst01_lorawan.bean.AdvParametersConfig;
import com.melrelix.v3.mst01_lorawan.bean.HtSensorConfiguration;
import com.melrelix.v3.mst01_lorawan.bean.LoRaWANSensorEntity;
import com.melrelix.v3.mst01_lorawan.interfaces.LoRaWANConnectCallBack;

public class LoRaWANSensorBleManager implements OnScanCallback, LoRaWANConnectCallBack<LoRaWANSensorEntity> {
    /**
     * Target of every scan call below and the same object for the singleton's lifetime, so a value
     * set with setDefaultScanTime and later startScan calls reach one instance.
     */
    private OnScanCallback mScanBadgeManager = new LoRaWANScanDeviceManager();
    /**
     * Target of every connection, key, firmware and configuration call below; its
     * LoRaWANSensorEntity type argument is what lets connect accept a scanned entity directly.
     */
    private LoRaWANConnectCallBack<LoRaWANSensorEntity> mConnBadgeManager = new LoRaWANConnectManager();

    /**
     * Private so the only instance is the one SingletonHolder builds.
     */
    private LoRaWANSensorBleManager() {
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialisation guarantees it is built once even if the first calls come from several threads
     * at the same time.
     */
    private static class SingletonHolder {
        private static final LoRaWANSensorBleManager INSTANCE = new LoRaWANSensorBleManager();
    }

    public static LoRaWANSensorBleManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Exposes the shared scan delegate itself, so calls made on it reach the same object this
     * class forwards to.
     */
    @Deprecated
    public OnScanCallback getScanSensorManager() {
        return mScanBadgeManager;
    }

    /**
     * Returns the connect delegate through the wider OnBaseConnCallback type, so callers of this
     * getter see only that interface's methods.
     */
    @Deprecated
    public OnBaseConnCallback getConnSensorManager() {
        return mConnBadgeManager;
    }

    @Override
    public void clearScanResult() {
        mScanBadgeManager.clearScanResult();
    }

    @Override
    public void setDefaultScanTime(int scanMillisecond) {
        // The value is handed to the scan delegate; the two-argument startScan below passes no
        // duration of its own.
        mScanBadgeManager.setDefaultScanTime(scanMillisecond);
    }

    @Override
    public void startScan(Context context, OnScanDevicesResultListener onScanDevicesResultListener) {
        mScanBadgeManager.startScan(context, onScanDevicesResultListener);
    }

    @Override
    public void startScan(Context context, int scanMillisecond, OnScanDevicesResultListener onScanDevicesResultListener) {
        mScanBadgeManager.startScan(context, scanMillisecond, onScanDevicesResultListener);
    }

    @Override
    public void stopScan(Context context) {
        mScanBadgeManager.stopScan(context);
    }

    @Override
    public boolean isScanning() {
        return mScanBadgeManager.isScanning();
    }

    @Override
    public void connect(Context context, LoRaWANSensorEntity e) {
        mConnBadgeManager.connect(context, e);
    }

    @Override
    public void connect(Context context, String mac) {
        mConnBadgeManager.connect(context, mac);
    }

    @Override
    public void disConnect(String mac) {
        mConnBadgeManager.disConnect(mac);
    }

    @Override
    public void setOnConnStateListener(OnConnStateListener mOnConnStateListener) {
        mConnBadgeManager.setOnConnStateListener(mOnConnStateListener);
    }

    @Override
    public void setSecretKey(String device, String secretKey) {
        mConnBadgeManager.setSecretKey(device, secretKey);
    }

    @Override
    public void firmwareUpgrade(String mac, boolean isClearCache, int DFUType, byte[] bytes, OnFirmwareUpgradeListener mListener) {
        mConnBadgeManager.firmwareUpgrade(mac, isClearCache, DFUType, bytes, mListener);
    }

    @Override
    public void reset(String mac, OnModifyConfigurationListener mOnModifyConfigurationListener) {
        mConnBadgeManager.reset(mac, mOnModifyConfigurationListener);
    }

    @Override
    public void reboot(String mac, OnModifyConfigurationListener mOnModifyRestartDeviceListener) {
        mConnBadgeManager.reboot(mac, mOnModifyRestartDeviceListener);
    }

    @Override
    public void powerOff(String mac, OnModifyConfigurationListener mOnModifyConfigurationListener) {
        mConnBadgeManager.powerOff(mac, mOnModifyConfigurationListener);
    }

    @Override
    public void setDeviceSecretKey(String mac, String newSecretKey, OnModifyConfigurationListener mOnConnResultListener) {
        mConnBadgeManager.setDeviceSecretKey(mac, newSecretKey, mOnConnResultListener);
    }

    @Override
    public void queryDeviceFirmwareInfo(String key, OnQueryResultListener<FirmwareVersionModel> mOnQueryResultListener) {
        mConnBadgeManager.queryDeviceFirmwareInfo(key, mOnQueryResultListener);
    }

    @Override
    public void queryAdvParametersConfiguration(String mac, int slotNum, OnQueryResultListener<AdvParametersConfig> mOnQueryResultListener) {
        mConnBadgeManager.queryAdvParametersConfiguration(mac, slotNum, mOnQueryResultListener);
    }

    @Override
    public void setAdvParametersConfiguration(String mac, String frameType, int slot, int advertisingInterval, int alwaysAdvertising, int txPower, String name, OnModifyConfigurationListener mOnModifyConfigurationListener) {
        mConnBadgeManager.setAdvParametersConfiguration(mac, frameType, slot, advertisingInterval, alwaysAdvertising, txPower, name, mOnModifyConfigurationListener);
    }

    @Override
    public void setHTSensorConfiguration(String mac, HtSensorConfiguration config, OnModifyConfigurationListener mOnModifyConfigurationListener) {
        mConnBadgeManager.setHTSensorConfiguration(mac, config, mOnModifyConfigurationListener);
    }

    @Override
    public void setReportConfiguration(String mac, int timeInterval, OnModifyConfigurationListener mOnModifyConfigurationListener) {
        mConnBadgeManager.setReportConfiguration(mac, timeInterval, mOnModifyConfigurationListener);
    }

    @Override
    public void queryHTSensorConfiguration(String key, OnQueryResultListener<HtSensorConfiguration> mOnQueryResultListener) {
        mConnBadgeManager.queryHTSensorConfiguration(key, mOnQueryResultListener);
    }

    @Override
    public boolean verifyOtaFile(String firmwareInfo, DeviceType type) {
        return mConnBadgeManager.verifyOtaFile(firmwareInfo, type);
    }

    @Override
    public void getReportConfiguration(String mac, OnQueryResultListener<String> reportConfigurationListener) {
        mConnBadgeManager.getReportConfiguration(mac, reportConfigurationListener);
    }
}
