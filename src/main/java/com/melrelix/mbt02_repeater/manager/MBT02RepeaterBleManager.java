/*
 * Gives a repeater app one public entry point that combines BLE scanning and connection control.
 * Each method forwards directly to one of two managers built in the constructor. Scan calls go to
 * a ScanRepeaterManager. Connection, query and configuration calls go to a ConnRepeaterManager,
 * which does the address checks and state bookkeeping. A shared instance comes from getInstance,
 * but the public constructor also allows separate instances, each with its own pair of managers.
 */
package com.melrelix.mbt02_repeater.manager;

import android.content.Context;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.bean.ScanUsageParamsModel;
import com.melrelix.ble.v3.bean.TriggerConfigBean;
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener;
import com.melrelix.ble.v3.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.interfaces.OnScanCallback;
import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener;
import com.melrelix.mbt02_repeater.bean.AccConfig;
import com.melrelix.mbt02_repeater.bean.AdvParametersConfiguration;
import com.melrelix.mbt02_repeater.bean.DeviceOperationStatusModel;
import com.melrelix.mbt02_repeater.bean.MBTRepeaterEntity;
import com.melrelix.mbt02_repeater.bean.OptionSwitchConfig;
import com.melrelix.mbt02_repeater.interfaces.OnConnCallback;

import java.util.List;

public final class MBT02RepeaterBleManager implements OnScanCallback, OnConnCallback<MBTRepeaterEntity> {

    /**
     * volatile is what the double-checked locking in getInstance needs: without it another thread
     * could see a non-null reference before the constructor's writes to the manager fields are
     * visible.
     */
    public volatile static MBT02RepeaterBleManager instance;

    /**
     * Public and non-final, so callers can replace either delegate after construction; every
     * forwarding method reads the current field value.
     */
    public OnScanCallback scanManager;
    public OnConnCallback connManager;

    /**
     * Each construction builds a new pair of managers, so anything kept inside them belongs to
     * that instance alone.
     */
    public MBT02RepeaterBleManager() {
        scanManager = new ScanRepeaterManager();
        connManager = new ConnRepeaterManager();
    }

    public static MBT02RepeaterBleManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check, under the lock,
        // stops two threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (MBT02RepeaterBleManager.class) {
                if (null == instance) {
                    instance = new MBT02RepeaterBleManager();
                }
            }
        }
        return instance;
    }


    //----------------------代理所有设备的连接相关方法-----------------------

    @Override
    public void connect(Context mContext, MBTRepeaterEntity entity) {
        // Connect, disconnect, state listener, firmware upgrade, power-off, reset, reboot and
        // secret key come from the base callback interface. ConnRepeaterManager does not override
        // them, so the implementation it inherits runs.
        connManager.connect(mContext, entity);
    }

    @Override
    public void connect(Context mContext, String macAddress) {
        connManager.connect(mContext, macAddress);
    }

    @Override
    public void disConnect(String macAddress) {
        connManager.disConnect(macAddress);
    }

    @Override
    public void setOnConnStateListener(OnConnStateListener onConnStateListener) {
        connManager.setOnConnStateListener(onConnStateListener);
    }

    @Override
    public void firmwareUpgrade(String filePath, boolean isSucBFile, int regionCount, byte[] addressDate, OnFirmwareUpgradeListener listener) {
        // Arguments pass through unchanged; regionCount and addressDate are not checked here.
        connManager.firmwareUpgrade(filePath, isSucBFile, regionCount, addressDate, listener);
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
    public void reboot(String macAddress, OnModifyConfigurationListener listener) {
        connManager.reboot(macAddress, listener);
    }

    @Override
    public void getFirmwareVersion(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener) {
        // This facade adds no check of its own, so an empty or null address throws
        // NullPointerException from ConnRepeaterManager. The same holds for the query and set
        // calls below.
        connManager.getFirmwareVersion(macAddress, listener);
    }

    @Override
    public void setSecretKey(String macAddress, String pinCode) {
        connManager.setSecretKey(macAddress, pinCode);
    }

    @Override
    public boolean verifyOtaFile(String filePath) {
        // Returns the delegate's result directly; no address or state is involved.
        return connManager.verifyOtaFile(filePath);
    }

    /**
     * 查询二级广播参数
     * Query the secondary parameters.
     *
     * @param macAddress  广播 MAC 地址,Broadcast MAC address.
     * @param listener    查询结果,Query Result.
     */
    @Override
    public void queryAdvParametersConfiguration(String macAddress, int personIndex, OnQueryResultListener<AdvParametersConfiguration> listener) {
        // Arguments keep their order; personIndex is not checked here.
        connManager.queryAdvParametersConfiguration(macAddress, personIndex, listener);
    }

    /**
     * 配置二级广播参数
     * Set the second-level broadcast parameters.
     *
     * @param macAddress  广播 MAC 地址,Broadcast MAC address.
     * @param listener    请求结果,Request a result.
     */
    @Override
    public void setAdvParametersConfiguration(String macAddress, String advName, int advInterval, int advTimeout, int txPower, OnModifyConfigurationListener listener) {
        connManager.setAdvParametersConfiguration(macAddress, advName, advInterval, advTimeout, txPower, listener);
    }

    /**
     * 查询设备扫描参数
     * Query Equipment Scanning Parameters.
     *
     * @param macAddress 广播 MAC 地址,Broadcast MAC address.
     * @param listener   查询结果,Query Result.
     */
    @Override
    public void queryScanConfiguration(String macAddress, OnQueryResultListener<List<ScanUsageParamsModel>> listener) {
        connManager.queryScanConfiguration(macAddress, listener);
    }

    /**
     * 配置设备扫描及上报参数
     * Configure Device Scanning and Uploading Parameters.
     *
     * @param macAddress 广播 MAC 地址,Broadcast MAC address.
     * @param list       扫描及上报参数,Scanning and uploading parameters.
     * @param listener   请求结果,Request a result.
     */
    @Override
    public void setScanParameters(String macAddress, List<ScanUsageParamsModel> list, OnModifyConfigurationListener listener) {
        // The list passes through as given. ConnRepeaterManager uppercases the address before
        // storing state for it.
        connManager.setScanParameters(macAddress, list, listener);
    }


    /**
     * 获取设备运行状态
     * Get the device operation status.
     *
     * @param macAddress 广播 MAC 地址,Broadcast MAC address.
     * @param listener   查询结果,Query Result.
     */
    @Override
    public void getDeviceOperationStatus(String macAddress, OnQueryResultListener<DeviceOperationStatusModel> listener) {
        connManager.getDeviceOperationStatus(macAddress, listener);
    }

    /**
     * Tamper-proof
     */
    @Override
    public void queryTamperProofSwitch(String macAddress, OnQueryResultListener<OptionSwitchConfig> listener) {
        connManager.queryTamperProofSwitch(macAddress, listener);
    }

    @Override
    public void setTamperProofSwitch(String macAddress, int state, OnModifyConfigurationListener listener) {
        connManager.setTamperProofSwitch(macAddress, state, listener);
    }

    @Override
    public void queryTriggerConfiguration(String macAddress, OnQueryResultListener<List<TriggerConfigBean>> listener) {
        connManager.queryTriggerConfiguration(macAddress, listener);
    }

    @Override
    public void setTriggerConfiguration(String macAddress, List<TriggerConfigBean> list, OnModifyConfigurationListener listener) {
        // As with the trigger query, the address reaches ConnRepeaterManager without uppercasing.
        connManager.setTriggerConfiguration(macAddress, list, listener);
    }

    @Override
    public void queryAccConfiguration(String macAddress, OnQueryResultListener<AccConfig> listener) {
        connManager.queryAccConfiguration(macAddress, listener);
    }

    @Override
    public void setAccConfiguration(String macAddress, AccConfig accConfig, OnModifyConfigurationListener listener) {
        connManager.setAccConfiguration(macAddress, accConfig, listener);
    }

    @Override
    public void setLEDConfiguration(String macAddress, int time, int first, int second, int third, int fourth, OnModifyConfigurationListener listener) {
        // The four ints become red, green, blue and switchState in ConnRepeaterManager, in this
        // order.
        connManager.setLEDConfiguration(macAddress, time, first, second, third, fourth, listener);
    }

    @Override
    public void setBuzzerConfiguration(String macAddress, int time, int frequency, int time2, int switchState, OnModifyConfigurationListener listener) {
        connManager.setBuzzerConfiguration(macAddress, time, frequency, time2, switchState, listener);
    }

    //----------------------代理所有设备的扫描相关方法-----------------------

    @Override
    public void setDefaultScanTime(int seconds) {
        // setDefaultScanTime takes seconds. The period in the three-argument startScan is passed
        // on with no unit conversion here.
        scanManager.setDefaultScanTime(seconds);
    }

    @Override
    public void startScan(Context mContext, OnScanDevicesResultListener listener) {
        scanManager.startScan(mContext, listener);
    }

    @Override
    public void startScan(Context mContext, int scanPeriod, OnScanDevicesResultListener listener) {
        scanManager.startScan(mContext, scanPeriod, listener);
    }

    @Override
    public void stopScan(Context mContext) {
        scanManager.stopScan(mContext);
    }

    @Override
    public boolean isScanning() {
        // Reports the scan delegate's own flag; this facade keeps no scan state.
        return scanManager.isScanning();
    }

    @Override
    public void clearScanResult() {
        // Clears only what the scan manager holds; connection state is left untouched.
        scanManager.clearScanResult();
    }

}
