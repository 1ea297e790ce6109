/*
 * Base for handlers of notifications that begin with a header: encryption and acknowledgement
 * flags in byte 0, frame type in byte 3, counter in bytes 4–7. handleData passes the
 * characteristic value and device address to dataChange; subclasses check for the eight header
 * bytes before using these accessors.
 */
package com.melrelix.radar.progress;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.radar.manager.ConnProgress;
import com.melrelix.radar.utils.ByteUtil;
import com.melrelix.radar.utils.RadarSensorUtil;
import com.melrelix.ble.v3.utils.Tools;

public abstract class NewProtocolNotifyProgress extends ConnProgress {

    public int getFrameType(byte[] value) {
        String replyByte = RadarSensorUtil.byteToBit(value[3]);
        // The frame type comes from the first six characters of the bit string of byte 3.
        return Integer.parseInt(replyByte.substring(0, 6), 2);
    }

    public int getCounter(byte[] value) {
        byte[] data = new byte[4];
        System.arraycopy(value, 4, data, 0, data.length);
        // Bytes 4–7 are little-endian: for example 01 00 00 00 is reversed to 00 00 00 01 and
        // parsed as 1.
        ByteUtil.reverse(data);
        return Integer.parseInt(Tools.bytesToHexString(data), 16);
    }

    public boolean isEncrypted(byte[] value) {
        // Example: value[0] = 0x0C sets both this flag (bit 3) and the acknowledgement flag (bit
        // 2); masking with 0x01 keeps the result right despite sign extension.
        return ((value[0] >> 3) & 0x01) == 1;
    }

    public boolean isAckRequired(byte[] value) {
        return ((value[0] >> 2) & 0x01) == 1;
    }

    @Override
    public void handleData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        String mac = gatt.getDevice().getAddress();
        dataChange(mac, data);
    }
}
