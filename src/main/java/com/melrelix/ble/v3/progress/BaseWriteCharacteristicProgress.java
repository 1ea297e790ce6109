/*
 * Base for write-characteristic handlers: handleData forwards the device address, the
 * characteristic's current value and the GATT status to the subclass's writeCharacteristic.
 * Helpers post work onto the shared BaseConnContext.sHandler.
 */
package com.melrelix.ble.v3.progress;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.ble.v3.manager.BaseConnContext;

public abstract class BaseWriteCharacteristicProgress {

    protected final String TAG = "BaseWriteCharacteristicProgress";

    public void handleData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] charValue = characteristic.getValue();
        // The address is passed on as reported, not upper-cased.
        writeCharacteristic(gatt.getDevice().getAddress(), charValue, status);
    }

    public void post(Runnable r) {
        BaseConnContext.sHandler.post(r);
    }

    public void postDelayed(Runnable r, long delayed) {
        BaseConnContext.sHandler.postDelayed(r, delayed);
    }

    protected abstract void writeCharacteristic(String macAddress, byte[] bytes, int status);

}
