/*
 * Turns each MST03 request into two steps. It validates the arguments and stores the request's
 * state code and listener for the device in ConnContext, then builds and sends the command through
 * a fresh MST03Operate. Replies come back as GATT notifications, which dispatcherCmdEvent hands to
 * MST03NotifyDataDispatcher, and that dispatcher picks a handler from the stored state.
 * Write-completion events go to MST03WriteCharacteristicDispatcher, and read events are ignored.
 */
package com.melrelix.ble.mst03.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.melrelix.ble.mst03.bean.AdvParametersConfiguration;
import com.melrelix.ble.mst01.pt100.bean.HistoryHtData;
import com.melrelix.ble.mst03.bean.HtSensorConfiguration;
import com.melrelix.ble.mst03.bean.MST03Entity;
import com.melrelix.ble.mst03.interfaces.MST03ConnectCallBack;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnManager;

public class MST03ConnectManager extends BaseConnManager<MST03Entity> implements MST03ConnectCallBack<MST03Entity> {

    @Override
    public void dispatcherWriteCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Each write-completion callback, whatever state is stored, goes to the write dispatcher
        // singleton along with the GATT status code.
        MST03WriteCharacteristicDispatcher.getInstance().switchState(gatt, characteristic, status);
    }

    /**
     * Characteristic reads trigger nothing here; the query states are handled through
     * notifications instead.
     */
    @Override
    public void dispatcherReadCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }

    @Override
    public void dispatcherCmdEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        MST03NotifyDataDispatcher.getInstance().switchState(gatt, characteristic);
    }

    @Override
    public void setDeviceSecretKey(String macAddress, String secretKey, OnModifyConfigurationListener listener) {
        // Empty and null addresses are both rejected with NullPointerException before anything is
        // stored, so a bad call leaves ConnContext unchanged.
        if(TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        if (TextUtils.isEmpty(secretKey)) {
            throw new NullPointerException("secretKey is null");
        }
        // Counts characters, not bytes: "0123456789abcdef" passes and a 15-character key throws. A
        // wrong length is also reported as NullPointerException.
        if (secretKey.length() != 16) {
            throw new NullPointerException("The secret key length must be 16 valid characters");
        }
        // The state and listener are stored before the command goes out so that the reply handler
        // can find them for this address.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_SECRET_KEY);
        ConnContext.saveModifyConfigurationListener(macAddress, listener);
        new MST03Operate().setDeviceSecretKey(macAddress, secretKey);
    }

    @Override
    public void queryDeviceFirmwareInfo(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener) {
        if(TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_FIRMWARE_VERSION_INFO);
        ConnContext.saveQueryResultListener(macAddress, listener);
        new MST03Operate().firmwareVersionInfo(macAddress);
    }

    @Override
    public void queryHistoryData(String macAddress, int type, long synCurrentTimestamp, long synLastTimestamp, long systemTime, OnQueryResultListener<HistoryHtData> listener) {
        if(TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_HISTORY_DATA);
        ConnContext.saveQueryResultListener(macAddress, listener);
        // The data flag is fixed at 3. synCurrentTimestamp is passed as the start time and
        // synLastTimestamp as the end time, and MST03Operate keeps each of them times 1000 in
        // ConnContext.
        new MST03Operate().readHistoricalData(macAddress, type, 3, synCurrentTimestamp, synLastTimestamp, systemTime);
    }

    @Override
    public void queryAdvParametersConfiguration(String macAddress, int broadcastType, OnQueryResultListener<AdvParametersConfiguration> listener) {
        if(TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_ADV_CONFIG);
        ConnContext.saveQueryResultListener(macAddress, listener);
        new MST03Operate().queryAdvParametersConfiguration(macAddress, broadcastType);
    }

    @Override
    public void setAdvParametersConfiguration(String macAddress, String password, int broadcastDuration, int advInterval, int advTxPower, OnModifyConfigurationListener listener) {
        if(TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_ADV_CONFIG);
        ConnContext.saveModifyConfigurationListener(macAddress, listener);
        // The raw advertising data argument is always null here, so only the password, duration,
        // interval and Tx power reach the command builder.
        new MST03Operate().setAdvertisingParamsConfig(macAddress, password, broadcastDuration, advInterval, advTxPower, null);
    }

    @Override
    public void setHTSensorConfiguration(String macAddress, HtSensorConfiguration htSensorConfiguration, OnModifyConfigurationListener listener) {
        if(TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        // Only the object itself is checked. MST03Operate.setHTSensorConfig reads its setting list
        // and sampling interval, so those must be filled in as well.
        if (htSensorConfiguration == null) {
            throw new NullPointerException("htSensorConfiguration is null");
        }

        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_HT_SENSOR_CONFIG);
        ConnContext.saveModifyConfigurationListener(macAddress, listener);
        new MST03Operate().setHTSensorConfig(macAddress, htSensorConfiguration);
    }

    @Override
    public void queryHTSensorConfiguration(String macAddress, OnQueryResultListener<HtSensorConfiguration> listener) {
        if(TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_HT_SENSOR_CONFIG);
        ConnContext.saveQueryResultListener(macAddress, listener);
        new MST03Operate().queryHTSensorConfig(macAddress);
    }


    /**
     * Needs no connection or stored state; it checks the named firmware archive against the fixed
     * DFU type string in MST03Operate and returns at once.
     */
    @Override
    public boolean verifyOtaFile(String fileName) {
        MST03Operate mst03Operate = new MST03Operate();
        return mst03Operate.verifyOtaFile(fileName);
    }
}
