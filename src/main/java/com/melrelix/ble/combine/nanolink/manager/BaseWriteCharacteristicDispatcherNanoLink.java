/*
 * Routes write-completion results for a characteristic to a NanoLink receiver entity, in the same
 * way the read dispatcher handles reads. switchState logs the written value as hex and first asks
 * BaseReceiverWrite for an entity bound to the device address. Only when there is none does the
 * subclass's getReceiverEntityForWrite pick one from the bytes. A found entity is dispatched
 * through BaseReceiverWrite, and a null result ends handling silently.
 */
package com.melrelix.ble.combine.nanolink.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.ble.combine.base.manager.BaseWriteCharacteristicDispatcher;
import com.melrelix.ble.combine.base.utils.BytesOptUtil;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveWriteEntity;
import com.melrelix.ble.combine.nanolink.receive.receiver.base.BaseReceiverWrite;

public abstract class BaseWriteCharacteristicDispatcherNanoLink extends BaseWriteCharacteristicDispatcher {

    @Override
    public void switchState(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] data = characteristic.getValue();
        // An empty value returns before any lookup, so no receiver is notified.
        if (BytesOptUtil.isBytesEmpty(data)) {
            LogUtil.d("dispatcherOnCharacterWriteEvent data bytes is empty.");
            return;
        }
        LogUtil.e("dispatcherOnCharacterWriteEvent data bytes is \n" + BytesOptUtil.byteArrayToHex(data));
        try {
            String devAddress = gatt.getDevice().getAddress();
            BaseReceiveWriteEntity baseReceiveWriteEntity = BaseReceiverWrite.getReceiverForWriteEntity(devAddress);
            // The entity held per address takes precedence over byte-based selection.
            if (baseReceiveWriteEntity == null) baseReceiveWriteEntity = getReceiverEntityForWrite(devAddress, data);
            if (baseReceiveWriteEntity != null) BaseReceiverWrite.dispatcherOnCharacterWriteEventToEntity(baseReceiveWriteEntity, gatt, characteristic, status);
        } catch (Exception e) {
            // Exceptions from the address lookup, selection or dispatch are logged by message and
            // swallowed, so the write callback returns normally.
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * 分配包属于哪一个类来进行处理分发
     */
    public abstract BaseReceiveWriteEntity getReceiverEntityForWrite(String macAddress, byte[] cborBytes);

}
