/*
 * Rebuilds history records from a query reply and hands them, wrapped in a HistoryDoorMagnetData,
 * to the query listener registered for the device's MAC. After a six-byte prefix is dropped, the
 * payload must not start with 0x14, and byte 3 must be 0x05. The bytes from byte 4 are then walked
 * as a series of packets. Each packet has a twelve-byte header parsed by HeadOfPacket, then
 * optional extension fields that can set a time offset, then a data block. The data block holds
 * variable-length timestamp deltas followed by status bytes, LZO-compressed when the header flag
 * is 1. When byte 2 is 0x01, records outside ConnContext.START_TIME..END_TIME are dropped before
 * posting.
 */
package com.melrelix.ble.s4.progress;

import com.melrelix.ble.s4.bean.HistoryDoorMagnetData;
import com.melrelix.ble.s4.bean.Records;
import com.melrelix.ble.s4.manager.ConnContext;
import com.melrelix.ble.v3.bean.HeadOfPacket;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.jni.LZOjni;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.TimeUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryHistoryDataProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] header, byte[] data) {
        int len = data.length - 6;
        byte[] modelData = new byte[len];
        System.arraycopy(data, 6, modelData, 0, len);
        parseHistoryData(mac, modelData);
    }

    private void parseHistoryData(String mac, byte[] data) {
        LogUtil.i("MinewLog", "data,byte=" + Arrays.toString(data));
        LogUtil.i("MinewLog", "data,hex=" + ByteUtil.bytesToHexString(data));
        int offset = 0;
        final OnQueryResultListener queryResultListener = ConnContext.getQueryResultListener(mac);
        ByteArrayOutputStream bo = null;
        try {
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

            // Byte 2 switches on the time-window filter used further down. Byte 3 must equal 0x05,
            // or the query is reported as failed without any parsing.
            int isCalibration = data[2] & 0xff;
            int errCode = data[3] & 0xff;
            if (errCode != 0x05) {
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
            bo = new ByteArrayOutputStream();
            // Packets start at payload byte 4. The copy becomes packageData, which offset then
            // walks from 0.
            int pl = data.length - 4;
            bo.write(data, 4, pl);
            byte[] packageData = bo.toByteArray();


            // systemTime is declared outside the packet loop. An offset found in one packet's
            // extension therefore also applies to every later packet.
            long systemTime = 0;
            final List<List<Records>> listList = new ArrayList<>();
            while (true) {
                // The walk ends when offset reaches the end of the buffer or a length check below
                // breaks out. A header cut short throws in the copy and lands in the failure
                // callback.
                if (offset >= packageData.length) {
                    break;
                }
                byte[] headOfPacket = new byte[12];
                System.arraycopy(packageData, offset, headOfPacket, 0, 12);
                HeadOfPacket packet = new HeadOfPacket();
                packet.parseHeadOfPacketWithData(headOfPacket);
                int factor = packet.getFactor();
                // factor counts four-byte units, so factor 2 means an eight-byte extension block
                // directly after the header.
                int extensionLength = factor * 4;
                int dataLen = packet.getDataLen();
                int version = packet.getVersionOfPacket();
                int isHasCompress = packet.getCompressionFlag();
                int numbers = packet.getEntriesNumber();
                int crc8 = packet.getCrc8();
                offset += 12;
                // The header's base time is the running clock for this packet, and each record's
                // delta is added to it in turn.
                long sourceTime = packet.getBaseTime();
                LogUtil.i("MinewLog", "baseTime="+sourceTime);
                if (extensionLength > 0) {
                    if (dataLen >= packageData.length) {
                        break;
                    }
                    byte[] extend = new byte[extensionLength];
                    System.arraycopy(packageData, offset, extend, 0, extend.length);
                    offset += extend.length;
                    int index = 0;
                    while (index < extend.length) {
                        int indexTemp = extend[index];
                        // Each extension field starts with a tag byte whose top three bits give
                        // the length and low five bits give the type. So tag 0x85 ("10000101")
                        // announces a four-byte field of type 5.
                        int length = indexTemp >> 5 & 0x07;
                        int dataType = indexTemp & 0x1f;
                        LogUtil.i("MinewLog", "length ="+length+",dataType ="+dataType);
                        index = index + 1;
                        byte[] temp = new byte[length];
                        System.arraycopy(extend, index, temp, 0, temp.length);
                        index = index + length;
                        // A type-5 field is read little-endian and scaled by 1000. Subtracting it
                        // from ConnContext.SYSTEM_TIME gives systemTime, which is added to each
                        // later record's millisecond timestamp. Other types are skipped over.
                        if (dataType == 5) {
                            ByteUtil.reverse(temp);
                            long current = Long.parseLong(ByteUtil.bytesToHexString(temp), 16) * 1000;
                            systemTime = ConnContext.SYSTEM_TIME - current;
                        }
                    }
                }
                // A packet with a zero data length contributes no record list.
                if (dataLen > 0) {
                    if (dataLen >= packageData.length) {
                        break;
                    }
                    byte[] compress = new byte[dataLen];
                    System.arraycopy(packageData, offset, compress, 0, dataLen);
                    offset += compress.length;


                    LogUtil.i("MinewLog", "packageDataByte length=" + compress.length + ",byte=" + Arrays.toString(compress));
                    LogUtil.i("MinewLog", "packageDataByte length=" + compress.length + ",hex=" + ByteUtil.bytesToHexString(compress));


                    int indexTimeStamp = 0;
                    List<Records> listTemp = new ArrayList<>();
                    for (int j = 0; j < numbers; j++) {
                        // The top two bits of a timestamp's first byte give its total length of 1
                        // to 4 bytes, and the remaining bits form the delta. For example, bytes
                        // 0x45 0x10 have top bits 01, so they take two bytes, and delta bits
                        // 00010100010000 give 1296.
                        int timeLength = (compress[indexTimeStamp] >> 0x06 & 0x03) + 1;
                        byte[] timeStamp = new byte[timeLength];
                        System.arraycopy(compress, indexTimeStamp, timeStamp, 0, timeStamp.length);
                        indexTimeStamp = indexTimeStamp + timeStamp.length;
                        String timeStampBit = ByteUtil.byteArrayToBit(timeStamp).substring(2);
                        long sub = Long.parseLong(timeStampBit, 2);
                        sourceTime = sourceTime + sub;
                        final Records records = new Records();
                        // The cumulative base time is treated as seconds, scaled to milliseconds,
                        // and shifted by systemTime, which stays 0 until a type-5 extension sets
                        // it.
                        records.setTimestamps(sourceTime * 1000 + systemTime);
                        records.setMacAddress(mac);
                        listTemp.add(records);
                    }
                    // Whatever follows the timestamps in this data block is the status section for
                    // the same records.
                    int statu = dataLen - indexTimeStamp;
                    byte[] realCompress = new byte[statu];
                    System.arraycopy(compress, indexTimeStamp, realCompress, 0, realCompress.length);
                    parseStatusData(isHasCompress, realCompress, listTemp);
                    listList.add(listTemp);
                }
            }

            List<Records> realRecords = new ArrayList<>();
            for (int i = 0; i < listList.size(); i++) {
                List<Records> recordsList = listList.get(i);
                // With byte 2 equal to 0x01, only records whose millisecond timestamp lies between
                // ConnContext.START_TIME and END_TIME inclusive are kept. Otherwise every record
                // is kept. Packet order is preserved either way.
                if (isCalibration == 0x01) {
                    List<Records> list = new ArrayList<>();
                    for (Records records : recordsList) {
                        LogUtil.d("records:"+records.toString()+","+TimeUtil.formatTime(records.getTimestamps(),"yyyy-MM-dd HH:mm:ss"));
                        if (records.getTimestamps() < ConnContext.START_TIME || records.getTimestamps() > ConnContext.END_TIME) {
                            continue;
                        }
                        list.add(records);
                    }
                    realRecords.addAll(list);
                } else {
                    realRecords.addAll(recordsList);
                }
            }
            final HistoryDoorMagnetData historyDoorMagnetData = new HistoryDoorMagnetData(realRecords);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            post(new Runnable() {
                @Override
                public void run() {
                    if (null != queryResultListener) {
                        queryResultListener.OnQueryResult(true, historyDoorMagnetData);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
            // The byte stream is closed only on this success path, after the result has been
            // posted.
            try {
                bo.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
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


    /**
     * Sets status and type on each record from the byte at the same index, running the bytes
     * through LZOjni.decompress first when flag is 1.
     */
    private void parseStatusData(int flag, byte[] data, List<Records> list) {
        if (flag == 0x01) {
            LogUtil.i("MinewLog", "LZOjni.decompress start");
            data = LZOjni.decompress(data);
            LogUtil.i("MinewLog", "LZOjni.decompress finished");
        }
        LogUtil.e("MinewLog", "decompressByte length=" + data.length + ",byte=" + Arrays.toString(data));
        LogUtil.e("MinewLog", "decompressByte length=" + data.length + ",hex=" + ByteUtil.bytesToHexString(data));
        // If the decoded byte count differs from the record count, this method sets no status or
        // type on any record.
        if (data.length != list.size()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            byte b = data[i];
            Records records = list.get(i);
            // Bit 1 gives the status and bit 0 gives the type. So 0x03 yields status 1 and type 1,
            // and 0x02 yields status 1 and type 0.
            int status = b >> 0x01 & 0x01;
            records.setStatus(status);
            int type = b & 0x01;
            records.setType(type);
        }
    }
}
