/*
 * Receives the GATT events that BaseBleManager forwards from its BluetoothGattCallback, with one
 * method per platform callback taking the same arguments. Subclasses must handle connection state
 * and service discovery. Every other hook has an empty body, so a subclass overrides only the
 * events it needs. After a read or write hook returns, the manager goes on to start its next
 * queued request.
 */
package com.melrelix.ble.v3.interfaces;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public abstract class BluetoothListener {

    public abstract void onConnectStateChange(BluetoothGatt gatt, int status, int newState);

    public abstract void onServiceDiscover(BluetoothGatt gatt, int status);

    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }

    public void onCharacterWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }

    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }

    public void onCharacterChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

    }

    public void onCharacterRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }

    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {

    }

    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {

    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

    }

}
