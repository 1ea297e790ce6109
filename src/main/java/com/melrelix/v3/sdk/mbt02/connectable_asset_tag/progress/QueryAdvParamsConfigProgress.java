/*
 * Decodes the advertising-parameter reply for one slot into an AdvParametersConfiguration and
 * posts it to the query listener for the device address. An empty payload, or a first byte of
 * 0x14, is reported as a failure without parsing. Otherwise the fields are read from fixed offsets
 * 1 to 9, so at least ten bytes are needed. Shorter or malformed payloads throw, and the exception
 * is turned into a failure callback.
 */
package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.AdvParametersConfiguration;
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.manager.ConnContext;

import java.util.Arrays;

public class QueryAdvParamsConfigProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String address, byte[] bytes, byte[] encryptedData) {
        // Everything after the first six bytes is treated as the payload.
        byte[] data=new byte[encryptedData.length-6];
        System.arraycopy(encryptedData,6,data,0,data.length);
        parseAdvertisingParametersConfiguration(address,data);
    }

    private void parseAdvertisingParametersConfiguration(final String address, byte[] data) {
        LogUtil.d("decryptData", "data=" + Arrays.toString(data));
        LogUtil.d("decryptData", "data hex=" + ByteUtil.bytesToHexString(data));
        final OnQueryResultListener listener= ConnContext.getQueryResultListener(address);
        if (data.length==0||data[0]==0x14){
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener!=null){
                        listener.OnQueryResult(false,null);
                    }
                }
            });
            return;
        }
        try {
            AdvParametersConfiguration advParametersConfiguration=new AdvParametersConfiguration();
            // Only the low three bits of data[1] are kept, from the last three characters of its
            // 8-bit string. For example, 0x0A (00001010) gives slot 2.
            advParametersConfiguration.setSlotNumber(Integer.parseInt(ByteUtil.byteToBit(data[1]).substring(5),2));
            byte[]frameTypeBytes=new byte[2];
            System.arraycopy(data,2,frameTypeBytes,0,2);
            ByteUtil.reverse(frameTypeBytes);
            // The frame type is kept as a hex string of the little-endian pair, not as a number.
            advParametersConfiguration.setFrameType(ByteUtil.bytesToHexString(frameTypeBytes));

            byte[]advertisingIntervalBytes=new byte[4];
            System.arraycopy(data,4,advertisingIntervalBytes,0,advertisingIntervalBytes.length);
            ByteUtil.reverse(advertisingIntervalBytes);
            // A 4-byte little-endian interval is parsed as hex. For example, E8 03 00 00 gives
            // "000003E8", which is 1000. Values above 0x7FFFFFFF overflow int, throw
            // NumberFormatException and are reported as a failure.
            int advertisingInterval=Integer.parseInt(ByteUtil.bytesArrayToHexString(advertisingIntervalBytes),16);
            advParametersConfiguration.setAdvertisingInterval(advertisingInterval);
            // Tx power is passed as a signed byte, so 0xFC gives -4. data[9] below is masked to
            // 0–255 instead.
            advParametersConfiguration.setTxPower(data[8]);

            advParametersConfiguration.setAlwaysAdvertising(data[9]&0xff);
            LogUtil.d("MinewLog", "AdvParametersConfiguration="+advParametersConfiguration.toString());
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener!=null){
                        listener.OnQueryResult(true,advParametersConfiguration);
                    }
                }
            });

        }catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener!=null){
                        listener.OnQueryResult(false,null);
                    }
                }
            });
        }


    }
}
