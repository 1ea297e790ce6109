/*
 * Read-completion receiver whose callback, run on BaseConnContext's handler, takes no action on
 * the entity, gatt, characteristic or status passed in.
 */
package com.melrelix.ble.combine.nanolink.receive.entity;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveReadEntity;

public class ReadReceiverEntity extends BaseReceiveReadEntity {

    @Override
    protected void onReceiverReadCallback(BaseReceiveReadEntity entity, BluetoothGatt mGatt, BluetoothGattCharacteristic characteristic, int status) {

    }
}
