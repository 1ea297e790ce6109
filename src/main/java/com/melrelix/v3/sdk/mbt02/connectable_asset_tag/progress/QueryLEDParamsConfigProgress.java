/*
 * Decodes the LED-configuration reply into an LEDConfig and posts it to the query listener for the
 * device address. An empty payload, or a first byte of 0x14, is reported as a failure. Because
 * data[0] is also the colour-table field, a colour table of 0x14 can never be reported. Fields are
 * read from offsets 0 to 7, so eight bytes are needed, and any exception from a shorter payload
 * becomes a failure callback.
 */
package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean.LEDConfig;
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.manager.ConnContext;

import java.util.Arrays;

public  class QueryLEDParamsConfigProgress extends StandardConnectNotifyProgress {
@Override
public void dispatcherDecryptDataToNextProgress(String address, byte[] bytes, byte[] encryptedData) {
        // Everything after the first six bytes is treated as the payload.
        byte[] data=new byte[encryptedData.length-6];
        System.arraycopy(encryptedData,6,data,0,data.length);

        parseLEDParametersConfiguration(address,data);
        }

private void parseLEDParametersConfiguration(final String address, byte[] data) {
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
        LEDConfig ledConfig=new LEDConfig();
        // The colour table is masked to 0–255 so high values are not read as negative.
        ledConfig.setColorTable(data[0]&0xff);

        byte[]workingTotalBytes=new byte[2];
        // The total count is 2 bytes little-endian at offsets 1–2. For example, 0x2C 0x01 becomes
        // "012C", which is 300.
        System.arraycopy(data,1,workingTotalBytes,0,workingTotalBytes.length);
        ByteUtil.reverse(workingTotalBytes);
        int workingTotalCount=Integer.parseInt(ByteUtil.bytesToHexString(workingTotalBytes),16);
        ledConfig.setWorkTotalCount(workingTotalCount);

        byte[]singleCycleLightingTimeBytes=new byte[2];
        // The lighting time is 2 bytes little-endian at offsets 3–4, and the off time below is at
        // offsets 5–6.
        System.arraycopy(data,3,singleCycleLightingTimeBytes,0,singleCycleLightingTimeBytes.length);
        ByteUtil.reverse(singleCycleLightingTimeBytes);
        int singleCycleLightingTime=Integer.parseInt(ByteUtil.bytesToHexString(singleCycleLightingTimeBytes),16);
        ledConfig.setSingleCycleLightingTime(singleCycleLightingTime);

        byte[]singleCycleLightOffTimeBytes=new byte[2];
        System.arraycopy(data,5,singleCycleLightOffTimeBytes,0,singleCycleLightOffTimeBytes.length);
        ByteUtil.reverse(singleCycleLightOffTimeBytes);
        int singleCycleLightOffTime=Integer.parseInt(ByteUtil.bytesToHexString(singleCycleLightOffTimeBytes),16);
        ledConfig.setSingleCycleLightOffTime(singleCycleLightOffTime);

        // The brightness is the last field read. A payload shorter than eight bytes throws here or
        // earlier and is reported as a failure.
        ledConfig.setBrightness(data[7]&0xff);
        LogUtil.d("MinewLog", "LEDConfiguration="+ledConfig.toString());
        post(new Runnable() {
@Override
public void run() {
        if (listener!=null){
        listener.OnQueryResult(true,ledConfig);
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
