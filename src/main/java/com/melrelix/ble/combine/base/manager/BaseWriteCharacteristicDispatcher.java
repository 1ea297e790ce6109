package com.melrelix.ble.combine.base.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Class BaseWriteCharacteristicDispatcher-----写特征值监听
 */
public abstract class BaseWriteCharacteristicDispatcher {


    /**
     * @param mBluetoothGatt         gatt 对象
     * @param characteristic        特征值
     * @param subState      状态
     */
    public abstract void switchState(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic characteristic, int subState);
}
