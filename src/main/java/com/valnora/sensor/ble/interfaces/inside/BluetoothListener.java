/*
 * Each method matches a BluetoothGattCallback callback with the same arguments. BaseBleManager
 * forwards each of these ten events, unchanged, to the one listener given at its most recent
 * connect.
 */
package com.valnora.sensor.ble.interfaces.inside;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public interface BluetoothListener {
    void onConnectStateChange(BluetoothGatt bluetoothGatt, int status, int newState);

    void onServiceDiscover(BluetoothGatt bluetoothGatt, int status);

    void onReadRemoteRssi(BluetoothGatt bluetoothGatt, int rssi, int status);

    void onReliableWriteCompleted(BluetoothGatt bluetoothGatt, int status);

    void onMtuChanged(BluetoothGatt bluetoothGatt, int mtu, int status);

    /**
     * Runs on the GATT callback thread. BaseBleManager then blocks that thread for 20 ms once this
     * returns.
     */
    void onCharacterChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic);

    void onCharacterRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status);

    void onCharacterWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status);

    void onDescriptorRead(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, int status);

    void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, int status);

}
