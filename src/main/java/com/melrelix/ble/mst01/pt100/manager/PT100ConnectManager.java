/*
 * Public entry point for PT100 device operations. Each request first checks its address. It then
 * records in ConnContext which operation is pending for that address, together with the caller's
 * listener. A new PT100Operate then builds and queues the command frame. GATT write completions
 * and incoming notifications are passed to the singleton write and notify dispatchers, and the
 * notify dispatcher chooses a reply handler from the saved state.
 */
package com.melrelix.ble.mst01.pt100.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.melrelix.ble.mst01.pt100.bean.AdvParametersConfig;
import com.melrelix.ble.mst01.pt100.bean.HistoryHtData;
import com.melrelix.ble.mst01.pt100.bean.HtSensorConfiguration;
import com.melrelix.ble.mst01.pt100.bean.PT100SensorEntity;
import com.melrelix.ble.mst01.pt100.bean.RangeDetection;
import com.melrelix.ble.mst01.pt100.interfaces.PT100ConnectCallBack;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.bean.HTSensorThresholdConfig;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnManager;

import java.util.List;

public class PT100ConnectManager extends BaseConnManager<PT100SensorEntity> implements PT100ConnectCallBack<PT100SensorEntity> {
    /**
     * Read completions are not acted on; only write completions and notifications are forwarded.
     */
    @Override
    public void dispatcherReadCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }

    @Override
    public void dispatcherWriteCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Hands the write result for this characteristic and status to the singleton write
        // dispatcher.
        PT100WriteCharacteristicDispatcher.getInstance().switchState(gatt, characteristic, status);
    }

    @Override
    public void dispatcherCmdEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Incoming notification data goes to the notify dispatcher, whose createProgress turns the
        // state saved for the address into the matching reply handler.
        PT100NotifyDataDispatcher.getInstance().switchState(gatt, characteristic);
    }

    @Override
    public void setDeviceSecretKey(String macAddress, String secretKey, OnModifyConfigurationListener l) {
        // A null or empty address or key is rejected before any state is saved, so a call that
        // throws leaves ConnContext untouched.
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        if (TextUtils.isEmpty(secretKey)) throw new NullPointerException("secretKey is null");
        // The key must be exactly 16 characters, e.g. "0123456789abcdef"; a 15- or 17-character
        // key throws here and nothing is sent.
        if (secretKey.length() != 16)
            throw new NullPointerException("The secret key length must be 16 valid characters");
        // State and listener are saved before the command is queued, so both are in place when the
        // device's reply is dispatched.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_SECRET_KEY);
        ConnContext.saveModifyConfigurationListener(macAddress, l);
        PT100Operate pt100Operate = new PT100Operate();
        pt100Operate.setDeviceSecretKey(macAddress, secretKey);
    }

    @Override
    public void queryDeviceFirmwareInfo(String macAddress, OnQueryResultListener<FirmwareVersionModel> l) {
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_FIRMWARE_VERSION_INFO);
        ConnContext.saveQueryResultListener(macAddress, l);
        PT100Operate pt100Operate = new PT100Operate();
        pt100Operate.firmwareVersionInfo(macAddress);
    }

    @Override
    public void queryAdvParametersConfiguration(String macAddress, int advInterval,
                                                OnQueryResultListener<AdvParametersConfig> l) {
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        // advInterval is passed through unchanged as the query parameter, and the result comes
        // back through the saved query listener.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_ADV_CONFIG);
        ConnContext.saveQueryResultListener(macAddress, l);
        PT100Operate pt100Operate = new PT100Operate();
        pt100Operate.queryAdvParametersConfiguration(macAddress, advInterval);
    }

    @Override
    public void setAdvParametersConfiguration(String macAddress, String deviceName, int txPower, int advTimeout,
                                              int positionAccuracy, int coordinateSystem, String uuid,
                                              OnModifyConfigurationListener l) {
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_ADV_CONFIG);
        ConnContext.saveModifyConfigurationListener(macAddress, l);
        PT100Operate pt100Operate = new PT100Operate();
        // PT100Operate takes coordinateSystem before positionAccuracy, so the two are passed here
        // in the reverse of this method's own parameter order.
        pt100Operate.setAdvertisingParamsConfig(macAddress, deviceName, txPower, advTimeout, coordinateSystem,
                positionAccuracy, uuid);
    }

    @Override
    public void setTemperatureUnit(String macAddress, int type, OnModifyConfigurationListener l) {
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        // The address is upper-cased before it is used as the key for the saved state and listener
        // and for the request, so "aa:bb" and "AA:BB" end up as the same string.
        macAddress = macAddress.toUpperCase();
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_TEMP_UNIT);
        ConnContext.saveModifyConfigurationListener(macAddress, l);
        PT100Operate pt100Operate = new PT100Operate();
        // PT100Operate places type in front of a fixed seven-bit pattern, so only 0 or 1 gives a
        // full eight-bit value.
        pt100Operate.setTemperatureUnit(macAddress, type);
    }

    @Override
    public void queryTemperatureUnit(String macAddress, OnQueryResultListener<Integer> l) {
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        macAddress = macAddress.toUpperCase();
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_TEMP_UNIT);
        ConnContext.saveQueryResultListener(macAddress, l);
        PT100Operate pt100Operate = new PT100Operate();
        pt100Operate.getTemperatureUnit(macAddress);
    }

    @Override
    public void setHTSensorConfiguration(String macAddress, List<HTSensorThresholdConfig> htConfig, int collectionCycle, int broadcastInterval, OnModifyConfigurationListener l) {
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        macAddress = macAddress.toUpperCase();
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_HT_SENSOR_CONFIG);
        ConnContext.saveModifyConfigurationListener(macAddress, l);
        PT100Operate pt100Operate = new PT100Operate();
        // htConfig, collectionCycle and broadcastInterval are forwarded without any checks here.
        pt100Operate.setHTSensorConfiguration(macAddress, htConfig, collectionCycle, broadcastInterval);
    }

    @Override
    public void queryHTSensorConfiguration(String macAddress, OnQueryResultListener<HtSensorConfiguration> l) {
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        macAddress = macAddress.toUpperCase();
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_HT_SENSOR_CONFIG);
        ConnContext.saveQueryResultListener(macAddress, l);
        PT100Operate pt100Operate = new PT100Operate();
        pt100Operate.queryHTSensorConfiguration(macAddress);
    }

    @Override
    public void queryHistoryData(String macAddress, long start, long end, long sysTime, OnQueryResultListener<HistoryHtData> l) {
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_HISTORY_DATA);
        ConnContext.saveQueryResultListener(macAddress, l);
        PT100Operate pt100Operate = new PT100Operate();
        // start, end and sysTime go to PT100Operate unchanged; it also stores them, multiplied by
        // 1000, in ConnContext's shared static fields.
        pt100Operate.readHistoricalData(macAddress, start, end, sysTime);
    }

    @Override
    public boolean verifyOtaFile(String filePath) {
        // Only a local file is checked, with no address, state or listener involved, so no
        // connection is needed.
        PT100Operate pt100Operate = new PT100Operate();
        return pt100Operate.verifyOtaFile(filePath);
    }

    @Override
    public void queryRangeDetection(String macAddress, OnQueryResultListener<List<RangeDetection>> l) {
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        macAddress = macAddress.toUpperCase();
        // The upper-cased address is the key here as well, as in the temperature and sensor
        // methods above.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_RANGE_DETECTION);
        ConnContext.saveQueryResultListener(macAddress, l);
        PT100Operate pt100Operate = new PT100Operate();
        pt100Operate.queryRangeDetection(macAddress);
    }
}
