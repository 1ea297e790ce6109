/*
 * Decodes the advertising parameters of one slot into an AdvParametersConfiguration and posts it
 * to the listener registered for the MAC. After the six-byte header is dropped, byte 1 holds the
 * slot index, bytes 2–3 the frame type, bytes 4–7 the interval, byte 8 the Tx power and byte 9 the
 * always-advertising value. An empty payload, a first byte of 0x14, or any exception posts failure
 * with null.
 */
package com.melrelix.ble.repeater.progress;

import com.melrelix.ble.repeater.bean.AdvParametersConfiguration;
import com.melrelix.ble.repeater.manager.ConnContext;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;

public class QueryAdvParamsConfigProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] source, byte[] decryptData) {
        byte[] bytes = new byte[decryptData.length - 6];
        System.arraycopy(decryptData, 6, bytes, 0, bytes.length);
        parseAdvertisingParametersConfiguration(mac, bytes);
    }

    private void parseAdvertisingParametersConfiguration(String mac, byte[] bytes) {
        final OnQueryResultListener listener = ConnContext.getQueryResultListener(mac);
        // A first byte of 0x14 is taken as a failure reply, so no fields are parsed.
        if (bytes.length == 0 || bytes[0] == 0x14) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(false, null);
                }
            });
            return;
        }
        try {
            AdvParametersConfiguration configuration = new AdvParametersConfiguration();
            // Only the last three characters of the bit string give the slot number, 0–7.
            String indexStr = ByteUtil.byteToBit(bytes[1]).substring(5);
            int slotNumber = Integer.parseInt(indexStr,2);
            configuration.setSlotNumber(slotNumber);
            // FrameType
            byte[] uuidBytes = new byte[2];
            System.arraycopy(bytes, 2, uuidBytes, 0, uuidBytes.length);
            // The frame type is stored as hex text in reversed wire order, e.g. bytes 01 00 become
            // 0001.
            ByteUtil.reverse(uuidBytes);
            String frameType = ByteUtil.bytesToHexString(uuidBytes);
            configuration.setFrameType(frameType);
            // Interval
            byte[] array = new byte[4];
            System.arraycopy(bytes, 4, array, 0, array.length);
            ByteUtil.reverse(array);
            // The four interval bytes are little-endian; values above 0x7FFFFFFF make parseInt
            // throw and the reply fails.
            String interval = ByteUtil.bytesArrayToHexString(array);
            configuration.setAdvertisingInterval(Integer.parseInt(interval,16));

            // Tx power keeps the signed byte, while byte 9 is masked to 0–255.
            configuration.setTxPower(bytes[8]);
            configuration.setAlwaysAdvertising(bytes[9] & 0xFF);

            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(true, configuration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(false, null);
                }
            });
        }
    }

}
