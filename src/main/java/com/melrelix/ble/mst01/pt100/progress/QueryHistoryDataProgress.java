/*
 * Decodes a device's history-record reply into a list of HtData readings and reports it once to
 * the query listener registered for that MAC address. dispatcherDecryptDataToNextProgress drops
 * the 6-byte prefix of the decrypted frame and passes the rest to parseHistoryData. That method
 * rejects an empty payload or one led by 0x14, reads an 8-byte header, and cuts the remaining
 * bytes into fixed-size records whose size depends on the top two bits of the first byte. Every
 * outcome is delivered through post, and the listener is removed from
 * BaseConnContext.queryResultListenerMap under the upper-cased MAC right after it is called.
 */
package com.melrelix.ble.mst01.pt100.progress;

import com.melrelix.ble.mst01.pt100.bean.HistoryHtData;
import com.melrelix.ble.mst01.pt100.bean.HtData;
import com.melrelix.ble.mst01.pt100.manager.ConnContext;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class QueryHistoryDataProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String macAddress, byte[] aesKey, byte[] decryptData) {
        // The decrypted frame must hold at least 6 bytes; everything after that prefix is the
        // payload parsed below.
        byte[] realData = new byte[decryptData.length - 6];
        System.arraycopy(decryptData, 6, realData, 0, realData.length);
        parseHistoryData(macAddress, realData);

    }


    private void parseHistoryData(final String macAddress, byte[] data) {
        LogUtil.i("MinewLog", "data,byte=" + Arrays.toString(data));
        LogUtil.i("MinewLog", "data,hex=" + ByteUtil.bytesToHexString(data));

        // Looked up once and captured by every posted Runnable; when null, no result is reported
        // and the map entry is left as is.
        final OnQueryResultListener listener = ConnContext.getQueryResultListener(macAddress);
        try {
            if (data.length == 0) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.OnQueryResult(false, null);
                            BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                        }
                    }
                });
                return;
            }
            if (data[0] == 0x14) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.OnQueryResult(false, null);
                            BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                        }
                    }
                });
                return;
            }
            // Header layout: byte 0 holds the flags, byte 1 a second flag byte, and bytes 2 to 7
            // are reversed and formatted as colon-separated hex. A payload shorter than 8 bytes
            // makes a copy throw, which the catch turns into a failure.
            int flag = data[0] & 0xff;
            int ht_flg = data[1] & 0xff;
            byte[] muti = new byte[6];
            System.arraycopy(data, 2, muti, 0, 6);
            ByteUtil.reverse(muti);
            String mutiHex = ByteUtil.bytesToHexString(muti, ":");

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            //8字节头部之后为记录数据
            bos.write(data, 8, data.length - 8);
            byte[] history = bos.toByteArray();

            // Example: flag 0x40 gives (0x40 >> 6) & 3 = 1 and selects 9-byte records; 0x00, 0x80
            // and 0xC0 give 0, 2 and 3 and use the 8-byte layout.
            int PKG_TP = (flag >> 6) & 0x3; // 包类型，取flag的高两位
            ArrayList<HtData> listData = new ArrayList<HtData>();
            if (PKG_TP == 1) {
                //每条记录9字节：4字节时间戳、3字节温度、2字节湿度
                for (int v = 0; v < history.length; v++) {
                    // Only offsets that are multiples of 9 start a record. If the record area is
                    // not a whole number of records, the last copy throws and the entire query is
                    // reported as failed.
                    if (v % 9 == 0) {
                        byte[] value = new byte[9];
                        System.arraycopy(history, v, value, 0, value.length);
                        byte[] time = new byte[4];
                        System.arraycopy(value, 0, time, 0, time.length);
                        ByteUtil.reverse(time);
                        String timeHex = ByteUtil.bytesToHexString(time);
                        // Timestamp bytes arrive low byte first, and parsing as long keeps values
                        // from 0x80000000 up positive. Example: bytes 00 E1 F5 05 reverse to
                        // 05F5E100 = 100000000 seconds, stored as 100000000000 ms.
                        long timeStamp = Long.parseLong(timeHex, 16) * 1000L;

                        byte[] temp = new byte[3];
                        System.arraycopy(value, 4, temp, 0, temp.length);
                        float temperature = ByteUtil.bytes16_8ToHt(temp);

                        byte[] hum = new byte[2];
                        System.arraycopy(value, 7, hum, 0, hum.length);

                        double humidity = ByteUtil.bytes8_8ToHt(hum);
                        HtData htData = new HtData(macAddress, (float) temperature, (float) humidity, timeStamp);
                        LogUtil.d("parseHistoryData", "" + "htData:" + htData.toString());
                        listData.add(htData);
                    }
                }
            } else {
                //每条记录8字节：4字节时间戳、2字节温度、2字节湿度
                for (int i = 0; i < history.length; i++) {
                    // Stride 8 here; temperature takes 2 bytes at offset 4 and is decoded with
                    // bytes8_8ToHt instead of the 3-byte bytes16_8ToHt.
                    if (i % 8 == 0) {
                        byte[] value = new byte[8];
                        System.arraycopy(history, i, value, 0, value.length);
                        byte[] time = new byte[4];
                        System.arraycopy(value, 0, time, 0, time.length);
                        ByteUtil.reverse(time);
                        String timeHex = ByteUtil.bytesToHexString(time);
                        long timeStamp = Long.parseLong(timeHex, 16) * 1000L;

                        byte[] temp = new byte[2];
                        System.arraycopy(value, 4, temp, 0, temp.length);
                        float temperature = ByteUtil.bytes8_8ToHt(temp);

                        byte[] hum = new byte[2];
                        System.arraycopy(value, 6, hum, 0, hum.length);
                        double humidity = ByteUtil.bytes8_8ToHt(hum);
                        HtData htData = new HtData(macAddress, (float) temperature, (float) humidity, timeStamp);
                        listData.add(htData);
                    }
                }
            }
            final HistoryHtData historyHtData = new HistoryHtData();
            historyHtData.setHistoryDataList(listData);
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(true, historyHtData);
                        BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                    }
                }
            });
        } catch (Exception e) {
            // A short or truncated payload ends here and is reported as a failed query instead of
            // being rethrown.
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
                        BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                    }
                }
            });
        }
    }

}
