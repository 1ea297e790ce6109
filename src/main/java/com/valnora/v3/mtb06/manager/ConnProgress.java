/*
 * Base for connection handlers: handleData reads a changed characteristic's value and passes it
 * with the device address to the subclass's dataChange, while post and postDelayed put work on the
 * shared main-looper handler.
 */
package com.valnora.v3.mtb06.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public abstract class ConnProgress {
    protected final String TAG = "ConnManager";


    public void handleData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        dataChange(gatt.getDevice().getAddress(), data);
    }

    protected abstract void dataChange(String macAddress, byte[] data);

    public void post(Runnable runnable) {
        ConnContext.sHandler.post(runnable);
    }

    /**
     * delay is in milliseconds, measured from the time of the call.
     */
    public void postDelayed(Runnable runnable, long delay) {
        ConnContext.sHandler.postDelayed(runnable, delay);
    }

}
