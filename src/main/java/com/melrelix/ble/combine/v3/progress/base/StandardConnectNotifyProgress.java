/*
 * Reassembles fragmented v2 notifications into one data unit and hands it on. Each notification is
 * handled on the disk IO executor: an 8-byte header is parsed, the rest of the notification is put
 * through the device's cipher when the header's encryption flag is 1, and it is appended to a
 * buffer. A start fragment opens the buffer and sets the expected length. Once the recorded bytes
 * equal that length and a DEH block has been captured, the DEH bytes and the buffer go to
 * dispatcherDecryptDataToNextProgress. The buffer and counters live on the instance, so they are
 * shared by every address this object serves.
 */
package com.melrelix.ble.combine.v3.progress.base;

import com.melrelix.ble.v3.bean.DfhV2Bean;
import com.melrelix.ble.combine.base.utils.ByteUtil;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.combine.base.utils.MinewExecutors;
import com.melrelix.ble.combine.base.utils.SingleCipherUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public abstract class StandardConnectNotifyProgress extends BaseConnProgress {

    /**
     * DEH bytes from the current message; they are set to null after dispatch so that one message
     * is not dispatched twice.
     */
    private byte[] dehByte = null;
    private ByteArrayOutputStream subContractByteOutPutStream;
    /**
     * Payload length announced by the start fragment; it is compared with recordLength to detect
     * the end of the message.
     */
    private int totalPayloadLength = 0;
    private int recordLength = 0;

    @Override
    protected void dataChange(String address, byte[] value) {
        // Moves parsing off the caller's thread; the fields are written from the executor, and
        // appends go through the synchronized recordData.
        MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                dealDataV2(address, value);
            }
        });
    }


    private void dealDataV2(String address, byte[] value) {
        LogUtil.i("MinewLog", "value,byte=" + Arrays.toString(value));
        LogUtil.i("MinewLog", "value,hex=" + ByteUtil.bytesToHexString(value));


        int spHeadLength = getV2DFHLength();
        // A null value, or one shorter than the header, is ignored and leaves the state of the
        // message in progress unchanged.
        if (value == null || value.length < spHeadLength) {
            return;
        }
        DfhV2Bean dfhV2Bean = new DfhV2Bean();
        dfhV2Bean.parseDfhValueWithData(value);
        LogUtil.d("MinewLog", dfhV2Bean.toString());
        int subContractLength = value.length - spHeadLength;
        byte[] subContractPayloadData = new byte[subContractLength];
        System.arraycopy(value, spHeadLength, subContractPayloadData, 0,
                subContractPayloadData.length);

        // When no cipher is registered for the address, the payload goes on exactly as received.
        if (dfhV2Bean.getEncryptionFlag() == 1) {
            SingleCipherUtil singleCipherUtil = getSingleCipherUtil(
                    address.toUpperCase());
            if (singleCipherUtil != null) {
                singleCipherUtil.encrypt(subContractPayloadData);
                LogUtil.i("MinewLog", "decryptData,byte=" + Arrays.toString(
                        subContractPayloadData));
                LogUtil.i("MinewLog", "decryptData,hex=" + ByteUtil.bytesToHexString(
                        subContractPayloadData));
            }

        }

        // A start fragment with a non-zero remaining length discards any partial message and
        // resets the counters.
        if (dfhV2Bean.getStartFlag() == 1 && dfhV2Bean.getRemainingPayloadLength() != 0) {
            subContractByteOutPutStream = new ByteArrayOutputStream();
            recordLength = 0;
            totalPayloadLength = dfhV2Bean.getRemainingPayloadLength();
        }
        // The first dehLength bytes of the payload are the DEH block, and only the bytes after it
        // count toward the payload; a DEH length below zero or longer than the payload drops the
        // fragment.
        if (dfhV2Bean.getDehLength() != 0) {
            if (dfhV2Bean.getDehLength() < 0
                    || dfhV2Bean.getDehLength() > subContractPayloadData.length) {
                return;
            }
            dehByte = new byte[dfhV2Bean.getDehLength()];
            System.arraycopy(subContractPayloadData, 0, dehByte, 0, dehByte.length);

            if (dfhV2Bean.getRemainingPayloadLength() >= dfhV2Bean.getDehLength()) {
                byte[] mByte = new byte[subContractPayloadData.length - dfhV2Bean.getDehLength()];
                System.arraycopy(subContractPayloadData, dfhV2Bean.getDehLength(), mByte, 0,
                        mByte.length);
                recordData(mByte);
            }

        } else {
            recordData(subContractPayloadData);
        }

        // For example, a start fragment announcing 10 bytes, with a 4-byte DEH and a 14-byte
        // payload, records 10 bytes and dispatches at once.
        if (dehByte != null && dehByte.length > 0 && totalPayloadLength == recordLength
                && subContractByteOutPutStream != null) {
            byte[] mduByte = subContractByteOutPutStream.toByteArray();
            LogUtil.i("MinewLog", "dispatcher mduByte,byte=" + Arrays.toString(
                    mduByte));
            LogUtil.i("MinewLog", "dispatcher mduByte,hex=" + ByteUtil.bytesToHexString(
                    mduByte));
            dispatcherDecryptDataToNextProgress(address, dehByte, mduByte);
            try {
                subContractByteOutPutStream.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            dehByte = null;
        }
    }

    /**
     * Appends a fragment's bytes and adds their count to recordLength, which the completion check
     * compares with totalPayloadLength.
     */
    private synchronized void recordData(byte[] encryptionData) {
        // Fragments that arrive before any start fragment has opened a buffer are dropped.
        if (subContractByteOutPutStream == null) {
            return;
        }
        try {
            subContractByteOutPutStream.write(encryptionData);
            recordLength += encryptionData.length;
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public abstract void dispatcherDecryptDataToNextProgress(String address, byte[] dehByte, byte[] mduValue);
}
