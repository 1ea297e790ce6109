package com.melrelix.radar.interfaces;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * Bluetooth event listener
 */
public abstract class BluetoothListener {

    /**
     * Device GATT connection status change callback
     * @param gatt GATT client, see {@link BluetoothGatt}
     * @param status Operation status, indicating whether the operation is successful
     * @param newState New connection status, see {@link android.bluetooth.BluetoothProfile}
     */
    public abstract void onConnectStateChange(BluetoothGatt gatt, int status, int newState);

    /**
     * GATT service discover callback
     * @param gatt GATT client
     * @param status Operation status, indicating whether the operation is successful
     */
    public abstract void onServiceDiscover(BluetoothGatt gatt, int status);

    /**
     * Characteristic update callback
     * @param gatt GATT client
     * @param characteristic Updated characteristic
     */
    public void onCharacterChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

    }

    /**
     * Attribute characteristic read result
     * @param gatt GATT client
     * @param characteristic Updated characteristic
     * @param status Operation status, indicating whether the operation is successful
     */
    public void onCharacterRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }
    /**
     * Characteristic write result callback
     * @param gatt GATT client
     * @param characteristic writed characteristic
     * @param status Operation status, indicating whether the operation is successful
     */
    public void onCharacterWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }
    /**
     * Descriptor read result callback
     * @param gatt GATT client
     * @param descriptor readed descriptor
     * @param status Operation status, indicating whether the operation is successful
     */
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }

    /**
     * Descriptor write result callback
     *
     * @param gatt        GATT client
     * @param descriptor  writed descriptor
     * @param status      Operation status, indicating whether the operation is successful
     */
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }

    /**
     * MTU set result callback
     * @param gatt GATT client
     * @param mtu New MTU
     * @param status Operation status, indicating whether the operation is successful
     */
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

    }

    /**
     * Remote RSSI callback
     * @param gatt GATT client
     * @param rssi Remote device RSSI, rssi on the master side
     * @param status Operation status, indicating whether the operation is successful
     */
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {

    }

    /**
     * Atomic writess callback
     * @param gatt GATT client
     * @param status Operation status, indicating whether the operation is successful
     */
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {

    }
}
