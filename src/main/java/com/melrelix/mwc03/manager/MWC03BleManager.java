/*
 * Gives the MWC03 BLE module one process-wide facade that forwards each scan call to a
 * ScanMWC03Manager and each connection, configuration, firmware, APN, MQTT and certificate call to
 * a ConnMWC03Manager. Both delegates are built once in the private constructor. The facade keeps
 * no state of its own beyond these two delegates, so all per-device bookkeeping lives inside them.
 * Device-level calls are keyed by the mac string and report back through the listener passed with
 * each call. Only isScanning and verifyOtaFile return a value directly. Callers get the shared
 * instance from getInstance and can chain isDebug off it.
 */
package com.melrelix.mwc03.manager;

import android.content.Context;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.config.FileUploadConfig;
import com.melrelix.ble.combine.base.config.FirmwareUpgradeConfig;
import com.melrelix.ble.combine.base.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener;
import com.melrelix.ble.combine.base.interfaces.OnFileUploadListener;
import com.melrelix.ble.combine.base.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnNetworkConfigOnListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.base.interfaces.OnScanCallback;
import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.mwc03.bean.CertificatesPathInfo;
import com.melrelix.mwc03.bean.LTEAPNModel;
import com.melrelix.mwc03.bean.MQTTNanoLink;
import com.melrelix.mwc03.bean.MWC03Model;
import com.melrelix.mwc03.enums.NetworkType;
import com.melrelix.mwc03.enums.PDAType;
import com.melrelix.mwc03.interfaces.OnConfigATCommandResultListener;
import com.melrelix.mwc03.interfaces.OnConnCallback;

import java.util.List;

/**
 * 功能描述：MWC03 蓝牙模块
 */
public final class MWC03BleManager implements OnScanCallback, OnConnCallback<MWC03Model> {

    /**
     * Holder idiom: the JVM initialises SingletonHolder, and so builds the instance and both
     * delegates, only on the first getInstance call. Class initialisation runs exactly once even
     * when several threads call at the same moment, so no locking is needed.
     */
    private static class SingletonHolder {
        private static final MWC03BleManager INSTANCE = new MWC03BleManager();
    }

    /**
     * Every call returns the same object, so every caller in the process shares the same scan and
     * connection delegates and their state.
     */
    public static MWC03BleManager getInstance() {
        return MWC03BleManager.SingletonHolder.INSTANCE;
    }

    /**
     * 设置是否启用调试模式
     *
     * @param isDebug 是否启用调试模式
     * @return 当前管理对象
     */
    public MWC03BleManager isDebug(boolean isDebug) {
        // LogUtil.isLog is a static flag, so this switches logging for every LogUtil user in the
        // process, not just for this manager; returning this allows getInstance().isDebug(true)
        // chaining.
        LogUtil.isLog = isDebug;
        return this;
    }

    /**
     * 获取扫描传感器对象
     *
     * @return OnScanCallback
     */
    @Deprecated
    public OnScanCallback getScanSensorManager() {
        // Returns the raw scan delegate; calls made on it skip this facade but act on the same
        // object, so scan state is shared with calls made through the facade.
        return mScanBadgeManager;
    }

    /**
     * 获取连接传感器对象
     *
     * @return OnBaseConnCallback
     */
    @Deprecated
    public OnBaseConnCallback getConnSensorManager() {
        // Returns the raw connection delegate typed only as OnBaseConnCallback, so the
        // MWC03-specific methods are reachable only through the facade.
        return mConnBadgeManager;
    }

    /**
     * Assigned once in the constructor and never reassigned; every scan method of the facade
     * forwards here.
     */
    private OnScanCallback mScanBadgeManager;

    /**
     * Typed to MWC03Model so that connect(Context, MWC03Model) and authenticateV3Password receive
     * the module's own device model.
     */
    private OnConnCallback<MWC03Model> mConnBadgeManager;

    /**
     * Runs inside SingletonHolder's class initialisation, so an exception thrown while building
     * either delegate surfaces as an ExceptionInInitializerError on the first getInstance call.
     */
    private MWC03BleManager() {
        mScanBadgeManager = new ScanMWC03Manager();
        mConnBadgeManager = new ConnMWC03Manager();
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
    public void startScan(Context context, OnScanDevicesResultListener onSensorListener) {
        mScanBadgeManager.startScan(context, onSensorListener);
    }

    @Override
    public void startScan(Context context, int scanCycleTime, OnScanDevicesResultListener onSensorListener) {
        // The overload without scanCycleTime leaves the choice of cycle length to the scan
        // delegate; this overload passes the caller's value through unchanged.
        mScanBadgeManager.startScan(context, scanCycleTime, onSensorListener);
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
    public void setSecretKey(String mac, String secretKey) {
        // The key is passed on together with its mac; how it is stored and when it is used is
        // decided by the connection delegate.
        mConnBadgeManager.setSecretKey(mac, secretKey);
    }

    @Override
    public void reboot(String mac, OnModifyConfigurationListener listener) {
        mConnBadgeManager.reboot(mac, listener);
    }

    @Override
    public void connect(Context context, String mac) {
        mConnBadgeManager.connect(context, mac);
    }

    @Override
    public void connect(Context context, MWC03Model device) {
        mConnBadgeManager.connect(context, device);
    }

    @Override
    public void disConnect(String mac) {
        mConnBadgeManager.disConnect(mac);
    }

    @Override
    public void setOnConnStateListener(OnConnStateListener onConnState) {
        // Takes a single listener with no mac, unlike the per-device methods around it.
        mConnBadgeManager.setOnConnStateListener(onConnState);
    }

    @Override
    public void firmwareUpgrade(String mac, boolean isLegacy, int upgradeMode, byte[] firmwareBytes, OnFirmwareUpgradeListener listener) {
        // isLegacy, upgradeMode and the firmware bytes are forwarded untouched; this class does no
        // checks on them.
        mConnBadgeManager.firmwareUpgrade(mac, isLegacy, upgradeMode, firmwareBytes, listener);
    }

    @Override
    public void combineFirmwareUpgrade(String mac, boolean isLegacy, int upgradeMode, byte[] combineFirmwareBytes, OnFirmwareUpgradeListener listener, FirmwareUpgradeConfig config) {
        // Same as firmwareUpgrade, but the combined image is accompanied by a
        // FirmwareUpgradeConfig.
        mConnBadgeManager.combineFirmwareUpgrade(mac, isLegacy, upgradeMode, combineFirmwareBytes, listener, config);
    }

    @Override
    public void setLteAPN(String mac, PDAType pdnType, String apn, OnModifyConfigurationListener listener) {
        mConnBadgeManager.setLteAPN(mac, pdnType, apn, listener);
    }

    @Override
    public void setLteAPN(String mac, PDAType pdnType, String apn, int authType, String username, String password, OnModifyConfigurationListener listener) {
        // The longer overload adds an authentication code and credentials to the plain APN setter;
        // both overloads share the same listener type.
        mConnBadgeManager.setLteAPN(mac, pdnType, apn, authType, username, password, listener);
    }

    @Override
    public void getLteAPN(String mac, OnQueryResultListener<LTEAPNModel> listener) {
        mConnBadgeManager.getLteAPN(mac, listener);
    }

    @Override
    public void setAtCommandToLTEModem(String mac, List<String> atCommand, OnConfigATCommandResultListener listener) {
        // The list object itself is passed on, not a copy, so any change a downstream handler
        // makes to it is visible to the caller.
        mConnBadgeManager.setAtCommandToLTEModem(mac, atCommand, listener);
    }

    @Override
    public void getFirmwareVersion(String mac, OnQueryResultListener<FirmwareVersionModel> listener) {
        mConnBadgeManager.getFirmwareVersion(mac, listener);
    }

    @Override
    public void getNetworkType(String mac, OnQueryResultListener<NetworkType> listener) {
        mConnBadgeManager.getNetworkType(mac, listener);
    }

    @Override
    public void setNetworkType(String mac, NetworkType networkType, OnModifyConfigurationListener listener) {
        mConnBadgeManager.setNetworkType(mac, networkType, listener);
    }

    @Override
    public void reset(String mac, OnModifyConfigurationListener listener) {
        mConnBadgeManager.reset(mac, listener);
    }

    @Override
    public void powerOff(String mac, OnModifyConfigurationListener listener) {
        mConnBadgeManager.powerOff(mac, listener);
    }

    /**
     * Takes the whole model rather than a mac and has no listener argument, unlike the other
     * device operations.
     */
    @Override
    public void authenticateV3Password(MWC03Model model) {
        mConnBadgeManager.authenticateV3Password(model);
    }

    @Override
    public void networkConfigOn(String mac, OnNetworkConfigOnListener listener) {
        mConnBadgeManager.networkConfigOn(mac, listener);
    }

    @Override
    public boolean verifyOtaFile(String mac, String type, List<String> otaFilePaths) {
        // Answers synchronously with a boolean instead of going through a listener; the type
        // string is forwarded untouched.
        return mConnBadgeManager.verifyOtaFile(mac, type, otaFilePaths);
    }

    @Override
    public void getCertificatesPath(String mac, OnQueryResultListener<CertificatesPathInfo> listener) {
        mConnBadgeManager.getCertificatesPath(mac, listener);
    }

    /**
     * The upload is described entirely by config; progress and the result come back through the
     * file-upload listener.
     */
    @Override
    public void updateCertificates(String mac, FileUploadConfig config, OnFileUploadListener listener) {
        mConnBadgeManager.updateCertificates(mac, config, listener);
    }

    @Override
    public void setMQTTConnection(String mac, MQTTNanoLink mqttNanoLink, OnModifyConfigurationListener listener) {
        mConnBadgeManager.setMQTTConnection(mac, mqttNanoLink, listener);
    }

    @Override
    public void setMQTTTopic(String mac, MQTTNanoLink mqttNanoLink, OnModifyConfigurationListener listener) {
        mConnBadgeManager.setMQTTTopic(mac, mqttNanoLink, listener);
    }

    @Override
    public void getMQTTConnection(String mac, OnQueryResultListener<MQTTNanoLink> listener) {
        mConnBadgeManager.getMQTTConnection(mac, listener);
    }

    @Override
    public void getMQTTTopic(String mac, OnQueryResultListener<MQTTNanoLink> listener) {
        mConnBadgeManager.getMQTTTopic(mac, listener);
    }

}
