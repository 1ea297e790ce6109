/*
 * Routes the result of a characteristic read to a subclass along with the request id. handleData
 * takes the value from the characteristic and the address from the device, then calls
 * readCharacteristic. Subclasses can post work to the shared BaseConnContext handler and can look
 * up the cipher for an address.
 */
package com.melrelix.ble.combine.v3.progress.base;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.base.utils.SingleCipherUtil;

public abstract class BaseReadCharacteristicProgress {
    protected final String TAG = BaseReadCharacteristicProgress.class.getSimpleName();


    public void handleData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                           int requestId) {
        byte[] value = characteristic.getValue();
        String address = gatt.getDevice().getAddress();
        readCharacteristic(address, value, requestId);
    }

    protected abstract void readCharacteristic(String address, byte[] value, int requestId);

    public void post(Runnable runnable) {
        BaseConnContext.sHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        BaseConnContext.sHandler.postDelayed(runnable, delayMillis);
    }


    /**
     * Upper-cases the address so lookups match however the caller spelled it.
     */
    protected SingleCipherUtil getSingleCipherUtil(String address) {
        return BaseConnContext.getCipher(address.toUpperCase());
    }

}
