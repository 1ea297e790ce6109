/*
 * Bottom of the NanoLink send path: checks the address, and for writes the bytes, then hands the
 * request to the shared BaseBluetoothSender instance with the NanoLink service and characteristic
 * UUIDs from UUIDConfig. Invalid input is logged and dropped without reaching the Bluetooth layer.
 */
package com.melrelix.ble.combine.nanolink.send.sender.base;

import android.text.TextUtils;

import com.melrelix.ble.combine.base.config.UUIDConfig;
import com.melrelix.ble.combine.base.manager.BaseBluetoothSender;
import com.melrelix.ble.combine.base.utils.BytesOptUtil;
import com.melrelix.ble.combine.base.utils.LogUtil;

/**
 * Package-private, so only senders in this package can extend it and reach its static helpers.
 */
abstract class BaseSender {

    protected static void sendReadCharacteristic(String macAddress) {
        if (TextUtils.isEmpty(macAddress)) {
            LogUtil.e("sender when call sendReadCharacteristic() method , macAddress is empty");
            return;
        }
        BaseBluetoothSender.getInstance().sendForReadCharacteristic(
                macAddress, UUIDConfig.nanoLinkServiceUUID, UUIDConfig.nanoLinkCharacteristicUUID);
    }

    protected static void sendWriteCharacteristic(String macAddress, byte[] sendBytes) {
        if (TextUtils.isEmpty(macAddress)) {
            LogUtil.e("sender when call sendWriteCharacteristic() method , macAddress is empty");
            return;
        }
        // Empty arrays stop here, so callers may forward a failed build without checking it
        // themselves.
        if (BytesOptUtil.isBytesEmpty(sendBytes)) {
            LogUtil.e("sender when call sendWriteCharacteristic() method , sendBytes is empty");
            return;
        }
        BaseBluetoothSender.getInstance().sendForWriteCharacteristic(
                macAddress, sendBytes, UUIDConfig.nanoLinkServiceUUID, UUIDConfig.nanoLinkCharacteristicUUID);
    }

}
