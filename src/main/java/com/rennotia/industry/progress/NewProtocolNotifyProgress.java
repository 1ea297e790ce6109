/*
 * Base for GATT notification handlers that use the newer frame layout. handleData takes the
 * characteristic bytes and device address and passes them to the subclass's dataChange. The
 * helpers read fixed header positions: flag bits in byte 0, a status field from byte 3, and a
 * 4-byte value at bytes 4 to 7. None of them checks the length, so callers must check it first.
 */
package com.rennotia.industry.progress;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.rennotia.industry.manager.ConnProgress;
import com.rennotia.industry.utils.ByteUtil;
import com.rennotia.industry.utils.IndustrySensorUtil;
import com.melrelix.ble.v3.utils.Tools;

public abstract class NewProtocolNotifyProgress extends ConnProgress {
    /**
     * Parses the first six characters of IndustrySensorUtil.byteToBit(value[3]) as a binary
     * number.
     */
    public int getStatusCode(byte[] value) {
        // state：成功与否的状态值
        return Integer.parseInt(IndustrySensorUtil.byteToBit(value[3]).substring(0, 6), 2);
    }

    /**
     * Reverses bytes 4 to 7 and reads them as hex, so {0x10, 0, 0, 0} gives 16. A top byte of 0x80
     * or more exceeds Integer.parseInt's range and throws NumberFormatException.
     */
    public int getPayloadValue(byte[] value) {
        byte[] reverse = new byte[4];
        System.arraycopy(value, 4, reverse, 0, 4);
        ByteUtil.reverse(reverse); //高低字节转换
        String revString = Tools.bytesToHexString(reverse);
        return Integer.parseInt(revString, 16);
    }

    public boolean isSingleBytePayload(byte[] value) {
        // True only for a frame exactly 15 bytes long.
        return value.length - 14 == 1;
    }

    public boolean isEncrypted(byte[] value) {
        // flag 字节的第3位表示是否加密
        return ((value[0] >> 3) & 1) == 1;
    }

    public boolean isFlagTwoSet(byte[] value) {
        // flag 字节的第2位
        return ((value[0] >> 2) & 1) == 1;
    }

    @Override
    public void handleData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        String address = gatt.getDevice().getAddress();
        dataChange(address, value);
    }
}
