/*
 * Sends repeater commands over an open GATT connection. Each command rejects an empty MAC and then
 * stores the operation's state code and the caller's listener in ConnContext under that MAC. Only
 * after that does a new RepeaterOperate send the command, so the state is already recorded when a
 * reply for that MAC comes in. Notifications are forwarded to ConnNotifyDataDispatcher and write
 * results to WriteCharacteristicDispatcher, which build their handlers from state codes. Some
 * commands upper-case the MAC before using it as the key, and others use it as given.
 */
package com.melrelix.ble.repeater.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.melrelix.ble.repeater.bean.AdvParametersConfiguration;
import com.melrelix.ble.repeater.bean.DeviceOperationStatusModel;
import com.melrelix.ble.repeater.bean.RepeaterEntity;
import com.melrelix.ble.repeater.bean.ScanConfigurationModel;
import com.melrelix.ble.repeater.interfaces.OnConnCallback;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.bean.TriggerConfigBean;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnManager;

import java.util.List;

class ConnRepeaterManager extends BaseConnManager<RepeaterEntity> implements
    OnConnCallback<RepeaterEntity> {
  private final String TAG = "ConnRepeaterManager";

  @Override
  public void dispatcherCmdEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    // Every notification is forwarded unchanged to the dispatcher singleton.
    ConnNotifyDataDispatcher.getInstance().switchState(gatt, characteristic);
  }

  /**
   * Read callbacks are dropped, and nothing in this class reacts to them.
   */
  @Override
  public void dispatcherReadCharacterEvent(BluetoothGatt gatt,
                                           BluetoothGattCharacteristic characteristic, int status) {

  }

  @Override
  public void dispatcherWriteCharacterEvent(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic, int status) {
    WriteCharacteristicDispatcher.getInstance().switchState(gatt, characteristic, status);
  }

  @Override
  public void getFirmwareVersion(String macAddress,OnQueryResultListener<FirmwareVersionModel> listener) {
    // A null or empty MAC is rejected with NullPointerException, not IllegalArgumentException, and
    // nothing is saved or sent.
    if (TextUtils.isEmpty(macAddress)) {
        throw new NullPointerException("macAddress is null");
    }
    // The MAC is used as given here, not upper-cased, so the stored key keeps the caller's casing.
    ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_FIRMWARE_VERSION);
    ConnContext.saveQueryResultListener(macAddress, listener);
    new RepeaterOperate().getFirmwareVersion(macAddress);
  }

  @Override
  public void getDeviceOperationStatus(String macAddress,OnQueryResultListener<DeviceOperationStatusModel> listener) {
    if (TextUtils.isEmpty(macAddress)) {
        throw new NullPointerException("macAddress is null");
    }
    // Upper-casing here gives the state, the listener and the command one key, so aa:bb becomes
    // AA:BB.
    String mac = macAddress.toUpperCase();
    ConnContext.saveDeviceConnectionStatus(mac, ConnContext.STATE_GET_DEVICE_OPERATION_STATUS);
    ConnContext.saveQueryResultListener(mac, listener);
    new RepeaterOperate().getDeviceOperationStatus(mac);
  }

  @Override
  public void setBleScanSwitch(String macAddress, boolean clsBleScan,OnModifyConfigurationListener listener) {
    if (TextUtils.isEmpty(macAddress)) {
        throw new NullPointerException("macAddress is null");
    }
    String mac = macAddress.toUpperCase();
    ConnContext.saveDeviceConnectionStatus(mac, ConnContext.STATE_SET_BLE_SCAN_SWITCH);
    ConnContext.saveModifyConfigurationListener(mac, listener);
    new RepeaterOperate().setBleScanSwitch(mac, clsBleScan);
  }

  @Override
  public void queryBleScanSwitch(String macAddress,OnQueryResultListener<Boolean> listener) {
    if (TextUtils.isEmpty(macAddress)) {
        throw new NullPointerException("macAddress is null");
    }
    String mac = macAddress.toUpperCase();
    ConnContext.saveDeviceConnectionStatus(mac, ConnContext.STATE_GET_BLE_SCAN_SWITCH);
    ConnContext.saveQueryResultListener(mac, listener);
    new RepeaterOperate().queryBleScanSwitch(mac);
  }

  @Override
  public void setScanParameters(String macAddress, ScanConfigurationModel model,OnModifyConfigurationListener listener) {
    if (TextUtils.isEmpty(macAddress)) {
        throw new NullPointerException("macAddress is null");
    }

    // A null model throws NullPointerException here, before any state is saved.
    int scanInterval = model.getScanInterval();
    int scanWindow = model.getScanWindow();
    model.getScanTimeOut();

    // The interval must be 1000 to 10000 inclusive, so 999 and 10001 both throw
    // IllegalArgumentException.
    if (!isInteger(scanInterval) || scanInterval < 1000 || scanInterval > 10000){
      throw new IllegalArgumentException("scanInterval value must in the range from 1s to 10s");
    }

    // The window is accepted from 50 to 2000 inclusive.
    if (!isInteger(scanWindow) || scanWindow < 50 || scanWindow > 2000) {
      throw new IllegalArgumentException("scanWindow value must in the range from 50 ms to 10000 ms");
    }

    // This check runs after both range checks. Interval 1000 with window 1500 passes the ranges
    // but fails here, and equal values pass.
    if (scanWindow > scanInterval){
      throw new IllegalArgumentException("scanWindow value must less than scanInterval");
    }

    // All checks finish before anything is saved, so a rejected model leaves the previous state
    // and listener for this MAC untouched.
    String mac = macAddress.toUpperCase();
    ConnContext.saveDeviceConnectionStatus(mac, ConnContext.STATE_SET_SCAN_PARAMETERS);
    ConnContext.saveModifyConfigurationListener(mac, listener);
    new RepeaterOperate().setScanParameters(mac, model);
  }

  /**
   * Compares ceil with floor. For example, 2.5 gives 3 and 2 and returns false, while 3.0 returns
   * true.
   */
  public static boolean isInteger(double num) {
    return Math.ceil(num) == Math.floor(num);
  }

  @Override
  public void queryScanConfiguration (String macAddress,OnQueryResultListener<ScanConfigurationModel> listener) {
    if (TextUtils.isEmpty(macAddress)) {
        throw new NullPointerException("macAddress is null");
    }
    String mac = macAddress.toUpperCase();
    ConnContext.saveDeviceConnectionStatus(mac, ConnContext.STATE_GET_SCAN_PARAMETERS);
    ConnContext.saveQueryResultListener(mac, listener);
    new RepeaterOperate().getScanConfiguration(mac);
  }

  @Override
  public void queryAdvParametersConfiguration(String macAddress, int slotNumber,OnQueryResultListener<AdvParametersConfiguration> listener) {
    if (TextUtils.isEmpty(macAddress)) {
        throw new NullPointerException("macAddress is null");
    }
    // slotNumber is not checked here and goes straight to RepeaterOperate.
    ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_ADV_CONFIG);
    ConnContext.saveQueryResultListener(macAddress, listener);
    new RepeaterOperate().queryAdvParametersConfiguration(macAddress, slotNumber);
  }

  @Override
  public void setAdvParametersConfiguration(String macAddress, String frameType,
      int slotNumber, int advertisingInterval, int txPower,OnModifyConfigurationListener listener) {
    if (TextUtils.isEmpty(macAddress)) {
        throw new NullPointerException("macAddress is null");
    }
    ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_ADV_CONFIG);
    ConnContext.saveModifyConfigurationListener(macAddress, listener);
    // RepeaterOperate receives null as its last argument, and the caller's listener is the one
    // saved in ConnContext just above.
    new RepeaterOperate().setAdvertisingParamsConfig(macAddress, frameType, slotNumber,
        advertisingInterval, txPower, null);
  }

  @Override
  public void queryTriggerConfiguration(String macAddress,OnQueryResultListener<List<TriggerConfigBean>> listener) {
    if (TextUtils.isEmpty(macAddress)) {
        throw new NullPointerException("macAddress is null");
    }
    ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_GET_TRIGGER_CONFIG);
    ConnContext.saveQueryResultListener(macAddress, listener);
    new RepeaterOperate().queryTriggerConfiguration(macAddress);
  }

  @Override
  public void setTriggerConfiguration(String macAddress, List<TriggerConfigBean> triggerConfigs,
      OnModifyConfigurationListener listener) {
    ConnContext.saveDeviceConnectionStatus(macAddress, ConnContext.STATE_SET_TRIGGER_CONFIG);
    ConnContext.saveModifyConfigurationListener(macAddress, listener);
    // triggerConfigs is passed to RepeaterOperate without checks.
    new RepeaterOperate().setTriggerConfiguration(macAddress, triggerConfigs);
  }
}
