/*
 * Decodes a device's advertising-parameters reply into an AdvParametersConfiguration and posts it
 * to the query listener registered for that MAC address. It strips the 6-byte frame prefix and
 * rejects empty or 0x14-prefixed replies. It then reads fixed offsets: slot number from data[1],
 * frame type from bytes 2-3, interval from bytes 4-7, tx power from byte 8 and an
 * always-advertising flag from byte 9. Any exception during decoding is posted as a failure.
 */
package com.melrelix.ble.mst03.progress;

import com.melrelix.ble.mst03.bean.AdvParametersConfiguration;
import com.melrelix.ble.mst03.manager.ConnContext;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;

import java.util.Arrays;

public class QueryAdvParamsConfigProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String macAddress, byte[] headerByte, byte[] dataByte) {
        // Strips the 6-byte frame prefix. A frame shorter than 6 bytes throws here, before any
        // callback is posted.
        byte[] data = new byte[dataByte.length - 6];
        System.arraycopy(dataByte, 6, data, 0, data.length);
        parseAdvertisingParametersConfiguration(macAddress, data);
    }

    private void parseAdvertisingParametersConfiguration(String macAddress, byte[] data) {
        LogUtil.d("MinewLog","data="+ Arrays.toString(data));
        LogUtil.d("MinewLog","data hex="+ ByteUtil.bytesToHexString(data));
        OnQueryResultListener listener = ConnContext.getQueryResultListener(macAddress);
        if (data.length == 0) {
            //操作失败
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(false, null);
                }
            });
            return;
        } else {
            if (data[0] == 0x14) {
                //回复错误码
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.OnQueryResult(false, null);
                    }
                });
                return;
            }
        }

        try {
            AdvParametersConfiguration advParametersConfiguration = new AdvParametersConfiguration();
            String permissionByteString = ByteUtil.byteToBit(data[1]);
            // Only the low 3 bits of data[1] form the slot number, taken from character 5 onward
            // of its bit string. For example, 0b10000101 gives "101", which is 5.
            int slotNumberInt = Integer.parseInt(permissionByteString.substring(5), 2);
            advParametersConfiguration.setSlotNumber(slotNumberInt);
            byte[] frameTypeByte = new byte[2];
            System.arraycopy(data, 2, frameTypeByte, 0, frameTypeByte.length);
            // Frame type is stored little-endian and kept as a hex string. Bytes 0x01,0x02 become
            // the text for 0x0201.
            ByteUtil.reverse(frameTypeByte);
            String frameType = ByteUtil.bytesToHexString(frameTypeByte);
            advParametersConfiguration.setFrameType(frameType);
            byte[] advIntervalByte = new byte[4];
            System.arraycopy(data, 4, advIntervalByte, 0, advIntervalByte.length);
            // The interval is little-endian, and E8 03 00 00 becomes 000003E8, which is 1000. A
            // value with the top bit set is out of range for Integer.parseInt and throws, which is
            // caught and reported as failure.
            ByteUtil.reverse(advIntervalByte);
            String advIntervalString = ByteUtil.bytesArrayToHexString(advIntervalByte);
            int advInterval = Integer.parseInt(advIntervalString, 16);
            advParametersConfiguration.setAdvertisingInterval(advInterval);
            // Tx power keeps data[8] as a signed byte, while data[9] is masked to 0..255. A reply
            // shorter than 10 bytes throws on these reads and is reported as failure.
            advParametersConfiguration.setTxPower(data[8]);
            int realAdv = (data[9] & 0xFF);
            advParametersConfiguration.setAlwaysAdvertising(realAdv);
            LogUtil.d("MinewLog","AdvParametersConfiguration="+advParametersConfiguration.toString());
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(true, advParametersConfiguration);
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
