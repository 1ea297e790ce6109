/*
 * Sends characteristic-read results, including the GATT status, to a handler chosen by the
 * device's current connection status. Each handler is created through createProgress the first
 * time its status appears and is cached for later reads.
 */
package com.melrelix.ble.v3.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.SparseArray;

import com.melrelix.ble.v3.progress.BaseReadCharacteristicProgress;

public abstract class BaseReadCharacteristicDispatcher {
    /**
     * Cached handlers keyed by status code, one per status, shared by all addresses this
     * dispatcher serves.
     */
    private SparseArray<BaseReadCharacteristicProgress> mProgressArray = new SparseArray<BaseReadCharacteristicProgress>();

    public abstract BaseReadCharacteristicProgress createProgress(Integer connectionStatus);

    public final void switchState(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        characteristic.getValue();
        final String address = gatt.getDevice().getAddress().toUpperCase();
        int connectionStatus = BaseConnContext.getDeviceConnectionStatus(address);
        // A status of -1 disconnects the device, and no handler receives the read.
        if (connectionStatus == -1) {
            BaseConnContext.setBleDeviceDisConnect(address);
            return;
        }
        //根据当前连接状态找到对应的解析类，首次使用时创建
        if (mProgressArray.get(connectionStatus) == null) {
            BaseReadCharacteristicProgress progress = createProgress(connectionStatus);
            mProgressArray.put(connectionStatus, progress);
            progress.handleData(gatt, characteristic, status);
        } else {
            mProgressArray.get(connectionStatus).handleData(gatt, characteristic, status);
        }
    }

}
