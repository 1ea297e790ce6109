/*
 * Process-wide facade for the cellular gateway that forwards scan calls to a
 * ScanCellularGatewayManager and connection, configuration, query and upgrade calls to a
 * ConnCellularManager. One instance is built lazily through a holder class, so every caller shares
 * the same two delegates and the scan and connection state they keep. isDebug changes a static
 * logging flag and returns the instance for chaining.
 */
package com.melrelix.gateway.mwc03.manager;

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
import com.melrelix.gateway.mwc03.bean.CellularGatewayModel;
import com.melrelix.gateway.mwc03.bean.LTEAPNModel;
import com.melrelix.gateway.mwc03.enums.NetworkType;
import com.melrelix.gateway.mwc03.enums.PDAType;
import com.melrelix.gateway.mwc03.interfaces.OnConfigATCommandResultListener;
import com.melrelix.gateway.mwc03.interfaces.OnConnCallback;

import java.util.List;

/**
 * Holds no logic of its own; each interface method forwards its arguments unchanged to one of the
 * two delegates.
 */
public final class CellularGatewayBleManager implements OnScanCallback, OnConnCallback<CellularGatewayModel> {
    private OnScanCallback            scanManager = new ScanCellularGatewayManager();
    /**
     * For the APN, AT command, firmware version and network type calls, ConnCellularManager
     * rejects an empty MAC with NullPointerException, uppercases it, records a state and listener
     * under it, then sends the command.
     */
    private OnConnCallback connManager = new ConnCellularManager();

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private CellularGatewayBleManager() {
    }

    @Override
    public void setLteAPN(String macAddress, PDAType pdaType, String apn, int cid, String user, String password, OnModifyConfigurationListener listener) {
        connManager.setLteAPN(macAddress, pdaType, apn, cid, user, password, listener);
    }

    @Override
    public void startScan(Context context, int duration, OnScanDevicesResultListener listener) {
        scanManager.startScan(context, duration, listener);
    }

    @Override
    public void startScan(Context context, OnScanDevicesResultListener listener) {
        scanManager.startScan(context, listener);
    }

    @Override
    public void stopScan(Context context) {
        scanManager.stopScan(context);
    }

    @Override
    public boolean isScanning() {
        return scanManager.isScanning();
    }

    /**
     * The holder class is initialised on the first call, and JVM class initialisation guarantees
     * the instance is created once even with concurrent callers.
     */
    public static CellularGatewayBleManager getInstance() {
        return CellularGatewayBleManager.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final CellularGatewayBleManager instance = new CellularGatewayBleManager();
    }


    @Override
    public void clearScanResult() {
        scanManager.clearScanResult();
    }

    @Override
    public void setDefaultScanTime(int defaultScanTime) {
        scanManager.setDefaultScanTime(defaultScanTime);
    }


    @Override
    public void connect(Context context, CellularGatewayModel cellularGateway) {
        connManager.connect(context, cellularGateway);
    }

    @Override
    public void connect(Context context, String macAddress) {
        connManager.connect(context, macAddress);
    }

    @Override
    public void disConnect(String macAddress) {
        connManager.disConnect(macAddress);
    }


    @Override
    public void setLteAPN(String macAddress, PDAType pdaType, String apn, OnModifyConfigurationListener listener) {
        connManager.setLteAPN(macAddress, pdaType, apn, listener);
    }

    @Override
    public void setSecretKey(String macAddress, String secretKey) {
        connManager.setSecretKey(macAddress, secretKey);
    }

    @Override
    public void getLteAPN(String macAddress, OnQueryResultListener<LTEAPNModel> listener) {
        connManager.getLteAPN(macAddress, listener);
    }

    /**
     * LogUtil.isLog is static, so this switches logging for every LogUtil user in the process;
     * returning this allows getInstance().isDebug(true) in one expression.
     */
    public CellularGatewayBleManager isDebug(boolean isDebug) {
        LogUtil.isLog = isDebug;
        return this;
    }

    /**
     * Returns true as soon as one non-empty path passes ZipUtil.verifyZipByDfuType; a null or
     * empty list yields false without any check.
     */
    @Override
    public boolean verifyOtaFile(String macAddress, List<String> path) {
        return connManager.verifyOtaFile(macAddress, path);
    }

    /**
     * The listener goes into ConnContext.configATCommandListenerMap rather than the
     * modify-configuration map, so it receives the text result of the commands.
     */
    @Override
    public void setAtCommandToLTEModem(String macAddress, List<String> commands, OnConfigATCommandResultListener listener) {
        connManager.setAtCommandToLTEModem(macAddress, commands, listener);
    }

    /**
     * ConnCellularManager throws NullPointerException for an empty MAC or null or empty data, and
     * stores state 5 so that both dispatchers route the replies to the upgrade progress classes.
     */
    @Override
    public void firmwareUpgrade(String macAddress, boolean reset, int upgradePackageLength, byte[] upgradeData, OnFirmwareUpgradeListener listener) {
        connManager.firmwareUpgrade(macAddress, reset, upgradePackageLength, upgradeData, listener);
    }

    @Override
    public void setOnConnStateListener(OnConnStateListener listener) {
        connManager.setOnConnStateListener(listener);
    }

    @Override
    public void reboot(String macAddress, OnModifyConfigurationListener listener) {
        connManager.reboot(macAddress, listener);
    }

    @Override
    public void powerOff(String macAddress, OnModifyConfigurationListener listener) {
        connManager.powerOff(macAddress, listener);
    }

    @Override
    public void reset(String macAddress, OnModifyConfigurationListener listener) {
        connManager.reset(macAddress, listener);
    }

    @Override
    public void getFirmwareVersion(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener) {
        connManager.getFirmwareVersion(macAddress, listener);
    }

    @Override
    public void getNetworkType(String macAddress, OnQueryResultListener<NetworkType> listener) {
        connManager.getNetworkType(macAddress, listener);
    }

    @Override
    public void setNetworkType(String macAddress, NetworkType networkType, OnModifyConfigurationListener listener) {
        connManager.setNetworkType(macAddress, networkType, listener);
    }

    /**
     * Returns the shared scan delegate itself, so calls on it change the same state this manager
     * uses.
     */
    @Deprecated
    public OnScanCallback getScanSensorManager() {
        return scanManager;
    }

    @Deprecated
    public OnBaseConnCallback getConnSensorManager() {
        return connManager;
    }
}
