/*
 * Reassembles SMP messages that arrive split across BLE notifications and hands each complete one
 * to a per-device entity for parsing and dispatch. A first fragment longer than 8 bytes starts a
 * message, and its 8-byte header gives the payload length; later fragments are appended until the
 * buffer holds header plus payload. The buffer and length are static, shared by every instance and
 * device, and switchState holds the class lock while it uses them.
 */
package com.melrelix.ble.combine.nanolink.manager;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.ble.combine.base.manager.BaseNotifyDataDispatcher;
import com.melrelix.ble.combine.base.smpheader.SMPHeader;
import com.melrelix.ble.combine.base.utils.BytesOptUtil;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.combine.nanolink.receive.entity.base.BaseReceiveChangedEntity;
import com.melrelix.ble.combine.nanolink.receive.receiver.base.BaseReceiverChanged;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class BaseNotifyDataDispatcherNanoLink extends BaseNotifyDataDispatcher {

    /**
     * Bytes of the message in progress, header included; null when no message is being collected.
     */
    private static ByteArrayOutputStream subContractByteOutPutStream = null;
    /**
     * Payload length read from the current header, not counting the header's 8 bytes; 0 when idle.
     */
    private static int dataLength = 0;

    /**
     * Subclasses supply an entity for the device when none is registered; the full message bytes,
     * header included, are passed in.
     */
    public abstract BaseReceiveChangedEntity getReceiverEntityForChanged(String macAddress,byte[] receiveBytes);

    @Override
    public void switchState(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // The class is locked rather than the instance because all instances share the static
        // buffer.
        synchronized (BaseNotifyDataDispatcherNanoLink.class) {
            byte[] receiveBytes = characteristic.getValue();
            // Empty notifications are logged and ignored, leaving any partial message as it is.
            if (BytesOptUtil.isBytesEmpty(receiveBytes)) {
                LogUtil.d("dispatcherOnCharacterChangedEvent receive bytes is empty.");
            } else {
                LogUtil.e("dispatcherOnCharacterChangedEvent receive bytes is \n" + BytesOptUtil.byteArrayToHex(receiveBytes));
                //check complete
                if (isCompleteReceiveBytes(receiveBytes)) {
                    // However parsing ends, the buffer is reset afterwards so the next
                    // notification starts a new message.
                    try {
                        String macAddress = gatt.getDevice().getAddress();
                        // An entity already registered for the device is preferred; the subclass
                        // is asked only when there is none, and a null result drops the message.
                        BaseReceiveChangedEntity receiveChangedEntity = BaseReceiverChanged.getReceiverForChangedEntity(macAddress);
                        if (receiveChangedEntity == null) {
                            receiveChangedEntity = getReceiverEntityForChanged(macAddress, subContractByteOutPutStream.toByteArray());
                        }
                        if (receiveChangedEntity != null) {
                            receiveChangedEntity = BaseReceiverChanged.parseToEntity(macAddress, subContractByteOutPutStream.toByteArray(), receiveChangedEntity);
                            BaseReceiverChanged.dispatcherOnCharacterChangedEventToEntity(receiveChangedEntity);
                        }
                    } catch (Exception e) {
                        LogUtil.e(e.getMessage());
                    } finally {
                        //clean variable
                        cleanCompleteReceiveBytes();
                    }
                }
            }
        }
    }

    /**
     * Also runs when a message overflows its length; closing a ByteArrayOutputStream has no
     * effect, so setting the field to null is what lets the next fragment start a new message.
     */
    private static void cleanCompleteReceiveBytes(){
        dataLength = 0;
        if (subContractByteOutPutStream != null) {
            try {
                subContractByteOutPutStream.close();
                subContractByteOutPutStream = null;
            } catch (IOException e) {
                LogUtil.e(e.getMessage());
            }
        }
    }

    private boolean isCompleteReceiveBytes(byte[] receiveBytes) {
        boolean isComplete = false;
        // A header is read only when nothing is being collected; while a message is in progress,
        // each notification is appended, even one that looks like a header.
        if (dataLength == 0 && subContractByteOutPutStream == null) {
            if (receiveBytes.length > 8) {
                subContractByteOutPutStream = new ByteArrayOutputStream();
                // For example, a first fragment of 20 bytes whose header gives length 30 holds 12
                // payload bytes, so 18 more are needed.
                SMPHeader splitHeader = SMPHeader.toSMPHeader(BytesOptUtil.splitBytes(receiveBytes, 0, 8));
                dataLength = splitHeader.getDataLength();
            }
        }

        // If the first fragment is 8 bytes or shorter, the stream is still null, so the fragment
        // is dropped.
        if (subContractByteOutPutStream == null) {
            return false;
        }
        try {
            subContractByteOutPutStream.write(receiveBytes);
        } catch (IOException e) {
            LogUtil.e(e.getMessage());
        }

        // Complete once the bytes held, minus the 8-byte header, equal dataLength. For example,
        // with a length of 20, the message is complete at 28 bytes. If the bytes go past that
        // length, the buffered bytes are discarded.
        if (!BytesOptUtil.isBytesEmpty(subContractByteOutPutStream.toByteArray()) && (subContractByteOutPutStream.toByteArray().length - 8) == dataLength) {
            isComplete = true;
        } else if ((subContractByteOutPutStream.size() - 8) > dataLength) {
            cleanCompleteReceiveBytes();
        }
        return isComplete;
    }
}
