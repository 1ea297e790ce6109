/*
 * Decodes a decrypted advertising-parameters reply into an AdvParametersConfig and sends it to the
 * query listener stored for the device's MAC. The payload after the six-byte prefix is read field
 * by field with a running index. The fields are slot, frame type, interval, transmit power, an
 * always-advertising flag and, for slot 1 only, a length-prefixed content string. An empty
 * payload, a 0x14 first byte or any parse exception reports a failure, and each delivered result
 * removes the listener from the shared map.
 */
package com.melrelix.ble.mst01.pt100.progress;

import com.melrelix.ble.mst01.pt100.bean.AdvParametersConfig;
import com.melrelix.ble.mst01.pt100.manager.ConnContext;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;

/**
 * 读取广播参数
 */
public class QueryAdvParamsConfigProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] opCode, byte[] decryptBytes) {
        byte[] usefulBytes = new byte[decryptBytes.length - 6];
        System.arraycopy(decryptBytes, 6, usefulBytes, 0, usefulBytes.length);
        parseAdvertisingParametersConfiguration(mac, usefulBytes);
    }

    private void parseAdvertisingParametersConfiguration(final String mac, byte[] usefulBytes) {
        final OnQueryResultListener listener = ConnContext.getQueryResultListener(mac);
        if (usefulBytes.length == 0 || usefulBytes[0] == 0x14) {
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
            final AdvParametersConfig advParametersConfig = new AdvParametersConfig();
            // Byte 0 is only checked against 0x14 above, so the fields start at byte 1.
            int index = 1;
            byte slotNumberBit = usefulBytes[index++];
            // Only the low three bits give the slot number, so 0x09 becomes slot 1.
            String subSlotNumberBit = ByteUtil.byteToBit(slotNumberBit).substring(5);
            final int slotNumber = Integer.parseInt(subSlotNumberBit, 2);

            advParametersConfig.setSlotNumber(slotNumber);

            byte[] frameType = new byte[2];
            System.arraycopy(usefulBytes, index, frameType, 0, frameType.length);
            index += 2;
            // Multi-byte fields arrive low byte first and are reversed before hex conversion, so
            // frame bytes 01 00 give "0001".
            ByteUtil.reverse(frameType);
            advParametersConfig.setFrameType(ByteUtil.bytesToHexString(frameType));

            byte[] advInterval = new byte[4];
            System.arraycopy(usefulBytes, index, advInterval, 0, advInterval.length);
            index += 4;
            // Interval bytes 40 06 00 00 become 0x640, which is 1600; a value with the top bit set
            // does not fit in an int, so parseInt throws and the query fails.
            ByteUtil.reverse(advInterval);
            int interval = Integer.parseInt(ByteUtil.bytesArrayToHexString(advInterval), 16);
            advParametersConfig.setAdvertisingInterval(interval);

            // Tx power is read as a signed byte, so 0xFC becomes -4.
            advParametersConfig.setTxPower((int) usefulBytes[index++]);

            // Masked to 0..255, unlike tx power.
            int alwaysAdvertising = usefulBytes[index++] & 0xff;
            advParametersConfig.setAlwaysAdvertising(alwaysAdvertising);

            // Only slot 1 carries content: a length byte, then that many bytes decoded in the
            // default charset. If ByteUtil judges the content bytes invalid, the content is left
            // unset.
            if (slotNumber == 1) {
                int length = usefulBytes[index++];
                if (length > 0) {
                    byte[] advContent = new byte[length];
                    System.arraycopy(usefulBytes, index, advContent, 0, advContent.length);
                    if (!ByteUtil.isInvalidArray(advContent)) {
                        String content = new String(advContent);
                        advParametersConfig.setAdvertisingContent(content);
                    }
                }
            }

            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(true, advParametersConfig);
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
