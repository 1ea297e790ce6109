/*
 * Declares the connection operations for a device type T, each addressed by a device entity or a
 * MAC string. Commands that change the device take their own listener, through which the outcome
 * is reported. Connection-state updates go to the OnConnStateListener registered with
 * setOnConnStateListener.
 */
package com.melrelix.ble.combine.base.interfaces;

import android.content.Context;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.config.FirmwareUpgradeConfig;

public interface OnBaseConnCallback <T extends BaseBleDeviceEntity>{

  void connect(Context context, T device);

  void connect(Context context, String mac);

  void disConnect(String mac);

  void setOnConnStateListener(OnConnStateListener listener);

  void setSecretKey(String mac, String secretKey);

  void authenticateV3Password(T device);

  void firmwareUpgrade(String mac, boolean isCompress, int mtu, byte[] data, OnFirmwareUpgradeListener listener);

  void reset(String mac, OnModifyConfigurationListener listener);

  void reboot(String mac, OnModifyConfigurationListener listener);

  void powerOff(String mac, OnModifyConfigurationListener listener);

  void networkConfigOn(String mac, OnNetworkConfigOnListener listener);

  /**
   * Unlike firmwareUpgrade, takes all binary data in one array together with a
   * FirmwareUpgradeConfig.
   */
  void combineFirmwareUpgrade(String mac, boolean isCompress, int mtu, byte[] allBinData, OnFirmwareUpgradeListener listener, FirmwareUpgradeConfig firmwareUpgradeConfig);

}
