/*
 * Acts as one process-wide entry point for repeater devices. It forwards every scan call to one
 * scanning helper, and every connection, query and configuration call to one connection helper. It
 * keeps no state beyond these two helpers, so each call's behavior, threading and callbacks come
 * from them. Both helpers are built once, when the singleton is first requested, and are never
 * reassigned afterwards. All callers therefore share the same scan results and connection
 * handling.
 */
package com.melrelix.ble.repeater.manager;

import android.content.Context;

import com.melrelix.ble.repeater.bean.AdvParametersConfiguration;
import com.melrelix.ble.repeater.bean.DeviceOperationStatusModel;
import com.melrelix.ble.repeater.bean.RepeaterEntity;
import com.melrelix.ble.repeater.bean.ScanConfigurationModel;
import com.melrelix.ble.repeater.interfaces.OnConnCallback;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.bean.TriggerConfigBean;
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener;
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.interfaces.OnScanCallback;
import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener;

import java.util.List;

/**
 * Implements both the scan and the connection interfaces so a caller needs only this object; each
 * override passes its arguments through unchanged.
 */
public final class RepeaterBleManager implements OnScanCallback, OnConnCallback<RepeaterEntity> {


    /**
     * Created as a ScanRepeaterManager and assigned only in the constructor; receives every
     * scan-related call, including clearing results and setting the default scan time.
     */
    private OnScanCallback mScanBadgeManager;

    /**
     * Created as a ConnRepeaterManager and assigned only in the constructor; receives every call
     * keyed by MAC address or entity, from connecting through firmware upgrade and configuration.
     */
    private OnConnCallback<RepeaterEntity> mConnBadgeManager;

    /**
     * Private, so the only instance is the one built inside SingletonHolder.
     */
    private RepeaterBleManager() {
        mScanBadgeManager = new ScanRepeaterManager();
        mConnBadgeManager = new ConnRepeaterManager();
    }

    /**
     * The holder class is loaded, and the instance built, only on the first getInstance call. JVM
     * class initialization makes that construction happen once, even when several threads make
     * that first call together.
     */
    private static class SingletonHolder {
        private static final RepeaterBleManager INSTANCE = new RepeaterBleManager();
    }

    public static RepeaterBleManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void clearScanResult() {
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

    /**
     * Connecting by entity or by bare MAC address goes to the same connection helper; nothing here
     * checks either argument.
     */
    @Override
    public void connect(Context context, RepeaterEntity repeaterEntity) {
        mConnBadgeManager.connect(context, repeaterEntity);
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
    public void setOnConnStateListener(OnConnStateListener onConnStateListener) {
        mConnBadgeManager.setOnConnStateListener(onConnStateListener);
    }

    /**
     * The key is passed through as given; nothing in this class checks or keeps it.
     */
    @Override
    public void setSecretKey(String macAddress, String secretKey) {
        mConnBadgeManager.setSecretKey(macAddress, secretKey);
    }

    /**
     * Returns nothing, so any progress or outcome of the upgrade can reach the caller only through
     * the listener or the connection state listener.
     */
    @Override
    public void firmwareUpgrade(String macAddress, boolean isForce, int fileType, byte[] firmware, OnFirmwareUpgradeListener listener) {
        mConnBadgeManager.firmwareUpgrade(macAddress, isForce, fileType, firmware, listener);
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
        mConnBadgeManager.getFirmwareVersion(macAddress, listener);
    }

    @Override
    public void getDeviceOperationStatus(String macAddress, OnQueryResultListener<DeviceOperationStatusModel> listener) {
        mConnBadgeManager.getDeviceOperationStatus(macAddress, listener);
    }

    @Override
    public void setBleScanSwitch(String macAddress, boolean enable, OnModifyConfigurationListener listener) {
        mConnBadgeManager.setBleScanSwitch(macAddress,enable,listener);
    }

    @Override
    public void queryBleScanSwitch(String macAddress, OnQueryResultListener<Boolean> listener) {
        mConnBadgeManager.queryBleScanSwitch(macAddress, listener);
    }

    @Override
    public void setScanParameters(String macAddress, ScanConfigurationModel model, OnModifyConfigurationListener listener) {
        mConnBadgeManager.setScanParameters(macAddress, model, listener);
    }

    @Override
    public void queryScanConfiguration(String macAddress, OnQueryResultListener<ScanConfigurationModel> listener) {
        mConnBadgeManager.queryScanConfiguration(macAddress, listener);
    }



    /**
     * queryType is forwarded unchanged; how it selects the configuration is decided by the
     * connection helper.
     */
    @Override
    public void queryAdvParametersConfiguration(String macAddress, int queryType, OnQueryResultListener<AdvParametersConfiguration> listener) {
        mConnBadgeManager.queryAdvParametersConfiguration(macAddress, queryType, listener);
    }

    /**
     * The beacon name, power and both periods are forwarded in this order; the connection helper
     * decides how they are checked and encoded.
     */
    @Override
    public void setAdvParametersConfiguration(String macAddress, String beaconName, int power, int broadcastPeriod, int triggerPeriod, OnModifyConfigurationListener listener) {
        mConnBadgeManager.setAdvParametersConfiguration(macAddress, beaconName, power, broadcastPeriod, triggerPeriod, listener);
    }

    @Override
    public void queryTriggerConfiguration(String macAddress, OnQueryResultListener<List<TriggerConfigBean>> listener) {
        mConnBadgeManager.queryTriggerConfiguration(macAddress, listener);
    }

    /**
     * The list is handed over as given; nothing here checks it for null or emptiness.
     */
    @Override
    public void setTriggerConfiguration(String macAddress, List<TriggerConfigBean> configBeans, OnModifyConfigurationListener listener) {
        mConnBadgeManager.setTriggerConfiguration(macAddress, configBeans, listener);
    }


}
