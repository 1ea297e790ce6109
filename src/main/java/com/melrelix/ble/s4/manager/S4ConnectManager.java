/*
 * Exposes the S4 configuration API and routes GATT events for S4 devices. Most set and query
 * methods follow one sequence: reject an empty MAC, record a ConnContext state code and the
 * caller's listener under that MAC, then build and queue the command through a fresh S4Operate.
 * Replies on the notify characteristic go to S4NotifyDataDispatcher, which picks a progress
 * handler from the recorded state code. Write completions go to S4WriteCharacteristicDispatcher.
 * Each S4Operate is created per call, so its packet cursor and buffer fields belong to that single
 * operation.
 */
package com.melrelix.ble.s4.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.melrelix.ble.s4.bean.AdvParametersConfig;
import com.melrelix.ble.s4.bean.DeviceOperationStatusConfig;
import com.melrelix.ble.s4.bean.HistoryDoorMagnetData;
import com.melrelix.ble.s4.bean.OptionSwitchConfig;
import com.melrelix.ble.s4.bean.S4SensorEntity;
import com.melrelix.ble.s4.bean.WorkPeriodsListConfig;
import com.melrelix.ble.s4.interfaces.S4ConnectCallBack;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.bean.TriggerConfigBean;
import com.melrelix.ble.v3.bean.WorkPeriodConfig;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnManager;

import java.util.List;

/**
 * 连接S4设备的对象，继承{@link BaseConnManager}的通用功能，实现{@link S4ConnectCallBack}的功能。
 */
public class S4ConnectManager extends BaseConnManager<S4SensorEntity> implements S4ConnectCallBack<S4SensorEntity> {
    @Override
    public void dispatcherWriteCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Each write completion, with its GATT status, is forwarded unchanged to the write
        // dispatcher singleton.
        S4WriteCharacteristicDispatcher.getInstance().switchState(gatt, characteristic, status);
    }

    /**
     * Read completions are ignored here; nothing is forwarded.
     */
    @Override
    public void dispatcherReadCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }

    @Override
    public void dispatcherCmdEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications carry device replies; the notify dispatcher chooses how to parse each one
        // from the state code recorded by the method that issued the command.
        S4NotifyDataDispatcher.getInstance().switchState(gatt, characteristic);
    }

    @Override
    public void setDeviceSecretKey(String macAddress, String secretKey, OnModifyConfigurationListener listener) {
        // TextUtils.isEmpty rejects both null and "", so either fails here with
        // NullPointerException before any state or listener is recorded.
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        if (TextUtils.isEmpty(secretKey)) {
            throw new NullPointerException("secretKey is null");
        }
        // The check counts Java chars, not bytes, so a 16-char key passes even if S4Operate's
        // getBytes later yields more bytes; a wrong length is also reported as
        // NullPointerException.
        if (secretKey.length() != 16) {
            throw new NullPointerException("The secret key length must be 16 valid characters");
        }
        // State and listener are recorded before the command is built, so both are already in
        // place when it goes out; the dispatcher maps STATE_SET_SECRET_KEY to
        // CommonSetOperationProgress.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_SECRET_KEY);
        ConnContext.saveModifyConfigurationListener(macAddress, listener);
        new S4Operate().setDeviceSecretKey(macAddress, secretKey);
    }

    @Override
    public void queryDeviceFirmwareInfo(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_FIRMWARE_VERSION_INFO);
        ConnContext.saveQueryResultListener(macAddress, listener);
        new S4Operate().firmwareVersionInfo(macAddress);
    }

    @Override
    public void queryAdvParametersConfiguration(String macAddress, int confirmValue, OnQueryResultListener<AdvParametersConfig> listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_ADV_CONFIG);
        ConnContext.saveQueryResultListener(macAddress, listener);
        // confirmValue passes through untouched and selects which broadcast channel's parameters
        // are requested.
        new S4Operate().queryAdvParametersConfiguration(macAddress, confirmValue);
    }

    @Override
    public void setAdvParametersConfiguration(String macAddress, String name, int bc1Interval, int bc1ShutDown, int bc2Interval, int bc2LoudTime, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_ADV_CONFIG);
        ConnContext.saveModifyConfigurationListener(macAddress, listener);
        // No confirmation string is supplied; the trailing null fills S4Operate's confirmValue
        // parameter.
        new S4Operate().setAdvertisingParamsConfig(macAddress,name, bc1Interval, bc1ShutDown, bc2LoudTime, bc2Interval,null);
    }

    @Override
    public void queryTriggerConfiguration(String macAddress, OnQueryResultListener<List<TriggerConfigBean>> listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_TRIGGER_CONFIG);
        ConnContext.saveQueryResultListener(macAddress, listener);
        new S4Operate().queryTriggerConfiguration(macAddress);
    }

    @Override
    public void setTriggerConfiguration(String macAddress, List<TriggerConfigBean> triggerConfigBeanList, OnModifyConfigurationListener listener) {
        // S4Operate splits the encoded list into 160-byte packets and hands the sending to the
        // getDiskIO() executor rather than doing it on the calling thread.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_TRIGGER_CONFIG);
        ConnContext.saveModifyConfigurationListener(macAddress, listener);
        new S4Operate().setTriggerConfiguration(macAddress,triggerConfigBeanList);
    }

    @Override
    public void setLightOptionSwitch(String macAddress, int value, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        // The MAC is upper-cased before it is used as a key and passed on, so "aa:bb:..." and
        // "AA:BB:..." land under the same entry.
        macAddress = macAddress.toUpperCase();
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_OPTION_SWITCH);
        ConnContext.saveModifyConfigurationListener(macAddress, listener);
        new S4Operate().setLightOptionSwitch(macAddress, value);
    }

    @Override
    public void setDataStoreOptionSwitch(String macAddress, int value, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();
        // The data-store switch reuses STATE_SET_OPTION_SWITCH, the same code as the light switch;
        // the two differ only in the bit pattern S4Operate builds.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_OPTION_SWITCH);
        ConnContext.saveModifyConfigurationListener(macAddress, listener);
        new S4Operate().setDataStoreOptionSwitch(macAddress, value);
    }

    @Override
    public void queryOptionSwitch(String macAddress, OnQueryResultListener<List<OptionSwitchConfig>> listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();
        // Query methods register through saveQueryResultListener and set methods through
        // saveModifyConfigurationListener, matching the two listener types.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_OPTION_SWITCH);
        ConnContext.saveQueryResultListener(macAddress, listener);
        new S4Operate().queryOptionSwitch(macAddress);
    }

    @Override
    public void queryDeviceOperationStatus(String macAddress, OnQueryResultListener<DeviceOperationStatusConfig> listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();

        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_DEVICE_OPERATION_STATUS);
        ConnContext.saveQueryResultListener(macAddress, listener);
        new S4Operate().getDeviceOperationStatus(macAddress);
    }

    @Override
    public void setSyncTime(String macAddress, long unixTimestamp, OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();

        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_SYNC_TIME);
        ConnContext.saveModifyConfigurationListener(macAddress, listener);
        new S4Operate().setSyncTimestamp(macAddress,unixTimestamp);
    }

    @Override
    public  void queryWorkPeriodsConfiguration(String macAddress, OnQueryResultListener<WorkPeriodsListConfig> listener){
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();

        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_WORK_PERIODS);
        ConnContext.saveQueryResultListener(macAddress, listener);
        // confirmValue is fixed at 1 here, as it is for the work-period set below.
        new S4Operate().getWorkPeriods(macAddress,1);
    }

    @Override
    public void setWorkPeriodsConfiguration(String macAddress, List<WorkPeriodConfig> workPeriodConfigList, OnModifyConfigurationListener listener){
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        macAddress = macAddress.toUpperCase();

        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_WORK_PERIODS);
        ConnContext.saveModifyConfigurationListener(macAddress, listener);
        new S4Operate().setWorkPeriods(macAddress,1,workPeriodConfigList);
    }

    @Override
    public void queryHistoryData(String macAddress, int queryCount, long startTime, long endTime, long systemTime, OnQueryResultListener<HistoryDoorMagnetData> listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_HISTORY_DATA);
        ConnContext.saveQueryResultListener(macAddress, listener);
        // dataType is fixed at 5; S4Operate also copies the three times, each multiplied by 1000,
        // into ConnContext's static fields before queuing the command.
        new S4Operate().readHistoricalData(macAddress,queryCount,5,startTime,endTime,systemTime);
    }

    @Override
    public boolean verifyOtaFile(String filePath) {
        // No Bluetooth traffic is involved: the local file is checked through ZipUtil, so no MAC
        // or listener is needed.
        return new S4Operate().verifyOtaFile(filePath);
    }
}
