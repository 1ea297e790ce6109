/*
 * Routes the result of an active GATT characteristic read to a NanoLink receiver entity.
 * switchState takes the characteristic's value and logs it as hex. It then uses the entity
 * BaseReceiverRead already holds for the device address, or, only if there is none, asks the
 * subclass's getReceiverEntityForRead to choose one from the raw bytes. The chosen entity goes
 * back to BaseReceiverRead for dispatch, and a null choice drops the read.
 */
package com.melrelix.ble.combine.nanolink.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.ble.combine.base.manager.BaseReadCharacteristicDispatcher;
import com.melrelix.ble.combine.base.utils.BytesOptUtil;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveReadEntity;
import com.melrelix.ble.combine.nanolink.receive.receiver.base.BaseReceiverRead;

public abstract class BaseReadCharacteristicDispatcherNanoLink extends BaseReadCharacteristicDispatcher {

    /**
     * 主动读取
     * @param gatt            BluetoothGatt
     * @param characteristic  BluetoothGattCharacteristic
     * @param status          status
     */
    @Override
    public void switchState(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] data = characteristic.getValue();
        // An empty value ends handling here, so no entity is looked up and no receiver is called
        // for an empty read.
        if (BytesOptUtil.isBytesEmpty(data)) {
            LogUtil.d("dispatcherOnCharacterReadEvent data bytes is empty.");
            return;
        }
        LogUtil.d("dispatcherOnCharacterReadEvent data bytes is \n" + BytesOptUtil.byteArrayToHex(data));
        try {
            String devAddress = gatt.getDevice().getAddress();
            // The device address is the key both for the held entity and for the subclass's
            // selection.
            BaseReceiveReadEntity receiverEntityForRead = BaseReceiverRead.getReceiverForReadEntity(devAddress);
            // The subclass parser runs only when no entity is held for this address, so the bytes
            // are not inspected otherwise.
            if (receiverEntityForRead == null) receiverEntityForRead = getReceiverEntityForRead(devAddress, data);
            if (receiverEntityForRead != null) BaseReceiverRead.dispatcherOnCharacterReadEventToEntity(receiverEntityForRead, gatt, characteristic, status);
        } catch (Exception e) {
            // Any exception from the lookup, selection or dispatch inside this block is logged by
            // its message only and not rethrown to the GATT callback.
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * 分配包属于哪一个类来进行处理分发
     */
    public abstract BaseReceiveReadEntity getReceiverEntityForRead(String macAddress, byte[] cborBytes);

}
