/*
 * Routes each characteristic read callback to a handler chosen by the device's current connection
 * state. The upper-cased address is looked up in BaseConnContext, and a state of -1 marks the
 * device disconnected and stops there. Otherwise one handler per state is created lazily through
 * the subclass's createProgress and reused for every later read in that state.
 */
package com.melrelix.ble.combine.v3.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.SparseArray;

import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.base.manager.BaseReadCharacteristicDispatcher;
import com.melrelix.ble.combine.v3.progress.base.BaseReadCharacteristicProgress;

public abstract class BaseReadCharacteristicDispatcherV3 extends BaseReadCharacteristicDispatcher {
    /**
     * Keyed by connection state. Entries are never removed, so each state's handler lives as long
     * as this dispatcher.
     */
    private SparseArray<BaseReadCharacteristicProgress> mProgressArray = new SparseArray<>();

    @Override
    public final void switchState(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] data = characteristic.getValue();//原始的
        String address = gatt.getDevice().getAddress().toUpperCase();
        int state = BaseConnContext.getDeviceConnectionStatus(address);//连接状态
        //设备断开
        if (state == -1) {
            BaseConnContext.setBleDeviceDisConnect(address);
            return;
        }

        if (mProgressArray.get(state) == null) {
            BaseReadCharacteristicProgress progressV2 = createProgress(state);
            mProgressArray.put(state, progressV2);
            progressV2.handleData(gatt, characteristic, status);
        } else {
            mProgressArray.get(state).handleData(gatt, characteristic, status);
        }
    }

    public abstract BaseReadCharacteristicProgress createProgress(Integer status);
}
