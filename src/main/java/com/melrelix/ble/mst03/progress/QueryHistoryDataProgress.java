/*
 * Decodes a history-data reply into temperature records with timestamps and posts them as a
 * HistoryHtData to the query listener registered for that MAC address. After the 6-byte frame
 * prefix is stripped, the reply must not be empty or 0x14-prefixed, and its transmission status
 * must be 3. The payload after byte 4 is a run of packets. Each packet has a 12-byte head, an
 * optional TLV dynamic header that may carry a time offset, and a data section. The data section
 * holds variable-size time deltas followed by fractional and integer temperature bytes, with the
 * integer bytes optionally LZO-compressed. Records can be filtered against ConnContext.START_TIME
 * and END_TIME before delivery.
 */
package com.melrelix.ble.mst03.progress;

import com.melrelix.ble.mst01.pt100.bean.HistoryHtData;
import com.melrelix.ble.mst01.pt100.bean.HtData;
import com.melrelix.ble.mst03.manager.ConnContext;
import com.melrelix.ble.v3.bean.HeadOfPacket;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.jni.LZOjni;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryHistoryDataProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String macAddress, byte[] headerByte, byte[] dataByte) {
        // Strips the 6-byte frame prefix. A frame shorter than 6 bytes throws here, outside the
        // try, so no callback is posted.
        byte[] data = new byte[dataByte.length - 6];
        System.arraycopy(dataByte, 6, data, 0, data.length);
        parseHistoryData(macAddress, data);
    }

    private void parseHistoryData(String macAddress, byte[] data) {
        LogUtil.i("MinewLog", "data,byte=" + Arrays.toString(data));
        LogUtil.i("MinewLog", "data,hex=" + ByteUtil.bytesToHexString(data));
        OnQueryResultListener listener = ConnContext.getQueryResultListener(macAddress);
        // Unlike the other queries, the empty and error-code checks sit inside the try, so a reply
        // too short for data[2] or data[3] is also reported as failure.
        try {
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
            //是否进行时间过滤（1字节）：0：不过滤，1：按时间区间过滤；
            int isFilter = data[2] & 0xFF;
            //传输状态
            int transmissionStatus = data[3] & 0xFF;
            // Only status 0x03 is treated as a complete transfer, and every other status is
            // reported as failure.
            if (transmissionStatus != 0x03) {
                // 回复失败
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.OnQueryResult(false, null);
                    }
                });
                return;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(data, 4, data.length - 4);
            byte[] packageBytes = byteArrayOutputStream.toByteArray();
            LogUtil.i("MinewLog", "packageBytes,byte=" + Arrays.toString(packageBytes));
            LogUtil.i("MinewLog", "packageBytes,hex=" + ByteUtil.bytesToHexString(packageBytes));
            int offsetLength = 0;
            List<List<HtData>> htDataList = new ArrayList<>();
            // Every packet advances offsetLength by at least its 12-byte head, so the loop always
            // ends. If fewer than 12 bytes remain, arraycopy throws and the whole query fails.
            while (offsetLength < packageBytes.length) {
                byte[] headOfPackageByte = new byte[12];
                System.arraycopy(packageBytes, offsetLength, headOfPackageByte, 0, headOfPackageByte.length);
                HeadOfPacket headOfPacket = new HeadOfPacket();
                headOfPacket.parseHeadOfPacketWithData(headOfPackageByte);
                int dynamicHeaderLength = headOfPacket.getFactor();  //动态头的长度
                // The head's factor counts 4-byte words, so a factor of 3 means 12 bytes of
                // dynamic header.
                int dynamicHeaderDataLength = (int) (dynamicHeaderLength * 4);  //动态头数据的实际长度
                int dataLength = headOfPacket.getDataLen();    //实际数据的长度
                int mode = headOfPacket.getVersionOfPacket();
                int compareMode = headOfPacket.getCompressionFlag();
                int num = headOfPacket.getEntriesNumber();
                int crc = headOfPacket.getCrc8();
                long baseTime = headOfPacket.getBaseTime(); //基准时间戳
                // offsetTime is reset for each packet, so a time offset applies only to the packet
                // whose dynamic header carries it.
                long offsetTime = 0;
                offsetLength = offsetLength + headOfPackageByte.length;
                if (dynamicHeaderDataLength > 0) {
                    // Both section checks compare against the whole payload length, not the bytes
                    // remaining. A section at least that long ends the loop and keeps the packets
                    // already decoded.
                    if (dynamicHeaderDataLength >= packageBytes.length) {
                        break;
                    }
                    //解析动态头
                    byte[] dynamicHeaderDataByte = new byte[dynamicHeaderDataLength];
                    System.arraycopy(packageBytes, offsetLength, dynamicHeaderDataByte, 0, dynamicHeaderDataByte.length);
                    LogUtil.i("MinewLog", "dynamicHeaderDataByte length=" + dynamicHeaderDataLength + ",byte=" + Arrays.toString(dynamicHeaderDataByte));
                    LogUtil.i("MinewLog", "dynamicHeaderDataByte length=" + dynamicHeaderDataLength + ",hex=" + ByteUtil.bytesToHexString(dynamicHeaderDataByte));
                    offsetLength = offsetLength + dynamicHeaderDataByte.length;
                    int index = 0;
                    while (index < dynamicHeaderDataByte.length) {
                        byte tlvHeadByte = dynamicHeaderDataByte[index];
                        index += 1;
                        // A TLV head byte holds the value length in its top 3 bits (0-7) and the
                        // type in its low 5 bits. For example, 0x85 = 100 00101 gives length 4 and
                        // type 5. The & 7 discards the sign bits that come from shifting a
                        // negative byte.
                        int length = (int) (tlvHeadByte >> 5 & 7);
                        int tlvType = tlvHeadByte & 0x1F;
                        byte[] tlvValue = new byte[length];
                        System.arraycopy(dynamicHeaderDataByte, index, tlvValue, 0, tlvValue.length);
                        index = index + tlvValue.length;
                        if (tlvType == 0x05) {
                            //偏移时间
                            ByteUtil.reverse(tlvValue);
                            String offsetTimeString = ByteUtil.bytesToHexString(tlvValue);
                            offsetTime = Long.parseLong(offsetTimeString, 16) * (long) 1000;
                            offsetTime = ConnContext.SYSTEM_TIME - offsetTime;
                        }
                    }
                }
                if (dataLength > 0) {
                    if (dataLength >= packageBytes.length) {
                        break;
                    }
                    byte[] packageDataByte = new byte[dataLength];
                    System.arraycopy(packageBytes, offsetLength, packageDataByte, 0, packageDataByte.length);
                    offsetLength = offsetLength + packageDataByte.length;
                    LogUtil.i("MinewLog", "packageDataByte length=" + dataLength + ",byte=" + Arrays.toString(packageDataByte));
                    LogUtil.i("MinewLog", "packageDataByte length=" + dataLength + ",hex=" + ByteUtil.bytesToHexString(packageDataByte));
                    List<HtData> htData = new ArrayList<>();
                    int index = 0;
                    for (int i = 0; i < num; i++) {
                        // The top 2 bits of each time entry's first byte give its size minus one,
                        // so an entry is 1 to 4 bytes. The remaining bits form a delta in seconds.
                        int sizeLength = (int) (packageDataByte[index] >> 6 & 3);
                        sizeLength = sizeLength + 1;
                        byte[] timeByte = new byte[sizeLength];
                        System.arraycopy(packageDataByte, index, timeByte, 0, timeByte.length);
                        index = index + timeByte.length;
                        String timeBit = ByteUtil.byteArrayToBit(timeByte);
                        String substring = timeBit.substring(2);
                        long time = Long.parseLong(substring, 2);
                        // Deltas are cumulative. For example, 0x41 0x2C has top bits 01, so it is
                        // 2 bytes, and the remaining 14 bits 00000100101100 give 300. baseTime
                        // therefore moves 300 s past the previous record.
                        baseTime = (long) (baseTime + time);
                        HtData htDataTemp = new HtData();
                        // The timestamp in milliseconds is the running base seconds times 1000
                        // plus the packet's offsetTime.
                        htDataTemp.setTimestamps((long) (baseTime * 1000 + offsetTime));
                        htDataTemp.setMacAddress(macAddress);
                        htData.add(htDataTemp);
                    }
                    // Everything after the time entries is temperature data. Its fractional bytes
                    // come first, one per record.
                    byte[] temperatureByte = new byte[packageDataByte.length - index];
                    System.arraycopy(packageDataByte, index, temperatureByte, 0, temperatureByte.length);
                    parseTemperatureData(compareMode, temperatureByte, htData);
                    htDataList.add(htData);
                }
            }
            // Packets are flattened in order. With filtering on, records outside the inclusive
            // window START_TIME..END_TIME are dropped.
            List<HtData> htDataListTemp = new ArrayList<>();
            for (int i = 0; i < htDataList.size(); i++) {
                List<HtData> htDataInfo = htDataList.get(i);
                if (isFilter == 1) {
                    //过滤
                    List<HtData> filterDataList = new ArrayList<>();
                    for (int j = 0; j < htDataInfo.size(); j++) {
                        //是否过滤
                        HtData htData = htDataInfo.get(j);
                        if (htData.getTimestamps() < ConnContext.START_TIME || htData.getTimestamps() > ConnContext.END_TIME) {
                            continue;
                        }
                        filterDataList.add(htData);
                    }
                    htDataListTemp.addAll(filterDataList);
                } else {
                    htDataListTemp.addAll(htDataInfo);
                }
            }
            HistoryHtData historyHtDataTemp = new HistoryHtData(htDataListTemp);
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(true, historyHtDataTemp);
                }
            });
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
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

    /**
     * Fills temperature and humidity into records that already have timestamps. The first n bytes
     * (n = record count) are fractional parts, and the rest are integer parts, which are
     * LZO-decompressed when compareMode is 1. If data is shorter than n, the array size goes
     * negative and the exception reaches the caller's catch, so the query fails.
     */
    private void parseTemperatureData(int compareMode, byte[] data, List<HtData> htDataList) {
        //湿度取0x8000对应的值
        float rh = ByteUtil.bytes8_8ToHt(ByteUtil.hexStringToBytes("8000"));
        int dataLength = htDataList.size();
        byte[] decimalPartByte = new byte[dataLength];
        //整数部分数值
        byte[] integerPartByte = new byte[data.length - dataLength];
        System.arraycopy(data, 0, decimalPartByte, 0, decimalPartByte.length);
        System.arraycopy(data, dataLength, integerPartByte, 0, integerPartByte.length);
        LogUtil.i("MinewLog", "decimalPartByte length=" + dataLength + ",byte=" + Arrays.toString(decimalPartByte));
        LogUtil.i("MinewLog", "decimalPartByte length=" + dataLength + ",hex=" + ByteUtil.bytesToHexString(decimalPartByte));
        LogUtil.i("MinewLog", "integerPartByte length=" + integerPartByte.length + ",byte=" + Arrays.toString(integerPartByte));
        LogUtil.i("MinewLog", "integerPartByte length=" + integerPartByte.length + ",hex=" + ByteUtil.bytesToHexString(integerPartByte));
        if (compareMode == 1) {
            //压缩
            integerPartByte = LZOjni.decompress(integerPartByte);
        }
        LogUtil.e("MinewLog", "deCompare decimalPartByte length=" + dataLength + ",byte=" + Arrays.toString(decimalPartByte));
        LogUtil.e("MinewLog", "deCompare decimalPartByte length=" + dataLength + ",hex=" + ByteUtil.bytesToHexString(decimalPartByte));
        LogUtil.e("MinewLog", "deCompare integerPartByte length=" + integerPartByte.length + ",byte=" + Arrays.toString(integerPartByte));
        LogUtil.e("MinewLog", "deCompare integerPartByte length=" + integerPartByte.length + ",hex=" + ByteUtil.bytesToHexString(integerPartByte));
        // If the integer and fractional byte counts differ after decompression, nothing is filled
        // in. The records keep only their timestamp and MAC address.
        if (decimalPartByte.length != integerPartByte.length) {
            return;
        }
        for (int i = 0; i < htDataList.size(); i++) {
            //合成8.8数据类型
            byte[] temperatureByte = new byte[2];
            // Integer byte first, fractional byte second, forming an 8.8 value. For example, 0x19
            // then 0x80 read as 8.8 gives 25.5.
            temperatureByte[0] = integerPartByte[i];
            temperatureByte[1] = decimalPartByte[i];
            float temperature = ByteUtil.bytes8_8ToHt(temperatureByte);
            HtData htData = htDataList.get(i);
            htData.setTemperature(temperature);
            htData.setHumidity(rh);
        }
    }
}
