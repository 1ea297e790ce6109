/*
 * Abstract receiver for GATT events: subclasses must handle connection-state changes and service
 * discovery, while the characteristic, descriptor, MTU, reliable-write and RSSI hooks do nothing
 * unless overridden.
 */
package com.rennotia.industry.interfaces;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * Each hook's parameters match the corresponding Android BluetoothGattCallback method, so an
 * implementation can forward gatt, status and values unchanged; hooks left unoverridden simply
 * drop their events.
 */
public abstract class BluetoothListener {

    /**
     * 连接状态改变
     */
    public abstract void onConnectStateChange(BluetoothGatt gatt, int status, int newState);

    /**
     * 扫描到外设服务
     */
    public abstract void onServiceDiscover(BluetoothGatt gatt, int status);


    /**
     * 特征值改变
     */
    public void onCharacterChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

    }

    /**
     * 特征值读取
     */
    public void onCharacterRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }

    /**
     * 特征值写入
     */
    public void onCharacterWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }

    /**
     * 描述读取
     */
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }

    /**
     * 描述写入
     */
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }

    /**
     * 修改MTU
     */
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

    }

    /**
     * 可靠写入
     */
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {

    }

    /**
     * 读取rssi
     */
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {

    }
}
