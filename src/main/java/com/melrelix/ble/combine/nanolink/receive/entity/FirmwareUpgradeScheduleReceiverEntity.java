/*
 * Write-completion receiver for firmware upgrade schedule packets. When BaseReceiveWriteEntity
 * posts it to the handler, its callback takes no action on the gatt, characteristic or status it
 * receives.
 */
package com.melrelix.ble.combine.nanolink.receive.entity;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveWriteEntity;

public class FirmwareUpgradeScheduleReceiverEntity extends BaseReceiveWriteEntity {

    @Override
    protected void onReceiverWriteCallback(BaseReceiveWriteEntity entity, BluetoothGatt mGatt, BluetoothGattCharacteristic characteristic, int status) {

    }
}
