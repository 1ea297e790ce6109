/*
 * Base for receivers of characteristic read results. dispatchToReceiverReadListener posts the
 * subclass's onReceiverReadCallback to BaseConnContext.sHandler, so it runs later on that
 * handler's thread.
 */
package com.melrelix.ble.combine.nanolink.receive.entity.base;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.ble.combine.base.manager.BaseConnContext;

public abstract class BaseReceiveReadEntity {
    public void dispatchToReceiverReadListener(BaseReceiveReadEntity entity , BluetoothGatt mGatt, BluetoothGattCharacteristic characteristic, int status) {
        // The entity passed in is forwarded separately from this instance, so the callback
        // receives whichever entity the caller supplies.
        BaseConnContext.sHandler.post(() -> onReceiverReadCallback(entity, mGatt, characteristic, status));
    }

    protected abstract void onReceiverReadCallback(BaseReceiveReadEntity entity , BluetoothGatt mGatt, BluetoothGattCharacteristic characteristic, int status);

}
