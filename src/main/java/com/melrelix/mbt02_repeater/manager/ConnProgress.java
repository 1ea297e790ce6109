/*
 * Base for handlers that parse a device reply. handleData takes the characteristic's bytes and the
 * device address from the GATT callback and passes them to the subclass's onDataReceived. post and
 * postDelayed queue work on the shared BaseConnContext.sHandler.
 */
package com.melrelix.mbt02_repeater.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.ble.v3.manager.BaseConnContext;

public abstract class ConnProgress {

    public final String tag = "ConnManager";

    /**
     * 数据返回，实际数据解析
     */
    public abstract void onDataReceived(String macAddress, byte[] data);

    /**
     * 分发数据
     */
    public void handleData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

        byte[] data = characteristic.getValue();

        String macAddress = gatt.getDevice().getAddress();

        onDataReceived(macAddress, data);
    }

    /**
     * 管理实时线程
     */
    public void post(Runnable runnable) {
        BaseConnContext.sHandler.post(runnable);
    }

    /**
     * 管理延时线程
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        BaseConnContext.sHandler.postDelayed(runnable, delayMillis);
    }
}
