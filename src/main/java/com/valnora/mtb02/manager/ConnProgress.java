/*
 * Base class that turns a characteristic change into an address and byte array for subclasses via
 * dataChange. It also posts work, immediate or delayed, to the shared main-thread handler in
 * ConnContext.
 */
package com.valnora.mtb02.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public abstract class ConnProgress {
    protected final String TAG = "ConnManager";

    /**
     * Reads the characteristic's current value and the device address, then calls dataChange on
     * the calling thread.
     */
    public void handleData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        String macAddress = gatt.getDevice().getAddress();
        dataChange(macAddress, value);
    }

    public void post(Runnable runnable) {
        ConnContext.sHandler.post(runnable);
    }

    /**
     * The delay is in milliseconds.
     */
    public void postDelayed(Runnable runnable, long time) {
        ConnContext.sHandler.postDelayed(runnable, time);
    }

    /**
     * Receives the device address and the raw bytes read from the characteristic.
     */
    protected abstract void dataChange(String macAddress, byte[] value);
}
