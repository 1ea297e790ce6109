/*
 * Splits one reassembled data unit into its length-prefixed packets and passes raw characteristic
 * notifications on to subclasses. handleData reads the changed characteristic's bytes and the
 * device address and calls the subclass's dataChange. splitMduByte and
 * calculateMduByteTotalPackage walk the buffer in the same way: a 2-byte attribute, a 4-byte
 * length, then that many payload bytes. The count decides how large the result array is, so a
 * change to one walk must be made in the other. Posted work runs on the handler shared through
 * BaseConnContext.
 */
package com.melrelix.ble.combine.v3.progress.base;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.melrelix.ble.combine.base.manager.BaseConnContext;
import com.melrelix.ble.combine.base.utils.ByteUtil;
import com.melrelix.ble.combine.base.utils.SingleCipherUtil;

public abstract class BaseConnProgress {
    protected final String TAG = BaseConnProgress.class.getSimpleName();


    /**
     * Entry point for a characteristic-changed event: the value is taken from the characteristic
     * and keyed by the device address before it reaches dataChange.
     */
    public void handleData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        String address = gatt.getDevice().getAddress();
        dataChange(address, value);
    }

    protected abstract void dataChange(String address, byte[] value);

    public void post(Runnable runnable) {
        BaseConnContext.sHandler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        BaseConnContext.sHandler.postDelayed(runnable, delayMillis);
    }


    /**
     * The address is upper-cased before the lookup, so a lower-case address finds the same cipher
     * entry.
     */
    protected SingleCipherUtil getSingleCipherUtil(String address) {
        return BaseConnContext.getCipher(address.toUpperCase());
    }

    /**
     * 将Mdu Byte 拆分成多个包(2字节属性 + 4字节长度 + 负载)
     */
    @SuppressWarnings({"checkstyle:MagicNumber", "checkstyle:MemberName", "checkstyle:LocalVariableName"})
    protected byte[][] splitMduByte(byte[] mduBytes) {

        // Sizes the result array ahead of time, so the loop below must accept exactly the packets
        // counted there.
        int mTotalWholePkg = calculateMduByteTotalPackage(mduBytes);
        byte[][] mBytesArray = new byte[mTotalWholePkg][];
        boolean hasMoreData = true;
        int offset = 0;
        int index = 0;
        while (hasMoreData) {
            if (offset >= mduBytes.length) {
                hasMoreData = false;
                continue;
            }
            // Fewer than 6 bytes left cannot hold a header, so trailing bytes like these are
            // dropped.
            if (mduBytes.length - offset < 6) {
                hasMoreData = false;
                continue;
            }
            //get attributes
            byte[] mAttrBytes = new byte[2];
            System.arraycopy(mduBytes, offset, mAttrBytes, 0, 2);

            //get length
            byte[] lengthBytes = new byte[4];
            System.arraycopy(mduBytes, 2 + offset, lengthBytes, 0, 4);
            // The length field is stored low byte first, and reversing it lets it be read as a
            // base-16 string; for example 03 00 00 00 becomes 00000003, which gives 3.
            ByteUtil.reverse(lengthBytes);
            offset = offset + 6;

            //get payload
            long parsedLength = Long.parseLong(ByteUtil.bytesToHexString(lengthBytes), 16);
            // A declared length that runs past the buffer ends the walk, and that packet and
            // everything after it are dropped.
            if (parsedLength > mduBytes.length - offset) {
                hasMoreData = false;
                continue;
            }
            int mPayloadLength = (int) parsedLength;
            byte[] mPayloadPackBytes = new byte[mPayloadLength];
            System.arraycopy(mduBytes, offset, mPayloadPackBytes, 0, mPayloadLength);
            offset = offset + mPayloadLength;

            byte[] mPackBytes = new byte[2 + 4 + mPayloadLength];

            System.arraycopy(mAttrBytes, 0, mPackBytes, 0, 2);

            // Reverses the length back, so each output packet has its bytes in the same order as
            // in the input, such as 6 + 3 = 9 bytes for the example above.
            ByteUtil.reverse(lengthBytes);
            System.arraycopy(lengthBytes, 0, mPackBytes, 2, 4);
            System.arraycopy(mPayloadPackBytes, 0, mPackBytes, 2 + 4, mPayloadLength);

            //split packet
            mBytesArray[index] = mPackBytes;
            index++;
        }
        return mBytesArray;
    }

    /**
     * 计算Mdu 数据会被拆分成N个包
     */
    @SuppressWarnings({"checkstyle:MagicNumber", "checkstyle:MemberName", "checkstyle:LocalVariableName"})
    protected int calculateMduByteTotalPackage(byte[] mduBytes) {

        // Counts only the packets whose header and full payload fit in the buffer, with the same
        // stop rules as splitMduByte.
        int packCount = 0;
        boolean hasMoreData = true;
        int offset = 0;
        while (hasMoreData) {
            if (offset >= mduBytes.length) {
                hasMoreData = false;
                continue;
            }
            if (mduBytes.length - offset < 6) {
                hasMoreData = false;
                continue;
            }
            //get attributes
            byte[] mAttrBytes = new byte[2];
            System.arraycopy(mduBytes, offset, mAttrBytes, 0, 2);

            //get length
            byte[] mPayloadLengthBytes = new byte[4];
            System.arraycopy(mduBytes, 2 + offset, mPayloadLengthBytes, 0, 4);
            offset = offset + 6;

            ByteUtil.reverse(mPayloadLengthBytes);
            long parsedLength = Long.parseLong(ByteUtil.bytesToHexString(mPayloadLengthBytes), 16);
            if (parsedLength > mduBytes.length - offset) {
                hasMoreData = false;
                continue;
            }
            packCount++;
            int mPayloadLength = (int) parsedLength;
            //get payload
            byte[] mPayloadPackBytes = new byte[mPayloadLength];
            System.arraycopy(mduBytes, offset, mPayloadPackBytes, 0, mPayloadLength);
            offset = offset + mPayloadLength;
        }

        return packCount;
    }

    /**
     * Header length used by the v2 frame path; StandardConnectNotifyProgress strips this many
     * bytes before it handles the payload.
     */
    protected int getV2DFHLength() {
        return 8;
    }

    protected int getV1DFHLength() {
        return 12;
    }

}
