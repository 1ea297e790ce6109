/*
 * Receives the GATT events that BaseBleManager's shared gatt callback forwards, one call per
 * event. Subclasses must handle connection-state changes and service discovery. The other events
 * default to doing nothing, so a subclass overrides only those it needs. For read and write
 * completions, BaseBleManager advances its request queue after the forwarded call returns, whether
 * or not the subclass overrides it.
 */
package com.melrelix.ble.combine.base.interfaces;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public abstract class BluetoothListener {

  public abstract void onConnectStateChange(BluetoothGatt gatt, int status, int newState);

  public abstract void onServiceDiscover(BluetoothGatt gatt, int status);

  public void onCharacterRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {}

  public void onCharacterWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {}

  public void onCharacterChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {}

  public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {}

  public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {}

  public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {}

  public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {}

  public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {}
}
