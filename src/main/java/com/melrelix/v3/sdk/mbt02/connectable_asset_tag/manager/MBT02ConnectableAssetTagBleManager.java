/*
 * Public entry point for scanning for and configuring the asset tag. A single lazily created
 * instance owns one scan manager and one connection manager and forwards every call to one of them
 * with its arguments unchanged. Scan calls go to ScanMBT02ConnectableAssetTagManager, and
 * connection, upgrade and configuration calls go to ConnMBT02ConnectableAssetTagManager. That
 * class is package-private, so outside code reaches it only through this class. All callers share
 * the same two delegates and whatever state they hold.
 */
package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.manager;

import android.content.Context;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener;
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.interfaces.OnScanCallback;
import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener;
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.AdvParametersConfiguration;
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.MBT02ConnectableAssetTagEntity;
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.interfaces.OnConnCallback;

public final class MBT02ConnectableAssetTagBleManager implements OnScanCallback, OnConnCallback<MBT02ConnectableAssetTagEntity> {

    /**
     * volatile makes the double-checked locking sound: a thread that sees a non-null instance also
     * sees the constructor's writes to the two delegate fields.
     */
    private volatile static MBT02ConnectableAssetTagBleManager instance;

    private OnScanCallback mScanBadgeManager;
    private OnConnCallback<MBT02ConnectableAssetTagEntity> mConnBadgeManager;

    /**
     * Obtain an instance of MBT02ConnectableAssetTagBleManager
     * @return MBT02ConnectableAssetTagBleManager
     */
    public static MBT02ConnectableAssetTagBleManager getInstance() {
        // The first null check skips the lock once the instance exists. The second check, inside
        // the lock, stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (MBT02ConnectableAssetTagBleManager.class) {
                if (instance == null) {
                    instance = new MBT02ConnectableAssetTagBleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance; both delegates are created
     * here and never reassigned.
     */
    private MBT02ConnectableAssetTagBleManager() {
        mScanBadgeManager = new ScanMBT02ConnectableAssetTagManager();
        mConnBadgeManager = new ConnMBT02ConnectableAssetTagManager();
    }

    @Override
    public void clearScanResult() {
        // The scan methods, from here through isScanning, go to the scan manager.
        mScanBadgeManager.clearScanResult();
    }

    @Override
    public void setDefaultScanTime(int defaultScanTime) {
        mScanBadgeManager.setDefaultScanTime(defaultScanTime);
    }

    @Override
    public void startScan(Context context, OnScanDevicesResultListener listener) {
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
    public void connect(Context context, MBT02ConnectableAssetTagEntity entity) {
        // The connection methods from here on go to the connection manager; a device can be
        // connected from a scanned entity or from its MAC string alone.
        mConnBadgeManager.connect(context, entity);
    }

    @Override
    public void connect(Context context, String macAddress) {
        mConnBadgeManager.connect(context, macAddress);
    }

    @Override
    public void disConnect(String macAddress) {
        mConnBadgeManager.disConnect(macAddress);
    }

    @Override
    public void setOnConnStateListener(OnConnStateListener listener) {
        mConnBadgeManager.setOnConnStateListener(listener);
    }

    @Override
    public void setSecretKey(String macAddress, String key) {
        // The MAC and key pass straight through; this class stores neither.
        mConnBadgeManager.setSecretKey(macAddress, key);
    }

    @Override
    public void firmwareUpgrade(String macAddress, boolean isForce, int mode, byte[] data, OnFirmwareUpgradeListener listener) {
        // The firmware bytes, force flag and mode go through unchanged.
        mConnBadgeManager.firmwareUpgrade(macAddress, isForce, mode, data, listener);
    }

    @Override
    public void reset(String macAddress, OnModifyConfigurationListener listener) {
        mConnBadgeManager.reset(macAddress, listener);
    }

    @Override
    public void reboot(String macAddress, OnModifyConfigurationListener listener) {
        mConnBadgeManager.reboot(macAddress, listener);
    }

    @Override
    public void powerOff(String macAddress, OnModifyConfigurationListener listener) {
        mConnBadgeManager.powerOff(macAddress, listener);
    }

    @Override
    public void getFirmwareVersion(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener) {
        // Query methods take an OnQueryResultListener for the result, while set and device-action
        // methods such as reset, reboot and powerOff take an OnModifyConfigurationListener.
        mConnBadgeManager.getFirmwareVersion(macAddress, listener);
    }

    @Override
    public void queryAdvParametersConfiguration(String macAddress, int advType, OnQueryResultListener<AdvParametersConfiguration> listener) {
        mConnBadgeManager.queryAdvParametersConfiguration(macAddress, advType, listener);
    }

    @Override
    public void setAdvParametersConfiguration(String macAddress, String advTypeStatus, int advInterval, int txPower, int byteDataLength, OnModifyConfigurationListener listener) {
        // Forwards the String advTypeStatus and the three ints in the same order; the connection
        // manager then fixes the advertising variable field to null.
        mConnBadgeManager.setAdvParametersConfiguration(macAddress, advTypeStatus, advInterval, txPower, byteDataLength, listener);
    }

    @Override
    public void setLEDConfiguration(String macAddress, int ledFunction, int ledColor, int ledAdvStatus, int ledShowTime, int ledPeriod, OnModifyConfigurationListener listener) {
        mConnBadgeManager.setLEDConfiguration(macAddress, ledFunction, ledColor, ledAdvStatus, ledShowTime, ledPeriod, listener);
    }

    @Override
    public void setBuzzerConfiguration(String macAddress, int buzzerSta, int buzzerConnectingSta, int beepIntervalDuration, int beepLastingDuration, OnModifyConfigurationListener listener) {
        mConnBadgeManager.setBuzzerConfiguration(macAddress, buzzerSta, buzzerConnectingSta, beepIntervalDuration, beepLastingDuration, listener);
    }

    @Override
    public boolean verifyOtaFile(String filePath) {
        // Returns the connection manager's file check, which runs on the caller's thread and needs
        // no connection.
        return mConnBadgeManager.verifyOtaFile(filePath);
    }
}
