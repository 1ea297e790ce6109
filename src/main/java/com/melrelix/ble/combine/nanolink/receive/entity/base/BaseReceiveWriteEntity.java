/*
 * Base for receivers of characteristic write results. dispatchToReceiverWriteListener queues the
 * subclass's onReceiverWriteCallback on BaseConnContext.sHandler instead of calling it directly.
 */
package com.melrelix.ble.combine.nanolink.receive.entity.base;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.ble.combine.base.manager.BaseConnContext;

public abstract class BaseReceiveWriteEntity {
    public void dispatchToReceiverWriteListener(BaseReceiveWriteEntity entity, BluetoothGatt mGatt, BluetoothGattCharacteristic characteristic, int status) {
        // The gatt, characteristic and status are captured by the posted lambda, and the callback
        // reads them when the handler runs it.
        BaseConnContext.sHandler.post(() -> onReceiverWriteCallback(entity, mGatt, characteristic, status));
    }

    protected abstract void onReceiverWriteCallback(BaseReceiveWriteEntity entity, BluetoothGatt mGatt, BluetoothGattCharacteristic characteristic, int status);

}
