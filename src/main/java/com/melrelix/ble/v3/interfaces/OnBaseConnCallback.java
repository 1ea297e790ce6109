/*
 * Contract for a connection manager, generic over the device entity it accepts, and able to
 * connect by MAC string or by entity. Disconnecting and the firmware upgrade, reset, reboot and
 * power-off commands address devices by MAC, and each command reports through its own listener.
 * Connection state changes go to the listener set through setOnConnStateListener.
 */
package com.melrelix.ble.v3.interfaces;

import android.content.Context;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;

/**
 * Ble connection callback.
 */
public interface OnBaseConnCallback<T extends BaseBleDeviceEntity> {
    void connect(Context context, String mac);

    void connect(Context context, T ble);

    void disConnect(String mac);

    void setOnConnStateListener(OnConnStateListener onConnStateListener);

    void setSecretKey(String uuid, String uuid1);

    void firmwareUpgrade(String macAddress, boolean isDFURequest, int type, byte[] firmwareFile, OnFirmwareUpgradeListener onFirmwareUpgradeListener);

    void reset(String macAddress, OnModifyConfigurationListener onModifyConfigurationListener);

    void reboot(String macAddress, OnModifyConfigurationListener onModifyConfigurationListener);

    void powerOff(String macAddress, OnModifyConfigurationListener onModifyConfigurationListener);

}
