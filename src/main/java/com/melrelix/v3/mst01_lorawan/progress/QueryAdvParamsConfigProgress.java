/*
 * Decodes the advertising parameter reply for one slot into an AdvParametersConfig and posts it to
 * the device's query listener. After the 6-byte header is dropped, fields are read at fixed
 * offsets: slot, frame type, interval, tx power and the always-advertising flag. Slot 2 also
 * carries length-prefixed content. Failure, success and parse exceptions are each posted, and the
 * listener is then removed from BaseConnContext.queryResultListenerMap under the upper-cased MAC
 * when present.
 */
package com.melrelix.v3.mst01_lorawan.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.v3.mst01_lorawan.bean.AdvParametersConfig;
import com.melrelix.v3.mst01_lorawan.manager.ConnContext;

public class QueryAdvParamsConfigProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] uuidBytes, byte[] originalDecryptData) {
        byte[] newDecryptData = new byte[originalDecryptData.length - 6];
        System.arraycopy(originalDecryptData, 6, newDecryptData, 0, newDecryptData.length);
        parseAdvertisingParametersConfiguration(mac, newDecryptData);
    }

    private void parseAdvertisingParametersConfiguration(final String mac, byte[] data) {
        final OnQueryResultListener listener = ConnContext.getQueryResultListener(mac);
        // An empty payload or a leading 0x14 reports false and null.
        if (data.length == 0 || data[0] == 0x14) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
            return;
        }
        try {
            final AdvParametersConfig configuration = new AdvParametersConfig();
            // The slot number is the low 3 bits of byte 1: 0x0A is bits 00001010, whose last three
            // bits 010 give slot 2.
            int slotNum = Integer.parseInt(ByteUtil.byteToBit(data[1]).substring(5), 2);
            configuration.setSlotNumber(slotNum);
            byte[] frame_type_bytes = new byte[2];
            // Bytes 2-3 are a little-endian frame type kept as hex text: 01 00 becomes "0001".
            System.arraycopy(data, 2, frame_type_bytes, 0, frame_type_bytes.length);
            ByteUtil.reverse(frame_type_bytes);
            String frameType = ByteUtil.bytesToHexString(frame_type_bytes);
            configuration.setFrameType(frameType);

            byte[] adv_interval_bytes = new byte[4];
            // Bytes 4-7 are a little-endian interval: E8 03 00 00 reverses to 000003E8, which is
            // 1000.
            System.arraycopy(data, 4, adv_interval_bytes, 0, adv_interval_bytes.length);
            ByteUtil.reverse(adv_interval_bytes);
            int advInterval = Integer.parseInt(ByteUtil.bytesArrayToHexString(adv_interval_bytes), 16);
            configuration.setAdvertisingInterval(advInterval);
            // Tx power stays signed, so 0xFC is -4, while byte 9 is masked to the range 0-255.
            configuration.setTxPower(data[8]);
            configuration.setAlwaysAdvertising(data[9] & 0xFF);
            // Only slot 2 carries content: byte 10 is its length and the text starts at byte 11;
            // since the length is a signed byte, values 0x80 and up are skipped like 0.
            if (slotNum == 2) {
                byte frameContentLen = data[10];
                if (frameContentLen > 0) {
                    byte[] frameContentLenByteArr = new byte[frameContentLen];
                    System.arraycopy(data, 11, frameContentLenByteArr, 0, frameContentLenByteArr.length);
                    // Content is kept only when ByteUtil.isInvalidArray returns false, and it is
                    // decoded in the platform default charset.
                    if (!ByteUtil.isInvalidArray(frameContentLenByteArr)) {
                        String frameContent = new String(frameContentLenByteArr);
                        configuration.setAdvertisingContent(frameContent);
                    }
                }
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(true, configuration);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
        }
    }
}
