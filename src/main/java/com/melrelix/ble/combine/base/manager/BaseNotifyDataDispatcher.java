/*
 * Abstract hook through which onCharacterChanged passes each notified characteristic for a
 * protocol.
 */
package com.melrelix.ble.combine.base.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public abstract class BaseNotifyDataDispatcher {
    public abstract void switchState(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
}
