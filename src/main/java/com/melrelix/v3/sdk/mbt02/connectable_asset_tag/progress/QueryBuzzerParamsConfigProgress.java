/*
 * Decodes the buzzer-configuration reply into a BuzzerConfig and posts it to the query listener
 * for the device address. An empty payload, or a first byte of 0x14, is reported as a failure.
 * Otherwise data[0] is not stored, and four little-endian fields plus one unsigned byte are read
 * from offsets 1 to 9, so ten bytes are needed. Any exception while reading a short or malformed
 * payload becomes a failure callback.
 */
package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.BuzzerConfig;
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.manager.ConnContext;

import java.util.Arrays;

public  class QueryBuzzerParamsConfigProgress extends StandardConnectNotifyProgress {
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
            BuzzerConfig buzzerConfig=new BuzzerConfig();
            byte[]workingCyclesCountBytes=new byte[4];
            // The cycle count is a 4-byte little-endian value at offsets 1–4. Counts above
            // 0x7FFFFFFF overflow the int parse and end in a failure result.
            System.arraycopy(data,1,workingCyclesCountBytes,0,workingCyclesCountBytes.length);
            ByteUtil.reverse(workingCyclesCountBytes);
            int workingCyclesCount=Integer.parseInt(ByteUtil.bytesToHexString(workingCyclesCountBytes),16);
            buzzerConfig.setWorkingCyclesCount(workingCyclesCount);

            byte[]singleCycleWorkTimeBytes=new byte[2];
            // The work time is 2 bytes little-endian at offsets 5–6. For example, 0x0A 0x00
            // becomes "000A", which is 10.
            System.arraycopy(data,5,singleCycleWorkTimeBytes,0,singleCycleWorkTimeBytes.length);
            ByteUtil.reverse(singleCycleWorkTimeBytes);
            int singleCycleWorkTime=Integer.parseInt(ByteUtil.bytesToHexString(singleCycleWorkTimeBytes),16);
            buzzerConfig.setSingleCycleWorkTime(singleCycleWorkTime);

            byte[]singleCycleIdleTimeBytes=new byte[2];
            // The idle time uses the same 2-byte little-endian layout, at offsets 7–8.
            System.arraycopy(data,7,singleCycleIdleTimeBytes,0,singleCycleIdleTimeBytes.length);
            ByteUtil.reverse(singleCycleIdleTimeBytes);
            int singleCycleIdleTime=Integer.parseInt(ByteUtil.bytesToHexString(singleCycleIdleTimeBytes),16);
            buzzerConfig.setSingleCycleIdleTime(singleCycleIdleTime);

            // The mask keeps the gear in the range 0–255 instead of a negative byte value.
            buzzerConfig.setGear(data[9]&0xff);
            LogUtil.d("MinewLog", "BuzzerConfiguration="+buzzerConfig.toString());
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener!=null){
                        listener.OnQueryResult(true,buzzerConfig);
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
