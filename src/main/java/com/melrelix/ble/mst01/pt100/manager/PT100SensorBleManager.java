/*
 * Gives one shared entry point for scanning for and working with PT100 sensors over BLE, and
 * forwards every call to one of two helpers built in the private constructor. Scan calls (clear,
 * default time, start, stop, isScanning) go to a PT100ScanDeviceManager. Connection,
 * configuration, query, firmware and OTA-file calls go to a PT100ConnectManager. The class keeps
 * no state beyond those two references, so any rules on call order belong to the helpers. Most
 * results come back through the listener passed with each call.
 */
package com.melrelix.ble.mst01.pt100.manager;

import android.content.Context;

import com.melrelix.ble.mst01.pt100.bean.AdvParametersConfig;
import com.melrelix.ble.mst01.pt100.bean.HistoryHtData;
import com.melrelix.ble.mst01.pt100.bean.HtSensorConfiguration;
import com.melrelix.ble.mst01.pt100.bean.PT100SensorEntity;
import com.melrelix.ble.mst01.pt100.bean.RangeDetection;
import com.melrelix.ble.mst01.pt100.interfaces.PT100ConnectCallBack;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.bean.HTSensorThresholdConfig;
import com.melrelix.ble.v3.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener;
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.interfaces.OnScanCallback;
import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener;

import java.util.List;

/**
 * Implements both the scan and the connect callback interfaces so it can stand in for either
 * helper; each override is a one-line delegation.
 */
public class PT100SensorBleManager implements OnScanCallback, PT100ConnectCallBack<PT100SensorEntity> {
    /**
     * Scan helper, typed as the interface so the deprecated getter can hand it out as it is.
     */
    private OnScanCallback mScanBadgeManager;
    /**
     * Connection helper; every device command and query is passed to it unchanged, including the
     * MAC and the listener.
     */
    private PT100ConnectCallBack<PT100SensorEntity> mConnBadgeManager;

    /**
     * Private so the holder-created instance is the only one, and all callers share one scan
     * helper and one connection helper.
     */
    private PT100SensorBleManager() {
        mScanBadgeManager = new PT100ScanDeviceManager();
        mConnBadgeManager = new PT100ConnectManager();
    }

    /**
     * The JVM initialises SingletonHolder once, on the first call here, so the instance is built
     * lazily without explicit locking.
     */
    public static PT100SensorBleManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取扫描回调
     *
     * @return OnScanCallback
     */
    @Deprecated
    public OnScanCallback getScanSensorManager() {
        // Returns the same scan helper this wrapper uses, so calls made on it share scan state
        // with calls made through this class.
        return mScanBadgeManager;
    }

    /**
     * 获取连接回调
     *
     * @return OnBaseConnCallback
     */
    @Deprecated
    public OnBaseConnCallback getConnSensorManager() {
        // The return type is the base connection callback interface, so callers see only its
        // methods even though the object is the PT100 connection helper.
        return mConnBadgeManager;
    }

    @Override
    public void clearScanResult() {
        mScanBadgeManager.clearScanResult();
    }

    @Override
    public void setDefaultScanTime(int scanTime) {
        // Forwarded without a range check; any limits on scanTime are up to the helper.
        mScanBadgeManager.setDefaultScanTime(scanTime);
    }

    @Override
    public void startScan(Context context, OnScanDevicesResultListener listener) {
        // This overload takes no duration, so the helper decides how long the scan runs.
        mScanBadgeManager.startScan(context, listener);
    }

    @Override
    public void startScan(Context context, int scanTime, OnScanDevicesResultListener listener) {
        mScanBadgeManager.startScan(context, scanTime, listener);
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
    public void connect(Context context, PT100SensorEntity device) {
        // One connect form takes a scanned entity and the other takes a bare MAC string; both go
        // to the same helper.
        mConnBadgeManager.connect(context, device);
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
    public void setOnConnStateListener(OnConnStateListener onConnStateListener) {
        // The wrapper keeps no copy of this listener; the helper holds it and reports connection
        // state changes to it.
        mConnBadgeManager.setOnConnStateListener(onConnStateListener);
    }

    @Override
    public void setSecretKey(String password, String macAddress) {
        // Password comes first and MAC second, the reverse of the other methods here that take a
        // MAC first.
        mConnBadgeManager.setSecretKey(password, macAddress);
    }

    @Override
    public void firmwareUpgrade(String mac, boolean isLoRaUpgrade, int firmwareOfCellular, byte[] firmwareData, OnFirmwareUpgradeListener listener) {
        // All upgrade inputs, including the raw firmware bytes, go straight to the helper, and
        // progress and outcome arrive on the listener.
        mConnBadgeManager.firmwareUpgrade(mac, isLoRaUpgrade, firmwareOfCellular, firmwareData, listener);
    }

    @Override
    public void reset(String mac, OnModifyConfigurationListener listener) {
        mConnBadgeManager.reset(mac, listener);
    }

    @Override
    public void reboot(String mac, OnModifyConfigurationListener listener) {
        mConnBadgeManager.reboot(mac, listener);
    }

    @Override
    public void powerOff(String mac, OnModifyConfigurationListener listener) {
        mConnBadgeManager.powerOff(mac, listener);
    }

    @Override
    public void setDeviceSecretKey(String deviceSecretKey, String mac, OnModifyConfigurationListener listener) {
        // Unlike setSecretKey, this method takes a listener for its result.
        mConnBadgeManager.setDeviceSecretKey(deviceSecretKey, mac, listener);
    }

    @Override
    public void queryDeviceFirmwareInfo(String mac, OnQueryResultListener<FirmwareVersionModel> listener) {
        mConnBadgeManager.queryDeviceFirmwareInfo(mac, listener);
    }

    @Override
    public void queryAdvParametersConfiguration(String advType, int slotNumber, OnQueryResultListener<AdvParametersConfig> listener) {
        // This query is keyed by advertising type and slot rather than by MAC, and the listener
        // receives an AdvParametersConfig.
        mConnBadgeManager.queryAdvParametersConfiguration(advType, slotNumber, listener);
    }

    @Override
    public void setAdvParametersConfiguration(String advType, String frameType, int slotNumber, int advertisingIntervalScan, int advertisingIntervalRest, int txPower, String content, OnModifyConfigurationListener listener) {
        mConnBadgeManager.setAdvParametersConfiguration(advType, frameType, slotNumber, advertisingIntervalScan, advertisingIntervalRest, txPower, content, listener);
    }

    @Override
    public void setTemperatureUnit(String advType, int temperatureFormat, OnModifyConfigurationListener listener) {
        // Setting the unit is keyed by advType, but queryTemperatureUnit below takes a MAC.
        mConnBadgeManager.setTemperatureUnit(advType, temperatureFormat, listener);
    }

    @Override
    public void queryTemperatureUnit(String mac, OnQueryResultListener<Integer> listener) {
        mConnBadgeManager.queryTemperatureUnit(mac, listener);
    }

    @Override
    public void setHTSensorConfiguration(String mac, List<HTSensorThresholdConfig> thresholdConfigList, int enabled, int uploadInterval, OnModifyConfigurationListener listener) {
        // enabled and uploadInterval are plain ints passed through without checks.
        mConnBadgeManager.setHTSensorConfiguration(mac, thresholdConfigList, enabled, uploadInterval, listener);
    }

    @Override
    public void queryHTSensorConfiguration(String mac, OnQueryResultListener<HtSensorConfiguration> listener) {
        mConnBadgeManager.queryHTSensorConfiguration(mac, listener);
    }

    @Override
    public void queryHistoryData(String mac, long startTimestamp, long endTimestamp, long dwIndex, OnQueryResultListener<HistoryHtData> listener) {
        // The time window and dwIndex are forwarded without validation, and HistoryHtData arrives
        // on the listener.
        mConnBadgeManager.queryHistoryData(mac, startTimestamp, endTimestamp, dwIndex, listener);
    }

    @Override
    public boolean verifyOtaFile(String filePath) {
        // Returns the helper's answer directly instead of through a listener.
        return mConnBadgeManager.verifyOtaFile(filePath);
    }

    @Override
    public void queryRangeDetection(String mac, OnQueryResultListener<List<RangeDetection>> listener) {
        // The list of RangeDetection entries is delivered to the listener.
        mConnBadgeManager.queryRangeDetection(mac, listener);
    }


    /**
     * Its static field is built the first time getInstance reads it.
     */
    private static class SingletonHolder {
        private static final PT100SensorBleManager INSTANCE = new PT100SensorBleManager();
    }
}
