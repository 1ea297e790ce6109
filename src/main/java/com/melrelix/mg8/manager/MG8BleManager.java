/*
 * Public entry point for MG8 devices: a lazily created singleton. It forwards scan calls to a
 * ScanMG8Manager, and connection, configuration and upgrade calls to a ConnMG8Manager. Apart from
 * these two delegates it keeps no state; request bookkeeping lives in ConnContext and is handled
 * by the connection manager. Arguments pass through untouched, and the address checks and
 * upper-casing happen inside ConnMG8Manager.
 */
package com.melrelix.mg8.manager;

import android.content.Context;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener;
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.interfaces.OnScanCallback;
import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener;
import com.melrelix.ble.v3.utils.LogUtil;
import com.rennotia.cellularsdk.bean.LTEAPNModel;
import com.melrelix.mg8.bean.MG8Model;
import com.melrelix.mg8.enums.NetworkType;
import com.melrelix.mg8.enums.PDAType;
import com.melrelix.mg8.interfaces.OnConfigATCommandResultListener;
import com.melrelix.mg8.interfaces.OnConnCallback;

import java.util.List;

/**
 * Implements both callback interfaces, so one object serves the whole scan and connection API.
 */
public final class MG8BleManager implements OnScanCallback, OnConnCallback<MG8Model> {
    /**
     * Both delegates are created once in the private constructor and are not reassigned by the
     * code here.
     */
    private OnScanCallback mScanBadgeManager;
    private OnConnCallback<MG8Model> mConnBadgeManager;


    private MG8BleManager() {
        mScanBadgeManager = new ScanMG8Manager();
        mConnBadgeManager = new ConnMG8Manager();
    }

    /**
     * The holder class is initialised on the first call to getInstance. JVM class initialisation
     * yields exactly one instance even when first calls run concurrently.
     */
    private static class SingletonHolder {
        private static final MG8BleManager INSTANCE = new MG8BleManager();
    }

    /**
     * 获取单例类的实例对象
     *
     * @return 单例类的实例对象
     */
    public static MG8BleManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 设置SDK是否为debug模式,调试模式会将日志打印出来
     *
     * @param debug 是否为debug
     * @return 返回当前SDK的单例对象
     */
    public MG8BleManager isDebug(boolean debug)
    {
        // Sets the static LogUtil.isLog flag, so the setting is process-wide. Returning this lets
        // calls chain after getInstance().
        LogUtil.isLog = debug;
        return this;
    }

    /**
     * The deprecated accessors expose the internal delegates directly. getConnSensorManager
     * returns its delegate as a raw OnBaseConnCallback, so MG8-specific methods need a cast.
     */
    @Deprecated
    public OnScanCallback getScanSensorManager() {
        return mScanBadgeManager;
    }

    @Deprecated
    public OnBaseConnCallback getConnSensorManager() {
        return mConnBadgeManager;
    }

    @Override
    public void clearScanResult() {
        // Every scan method from here to isScanning goes to the same ScanMG8Manager instance.
        mScanBadgeManager.clearScanResult();
    }

    @Override
    public void setDefaultScanTime(int timeout) {
        mScanBadgeManager.setDefaultScanTime(timeout);
    }

    @Override
    public void startScan(Context context, OnScanDevicesResultListener listener) {
        mScanBadgeManager.startScan(context, listener);
    }

    @Override
    public void startScan(Context context, int timeout, OnScanDevicesResultListener listener) {
        // This overload passes an explicit timeout; the shorter one leaves the timeout to the scan
        // manager.
        mScanBadgeManager.startScan(context, timeout, listener);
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
    public void setSecretKey(String key, String macAddress) {
        // Takes the key first and the address second, the reverse of the address-first order used
        // elsewhere.
        mConnBadgeManager.setSecretKey(key, macAddress);
    }


    @Override
    public void reboot(String macAddress, OnModifyConfigurationListener onModifyConfigListener) {
        // reboot, setSecretKey, connect, disConnect and setOnConnStateListener have no override in
        // ConnMG8Manager, so the BaseConnManager versions run.
        mConnBadgeManager.reboot(macAddress, onModifyConfigListener);
    }


    @Override
    public void connect(Context context, String macAddress) {
        mConnBadgeManager.connect(context, macAddress);
    }

    @Override
    public void connect(Context context, MG8Model sensorDevice) {
        // This overload passes the MG8Model entity instead of a bare address.
        mConnBadgeManager.connect(context, sensorDevice);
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
     * 开始固件升级
     *
     * @param macAddress 设备Mac地址
     * @param upgradeData   升级文件数据
     * @param onUpgradeFile 结果回调
     */
    @Override
    public void firmwareUpgrade(String macAddress, boolean needCheck, int mode, byte[] upgradeData, OnFirmwareUpgradeListener onUpgradeFile) {
        // ConnMG8Manager throws NullPointerException for an empty address or empty upgrade data
        // before registering anything.
        mConnBadgeManager.firmwareUpgrade(macAddress, needCheck, mode, upgradeData, onUpgradeFile);
    }

    /**
     * 设置LTE APN.
     *
     * @param macAddress             设备MAC地址
     * @param pdaType                PDAType
     * @param apn                    apn
     * @param onModifyConfigListener 回调
     */
    @Override
    public void setLteAPN(String macAddress, PDAType pdaType, String apn, OnModifyConfigurationListener onModifyConfigListener) {
        // Both setLteAPN overloads report through OnModifyConfigurationListener, the same listener
        // type used by setNetworkType, reset and powerOff.
        mConnBadgeManager.setLteAPN(macAddress, pdaType, apn, onModifyConfigListener);
    }

    /**
     * 设置LTE APN.
     *
     * @param macAddress             设备MAC地址
     * @param pdaType                PDAType
     * @param apn                    apn
     * @param authType               apn AUTH类型
     * @param username               apn 用户名
     * @param password               apn 用户密码
     * @param onModifyConfigListener 回调
     */
    @Override
    public void setLteAPN(String macAddress, PDAType pdaType, String apn, int authType, String username, String password, OnModifyConfigurationListener onModifyConfigListener) {
        mConnBadgeManager.setLteAPN(macAddress, pdaType, apn, authType, username, password, onModifyConfigListener);
    }


    /**
     * 获取LTE APN.
     *
     * @param macAddress       设备MAC地址
     * @param queryListener 回调
     */
    @Override
    public void getLteAPN(String macAddress, OnQueryResultListener<LTEAPNModel> queryListener) {
        // The APN answer arrives through a listener typed to LTEAPNModel, not as a return value.
        mConnBadgeManager.getLteAPN(macAddress, queryListener);
    }

    /**
     * 发送自定义AT命令出LTE
     *
     * @param macAddress              设备MAC地址
     * @param atCommond               发送自定义命令
     * @param onConfigATCommandResult 设置AT命令结果回调
     */
    @Override
    public void setAtCommandToLTEModem(String macAddress, List<String> atCommond, OnConfigATCommandResultListener onConfigATCommandResult) {
        // Each call replaces any AT-command listener already registered for the same address.
        mConnBadgeManager.setAtCommandToLTEModem(macAddress, atCommond, onConfigATCommandResult);
    }


    /**
     * 获取固件版本号
     *
     * @param macAddress 设备MAC地址
     * @param listener   回调
     */
    @Override
    public void getFirmwareVersion(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener) {
        // The version arrives later through the listener, since the call itself returns nothing.
        mConnBadgeManager.getFirmwareVersion(macAddress, listener);
    }

    /**
     * 获取网络模式
     *
     * @param macAddress 设备MAC地址
     * @param listener    回调
     */
    @Override
    public void getNetworkType(String macAddress, OnQueryResultListener<NetworkType> listener) {
        // The result is one of CAT1, NB_IoT or LTE_M.
        mConnBadgeManager.getNetworkType(macAddress, listener);
    }

    /**
     * 设置网络模式
     *
     * @param macAddress                   设备MAC地址
     * @param networkType                  网络模式
     * @param onModifyConfigurationListener 修改参数回调
     */
    @Override
    public void setNetworkType(String macAddress, NetworkType networkType, OnModifyConfigurationListener onModifyConfigurationListener) {
        mConnBadgeManager.setNetworkType(macAddress, networkType, onModifyConfigurationListener);
    }

    /**
     * 重置设备
     *
     * @param macAddress                   设备Mac地址
     * @param onModifyConfigurationListener 回调
     */
    @Override
    public void reset(String macAddress, OnModifyConfigurationListener onModifyConfigurationListener) {
        // Like reboot, reset and powerOff have no override in ConnMG8Manager, so they skip its
        // address checks and use the BaseConnManager behaviour.
        mConnBadgeManager.reset(macAddress, onModifyConfigurationListener);
    }


    /**
     * 设备关机
     *
     * @param macAddress                   设备Mac地址
     * @param onModifyConfigurationListener 回调
     */
    @Override
    public void powerOff(String macAddress, OnModifyConfigurationListener onModifyConfigurationListener) {
        mConnBadgeManager.powerOff(macAddress, onModifyConfigurationListener);
    }

    /**
     * 校验升级文件
     *
     * @param macAddress 设备Mac地址
     * @param paths      所有升级文件路径
     * @return true 升级文件有效，false则无效
     */
    @Override
    public boolean verifyOtaFile(String macAddress, List<String> paths) {
        // The only request that answers synchronously: the boolean comes straight from MG8Operate,
        // with the address neither validated nor upper-cased.
        return mConnBadgeManager.verifyOtaFile(macAddress, paths);
    }
}
