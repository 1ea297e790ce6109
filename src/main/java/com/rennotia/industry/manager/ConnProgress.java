/*
 * Base class for handling raw characteristic data. handleData passes the characteristic's bytes
 * and the device address, not uppercased, to the subclass's dataChange. post and postDelayed run
 * work on the shared ConnContext handler.
 */
package com.rennotia.industry.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public abstract class ConnProgress {

    public final String tag = "ConnManager";

    public abstract void dataChange(String address, byte[] value);

    public void post(Runnable runnable) {
        ConnContext.sHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delay) {
        ConnContext.sHandler.postDelayed(runnable, delay);
    }

    public void handleData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        dataChange(gatt.getDevice().getAddress(), data);
    }

}
