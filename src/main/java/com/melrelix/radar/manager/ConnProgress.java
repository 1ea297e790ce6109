/*
 * Base for per-state handlers of incoming notifications: handleData pulls the characteristic's
 * value and the device address and passes both to the subclass's dataChange, while post and
 * postDelayed put work on the shared main-thread Handler in ConnContext.
 */
package com.melrelix.radar.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public abstract class ConnProgress {
    public final String logTag = "ConnManager";

    public void post(Runnable runnable) {
        ConnContext.sHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delay) {
        ConnContext.sHandler.postDelayed(runnable, delay);
    }

    public abstract void dataChange(String mac, byte[] data);

    public void handleData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        String mac = gatt.getDevice().getAddress();
        dataChange(mac, data);
    }
}
