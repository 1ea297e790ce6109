/*
 * Sends each incoming notification to a handler chosen by the device's current connection status
 * in BaseConnContext. Each handler is created through the subclass's createProgress the first time
 * its status is seen, then reused.
 */
package com.melrelix.ble.v3.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.SparseArray;

import com.melrelix.ble.v3.progress.BaseConnProgress;

public abstract class BaseNotifyDataDispatcher {
    /**
     * One handler per status code for this dispatcher, shared by every device address it serves.
     */
    private SparseArray<BaseConnProgress> mProgressArray = new SparseArray<BaseConnProgress>();

    public abstract BaseConnProgress createProgress(Integer connectionStatus);


    public final void switchState(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        characteristic.getValue();
        final String address = gatt.getDevice().getAddress().toUpperCase();
        int connectionStatus = BaseConnContext.getDeviceConnectionStatus(address);
        // A status of -1 ends the connection instead of dispatching the data.
        if (connectionStatus == -1) {
            BaseConnContext.setBleDeviceDisConnect(address);
            return;
        }
        //根据当前连接状态找到对应的解析类，首次使用时创建
        if (mProgressArray.get(connectionStatus) == null) {
            BaseConnProgress progress = createProgress(connectionStatus);
            mProgressArray.put(connectionStatus, progress);
            progress.handleData(gatt, characteristic);
        } else {
            mProgressArray.get(connectionStatus).handleData(gatt, characteristic);
        }

    }
}
