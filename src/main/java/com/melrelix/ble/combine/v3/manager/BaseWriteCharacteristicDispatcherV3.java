/*
 * Routes each characteristic-write callback to a handler chosen by the device's current connection
 * state. The handler is built by the subclass's createProgress on first use, then reused from a
 * per-state cache that all devices share.
 */
package com.melrelix.ble.combine.v3.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.SparseArray;

import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.base.manager.BaseWriteCharacteristicDispatcher;
import com.melrelix.ble.combine.v3.progress.base.BaseWriteCharacteristicProgress;

/**
 * 写特征值回调分发：按设备连接状态创建并缓存对应的处理进程，再交由其处理数据。
 */
public abstract class BaseWriteCharacteristicDispatcherV3 extends BaseWriteCharacteristicDispatcher {

    /**
     * 保存state对应的操作分发类
     */
    private SparseArray<BaseWriteCharacteristicProgress> mProgressArray = new SparseArray<>();

    @Override
    public final void switchState(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] data = characteristic.getValue();
        String address = gatt.getDevice().getAddress().toUpperCase();
        //获取设备连接下一步器状态
        int state = BaseConnContext.getDeviceConnectionStatus(address);
        // A state of -1 marks the device as disconnected and drops the callback without touching
        // the cache.
        if (state == -1) {
            BaseConnContext.setBleDeviceDisConnect(address);
            return;
        }
        if (mProgressArray.get(state) == null) {

            BaseWriteCharacteristicProgress progressV2 = createProgress(state);
            // A null from createProgress caches nothing, so the next callback in the same state
            // asks the subclass again.
            if (progressV2 != null) {
                mProgressArray.put(state, progressV2);
                progressV2.handleData(gatt, characteristic, status);
            }
        } else {
            mProgressArray.get(state).handleData(gatt, characteristic, status);
        }
    }

    /**
     * Receives the state code; returning null drops the current write.
     */
    public abstract BaseWriteCharacteristicProgress createProgress(Integer status);
}
