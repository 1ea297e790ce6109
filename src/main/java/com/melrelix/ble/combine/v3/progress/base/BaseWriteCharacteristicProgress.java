/*
 * Routes a characteristic write request to a subclass. handleData takes the characteristic's bytes
 * and the device address and passes them to writeCharacteristic with the request id. post and
 * postDelayed queue runnables on the handler shared through BaseConnContext.
 */
package com.melrelix.ble.combine.v3.progress.base;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.ble.combine.base.manager.BaseConnContext;

public abstract class BaseWriteCharacteristicProgress {
    protected final String TAG = BaseWriteCharacteristicProgress.class.getSimpleName();


    public void handleData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic ,
                           int requestId) {
        byte[] value = characteristic.getValue();
        String address = gatt.getDevice().getAddress();
        writeCharacteristic(address, value, requestId);
    }

    protected abstract void writeCharacteristic(String address, byte[] value, int requestId);

    public void post(Runnable runnable) {
        BaseConnContext.sHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        BaseConnContext.sHandler.postDelayed(runnable, delayMillis);
    }

}
