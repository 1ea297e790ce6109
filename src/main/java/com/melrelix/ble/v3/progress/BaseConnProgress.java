/*
 * Base for handlers of notified connection data: handleData takes the characteristic's current
 * value and hands it, with the device address, to the subclass's dataChange. It also posts work to
 * the shared BaseConnContext.sHandler and looks up per-device ciphers. Its split helpers cut a
 * decrypted payload into records of a 2-byte TS, a 4-byte little-endian length SL and that many
 * value bytes.
 */
package com.melrelix.ble.v3.progress;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.SingleCipherUtil;

public abstract class BaseConnProgress {
    protected final String TAG = "BaseConnProgress";

    public void handleData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] charValue = characteristic.getValue();
        dataChange(gatt.getDevice().getAddress(), charValue);
    }

    public void post(Runnable r) {
        BaseConnContext.sHandler.post(r);
    }

    public void postDelayed(Runnable r, long delayed) {
        BaseConnContext.sHandler.postDelayed(r, delayed);
    }

    protected abstract void dataChange(String macAddress, byte[] bytes);


    protected SingleCipherUtil getSingleCipherUtil(String macAddress) {
        return BaseConnContext.getCipher(macAddress.toUpperCase());
    }

    /**
     * Works in two passes: calculateMduByteTotalPackage sizes the result, then each record is
     * copied whole, header included. Example: an SL of 03 00 00 00 is reversed to 00 00 00 03 and
     * parsed as 3, so start moves from 0 to 6 to 9 and the record is 9 bytes. Empty input gives an
     * empty array, and a truncated record throws ArrayIndexOutOfBoundsException.
     */
    protected byte[][] splitMduByte(byte[] data) {
        int totalPackage = calculateMduByteTotalPackage(data);
        byte[][] mduByte = new byte[totalPackage][];
        boolean isHaveNextPackage = true;
        int start = 0, index = 0;
        while (isHaveNextPackage) {
            if (start >= data.length) {
                isHaveNextPackage = false;
            } else {
                //TS
                byte[] ts = new byte[2];
                System.arraycopy(data, start, ts, 0, 2);
                //SL
                byte[] sl = new byte[4];
                System.arraycopy(data, start + 2, sl, 0, 4);
                ByteUtil.reverse(sl);
                String hexSl = ByteUtil.bytesToHexString(sl);
                // SL must be at most 7fffffff as hex, since Integer.parseInt throws
                // NumberFormatException for anything larger.
                int size = Integer.parseInt(hexSl, 16);
                start += 6;
                //Value
                byte[] valueBytes = new byte[size];
                System.arraycopy(data, start, valueBytes, 0, size);
                start += size;

                byte[] splitData = new byte[6 + size];
                System.arraycopy(ts, 0, splitData, 0, 2);
                // The second reverse restores SL's received byte order in the stored record,
                // because reverse works on sl in place.
                ByteUtil.reverse(sl);
                System.arraycopy(sl, 0, splitData, 2, 4);
                System.arraycopy(valueBytes, 0, splitData, 6, size);

                mduByte[index] = splitData;
                index++;
            }
        }

        return mduByte;
    }

    /**
     * Walks the records exactly as splitMduByte does and only counts them, so the two must keep
     * the same record layout.
     */
    protected int calculateMduByteTotalPackage(byte[] data) {
        int total = 0;
        boolean isHaveNextPackage = true;
        int start = 0;
        while (isHaveNextPackage) {
            if (start >= data.length) {
                isHaveNextPackage = false;
            } else {
                //TS
                byte[] ts = new byte[2];
                System.arraycopy(data, start, ts, 0, 2);
                //SL
                byte[] sl = new byte[4];
                System.arraycopy(data, start + 2, sl, 0, 4);
                ByteUtil.reverse(sl);
                String hexSl = ByteUtil.bytesToHexString(sl);
                int size = Integer.parseInt(hexSl, 16);
                start += 6;
                //Value
                byte[] valueBytes = new byte[size];
                System.arraycopy(data, start, valueBytes, 0, size);
                start += size;
                total++;
            }
        }
        return total;

    }

    protected int getV1DFHLength() {
        return 12;
    }

    protected int getV2DFHLength() {
        return 8;
    }
}
