/*
 * Routes each characteristic notification to a handler chosen by the device's stored connection
 * status. Status -1 marks the device disconnected and ends the call. Any other status gets a
 * BaseConnProgress from the subclass's createProgress, built on first use and cached by status, so
 * later notifications in that status reuse it. The cache is keyed by status alone, so all devices
 * served by one dispatcher share each handler.
 */
package com.melrelix.ble.combine.v3.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.SparseArray;

import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.base.manager.BaseNotifyDataDispatcher;
import com.melrelix.ble.combine.v3.progress.base.BaseConnProgress;

public abstract class BaseNotifyDataDispatcherV3 extends BaseNotifyDataDispatcher {

    private SparseArray<BaseConnProgress> mProgressArray;

    public BaseNotifyDataDispatcherV3() {
        mProgressArray = new SparseArray<>();
    }

    /**
     * Final, so subclasses change routing only through createProgress.
     */
    @Override
    public final void switchState(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // 获取到返回值
        characteristic.getValue();
        // 获取对应设备内存上的当前连接状态
        final String deviceId = gatt.getDevice().getAddress().toUpperCase();
        final int connStatus = BaseConnContext.getDeviceConnectionStatus(deviceId);

        if (connStatus == -1) {
            BaseConnContext.setBleDeviceDisConnect(deviceId);
            return;
        }

        // 进入各个状态的代码分割区域
        if (mProgressArray.get(connStatus) == null) {
            // createProgress must not return null, or handleData below throws.
            BaseConnProgress progress = createProgress(connStatus);
            mProgressArray.put(connStatus, progress);
            progress.handleData(gatt, characteristic);
        } else {
            mProgressArray.get(connStatus).handleData(gatt, characteristic);
        }

    }

    public abstract BaseConnProgress createProgress(Integer connStatus);
}
