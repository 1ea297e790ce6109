/*
 * Picks and dispatches the entity that handles a GATT characteristic read for one device.
 * getReceiverForReadEntity chooses the entity by connection status.
 * dispatcherOnCharacterReadEventToEntity then hands that entity, with the raw gatt, characteristic
 * and rc, to its own read listener. No bytes are parsed here.
 */
package com.melrelix.ble.combine.nanolink.receive.receiver.base;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.combine.nanolink.receive.entity.ReadReceiverEntity;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveReadEntity;

public class BaseReceiverRead {
    public BaseReceiverRead() {
    }

    /**
     * 通过统一入口获取返回实体.
     * @param macAddress 唯一性id.
     * @return 返回数据实体.
     */
    public static BaseReceiveReadEntity getReceiverForReadEntity(String macAddress) {
        int status = BaseConnContext.getDeviceConnectionStatus(macAddress);
        // Only status 5 yields a ReadReceiverEntity. Status -1 marks the device disconnected.
        // Every other status returns null, which dispatch then only logs.
        if (status != -1) {
            if (status == 5) {
                return new ReadReceiverEntity();
            }
        } else {
            BaseConnContext.setBleDeviceDisConnect(macAddress);
        }
        return null;
    }

    /**
     * 将接收到的设备发送的数据 分发到不同的监听器中.
     * @param entity 接收到的数据实体.
     * @param gatt 接收到设备原始的gatt操作类.
     * @param characteristic 接收到设备原始的 characteristic.
     * @param rc 接收到设备原始的 rc 内部标记.
     */
    public static void dispatcherOnCharacterReadEventToEntity(BaseReceiveReadEntity entity,
                                                              BluetoothGatt gatt,
                                                              BluetoothGattCharacteristic characteristic,
                                                              int rc) {
        if (entity != null) {
            // The entity is passed to its own listener method as an argument, alongside the
            // untouched GATT objects and rc.
            entity.dispatchToReceiverReadListener(entity, gatt, characteristic, rc);
        } else {
            LogUtil.e("dispatcherOnCharacterReadEventToEntity entity is empty.");
        }
    }
}
