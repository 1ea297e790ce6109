/*
 * Reassembles notification packets from a BLE connection into one message and hands it on. Each
 * packet is parsed on a disk-IO executor thread. Its header is read into a DfhV2Bean, and the
 * bytes after the header are run through the per-address cipher when flagged. A start packet opens
 * a fresh buffer. Later packets append their payload until the byte count reaches the announced
 * total, and then the saved extension header and the joined payload go to the subclass. The
 * buffer, counters and extension header are fields, so they carry over from one packet to the
 * next.
 */
package com.melrelix.ble.v3.progress;

import com.melrelix.ble.v3.bean.DfhV2Bean;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.MinewExecutors;
import com.melrelix.ble.v3.utils.SingleCipherUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public abstract class StandardConnectNotifyProgress extends BaseConnProgress {
    /**
     * Extension header bytes from the latest packet that had any. They are held until the message
     * is complete and cleared after dispatch, so a later message cannot reuse them.
     */
    private byte[] dehByte = null;
    /**
     * Payload size announced by the start packet. Dispatch happens only when recordLength equals
     * it.
     */
    private int totalPayloadLength = 0;
    private int recordLength = 0;
    private ByteArrayOutputStream subContractByteOutPutStream;

    @Override
    protected void dataChange(String macAddress, byte[] bytes) {
        // The parsing is moved off the notifying thread. Packets therefore share the fields below
        // from executor threads, and recordData is the only step that locks them.
        MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {
            @Override
            public void run() {
                dealDataV2(macAddress, bytes);
            }
        });
    }

    /**
     * Receives the extension header bytes as ts and the reassembled payload as mduByte, once per
     * completed message.
     */
    public abstract void dispatcherDecryptDataToNextProgress(String macAddress, byte[] ts, byte[] mduByte);


    private void dealDataV2(String macAddress, byte[] bytes) {
        LogUtil.i("MinewLog", "value,byte=" + Arrays.toString(bytes));
        LogUtil.i("MinewLog", "value,hex=" + ByteUtil.bytesToHexString(bytes));
        DfhV2Bean dfhV2Bean = new DfhV2Bean();
        dfhV2Bean.parseDfhValueWithData(bytes);
        LogUtil.d("MinewLog", dfhV2Bean.toString());

        // The header size comes from the subclass, and everything after it counts as data,
        // including any extension header.
        int dfhLength = getV2DFHLength();
        int dataleln = bytes.length - dfhLength;
        byte[] dataByte = new byte[dataleln];
        System.arraycopy(bytes, dfhLength, dataByte, 0, dataleln);

        // Only flagged packets go through the cipher, and only when one is registered for the
        // upper-cased address. Otherwise the data stays as received.
        if (dfhV2Bean.getEncryptionFlag() == 1) {
            SingleCipherUtil singleCipherUtil = getSingleCipherUtil(macAddress.toUpperCase());
            if (singleCipherUtil != null) {
                singleCipherUtil.encrypt(dataByte);
                LogUtil.i("MinewLog", "decryptData,byte=" + Arrays.toString(dataByte));
                LogUtil.i("MinewLog", "decryptData,hex=" + ByteUtil.bytesToHexString(dataByte));
            }
        }

        // A start packet with a zero remaining length opens no buffer, so its data is dropped by
        // recordData.
        if (dfhV2Bean.getStartFlag() == 1) {
            if (dfhV2Bean.getRemainingPayloadLength() != 0) {
                subContractByteOutPutStream = new ByteArrayOutputStream();
                recordLength = 0;
                totalPayloadLength = dfhV2Bean.getRemainingPayloadLength();
            }

        }

        if (dfhV2Bean.getDehLength() != 0) {
            dehByte = new byte[dfhV2Bean.getDehLength()];
            System.arraycopy(dataByte, 0, dehByte, 0, dehByte.length);

            // For example, remaining 20, extension length 4 and 10 data bytes: 4 go to dehByte and
            // 6 are appended.
            if (dfhV2Bean.getRemainingPayloadLength() >= dfhV2Bean.getDehLength()) {
                byte[] temMduByte = new byte[dataleln - dfhV2Bean.getDehLength()];
                System.arraycopy(dataByte, dfhV2Bean.getDehLength(), temMduByte, 0, temMduByte.length);
                recordData(temMduByte);
            }
        } else {
            recordData(dataByte);
        }

        // Continuing the example, a second 14-byte packet brings recordLength to 20, equal to the
        // total, so the message is dispatched.
        if (dehByte != null && dehByte.length > 0 && (totalPayloadLength == recordLength)
                && subContractByteOutPutStream != null) {
            byte[] mduByte = subContractByteOutPutStream.toByteArray();
            LogUtil.i("MinewLog", "dispatcher mduByte,byte=" + Arrays.toString(mduByte));
            LogUtil.i("MinewLog", "dispatcher mduByte,hex=" + ByteUtil.bytesToHexString(mduByte));

            dispatcherDecryptDataToNextProgress(macAddress, dehByte, mduByte);

            try {
                subContractByteOutPutStream.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // The stream is closed but not set to null, so only a new start packet resets the
            // count.
            dehByte = null;
        }
    }

    private void recordData(byte[] bytes) {
        synchronized (this) {
            // Fragments that arrive before any start fragment has opened a buffer are dropped.
            if (subContractByteOutPutStream == null)
                return;
            try {
                subContractByteOutPutStream.write(bytes);
                recordLength += bytes.length;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
