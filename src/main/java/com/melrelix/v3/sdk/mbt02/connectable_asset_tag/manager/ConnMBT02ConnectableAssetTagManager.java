/*
 * Carries out connection-time commands for the asset tag. Each public operation checks the MAC
 * address, records a state code and the caller's listener in ConnContext under that MAC, then has
 * a fresh ConnectableAssetTagOperate build and queue the command bytes. Incoming notifications go
 * to the ConnNotifyDataDispatcher singleton, which turns the recorded state into a progress
 * object, and write results go to WriteCharacteristicDispatcher. Apart from a tag string the class
 * has no fields, so per-device state lives in ConnContext and the dispatchers.
 */
package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnManager;
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.AdvParametersConfiguration;
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.MBT02ConnectableAssetTagEntity;
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.interfaces.OnConnCallback;

class ConnMBT02ConnectableAssetTagManager extends BaseConnManager<MBT02ConnectableAssetTagEntity>
        implements OnConnCallback<MBT02ConnectableAssetTagEntity> {


    private final String TAG = "ConnRepeaterManager";


    @Override
    public void dispatcherCmdEvent(BluetoothGatt gatt, BluetoothGattCharacteristic cmdCharacteristic) {
        // Notifications from the command characteristic of every device go through one shared
        // dispatcher instance.
        ConnNotifyDataDispatcher.getInstance().switchState(gatt, cmdCharacteristic);
    }

    @Override
    public void dispatcherReadCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }


    @Override
    public void dispatcherWriteCharacterEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Write results, status included, are handed on unchanged.
        WriteCharacteristicDispatcher.getInstance().switchState(gatt, characteristic, status);
    }

    @Override
    public void getFirmwareVersion(final String macAddress, OnQueryResultListener<FirmwareVersionModel> listener) {
        // TextUtils.isEmpty is true for both null and an empty string, so either one aborts with
        // NullPointerException before any state is stored.
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        // State and listener are stored under the MAC before the command is queued, so they are
        // already in place when the reply is processed.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_FIRMWARE_VERSION);
        ConnContext.saveQueryResultListener(macAddress, listener);

        ConnectableAssetTagOperate repeaterOperate = new ConnectableAssetTagOperate();
        repeaterOperate.getFirmwareVersion(macAddress);
    }

    public static boolean isInteger(double number) {
        return Math.ceil(number) == Math.floor(number);
    }

    @Override
    public void queryAdvParametersConfiguration(final String macAddress,
                                                int advType,
                                                final OnQueryResultListener<AdvParametersConfiguration> listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        // Follows the same sequence as getFirmwareVersion. advType is passed as is into the 0x24
        // query command.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_ADV_CONFIG);
        ConnContext.saveQueryResultListener(macAddress, listener);

        ConnectableAssetTagOperate connectableAssetTagOperate = new ConnectableAssetTagOperate();
        connectableAssetTagOperate.queryAdvParametersConfiguration(macAddress, advType);
    }

    @Override
    public void setAdvParametersConfiguration(final String macAddress,
                                              String advTypeStatus,
                                              int advInterval,
                                              int txPower,
                                              int byteDataLength,
                                              final OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        // Set operations register an OnModifyConfigurationListener through
        // saveModifyConfigurationListener rather than a query listener.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_ADV_CONFIG);
        ConnContext.saveModifyConfigurationListener(macAddress, listener);
        ConnectableAssetTagOperate connectableAssetTagOperate = new ConnectableAssetTagOperate();
        connectableAssetTagOperate.setAdvertisingParamsConfig(macAddress,
                advTypeStatus,
                advInterval,
                txPower,
                byteDataLength,
                null); // 配置格式写死为null;
    }


    @Override
    public void setLEDConfiguration(final String macAddress,
                                    int ledFunction,
                                    int ledColor,
                                    int ledAdvStatus,
                                    int ledShowTime,
                                    int ledPeriod,
                                    final OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }

        // The interface's ledAdvStatus becomes the Operate method's enableLEDBeforeAdvertising,
        // and ledPeriod becomes its flashingFrequency. The values are passed in order with no
        // range checks.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_LED_PARAMETERS);
        ConnContext.saveModifyConfigurationListener(macAddress, listener);
        ConnectableAssetTagOperate connectableAssetTagOperate = new ConnectableAssetTagOperate();
        connectableAssetTagOperate.setLEDConfiguration(macAddress,
                ledFunction,
                ledColor,
                ledAdvStatus,
                ledShowTime,
                ledPeriod);
    }

    @Override
    public void setBuzzerConfiguration(final String macAddress,
                                       int buzzerSta,
                                       int buzzerConnectingSta,
                                       int beepIntervalDuration,
                                       int beepLastingDuration,
                                       final OnModifyConfigurationListener listener) {
        if (TextUtils.isEmpty(macAddress)) {
            throw new NullPointerException("macAddress is null");
        }
        // Follows the same pattern with STATE_SET_BUZZER_PARAMETERS, which createProgress maps to
        // CommonSetOperationProgress. The four integers go unchecked into buzzerControl56CMDBytes.
        ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_BUZZER_PARAMETERS);
        ConnContext.saveModifyConfigurationListener(macAddress, listener);
        ConnectableAssetTagOperate connectableAssetTagOperate = new ConnectableAssetTagOperate();
        connectableAssetTagOperate.setBuzzerConfiguration(macAddress,
                buzzerSta,
                buzzerConnectingSta,
                beepIntervalDuration,
                beepLastingDuration);
    }


    @Override
    public boolean verifyOtaFile(String filePath) {
        // Runs on the caller's thread, needs no MAC or connection and stores no state; the path is
        // not checked here.
        ConnectableAssetTagOperate connectableAssetTagOperate = new ConnectableAssetTagOperate();
        return connectableAssetTagOperate.verifyOtaFile(filePath);
    }

}
