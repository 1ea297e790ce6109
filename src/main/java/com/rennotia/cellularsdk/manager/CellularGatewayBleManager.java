package com.rennotia.cellularsdk.manager;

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
import com.rennotia.cellularsdk.bean.CellularGatewayModel;
import com.rennotia.cellularsdk.bean.LTEAPNModel;
import com.rennotia.cellularsdk.enums.NetworkType;
import com.rennotia.cellularsdk.enums.PDAType;
import com.rennotia.cellularsdk.interfaces.OnConfigATCommandResultListener;
import com.rennotia.cellularsdk.interfaces.OnConnCallback;

import java.util.List;

/**
 * Single entry point for the SDK. Scan calls go to ScanCellularGatewayManager and connection calls
 * to ConnCellularManager, one instance of each for the process.
 */
public final class CellularGatewayBleManager implements OnScanCallback, OnConnCallback<CellularGatewayModel> {
    private OnScanCallback scanManager = new ScanCellularGatewayManager();
    /**
     * Raw type, so generic checks on the connection calls are lost; arguments pass through
     * unchecked.
     */
    private OnConnCallback connManager = new ConnCellularManager();

    private CellularGatewayBleManager() {
    }

    /**
     * Holder idiom: the instance is built lazily on the first getInstance call, and class loading
     * makes that thread safe without locks.
     */
    private static class SingletonHolder {
        private static final CellularGatewayBleManager instance = new CellularGatewayBleManager();
    }

    /**
     * get CellularGatewayBleManager instance
     *
     * @return CellularGatewayBleManager instance
     */
    public static CellularGatewayBleManager getInstance() {
        return CellularGatewayBleManager.SingletonHolder.instance;
    }

    /**
     * Enable or disable printing logs.
     *
     * @param isLog true: 打印调试日志
     * @return this manager
     */
    @SuppressWarnings("UnusedReturnValue")
    public CellularGatewayBleManager isDebug(boolean isLog) {
        // Sets a static flag, so it changes logging for the whole process, not only for this
        // manager.
        LogUtil.isLog = isLog;
        return this;
    }

    // -------------------------------  ScanCallback -------------------------------

    /**
     * 开启扫描
     *
     * @param scanTime scan delay
     */
    @Override
    public void startScan(Context context, int scanTime, OnScanDevicesResultListener listener) {
        scanManager.startScan(context, scanTime, listener);
    }

    /**
     * 开启扫描
     *
     * @param listener 过滤扫描结果
     */
    @Override
    public void startScan(Context context, OnScanDevicesResultListener listener) {
        scanManager.startScan(context, listener);
    }

    /**
     * Set the default scan time
     *
     * @param scanTime scan delay
     */
    @Override
    public void setDefaultScanTime(int scanTime) {
        scanManager.setDefaultScanTime(scanTime);
    }

    /**
     * Stop scanning
     */
    @Override
    public void stopScan(Context context) {
        scanManager.stopScan(context);
    }

    @Override
    public boolean isScanning() {
        return scanManager.isScanning();
    }

    /**
     * Remove scaned results cache.
     */
    @Override
    public void clearScanResult() {
        scanManager.clearScanResult();
    }

    // -------------------------------  ConnCallback -------------------------------

    @Override
    public void setOnConnStateListener(OnConnStateListener listener) {
        connManager.setOnConnStateListener(listener);
    }

    @Override
    public void connect(Context context, String mac) {
        connManager.connect(context, mac);
    }

    @Override
    public void connect(Context context, CellularGatewayModel device) {
        connManager.connect(context, device);
    }

    @Override
    public void disConnect(String mac) {
        connManager.disConnect(mac);
    }

    /**
     * reset
     *
     * @param mac      mac地址
     * @param listener 结果回调
     */
    @Override
    public void reset(String mac, OnModifyConfigurationListener listener) {
        connManager.reset(mac, listener);
    }

    /**
     * reboot device
     *
     * @param mac      mac地址
     * @param listener 结果回调
     */
    @Override
    public void reboot(String mac, OnModifyConfigurationListener listener) {
        connManager.reboot(mac, listener);
    }

    /**
     * power off
     *
     * @param mac      mac地址
     * @param listener 结果回调
     */
    @Override
    public void powerOff(String mac, OnModifyConfigurationListener listener) {
        connManager.powerOff(mac, listener);
    }

    @Override
    public void setSecretKey(String mac, String keyHex) {
        connManager.setSecretKey(mac, keyHex);
    }

    /**
     * Set LET APN data
     *
     * @param mac             设备MAC地址
     * @param pdpType         协议类型
     * @param APN             APN名称
     * @param certificateType 注册验证类型，若无可填255
     * @param userName        用户名
     * @param password        密码
     * @param listener        回调
     */
    @Override
    public void setLteAPN(String mac, PDAType pdpType, String APN, int certificateType, String userName, String password, OnModifyConfigurationListener listener) {
        // The longer form carries auth data and goes to the device in packets; the short form
        // sends one request with no credentials.
        connManager.setLteAPN(mac, pdpType, APN, certificateType, userName, password, listener);
    }

    /**
     * Set LET APN data
     *
     * @param mac      设备MAC地址
     * @param pdpType  协议类型
     * @param APN      APN数据
     * @param listener 回调
     */
    @Override
    public void setLteAPN(String mac, PDAType pdpType, String APN, OnModifyConfigurationListener listener) {
        connManager.setLteAPN(mac, pdpType, APN, listener);
    }

    /**
     * Get LET APN data
     *
     * @param mac      设备MAC地址
     * @param listener 回调
     */
    @Override
    public void getLteAPN(String mac, OnQueryResultListener<LTEAPNModel> listener) {
        connManager.getLteAPN(mac, listener);
    }

    /**
     * Check OTA file .
     *
     * @param assetsPath The OTA file path
     * @return Whether the OTA满足需求.
     */
    @Override
    public boolean verifyOtaFile(String mac, List<String> assetsPath) {
        // Works synchronously and returns directly, unlike the listener based calls.
        return connManager.verifyOtaFile(mac, assetsPath);
    }

    /**
     * 获取网络类型
     *
     * @param mac      设备MAC地址
     * @param listener 回调
     */
    @Override
    public void getNetworkType(String mac, OnQueryResultListener<NetworkType> listener) {
        connManager.getNetworkType(mac, listener);
    }

    /**
     * 设置网络类型
     *
     * @param mac         设备MAC地址
     * @param networkType 网络类型
     * @param listener    回调
     */
    @Override
    public void setNetworkType(String mac, NetworkType networkType, OnModifyConfigurationListener listener) {
        connManager.setNetworkType(mac, networkType, listener);
    }

    /**
     * 发送AT指令
     *
     * @param mac      设备MAC地址
     * @param commands 指令字符串集合
     * @param listener 回调
     */
    @Override
    public void setAtCommandToLTEModem(String mac, List<String> commands, OnConfigATCommandResultListener listener) {
        connManager.setAtCommandToLTEModem(mac, commands, listener);
    }

    /**
     * 获取固件版本
     *
     * @param mac      设备MAC地址
     * @param listener 回调
     */
    @Override
    public void getFirmwareVersion(String mac, OnQueryResultListener<FirmwareVersionModel> listener) {
        connManager.getFirmwareVersion(mac, listener);
    }

    @Override
    public void firmwareUpgrade(String mac, boolean isNeedPin, int pin, byte[] dataByte, OnFirmwareUpgradeListener listener) {
        connManager.firmwareUpgrade(mac, isNeedPin, pin, dataByte, listener);
    }

    /**
     * These expose the inner delegates, so callers can go around this facade.
     */
    @SuppressWarnings("rawtypes")
    @Deprecated
    public OnScanCallback getScanSensorManager() {
        return scanManager;
    }

    @Deprecated
    public OnBaseConnCallback getConnSensorManager() {
        return connManager;
    }
}
