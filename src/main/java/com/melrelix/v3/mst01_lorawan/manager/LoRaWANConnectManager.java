/*
 * Implements the LoRaWAN sensor's connection API on top of BaseConnManager. Each configuration or
 * query method follows the same order: reject an empty MAC (and for some calls other bad input),
 * record a per-MAC state code and the caller's listener in ConnContext, then build and send the
 * command through a fresh LoRaWANOperate. GATT write results go to
 * LoRaWANWriteCharacteristicDispatcher and notifications to LoRaWANNotifyDataDispatcher, whose
 * createProgress maps the query and set state codes saved here to progress objects. Characteristic
 * reads are ignored.
 */
package com.melrelix.v3.mst01_lorawan.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnManager;
import com.melrelix.v3.mst01_lorawan.bean.AdvParametersConfig;
import com.melrelix.v3.mst01_lorawan.bean.HtSensorConfiguration;
import com.melrelix.v3.mst01_lorawan.bean.LoRaWANSensorEntity;
import com.melrelix.v3.mst01_lorawan.interfaces.LoRaWANConnectCallBack;

public class LoRaWANConnectManager extends BaseConnManager<LoRaWANSensorEntity> implements LoRaWANConnectCallBack<LoRaWANSensorEntity> {


    /**
     * Read results are dropped; this manager takes replies only from write results and
     * notifications.
     */
    @Override
    public void dispatcherReadCharacterEvent(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int state) {

    }


    @Override
    public void dispatcherWriteCharacterEvent(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int state) {
        // The characteristic and its GATT status go straight to the shared write dispatcher
        // singleton.
        LoRaWANWriteCharacteristicDispatcher.getInstance().switchState(bluetoothGatt, bluetoothGattCharacteristic, state);
    }


    @Override
    public void dispatcherCmdEvent(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        // Every notification goes to the notify dispatcher singleton; this method keeps no state
        // of its own.
        LoRaWANNotifyDataDispatcher.getInstance().switchState(bluetoothGatt, bluetoothGattCharacteristic);
    }

    @Override
    public void setDeviceSecretKey(String macAddress, String secretKey, OnModifyConfigurationListener onModifyConfigListener) {
        // Input checks throw before anything is stored, so a rejected call leaves the state and
        // listener already saved for this MAC untouched.
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        if (TextUtils.isEmpty(secretKey)) throw new NullPointerException("secretKey is null");
        // Only the character count is checked: a 15- or 17-character key throws here, and exactly
        // 16 passes.
        if (secretKey.length() != 16)
            throw new NullPointerException("The secret key length must be 16 valid characters");
        // State and listener are stored before the command is built, so both are in place before
        // the write goes out.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_SECRET_KEY);
        ConnContext.saveModifyConfigurationListener(macAddress, onModifyConfigListener);

        new LoRaWANOperate().setDeviceSecretKey(macAddress, secretKey);
    }

    @Override
    public void queryDeviceFirmwareInfo(String macAddress, OnQueryResultListener<FirmwareVersionModel> onQueryResultListener) {
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        // STATE_GET_FIRMWARE_VERSION_INFO is the state the notify dispatcher pairs with
        // GetFirmwareVersionProgress.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_FIRMWARE_VERSION_INFO);
        ConnContext.saveQueryResultListener(macAddress, onQueryResultListener);

        new LoRaWANOperate().firmwareVersionInfo(macAddress);
    }

    @Override
    public void queryAdvParametersConfiguration(String macAddress, int dataType, OnQueryResultListener<AdvParametersConfig> onQueryResultListener) {

        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        // dataType is not checked here; it is passed unchanged to the query command builder.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_ADV_CONFIG);
        ConnContext.saveQueryResultListener(macAddress, onQueryResultListener);

        new LoRaWANOperate().queryAdvParametersConfiguration(macAddress, dataType);
    }

    @Override
    public void setAdvParametersConfiguration(String macAddress, String frameType, int slot, int advertisingInterval, int alwaysAdvertising, int txPower, String name, OnModifyConfigurationListener onModifyConfigListener) {

        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        // Set calls store a modify listener rather than a query listener; the notify dispatcher
        // answers STATE_SET_ADV_CONFIG with the shared CommonSetOperationProgress.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_ADV_CONFIG);
        ConnContext.saveModifyConfigurationListener(macAddress, onModifyConfigListener);

        // The operate method takes txPower before alwaysAdvertising, the reverse of this method's
        // order, so the two are swapped here on purpose; keep this argument order.
        new LoRaWANOperate().setAdvertisingParamsConfig(macAddress, frameType, slot, advertisingInterval, txPower, alwaysAdvertising, name);
    }

    @Override
    public void setHTSensorConfiguration(String macAddress, HtSensorConfiguration htSensorConfiguration, OnModifyConfigurationListener onModifyConfigListener) {

        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");
        // A null configuration is rejected here because LoRaWANOperate.setHTSensorConfig reads its
        // settings list and sampling interval without checking.
        if (htSensorConfiguration == null)
            throw new NullPointerException("htSensorConfiguration is null");
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_HT_SENSOR_CONFIG);
        ConnContext.saveModifyConfigurationListener(macAddress, onModifyConfigListener);

        // The command body, including one threshold block per settings entry, is built in
        // LoRaWANOperate.setHTSensorConfig.
        new LoRaWANOperate().setHTSensorConfig(macAddress, htSensorConfiguration);
    }


    @Override
    public void setReportConfiguration(String macAddress, final int reportMode, OnModifyConfigurationListener onModifyConfigListener) {
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");

        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_REPORT_CONFIGURATION);
        ConnContext.saveModifyConfigurationListener(macAddress, onModifyConfigListener);

        // reportMode is passed through without a range check.
        new LoRaWANOperate().setReportConfiguration(macAddress, reportMode);
    }

    @Override
    public void queryHTSensorConfiguration(String macAddress, OnQueryResultListener<HtSensorConfiguration> onQueryResultListener) {
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");

        // Pairs with QuerySensorConfigProgress in the notify dispatcher; the command sent is
        // queryHTSensorConfig, which passes operation 0.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_HT_SENSOR_CONFIG);
        ConnContext.saveQueryResultListener(macAddress, onQueryResultListener);

        new LoRaWANOperate().queryHTSensorConfig(macAddress);
    }


    @Override
    public boolean verifyOtaFile(String filePath, DeviceType deviceType) {
        // No connection or saved state is involved; only the file at filePath is checked against
        // the DFU type chosen for deviceType.
        return new LoRaWANOperate().verifyOtaFile(filePath, deviceType);
    }


    @Override
    public void getReportConfiguration(String macAddress, OnQueryResultListener<String> onQueryResultListener) {
        if (TextUtils.isEmpty(macAddress)) throw new NullPointerException("macAddress is null");

        // The listener is typed for a String result; GetReportConfigurationProgress is the
        // progress mapped to this state.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_REPORT_CONFIGURATION);
        ConnContext.saveQueryResultListener(macAddress, onQueryResultListener);

        new LoRaWANOperate().getReportConfiguration(macAddress);
    }
}
