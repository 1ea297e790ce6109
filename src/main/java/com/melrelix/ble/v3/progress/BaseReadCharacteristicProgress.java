/*
 * Base for read-characteristic handlers: handleData passes the device address, the
 * characteristic's current value and the GATT status to the subclass's readCharacteristic. Helpers
 * post work to the shared BaseConnContext.sHandler and find the device's cipher.
 */
package com.melrelix.ble.v3.progress;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.utils.SingleCipherUtil;

public abstract class BaseReadCharacteristicProgress {
    protected final String TAG = "BaseReadCharacteristicProgress";

    public void handleData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] charValue = characteristic.getValue();
        readCharacteristic(gatt.getDevice().getAddress(), charValue, status);
    }

    public void post(Runnable r) {
        BaseConnContext.sHandler.post(r);
    }

    public void postDelayed(Runnable r, long delayed) {
        BaseConnContext.sHandler.postDelayed(r, delayed);
    }

    protected abstract void readCharacteristic(String macAddress, byte[] bytes, int status);

    /**
     * Upper-cases the address because handleData passes it on exactly as the device reports it.
     */
    protected SingleCipherUtil getSingleCipherUtil(String macAddress) {
        return BaseConnContext.getCipher(macAddress.toUpperCase());
    }

}
