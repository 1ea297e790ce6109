/*
 * Routes each write-characteristic callback to a handler picked by the device's current connection
 * state, and caches one handler per state. A device with no recorded state is marked disconnected
 * and its callback is dropped.
 */
package com.melrelix.ble.v3.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.SparseArray;

import com.melrelix.ble.v3.progress.BaseWriteCharacteristicProgress;

public abstract class BaseWriteCharacteristicDispatcher {
    /**
     * Keyed by connection-state code; the field is private and entries are only ever added here,
     * never replaced or removed.
     */
    private SparseArray<BaseWriteCharacteristicProgress> mProgressArray;

    public BaseWriteCharacteristicDispatcher() {
        mProgressArray = new SparseArray<>();
    }

    public final void switchState(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] charValue = characteristic.getValue();

        String macAddress = gatt.getDevice().getAddress().toUpperCase();
        Integer connStatus = BaseConnContext.getDeviceConnectionStatus(macAddress);
        if (connStatus == null){
            BaseConnContext.setBleDeviceDisConnect(macAddress);
            return;
        }

        if (mProgressArray.get(connStatus) == null) {
            BaseWriteCharacteristicProgress progress = createProgress(connStatus);
            if (progress != null) {
                mProgressArray.put(connStatus, progress);

                progress.handleData(gatt, characteristic, status);
            }
        } else {
            mProgressArray.get(connStatus).handleData(gatt, characteristic, status);
        }

    }

    /**
     * Returning null leaves the state uncached and drops the callback, so this is asked again on
     * the next callback in that state.
     */
    public abstract BaseWriteCharacteristicProgress createProgress(Integer status);
}
