/*
 * Decodes one advertising-parameter reply into an AdvParametersConfig and delivers it to the query
 * listener registered for the device's MAC. After a six-byte prefix is dropped, the payload is
 * read at fixed offsets. The slot number comes from byte 1, the frame type from bytes 2-3, the
 * interval from bytes 4-7, the tx power from byte 8 and the always-advertising value from byte 9.
 * An empty payload, or a first byte of 0x14, is reported as failure. Every result is posted, and
 * the listener is then removed from BaseConnContext.queryResultListenerMap by upper-cased MAC.
 */
package com.melrelix.ble.s4.progress;

import com.melrelix.ble.s4.bean.AdvParametersConfig;
import com.melrelix.ble.s4.manager.ConnContext;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;

public class QueryAdvParamsConfigProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] header, byte[] data) {
        int len = data.length - 6;
        byte[] modelData = new byte[len];
        System.arraycopy(data, 6, modelData, 0, len);
        parseAdvertisingParametersConfiguration(mac, modelData);
    }

    private void parseAdvertisingParametersConfiguration(String mac, byte[] data) {
        final OnQueryResultListener queryResultListener = ConnContext.getQueryResultListener(mac);
        // Because of the short-circuit, data[0] is read only after the length check has passed.
        if (data.length == 0 || data[0] == 0x14) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (null != queryResultListener) {
                        queryResultListener.OnQueryResult(false, null);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
            return;
        }

        try {
            final AdvParametersConfig advConfig = new AdvParametersConfig();
            // substring(5) keeps the low three bits, so 0x0B ("00001011") gives slot 3.
            int slotNumber = Integer.parseInt(ByteUtil.byteToBit(data[1]).substring(5), 2);
            advConfig.setSlotNumber(slotNumber);
            byte[] frameTypeByte = new byte[2];
            System.arraycopy(data, 2, frameTypeByte, 0, frameTypeByte.length);
            // The frame type is stored low byte first, and reversing makes stored 00 10 format as
            // 1000.
            ByteUtil.reverse(frameTypeByte);
            advConfig.setFrameType(ByteUtil.bytesToHexString(frameTypeByte));
            byte[] advertisingIntervalByte = new byte[4];
            System.arraycopy(data, 4, advertisingIntervalByte, 0, advertisingIntervalByte.length);
            ByteUtil.reverse(advertisingIntervalByte);
            // The four interval bytes are reversed into big-endian order and parsed as base 16. A
            // payload shorter than ten bytes throws somewhere in this block and ends in the
            // failure callback.
            int advertisingInterval = Integer.parseInt(ByteUtil.bytesArrayToHexString(advertisingIntervalByte), 16);
            advConfig.setAdvertisingInterval(advertisingInterval);
            // Tx power stays a signed byte, so 0xF4 is stored as -12.
            byte txPower = data[8];
            advConfig.setTxPower(txPower);
            // Masking gives 0..255 instead of a negative value for bytes above 0x7F.
            int advertisingAlways = data[9] & 0xff;
            advConfig.setAlwaysAdvertising(advertisingAlways);
            post(new Runnable() {
                @Override
                public void run() {
                    if (null != queryResultListener) {
                        queryResultListener.OnQueryResult(true, advConfig);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (null != queryResultListener) {
                        queryResultListener.OnQueryResult(false, null);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
        }
    }
}
