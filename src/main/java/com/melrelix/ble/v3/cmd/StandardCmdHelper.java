/*
 * Builds the byte frames sent to a device as commands, either as complete frames or as reusable
 * payload blocks. Every method is static and the class keeps no fields, so nothing is shared
 * between calls. A frame is two command bytes (a code, then 0x00), a four-byte length field that
 * is normally written after ByteUtil.reverse, an optional one-byte flag, and then the payload. The
 * length counts the flag plus the payload, or only the payload when no separate flag is written.
 * Fixed seven-byte frames with length 1 and flag 0x00 serve as reads, while writer overloads use
 * flag 0x02 or pack mode bits into the flag byte. Composite commands build sub-blocks with helpers
 * (LED blocks, trigger slots, thresholds, scan filters, trigger bitmaps, work periods) and join
 * them with System.arraycopy, a ByteArrayOutputStream or wrapMduData; in most method names the
 * decimal number equals the first command byte.
 */
package com.melrelix.ble.v3.cmd;

import android.text.TextUtils;

import com.melrelix.ble.v3.bean.CertificationConfig;
import com.melrelix.ble.v3.bean.FilterConfig;
import com.melrelix.ble.v3.bean.HTSensorThresholdConfig;
import com.melrelix.ble.v3.bean.ScanOptionConfig;
import com.melrelix.ble.v3.bean.ScanParamsConfig;
import com.melrelix.ble.v3.bean.ScanUsageParamsModel;
import com.melrelix.ble.v3.bean.TriggerConfigBean;
import com.melrelix.ble.v3.bean.WorkPeriodConfig;
import com.melrelix.ble.combine.base.enums.ScanTriggerSource;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.TimeUtil;
import com.melrelix.ble.v3.utils.Tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StandardCmdHelper {

    /**
     * 根据返回值决定是否加 flag
     * @param cmd 必传，cmd 2byte
     * @param length 必传，4byte 数据长度
     * @param flag 非必传 0x02/0x00
     * @param data 非必传
     */
    public static byte[] wrapMduData(byte[]cmd,byte[]length,byte[]flag,byte[]data){
        // Sizes the frame from the pieces actually passed. The caller supplies the already encoded
        // length field, so this method never checks that it matches flag plus data. A null or
        // empty flag or data adds no bytes.
        int totalLength = cmd.length + length.length
                + (flag == null ? 0 : flag.length) + (data == null ? 0 : data.length);
        byte[] result = new byte[totalLength];

        System.arraycopy(cmd, 0, result, 0, cmd.length);
        System.arraycopy(length, 0, result, cmd.length, length.length);

        if (flag != null && flag.length > 0)
            System.arraycopy(flag, 0, result, cmd.length + length.length, flag.length);
        // The data offset reads flag.length, so data is placed after a non-null flag. Every caller
        // in this class passes a flag: for example, a 1-byte flag lands at offset 6 and 3 data
        // bytes follow at offset 7.
        if (data != null && data.length > 0)
            System.arraycopy(data, 0, result, cmd.length + length.length + flag.length, data.length);

        return result;
    }

    /**
     * Each non-empty image half gets region bytes and then a 6-byte header, and the results are
     * joined with A first. When both halves are null or empty the result is a zero-length array.
     */
    public   static  byte[]  imageDownload2CMDBytes(byte[] aData, byte[] bData){
        byte[] aDataMdu=new byte[0];
        byte[] bDataMdu=new byte[0];
        int length=0;

        //判断A、B data类型并重组data
        if (aData!=null && aData.length>0) {
            // Region code 0 marks the A half and B uses 1 below. Each half grows by 12 bytes, so a
            // 100-byte A image becomes 112 bytes.
            aDataMdu=wrapMduImageData(wrapImageRegionData(aData,0));
            length=aDataMdu.length;
        }

        if (bData!=null && bData.length>0) {
            bDataMdu=wrapMduImageData(wrapImageRegionData(bData,1));
            length+=bDataMdu.length;
        }


        byte[] result = new byte[length];
        // Only the halves that were built are copied, so a single half starts at offset 0 with no
        // gap.
        if(aDataMdu.length>0 && bDataMdu.length>0){
            System.arraycopy(aDataMdu, 0, result, 0, aDataMdu.length);
            System.arraycopy(bDataMdu, 0, result, aDataMdu.length, bDataMdu.length);
        } else if(aDataMdu.length>0){
            System.arraycopy(aDataMdu, 0, result, 0, aDataMdu.length);
        } else if(bDataMdu.length>0){
            System.arraycopy(bDataMdu, 0, result, 0, bDataMdu.length);
        }

        return result;
    }
    /**
     * Unlike wrapMduData there is no flag byte, and the length counts only data. The reversed
     * 4-byte length of data fills bytes 2-5 of the fixed header.
     */
    private static byte[] wrapMduImageData(byte[] data) {
        int totalLength = 6 + data.length;// 2字节类型码(固定0x02,0x00) + 4字节数据源长度
        byte[] result = new byte[totalLength];

        byte[] header = new byte[]{0x02, 0x00, 0x00, 0x00, 0x00, 0x00};

        byte[] lengthBytes = ByteUtil.toLengthByteArray(data.length, 4);
        ByteUtil.reverse(lengthBytes);

        System.arraycopy(lengthBytes, 0, header, 2, lengthBytes.length);

        System.arraycopy(header, 0, result, 0, 6);
        System.arraycopy(data, 0, result, 6, data.length);

        return result;
    }
    /**
     * The 6-byte prefix holds a sequence byte fixed at 0, one region byte chosen by isAData, and
     * the current time in whole Unix seconds. The clock is read on every call, so two calls with
     * the same data give different bytes.
     */
    private static byte[] wrapImageRegionData(byte[] data, int isAData) {
        byte[] result = new byte[data.length + 6]; // 序号(1) + 适用范围(1) + 发送时间(4) + 固件内容

        byte[] lengthBytes = new byte[6];
        lengthBytes[0] = 0x00;
        //适用范围
        String regionStr;
        switch (isAData) {
            case 0:
                regionStr = "10000100";
                break;
            case 1:
                regionStr = "00010110";
                break;
            case 2:
                regionStr = "10000110";
                break;
            // Any isAData outside 0..2 falls back to the same bits as case 0.
            default:
                regionStr = "10000100";
        }

        // Tools.bitToByte turns the eight-character binary string into the single region byte.
        lengthBytes[1] = Tools.bitToByte(regionStr);
        //发送时间
        byte[] times = Tools.int2Bytes4((int) (System.currentTimeMillis() / 1000L));
        // The time is cast to int before encoding and fills bytes 2-5, so the image data starts at
        // offset 6 of result.
        System.arraycopy(times, 0, lengthBytes, 2, times.length);
        System.arraycopy(lengthBytes, 0, result, 0, lengthBytes.length);
        System.arraycopy(data, 0, result, lengthBytes.length, data.length);

        return result;
    }
    // cmd(2) + 长度(4, 值为1) + flag(1)
    public static byte[] reset44CMDBytes(){
        return new byte[]{(byte) 0x2c, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }
    /**
     * Same seven-byte read frame shape as reset44CMDBytes, only the command code differs; the same
     * holds for the other no-argument literal frames in this class.
     */
    public static byte[] powerOff26CMDBytes(){
        return new byte[]{(byte) 0x1a, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }
    public static byte[] reboot58CMDBytes() {
        return new byte[]{(byte) 0x3a, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }
    public static byte[] optionSwitch67CMDBytes(){
        return new byte[]{(byte) 0x43, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }

    /**
     * Writes flag 0x02, then a count byte, then the raw option bytes.
     */
    public static byte[] optionSwitch67CMDBytes(byte[] data){
        byte[] cmd = new byte[]{(byte) 0x43 , (byte) 0x00};
        byte[] flag = new byte[]{(byte) 0x02};
        byte[] data1=new byte[data.length+1];
        // The (byte) cast keeps only the low 8 bits, so data longer than 255 bytes gets a wrapped
        // count.
        data1[0]=(byte)data.length;
        System.arraycopy(data,0,data1,1,data.length);
        // The length counts the flag, the count byte and the data: 3 data bytes give 5, and the
        // frame is 2+4+1+4 = 11 bytes.
        byte[] length=ByteUtil.toLengthByteArray(1+data.length+1,4);
        ByteUtil.reverse(length);
        return wrapMduData(cmd,length,flag,data1);
    }
    /**
     * Builds a frame with no flag byte. The payload is three reversed 4-byte fields (start, end
     * and interval), so the length field is 12.
     */
    public static byte[] temperatureHumidityHistoryData54CMDBytes(long startTime, long endTime, long dt) {
        int totalLength = 12;
        byte[] result = new byte[totalLength]; // 12字节数据

        // 输入4字节起始时间
        byte[] startTimeBytes = ByteUtil.longToLengthByteArray(startTime, 4);
        ByteUtil.reverse(startTimeBytes);
        System.arraycopy(startTimeBytes, 0, result, 0, startTimeBytes.length);

        // 输入4字节结束时间
        byte[] endTimeBytes = ByteUtil.longToLengthByteArray(endTime, 4);
        ByteUtil.reverse(endTimeBytes);
        System.arraycopy(endTimeBytes, 0, result, 4, endTimeBytes.length);

        // 输入4字节时间间隔
        byte[] dtBytes = ByteUtil.longToLengthByteArray(dt, 4);
        ByteUtil.reverse(dtBytes);
        System.arraycopy(dtBytes, 0, result, 8, dtBytes.length);

        byte[] cmd = new byte[]{0x36, 0x00};

        byte[] lengthBytes = ByteUtil.toLengthByteArray(result.length, 4);
        ByteUtil.reverse(lengthBytes);

        // 16 - 2 + 4 evaluates to 18, which equals 2 command bytes plus 4 length bytes plus the 12
        // payload bytes.
        byte[] re = new byte[16 - 2 + lengthBytes.length];
        // 设置参数数据
        System.arraycopy(cmd, 0, re, 0, cmd.length);
        System.arraycopy(lengthBytes, 0, re, 2, lengthBytes.length);
        System.arraycopy(result, 0, re, 2 + lengthBytes.length, totalLength);
        return re;
    }

    //////////-----Write Command Set-----//////////
    //Advertising Parameters Config (0x24)
    public static byte[] advertisingParamsConfig36CMDBytes(String mac, int advertisingType, int broadcastTime,int slotNumber,String data) {
        // Delegates with triggerSource 0.
        return advertisingParamsConfig36CMDBytes(mac,advertisingType,broadcastTime,slotNumber,0,data);
    }

    public static byte[] advertisingParamsConfig36CMDBytes(String mac, int advertisingType,int broadcastTime,int slotNumber,int triggerSource,String data) {
        // The fixed part holds the type at 0, the source bytes from 1, the duration at 3-6, one
        // byte at 7 and the trigger bit at 8.
        byte[] dataBytes1 = new byte[9];
        byte[] dataBytes2;//定义【Debug mode data】
        byte[] dataBytes;//定义data

        //Advertising Type数据 1字节
        String str=String.format("%8s", Integer.toBinaryString(advertisingType)).replace(' ', '0');
        // For 0-255 the %8s binary round trip just yields advertisingType. Values above 255 are
        // cut to their low 8 bits by the cast, and a negative value gives a 32-digit string that
        // parseInt rejects with NumberFormatException.
        dataBytes1[0]=(byte) Integer.parseInt(str, 2);

        //Advertising Trigger事件源
        byte[] macBytes = ByteUtil.hexStringToBytes(mac);
        // The decoded hex is reversed and copied at offset 1. Because the duration overwrites
        // offset 3 onward, only a 2-byte value survives intact, and more than 8 decoded bytes
        // overrun the 9-byte array.
        ByteUtil.reverse(macBytes);
        System.arraycopy(macBytes, 0, dataBytes1, 1, macBytes.length);

        // Advertising Duration 广播时长 4字节
        byte[] lengthBytes = ByteUtil.toLengthByteArray(broadcastTime,4);
        ByteUtil.reverse(lengthBytes);
        System.arraycopy(lengthBytes,0,dataBytes1,3,lengthBytes.length);

        //TX power
        dataBytes1[7]=(byte)slotNumber;

        // Prefixing seven zeros makes an 8-digit binary string, so triggerSource 0 or 1 becomes
        // byte 0x00 or 0x01. A value containing any digit other than 0 or 1 makes parseInt throw
        // NumberFormatException.
        dataBytes1[8]=(byte) Integer.parseInt("0000000"+triggerSource, 2);

        //建立  Debug mode data 对象
        if (!TextUtils.isEmpty(data)) {
            // The trimmed text is encoded in the platform default charset and prefixed by its byte
            // count, cut to 8 bits. A null or empty string leaves a single 0x00 count byte.
            data=data.trim();
            byte[] data1=data.getBytes();
            dataBytes2=new byte[data1.length+1];
            dataBytes2[0]=(byte)data1.length;
            System.arraycopy(data1,0,dataBytes2,1,data1.length);
        } else
            dataBytes2=new byte[1];


        //重组
        dataBytes=new byte[dataBytes1.length+dataBytes2.length];
        System.arraycopy(dataBytes1,0,dataBytes,0,dataBytes1.length);
        System.arraycopy(dataBytes2,0,dataBytes,dataBytes1.length,dataBytes2.length);

        //构建最终数据
        int length=dataBytes.length;//数据长度
        byte[]cmd = new byte[]{(byte) 0x24, (byte) 0x00};// 补齐高位1字节00
        byte[] flag = new byte[]{(byte) 0x02};
        // The length adds 1 for the flag: with no debug data the payload is 10 bytes, the length
        // 11 and the frame 2+4+1+10 = 17 bytes.
        lengthBytes = ByteUtil.toLengthByteArray(length + 1, 4);// MDU数据长度
        ByteUtil.reverse(lengthBytes);

        return wrapMduData(cmd, lengthBytes, flag, dataBytes);
    }

    /**
     * Single-byte form with flag 0x00 carrying only the advertising type; the length is 2 and the
     * frame is 8 bytes.
     */
    public static byte[] advertisingParamsConfig36CMDBytes(int advertisingType) {
        byte[] cmd = new byte[]{0x24, (byte) 0x00};// 补齐高位1字节00
        byte[] flag = new byte[]{(byte) 0x00};
        // 设置data byte
        byte[] data = new byte[1];

        //Advertising Type数据
        String str=String.format("%8s", Integer.toBinaryString(advertisingType)).replace(' ', '0');

        data[0]=(byte) Integer.parseInt(str, 2);


        byte[] length =  ByteUtil.toLengthByteArray(1 + data.length,4);
        ByteUtil.reverse(length);

        return wrapMduData(cmd,length,flag,data);
    }

    //LED Parameters (0x05)
    public static byte[] lEDParameters5CMDBytes(int ledVrsion,int onDuration,int offDuration,int flashCount,int color) {
        // No flag byte is written, so the 8-byte LED block follows the length field directly and
        // the length value is 8. The durations and flash count are reversed 2-byte fields at
        // offsets 1, 3 and 5, and the color is at 7, giving a 14-byte frame.
        byte[] cmd = new byte[]{0x05, (byte) 0x00};// 补齐高位1字节00
        byte[] data = new byte[8];
        data[0] = (byte) ledVrsion;

        // LED ON Duration 2字节
        byte[] lengthBytes = ByteUtil.toLengthByteArray(onDuration,2);
        ByteUtil.reverse(lengthBytes);
        System.arraycopy(lengthBytes,0,data,1,lengthBytes.length);

        //LED OFF Duration 2字节
        lengthBytes = ByteUtil.toLengthByteArray(offDuration,2);
        ByteUtil.reverse(lengthBytes);
        // Offsets come from the 2-byte field width: 1+2 = 3 for OFF and 1+2*2 = 5 for the flash
        // count.
        System.arraycopy(lengthBytes,0,data,1+lengthBytes.length,lengthBytes.length);

        //Flash Count 2字节
        lengthBytes = ByteUtil.toLengthByteArray(flashCount,2);
        ByteUtil.reverse(lengthBytes);
        System.arraycopy(lengthBytes,0,data,1+lengthBytes.length*2,lengthBytes.length);

        //LED color code
        data[7]=(byte)color;

        int length = data.length;
        byte[] length1 =  ByteUtil.toLengthByteArray(length,4);
        ByteUtil.reverse(length1);

        byte[] re = new byte[cmd.length+length1.length+length];
        // 设置参数数据（无 flag）
        System.arraycopy(cmd,0,re,0,cmd.length);
        System.arraycopy(length1,0,re,cmd.length,length1.length);
        System.arraycopy(data,0,re,cmd.length+length1.length,length);

        return re;
    }

    //Firmware Version (0x4A)
    public static byte[] firmwareVersion74CMDBytes(){
        return new byte[]{0x4a, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }

    //Device Operating Status (0x4B)
    public static byte[] deviceOperatingStatus75CMDBytes(){
        return new byte[]{0x4b, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }


    /**
     * Puts 0x02 as the first payload byte instead of writing a separate flag. The length value 5
     * counts it together with the reversed 4-byte interval, and the frame is 11 bytes.
     */
    private static byte[] bleScanReStartIntervalParameters85CMDBytes(int timeStamp) {
        byte[] cmd = new byte[]{(byte) 0x55, 0x00};
        byte[] data = new byte[5];
        data[0] = 0x02;
        byte[] lengthBytes = ByteUtil.toLengthByteArray(timeStamp,4);
        ByteUtil.reverse(lengthBytes);
        System.arraycopy(lengthBytes,0,data,1,lengthBytes.length);

        int length = data.length;
        byte[] length1 =  ByteUtil.toLengthByteArray(length,4);
        ByteUtil.reverse(length1);

        byte[] re = new byte[cmd.length+length1.length+data.length];
        // 设置参数数据
        System.arraycopy(cmd,0,re,0,cmd.length);
        System.arraycopy(length1,0,re,cmd.length,length1.length);
        System.arraycopy(data,0,re,cmd.length+length1.length,length);

        return re;
    }

    //LTE APN (0x45)
    public static byte[] lteAPN69CMDBytes(){
        return new byte[]{0x45, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }

    //LTE APN (0x45)
    public static byte[] lteAPN69CMDBytes(int apnType,String apn,String protocolType){
        // The payload is apnType, then a length-prefixed APN, then a length-prefixed protocol
        // field; each absent string leaves a lone 0x00 count. The frame is assembled by hand with
        // flag 0x02, in the same layout wrapMduData produces.
        byte[] cmd = new byte[]{0x45, (byte) 0x00};
        byte[] flag = new byte[]{0x02};
        byte[] data;
        byte[] data1=new byte[1];
        byte[] data2;
        byte[] data3;

        //apnType
        data1[0]=(byte)apnType;

        //apn
        if(!TextUtils.isEmpty(apn)){
            // APN bytes use the platform default charset, and the count byte keeps only the low 8
            // bits of their length.
            byte[] tab2=apn.getBytes();
            data2=new byte[tab2.length+1];
            data2[0]=(byte)tab2.length;
            System.arraycopy(tab2,0,data2,1,tab2.length);
        }else
            data2=new byte[1];


        //protocolType
        if(!TextUtils.isEmpty(protocolType)){
            protocolType=protocolType.replace(".","");//删除所有 "."
            data3=new byte[protocolType.length()+1];
            // The dot-free text is decoded as hex, and the count byte holds the number of decoded
            // bytes rather than characters.
            byte[] tab3=ByteUtil.hexStringToBytes(protocolType);
            data3[0]=(byte)tab3.length;
            System.arraycopy(tab3,0,data3,1,tab3.length);
        }else
            data3=new byte[1];

        //data
        data=new byte[data1.length+data2.length+data3.length];

        System.arraycopy(data1,0,data,0,data1.length);
        System.arraycopy(data2,0,data,data1.length,data2.length);
        System.arraycopy(data3,0,data,data1.length+data2.length,data3.length);


        int length = data.length;
        // The length adds 1 for the flag: apnType, APN "ab" and no protocol give data 1+3+1 = 5,
        // length 6 and a 12-byte frame.
        byte[] length1 =  ByteUtil.toLengthByteArray(1+length,4);
        ByteUtil.reverse(length1);

        byte[] re = new byte[cmd.length+length1.length+flag.length+length];
        // 设置参数数据
        System.arraycopy(cmd,0,re,0,cmd.length);
        System.arraycopy(length1,0,re,cmd.length,length1.length);
        re[cmd.length+length1.length]=flag[0];
        System.arraycopy(data,0,re,cmd.length+length1.length+flag.length,length);

        return re;
    }

    //LTE APN (0x45)
    public static byte[] lteAPN69CMDBytes(int apnType,String apn){
        // Same layout as the three-argument overload, but the protocol field is always the empty
        // 0x00 count byte from data3.
        byte[] cmd = new byte[]{0x45, (byte) 0x00};
        byte[] flag = new byte[]{0x02};
        byte[] data1=new byte[1];
        byte[] data2;

        byte[] data3=new byte[1];


        //apnType
        data1[0]=(byte)apnType;

        //apn
        if(!TextUtils.isEmpty(apn)){
            byte[] tab2=apn.getBytes();
            data2=new byte[tab2.length+1];
            data2[0]=(byte)tab2.length;
            System.arraycopy(tab2,0,data2,1,tab2.length);
        }else
            data2=new byte[1];



        //data
        byte[] data=new byte[data1.length+data2.length+data3.length];

        System.arraycopy(data1,0,data,0,data1.length);
        System.arraycopy(data2,0,data,data1.length,data2.length);
        System.arraycopy(data3,0,data,data1.length+data2.length,data3.length);


        int length = data.length;
        byte[] length1 =  ByteUtil.toLengthByteArray(1+length,4);
        ByteUtil.reverse(length1);

        byte[] re = new byte[cmd.length+length1.length+flag.length+length];
        // 设置参数数据
        System.arraycopy(cmd,0,re,0,cmd.length);
        System.arraycopy(length1,0,re,cmd.length,length1.length);
        re[cmd.length+length1.length]=flag[0];
        System.arraycopy(data,0,re,cmd.length+length1.length+flag.length,length);

        return re;
    }

    //LTE APN (0x45)
    public static byte[] lteAPN69CMDBytes(int apnType,String apn,
                                          int esmVersion,
                                          String userName,String password){
        // Field order is apnType, APN, an empty protocol count byte, esmVersion, then the
        // length-prefixed user name and password; each empty string leaves a single 0x00.
        byte[] cmd = new byte[]{0x45, (byte) 0x00};
        byte[] flag = new byte[]{0x02};
        byte[] data1=new byte[1];
        byte[] data2;
        byte[] data3=new byte[1];
        byte[] data4=new byte[1];
        byte[] data5;
        byte[] data6;

        //apnType
        data1[0]=(byte)apnType;

        //apn
        if(!TextUtils.isEmpty(apn)){
            byte[] tab2=apn.getBytes();
            data2=new byte[tab2.length+1];
            data2[0]=(byte)tab2.length;
            System.arraycopy(tab2,0,data2,1,tab2.length);
        }else
            data2=new byte[1];



        //esm version
        data4[0]=(byte)esmVersion;

        //userName
        if(!TextUtils.isEmpty(userName)){
            byte[] tab5=userName.getBytes();
            data5=new byte[tab5.length+1];
            data5[0]=(byte)tab5.length;
            System.arraycopy(tab5,0,data5,1,tab5.length);
        }else
            data5=new byte[1];

        //password
        if(!TextUtils.isEmpty(password)){
            byte[] tab6=password.getBytes();
            data6=new byte[tab6.length+1];
            data6[0]=(byte)tab6.length;
            System.arraycopy(tab6,0,data6,1,tab6.length);
        }else
            data6=new byte[1];


        //data
        byte[] data=new byte[data1.length+data2.length+data3.length+data4.length+data5.length+data6.length];

        System.arraycopy(data1,0,data,0,data1.length);
        System.arraycopy(data2,0,data,data1.length,data2.length);
        System.arraycopy(data3,0,data,data1.length+data2.length,data3.length);
        System.arraycopy(data4,0,data,data1.length+data2.length+data3.length,data4.length);
        System.arraycopy(data5,0,data,data1.length+data2.length+data3.length+data4.length,data5.length);
        System.arraycopy(data6,0,data,data1.length+data2.length+data3.length+data4.length+data5.length,data6.length);


        int length = data.length;
        // With every string empty the data is 6 bytes, the length 7 and the frame 13 bytes.
        byte[] length1 =  ByteUtil.toLengthByteArray(1+length,4);
        ByteUtil.reverse(length1);

        byte[] re = new byte[cmd.length+length1.length+flag.length+length];
        // 设置参数数据
        System.arraycopy(cmd,0,re,0,cmd.length);
        System.arraycopy(length1,0,re,cmd.length,length1.length);
        re[cmd.length+length1.length]=flag[0];
        System.arraycopy(data,0,re,cmd.length+length1.length+flag.length,length);

        return re;
    }

    //AT Command to LTE Modem (0x47)
    public static byte[] aTCommandToLTEModem71CMDBytes(List<String> dataList){
        // Builds a frame with no separate flag. The payload opens with 0x02 and a reversed 2-byte
        // command count. Each string then follows as a reversed 4-byte byte count and its
        // default-charset bytes, in list order.
        byte[] cmd = new byte[]{0x47, (byte) 0x00};


        //len1 数据长度
        int length1=0;

        for(String data: dataList)
            length1+=data.getBytes().length;
        // The 3 covers the 0x02 byte and the 2-byte count, and 4 per entry covers each length
        // prefix; a single "AT" gives 2+3+4 = 9, and an empty list gives 3.
        length1+=3;
        length1+=(4*dataList.size());

        //data
        byte[] data=new byte[length1];

        data[0]=(byte) 0x02;

        //dataList length
        byte[] data1=ByteUtil.longToLengthByteArray(dataList.size(),2);
        Tools.reverse(data1);
        System.arraycopy(data1,0,data,1,data1.length);

        int len=3;
        for(String item: dataList){
            //dataList zhong de data length
            data1=ByteUtil.longToLengthByteArray(item.getBytes().length,4);
            Tools.reverse(data1);
            System.arraycopy(data1,0,data,len,data1.length);
            len+=data1.length;

            //dataList zhong de data
            data1=item.getBytes();
            System.arraycopy(data1,0,data,len,data1.length);
            len+=data1.length;
        }




        // The length field equals the whole payload including the leading 0x02, so a single "AT"
        // gives length 9 and a 15-byte frame.
        byte[] data2 = ByteUtil.longToLengthByteArray(data.length, 4);
        Tools.reverse(data2);

        byte[] result = new byte[cmd.length+data2.length+length1];
        // 设置参数数据（无 flag）
        System.arraycopy(cmd,0,result,0,cmd.length);
        System.arraycopy(data2,0,result,cmd.length,data2.length);
        System.arraycopy(data,0,result,cmd.length+data2.length,length1);


        return result;
    }

    public static byte[] aTCommandToLTEModem71CMDBytes(){
        return new byte[]{0x47, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }
    public static byte[] networkType73CMDBytes(){
        return new byte[]{0x49, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }

    /**
     * Writes flag 0x02 and the low 8 bits of id as one byte, giving length 2 and an 8-byte frame.
     */
    public static byte[] networkType73CMDBytes(int id){
        byte[] cmd = new byte[]{(byte) 0x49, 0x00};
        byte flag = 0x02;
        byte[] data1 = new byte[]{(byte) id};

        int length = data1.length;
        byte[] length1 =  ByteUtil.toLengthByteArray(1+length,4);
        ByteUtil.reverse(length1);

        byte[] re = new byte[cmd.length+length1.length+1+length];
        // 设置参数数据
        System.arraycopy(cmd,0,re,0,cmd.length);
        System.arraycopy(length1,0,re,cmd.length,length1.length);
        re[cmd.length+length1.length]=flag;
        System.arraycopy(data1,0,re,cmd.length+length1.length+1,length);

        return re;
    }

    /**
     * The payload has no flag and repeats the command bytes before the MAC count. Each MAC has its
     * colons removed and is hex-decoded in written order, without the reversal used for MACs in
     * scan filters. One MAC gives len 9 and a 15-byte frame.
     */
    public static byte[] wakeUp25CMDBytes(List<String> macList) {
        byte[] cmd = new byte[]{0x19, (byte) 0x00};

        int len = 3+6*macList.size();// 2字节CMD+1字节数量N+6N字节MAC
        byte[] data = new byte[len];
        System.arraycopy(cmd, 0, data, 0, cmd.length);
        // The count byte keeps only the low 8 bits of the list size. Since len reserves 6 bytes
        // per entry, each MAC is expected to decode to exactly 6 bytes.
        data[2]=(byte) macList.size();

        int point=3;
        for(String mac: macList){
            byte[] macBytes = ByteUtil.hexStringToBytes(mac.replace(":",""));
            System.arraycopy(macBytes, 0, data, point, macBytes.length);
            point+=macBytes.length;
        }

        byte[] length = ByteUtil.toLengthByteArray(len, 4);
        ByteUtil.reverse(length);

        byte[] result = new byte[cmd.length+length.length+len];
        // 设置参数数据
        System.arraycopy(cmd,0,result,0,cmd.length);
        System.arraycopy(length,0,result,cmd.length,length.length);
        System.arraycopy(data,0,result,cmd.length+length.length,len);

        return result;
    }

    /**
     * Same 8-byte layout as the block in lEDParameters5CMDBytes (version, ON, OFF, flash count,
     * color). Here each 2-byte field stays in the order ByteUtil.toLengthByteArray returns and is
     * not reversed.
     */
    public static byte[] led05Bytes(int ledVrsion,int onDuration,int offDuration,int flashCount,int color){
        byte[] data = new byte[8];
        byte[] offDurationBytes;
        data[0]=(byte)ledVrsion;

        // LED ON Duration 2字节（不反转）
        byte[] lengthBytes = ByteUtil.toLengthByteArray(onDuration,2);
        System.arraycopy(lengthBytes, 0, data, 1, lengthBytes.length);

        // LED OFF Duration 2字节
        offDurationBytes = ByteUtil.toLengthByteArray(offDuration,2);
        System.arraycopy(offDurationBytes, 0, data, 1+lengthBytes.length, offDurationBytes.length);

        // Flash Count 2字节
        byte[] flashCountBytes = ByteUtil.toLengthByteArray(flashCount,2);
        System.arraycopy(flashCountBytes, 0, data, 1+lengthBytes.length+offDurationBytes.length, flashCountBytes.length);

        data[7] = (byte)color;

        return data;
    }
    /**
     * Wraps the unreversed led05Bytes block under command 0x05 with no flag: length 8, frame 14
     * bytes. It shares its command code with lEDParameters5CMDBytes but differs in the byte order
     * of the three 2-byte fields.
     */
    public static byte[] ledViaConnection05CMDBytes(int  ledVrsion,int onDuration,int offDuration,int flashCount,int color) {
        byte[] data = led05Bytes( ledVrsion, onDuration, offDuration, flashCount, color);

        byte[] data0 = { 0x05, 0x00 };

        byte[] result = new byte[data0.length+4+data.length];

        System.arraycopy(data0, 0, result, 0, data0.length);

        byte[] lengthBytes = ByteUtil.toLengthByteArray(data.length, 4);
        ByteUtil.reverse(lengthBytes);
        System.arraycopy(lengthBytes, 0, result, data0.length, lengthBytes.length);
        System.arraycopy(data, 0, result, data0.length + lengthBytes.length, data.length);

        return result;
    }

    /**
     * Reversed variant of led05Bytes, used by both the radio and the LE-connection LED frames.
     */
    public static byte[] led37Bytes(int  ledVrsion,int onDuration,int offDuration,int flashCount,int color){
        byte[] data = new byte[8];
        byte[] offDurationBytes;

        data[0]=(byte)ledVrsion;


        byte[] lengthBytes = ByteUtil.toLengthByteArray(onDuration,2);
        ByteUtil.reverse(lengthBytes);
        System.arraycopy(lengthBytes, 0, data, 1, lengthBytes.length);

        offDurationBytes = ByteUtil.toLengthByteArray(offDuration,2);
        ByteUtil.reverse(offDurationBytes);
        System.arraycopy(offDurationBytes, 0, data, 1+lengthBytes.length, offDurationBytes.length);

        byte[] flashCountBytes = ByteUtil.toLengthByteArray(flashCount,2);
        ByteUtil.reverse(flashCountBytes);
        System.arraycopy(flashCountBytes, 0, data, 1+lengthBytes.length+offDurationBytes.length, flashCountBytes.length);

        data[7] = (byte)color;

        return data;
    }

    /**
     * Each MAC in the list is followed by the same 8-byte LED block, so all targets get identical
     * settings. As in wakeUp25CMDBytes, the payload repeats the command bytes and has no flag; the
     * MAC count is cut to 8 bits.
     */
    public static byte[] ledViaRadio37CMDBytes(List<String> macList,int  ledVrsion,int onDuration,int offDuration,int flashCount,int color) {
        byte[] cmd = new byte[]{0x25, 0x00};
        byte[] dataBytes = led37Bytes( ledVrsion, onDuration, offDuration, flashCount, color);

        int len = 3+(6+8)*macList.size();// 2字节CMD+1字节数量N+N*(6字节MAC+8字节LED参数)
        byte[] data = new byte[len];
        System.arraycopy(cmd, 0, data, 0, cmd.length);
        data[2]=(byte) macList.size();

        int point=3;
        for(String mac: macList){
            byte[] macBytes = ByteUtil.hexStringToBytes(mac.replace(":",""));
            System.arraycopy(macBytes, 0, data, point, macBytes.length);
            point+=macBytes.length;
            System.arraycopy(dataBytes, 0, data, point, dataBytes.length);
            point+=dataBytes.length;
        }


        // Two MACs give len 3+28 = 31, a length field of 31 and a 37-byte frame.
        byte[] length = ByteUtil.toLengthByteArray(len, 4);
        ByteUtil.reverse(length);

        byte[] result = new byte[cmd.length+length.length+len];
        // 设置参数数据
        System.arraycopy(cmd, 0, result, 0, cmd.length);
        System.arraycopy(length, 0, result, cmd.length, length.length);
        System.arraycopy(data, 0, result, cmd.length+length.length, len);

        return result;
    }
    /**
     * Same framing as ledViaConnection05CMDBytes but under command 0x2A with the reversed
     * led37Bytes block; the frame is 14 bytes.
     */
    public static byte[] lEDViaLEConnection42CMDBytes(int  ledVrsion,int onDuration,int offDuration,int flashCount,int color) {
        byte[] data = led37Bytes( ledVrsion, onDuration, offDuration, flashCount, color);

        byte[] data0 = { 0x2A, 0x00 };

        byte[] result = new byte[data0.length+4+data.length];

        System.arraycopy(data0, 0, result, 0, data0.length);

        byte[] lengthBytes = ByteUtil.toLengthByteArray(data.length, 4);
        ByteUtil.reverse(lengthBytes);
        System.arraycopy(lengthBytes, 0, result, data0.length, lengthBytes.length);
        System.arraycopy(data, 0, result, data0.length + lengthBytes.length, data.length);

        return result;
    }

    /**
     * Builds one 12-byte trigger slot: a type byte, the reversed source bytes, reversed 4-byte
     * broadcastTime and slotNumber, and a TX power byte at index 11. The 4-byte fields start right
     * after the source, so only a 2-byte source places them at 3 and 7 with no gap or overlap.
     */
    public static byte[] slotTriggerParamsBytes(int advertisingType, String triggerSource, int broadcastTime, int slotNumber, int txPowerC){
        byte[] dataBytes1 = new byte[12];

        String str = String.format("%8s", Integer.toBinaryString(advertisingType)).replace(' ', '0');
        dataBytes1[0] = (byte) Integer.parseInt(str, 2);

        byte[] macBytes = ByteUtil.hexStringToBytes(triggerSource);
        ByteUtil.reverse(macBytes);
        System.arraycopy(macBytes, 0, dataBytes1, 1, macBytes.length);

        byte[] lengthBytes = ByteUtil.toLengthByteArray(broadcastTime,4);
        ByteUtil.reverse(lengthBytes);
        System.arraycopy(lengthBytes, 0, dataBytes1, macBytes.length+1, lengthBytes.length);

        lengthBytes = ByteUtil.toLengthByteArray(slotNumber,4);
        ByteUtil.reverse(lengthBytes);
        System.arraycopy(lengthBytes, 0, dataBytes1, macBytes.length+1 + lengthBytes.length, lengthBytes.length);

        dataBytes1[11] = (byte) txPowerC;

        return dataBytes1;
    }
    /**
     * Single-slot write: flag 0x02 and then the 12-byte slot with no count byte, so the length is
     * 13 and the frame 19 bytes.
     */
    public static byte[] setTriggerConfiguration52CMDBytes(int advertisingType, String triggerSource, int broadcastTime, int slotNumber, int txPower) {
        byte[] cmd = new byte[]{0x34, (byte) 0x00};
        byte flag = 0x02;
        byte[] data = slotTriggerParamsBytes(advertisingType, triggerSource, broadcastTime, slotNumber, txPower);

        byte[] dataLength = ByteUtil.toLengthByteArray(data.length+1, 4);
        ByteUtil.reverse(dataLength);

        byte [] result = new byte[cmd.length+dataLength.length+1+data.length];

        System.arraycopy(cmd, 0, result, 0, cmd.length);
        System.arraycopy(dataLength, 0, result, cmd.length, dataLength.length);
        result[cmd.length+ dataLength.length]=flag;
        System.arraycopy(data, 0, result, cmd.length+ dataLength.length+1, data.length);

        return result;
    }
    /**
     * Multi-slot write: a count byte comes before the 12-byte slots. A null or empty list yields a
     * lone 0x00 count.
     */
    public static byte[] setTriggerConfiguration52CMDBytes(List<TriggerConfigBean> data2) {
        byte[] cmd = new byte[]{0x34, (byte) 0x00};
        byte flag = 0x02;
        byte[] data;

        if (data2!=null){
            data=new byte[12*data2.size()+1];
            data[0]=(byte) data2.size();
            byte[] tab;

            for(int i=0;i<data2.size();i++){
                // Bean values map by position onto slotTriggerParamsBytes: the slot number goes in
                // the type byte, the advertising interval in the first 4-byte field and the
                // advertising duration in the second.
                tab = slotTriggerParamsBytes(data2.get(i).getSlotNumber(), data2.get(i).getTriggerSource(),
                        data2.get(i).getAdvertisingInterval(),data2.get(i).getAdvertisingDuration(),data2.get(i).getTxPower());

                System.arraycopy(tab,0,data,1+12*i,12);
            }
        } else {
            data=new byte[1];
            data[0]=0;
        }

        // Two beans give data 1+24 = 25, length 26 and a 32-byte frame; the list size is cast to
        // one byte.
        byte[] dataLength = ByteUtil.toLengthByteArray(data.length+1, 4);
        ByteUtil.reverse(dataLength);

        byte [] result = new byte[cmd.length+dataLength.length+1+data.length];

        System.arraycopy(cmd, 0, result, 0, cmd.length);
        System.arraycopy(dataLength, 0, result, cmd.length, dataLength.length);
        result[cmd.length+ dataLength.length]=flag;
        System.arraycopy(data, 0, result, cmd.length+ dataLength.length+1, data.length);

        return result;
    }

    /**
     * Builds the same seven bytes as the literal read frames, 34 00 01 00 00 00 00, through
     * wrapMduData with flag 0x00 and no data.
     */
    public static byte[] triggerConfiguration52CMDBytes(){
        byte[] cmd = new byte[]{0x34, (byte) 0x00};
        byte[] flag = new byte[]{0x00};

        byte[] dataLength = ByteUtil.toLengthByteArray(1, 4);
        ByteUtil.reverse(dataLength);

        return wrapMduData(cmd,dataLength,flag,null);
    }

    /**
     * Packs upper and lower temperature, then upper and lower humidity, with ByteUtil.htTo8_8Byte.
     * The 8-byte buffer fits exactly when each encoding is 2 bytes.
     */
    public static byte[] temperatureHumidityTriggerThreshold8_8Bytes(float upperTemperatureLimit,float lowerTemperatureLimit,float upperHumidityLimit,float lowerHumidityLimit){
        byte[] time=new byte[8];
        int point=0;

        byte[] tab=ByteUtil.htTo8_8Byte(upperTemperatureLimit);
        System.arraycopy(tab,0,time,point,tab.length);
        point+=tab.length;

        tab=ByteUtil.htTo8_8Byte(lowerTemperatureLimit);
        System.arraycopy(tab,0,time,point,tab.length);
        point+=tab.length;

        tab=ByteUtil.htTo8_8Byte(upperHumidityLimit);
        System.arraycopy(tab,0,time,point,tab.length);
        point+=tab.length;

        tab=ByteUtil.htTo8_8Byte(lowerHumidityLimit);
        System.arraycopy(tab,0,time,point,tab.length);

        return time;
    }
    /**
     * Like the 8_8 form, but temperatures use htTo16_8Byte. The 10-byte buffer fits exactly when
     * the two temperature encodings are 3 bytes and the two humidity encodings are 2 bytes.
     */
    public static byte[] temperatureHumidityTriggerThreshold16_8Bytes(float upperTemperatureLimit,float lowerTemperatureLimit,float upperHumidityLimit,float lowerHumidityLimit){
        byte[] time=new byte[10];
        int point=0;

        byte[] tab=ByteUtil.htTo16_8Byte(upperTemperatureLimit);
        System.arraycopy(tab,0,time,point,tab.length);
        point+=tab.length;

        tab=ByteUtil.htTo16_8Byte(lowerTemperatureLimit);
        System.arraycopy(tab,0,time,point,tab.length);
        point+=tab.length;

        tab=ByteUtil.htTo8_8Byte(upperHumidityLimit);
        System.arraycopy(tab,0,time,point,tab.length);
        point+=tab.length;

        tab=ByteUtil.htTo8_8Byte(lowerHumidityLimit);
        System.arraycopy(tab,0,time,point,tab.length);

        return time;
    }

    /**
     * The payload is a header byte, the reversed 4-byte sample frequency and then one 8-byte block
     * per threshold entry, with flag 0x02 written by hand before it.
     */
    public static byte[] temperatureHumiditySensorConfiguration53CMDBytes(int workMode,int sampleFrequency, List<HTSensorThresholdConfig> exceptRangeList) {
        byte[]cmd = new byte[]{0x35, (byte) 0x00};
        byte[] data;
        byte[] bytes=new byte[0];
        byte[] tab;

        int temPack=0;
        if (exceptRangeList!=null && exceptRangeList.size()>0)
            temPack=exceptRangeList.size();

        // 0000 + 温度阈值包数量(2bit) + workMode(2bit)
        String str = String.format("%2s", Integer.toBinaryString(temPack)).replace(' ', '0');
        str+=String.format("%2s", Integer.toBinaryString(workMode)).replace(' ', '0');
        // The header is four zero bits, then the entry count, then workMode, each meant to fit 2
        // bits (0-3): 2 entries and mode 1 give 00001001 = 0x09. A count or mode of 4 or more adds
        // digits and shifts the other field.
        data = new byte[]{(byte) Integer.parseInt("0000"+str, 2)};

        tab=ByteUtil.toLengthByteArray(sampleFrequency,4);
        ByteUtil.reverse(tab);


        if (temPack>0) {
            bytes=new byte[8*exceptRangeList.size()];
            int point=0;

            for(HTSensorThresholdConfig alarmThresholdBeans: exceptRangeList){
                // Each entry holds the high temperature, low temperature, high humidity and low
                // humidity, in that order, each encoded with htTo8_8Byte.
                byte[] bytes1 = new byte[8];

                int point1=0;

                byte[] tab1=ByteUtil.htTo8_8Byte(alarmThresholdBeans.getHighTemperature());
                System.arraycopy(tab1, 0, bytes1, point1, tab1.length);
                point1+=tab1.length;

                tab1=ByteUtil.htTo8_8Byte(alarmThresholdBeans.getLowTemperature());
                System.arraycopy(tab1, 0, bytes1, point1, tab1.length);
                point1+=tab1.length;

                tab1=ByteUtil.htTo8_8Byte(alarmThresholdBeans.getHighHumidity());
                System.arraycopy(tab1, 0, bytes1, point1, tab1.length);
                point1+=tab1.length;

                tab1=ByteUtil.htTo8_8Byte(alarmThresholdBeans.getLowHumidity());
                System.arraycopy(tab1, 0, bytes1, point1, tab1.length);

                System.arraycopy(bytes1, 0, bytes, point, bytes1.length);

                point+=bytes1.length;
            }

        }

        int lengthData = data.length + tab.length + bytes.length;
        byte[] dataPack = new byte[lengthData];

        int point=0;
        System.arraycopy(data, 0, dataPack, point, data.length);
        point+=data.length;
        System.arraycopy(tab, 0, dataPack, point , tab.length);
        point+=tab.length;
        System.arraycopy(bytes, 0, dataPack, point , bytes.length);

        byte flag = 0x02;

        // Two entries give dataPack 1+4+16 = 21, length 22 with the flag, and a 28-byte frame.
        byte[] tab1 = ByteUtil.toLengthByteArray(1 + dataPack.length, 4);
        ByteUtil.reverse(tab1);

        byte[] re = new byte[cmd.length+tab1.length+1+ dataPack.length];

        // 设置参数数据
        System.arraycopy(cmd, 0, re, 0, cmd.length);
        System.arraycopy(tab1, 0, re, cmd.length, tab1.length);
        re[cmd.length + tab1.length] = flag;
        System.arraycopy(dataPack, 0, re, cmd.length + tab1.length + 1, dataPack.length);

        return re;
    }


    public static byte[] temperatureHumiditySensorConfiguration53CMDBytes(int sensorType,int triggerSource,int broadcastTime, int slotNumber, int txPowerC,
                                                                          List<HTSensorThresholdConfig> exceptRangeList) {
        // The payload order is the header with triggerSource in the mode bits, reversed
        // broadcastTime, the 8-byte threshold entries, reversed 4-byte txPowerC, then reversed
        // 4-byte slotNumber. The flag packing makes sensorType 1 give 01000010 = 0x42.
        byte[]cmd = new byte[]{0x35, (byte) 0x00};
        // 高2位为 sensorType，低2位为 0x02
        byte flag = (byte) Integer.parseInt(String.format("%2s", Integer.toBinaryString(sensorType)).replace(' ', '0') + "0000"
                + String.format("%2s", Integer.toBinaryString(2)).replace(' ', '0'), 2);
        byte[] data;
        byte[] bytes=new byte[0];
        byte[] tab;

        int temPack=0;
        if (exceptRangeList!=null && exceptRangeList.size()>0)
            temPack=exceptRangeList.size();

        // 0000 + 温度阈值包数量(2bit) + 模式(2bit)
        String str = String.format("%2s", Integer.toBinaryString(temPack)).replace(' ', '0');
        str+=String.format("%2s", Integer.toBinaryString(triggerSource)).replace(' ', '0');
        data = new byte[]{(byte) Integer.parseInt("0000"+str, 2)};

        tab=ByteUtil.toLengthByteArray(broadcastTime,4);
        ByteUtil.reverse(tab);


        if (temPack>0) {
            bytes=new byte[8*exceptRangeList.size()];
            int point=0;

            for(HTSensorThresholdConfig alarmThresholdBeans: exceptRangeList){
                byte[] bytes1 = new byte[8];

                int point1=0;

                byte[] tab1=ByteUtil.htTo8_8Byte(alarmThresholdBeans.getHighTemperature());
                System.arraycopy(tab1, 0, bytes1, point1, tab1.length);
                point1+=tab1.length;

                tab1=ByteUtil.htTo8_8Byte(alarmThresholdBeans.getLowTemperature());
                System.arraycopy(tab1, 0, bytes1, point1, tab1.length);
                point1+=tab1.length;

                tab1=ByteUtil.htTo8_8Byte(alarmThresholdBeans.getHighHumidity());
                System.arraycopy(tab1, 0, bytes1, point1, tab1.length);
                point1+=tab1.length;

                tab1=ByteUtil.htTo8_8Byte(alarmThresholdBeans.getLowHumidity());
                System.arraycopy(tab1, 0, bytes1, point1, tab1.length);

                System.arraycopy(bytes1, 0, bytes, point, bytes1.length);

                point+=bytes1.length;
            }

        }

        byte[] tab2;
        byte[] tab3;
        // txPowerC is placed before slotNumber in the payload, in the opposite order to the
        // parameter list.
        tab2=ByteUtil.toLengthByteArray(txPowerC,4);
        ByteUtil.reverse(tab2);

        tab3=ByteUtil.toLengthByteArray(slotNumber,4);
        ByteUtil.reverse(tab3);

        int lengthData = data.length + tab.length + bytes.length+tab2.length+tab3.length;
        byte[] dataPack = new byte[lengthData];

        int point=0;
        System.arraycopy(data, 0, dataPack, point, data.length);
        point+=data.length;
        System.arraycopy(tab, 0, dataPack, point , tab.length);
        point+=tab.length;
        System.arraycopy(bytes, 0, dataPack, point , bytes.length);
        point+=bytes.length;
        System.arraycopy(tab2, 0, dataPack, point , tab2.length);
        point+=tab2.length;
        System.arraycopy(tab3, 0, dataPack, point , tab3.length);

        // With no thresholds dataPack is 1+4+4+4 = 13, the length 14 and the frame 20 bytes.
        byte[] tab1 = ByteUtil.toLengthByteArray( 1+ dataPack.length, 4);
        ByteUtil.reverse(tab1);

        byte [] re = new byte[cmd.length+tab1.length+1+ dataPack.length];

        // 设置参数数据
        System.arraycopy(cmd,0,re,0,cmd.length);
        System.arraycopy(tab1,0,re,cmd.length,tab1.length);
        re[cmd.length+tab1.length]=flag;
        System.arraycopy(dataPack,0,re,cmd.length+tab1.length+1, dataPack.length);

        return re;
    }


    /**
     * Extends the previous layout with a second list. After slotNumber comes a count byte and then
     * 10-byte entries whose temperatures use htTo16_8Byte and humidities htTo8_8Byte. The count
     * byte is written even when the second list is null or empty.
     */
    public static byte[] temperatureHumiditySensorConfiguration53CMDBytes(int sensorType,int triggerSource,int broadcastTime, int slotNumber, int txPowerC,
                                                                          List<HTSensorThresholdConfig> temAlarmThresholdBeanList,List<HTSensorThresholdConfig> humAlarmThresholdBeanList) {
        byte[]cmd = new byte[]{0x35, (byte) 0x00};
        // 高2位为 sensorType，低2位为 0x02
        byte flag = (byte) Integer.parseInt(String.format("%2s", Integer.toBinaryString(sensorType)).replace(' ', '0') + "0000"
                + String.format("%2s", Integer.toBinaryString(2)).replace(' ', '0'), 2);
        byte[] data;
        int temPackSize = 0;
        int humPackSize = 0;
        byte[] bytes=new byte[0];
        byte[] bytes1=new byte[0];
        byte[] tab;

        if (temAlarmThresholdBeanList!=null && temAlarmThresholdBeanList.size()>0)
            temPackSize=temAlarmThresholdBeanList.size();
        if (humAlarmThresholdBeanList!=null && humAlarmThresholdBeanList.size()>0)
            humPackSize = humAlarmThresholdBeanList.size();

        // 0000 + 温度阈值包数量(2bit) + 模式(2bit)
        String str = String.format("%2s", Integer.toBinaryString(temPackSize)).replace(' ', '0');
        str+=String.format("%2s", Integer.toBinaryString(triggerSource)).replace(' ', '0');
        // Only the first list's size goes into the header; the second list's count gets its own
        // byte later.
        data = new byte[]{(byte) Integer.parseInt("0000"+str, 2)};

        tab=ByteUtil.toLengthByteArray(broadcastTime,4);
        ByteUtil.reverse(tab);

        //temAlarm

        if (temPackSize>0) {
            bytes=new byte[8*temAlarmThresholdBeanList.size()];
            int point=0;

            for(HTSensorThresholdConfig alarmThresholdBeans: temAlarmThresholdBeanList){
                byte[] itemBytes = new byte[8];

                int point1=0;

                byte[] tab1=ByteUtil.htTo8_8Byte(alarmThresholdBeans.getHighTemperature());
                System.arraycopy(tab1, 0, itemBytes, point1, tab1.length);
                point1+=tab1.length;

                tab1=ByteUtil.htTo8_8Byte(alarmThresholdBeans.getLowTemperature());
                System.arraycopy(tab1, 0, itemBytes, point1, tab1.length);
                point1+=tab1.length;

                tab1=ByteUtil.htTo8_8Byte(alarmThresholdBeans.getHighHumidity());
                System.arraycopy(tab1, 0, itemBytes, point1, tab1.length);
                point1+=tab1.length;

                tab1=ByteUtil.htTo8_8Byte(alarmThresholdBeans.getLowHumidity());
                System.arraycopy(tab1, 0, itemBytes, point1, tab1.length);

                System.arraycopy(itemBytes, 0, bytes, point, itemBytes.length);

                point+=itemBytes.length;
            }

        }

        byte[] txPowerBytes;
        byte[] slotNumberBytes;
        byte[] humidityCountByte;

        txPowerBytes=ByteUtil.toLengthByteArray(txPowerC,4);
        ByteUtil.reverse(txPowerBytes);

        slotNumberBytes=ByteUtil.toLengthByteArray(slotNumber,4);
        ByteUtil.reverse(slotNumberBytes);


        //humAlarm
        humidityCountByte=new byte[1];
        // The second count is padded to 2 binary digits after six zeros. Sizes above 3 widen the
        // string past 8 digits, and the cast then keeps only the low byte.
        humidityCountByte[0] = (byte) Integer.parseInt("000000"
                + String.format("%2s", Integer.toBinaryString(humPackSize)).replace(' ', '0'), 2);

        if (humPackSize>0) {
            bytes1=new byte[10*humAlarmThresholdBeanList.size()];

            int point=0;

            for (HTSensorThresholdConfig alarmThresholdBeans: humAlarmThresholdBeanList){
                byte[] bytes2 = new byte[10];
                int point1=0;

                byte[] thresholdBytes=ByteUtil.htTo16_8Byte(alarmThresholdBeans.getHighTemperature());
                System.arraycopy(thresholdBytes, 0, bytes2, point1, thresholdBytes.length);
                point1+=thresholdBytes.length;

                thresholdBytes=ByteUtil.htTo16_8Byte(alarmThresholdBeans.getLowTemperature());
                System.arraycopy(thresholdBytes, 0, bytes2, point1, thresholdBytes.length);
                point1+=thresholdBytes.length;

                thresholdBytes=ByteUtil.htTo8_8Byte(alarmThresholdBeans.getHighHumidity());
                System.arraycopy(thresholdBytes, 0, bytes2, point1, thresholdBytes.length);
                point1+=thresholdBytes.length;

                thresholdBytes=ByteUtil.htTo8_8Byte(alarmThresholdBeans.getLowHumidity());
                System.arraycopy(thresholdBytes, 0, bytes2, point1, thresholdBytes.length);

                System.arraycopy(bytes2, 0, bytes1, point, bytes2.length);

                point+=bytes2.length;
            }

        }



        int lengthData = data.length+tab.length+bytes.length+txPowerBytes.length+slotNumberBytes.length+humidityCountByte.length+bytes1.length;
        byte[] dataPack = new byte[lengthData];

        int point=0;
        System.arraycopy(data, 0, dataPack, point, data.length);
        point+=data.length;
        System.arraycopy(tab, 0, dataPack, point , tab.length);
        point+=tab.length;

        System.arraycopy(bytes, 0, dataPack, point , bytes.length);
        point+=bytes.length;

        System.arraycopy(txPowerBytes, 0, dataPack, point , txPowerBytes.length);
        point+=txPowerBytes.length;

        System.arraycopy(slotNumberBytes, 0, dataPack, point , slotNumberBytes.length);
        point+=slotNumberBytes.length;

        System.arraycopy(humidityCountByte, 0, dataPack, point , humidityCountByte.length);
        point+=humidityCountByte.length;

        System.arraycopy(bytes1, 0, dataPack, point , bytes1.length);

        byte[] tab1;

        // One entry in each list gives 1+4+8+4+4+1+10 = 32 payload bytes, length 33 and a 39-byte
        // frame.
        tab1=ByteUtil.toLengthByteArray( 1+ dataPack.length, 4);
        ByteUtil.reverse(tab1);

        byte [] re = new byte[cmd.length+tab1.length+1+ dataPack.length];

        // 设置参数数据
        System.arraycopy(cmd,0,re,0,cmd.length);
        System.arraycopy(tab1,0,re,cmd.length,tab1.length);
        re[cmd.length+tab1.length]=flag;
        System.arraycopy(dataPack,0,re,cmd.length+tab1.length+1, dataPack.length);

        return re;
    }


    public static byte[] temperatureHumiditySensorConfiguration53CMDBytes(int workMode) {
        // Delegates with sensorType 0.
        return  temperatureHumiditySensorConfiguration53CMDBytes(workMode,0);
    }

    /**
     * Two bytes follow the length: workMode in the top 2 bits of the first and sensorType in the
     * low 2 bits of the second, and length 2 counts both. workMode 1 with sensorType 2 gives 35 00
     * 02 00 00 00 40 02.
     */
    public static byte[] temperatureHumiditySensorConfiguration53CMDBytes(int workMode,int sensorType) {

        byte[] cmd = new byte[]{(byte) 0x35, 0x00};
        // 首字节位于 flag 位置：高2位为 workMode
        byte[] data0 = new byte[2];

        String data1=String.format("%2s", Integer.toBinaryString(workMode)).replace(' ', '0');
        data1+="000000";
        data0[0] = (byte) Integer.parseInt(data1, 2);

        data1="000000"+ String.format("%2s", Integer.toBinaryString(sensorType)).replace(' ', '0');
        data0[1] = (byte) Integer.parseInt(data1, 2);


        byte[] data = ByteUtil.toLengthByteArray(data0.length, 4);
        ByteUtil.reverse(data);

        byte [] result = new byte[cmd.length + data.length + data0.length];

        System.arraycopy(cmd,0,result,0,cmd.length);
        System.arraycopy(data,0,result,cmd.length,data.length);
        System.arraycopy(data0,0,result,cmd.length+data.length,data0.length);


        return result;
    }

    /**
     * The 9-byte payload is a reversed 4-byte buzzer duration, reversed 2-byte ON and OFF
     * durations, and the flash count as one byte (low 8 bits). The length 1+9 = 10 counts the
     * flag, and the frame is 16 bytes.
     */
    public static byte[] buzzerControl56CMDBytes(int buzzerDuration,int onDuration, int offDuration,int flashCount) {
        byte[] data = new byte[9];
        byte[] dataBytes;

        dataBytes = ByteUtil.toLengthByteArray(buzzerDuration,4);
        ByteUtil.reverse(dataBytes);
        System.arraycopy(dataBytes, 0, data, 0, dataBytes.length);

        dataBytes = ByteUtil.toLengthByteArray(onDuration,2);
        ByteUtil.reverse(dataBytes);
        System.arraycopy(dataBytes, 0, data, 4, dataBytes.length);

        dataBytes = ByteUtil.toLengthByteArray(offDuration,2);
        ByteUtil.reverse(dataBytes);
        System.arraycopy(dataBytes, 0, data, 6, dataBytes.length);

        data[8] = (byte) flashCount;
        byte[] data0 = new byte[] { (byte) 0x38, 0x00 };
        byte flag = 0x02;
        byte[] data1 = ByteUtil.toLengthByteArray(1 + 9, 4);
        ByteUtil.reverse(data1 );

        byte[] result = new byte[data0.length+data1.length+1+data.length];

        System.arraycopy(data0, 0, result, 0, data0.length);
        System.arraycopy(data1, 0, result, data0.length, data1.length);
        result[data0.length + data1.length] = flag;
        System.arraycopy(data, 0, result, data0.length + data1.length + 1, data.length);

        return result;
    }

    public static byte[] buzzerControl56CMDBytes(){
        return new byte[]{0x38, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }

    public static byte[] scanConfiguration57CMDBytes(){
        return new byte[]{(byte) 0x39, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }

    /**
     * advertisingType goes in the top 2 bits: 2 gives 10000000 = 0x80 and the frame 39 00 01 00 00
     * 00 80.
     */
    public static byte[] scanConfiguration57CMDBytes(int advertisingType){
        byte[] cmd = new byte[]{(byte) 0x39, 0x00};
        String str=String.format("%2s", Integer.toBinaryString(advertisingType)).replace(' ', '0');

        str+="000000";
        // 模式写入 flag 字节，无 data
        byte[] flag = new byte[]{(byte) Integer.parseInt(str, 2)};
        byte[] length1 = ByteUtil.toLengthByteArray(flag.length,4);
        ByteUtil.reverse(length1);

        return wrapMduData(cmd,length1,flag,null);
    }

    /**
     * Writes flag 0x02 and a payload of a leading 0x00, the 7-byte scan parameter block, and a
     * filter block of a count byte plus type-length-value entries. The filter encoding is repeated
     * in scanConfiguration57CMDBytesItem, so both copies must change together to stay alike.
     */
    public static byte[] scanConfiguration57CMDBytes(ScanOptionConfig scan0, int interval, int scanTime,int timeout, List<FilterConfig> scanData){
        byte[] cmd = new byte[]{(byte) 0x39, 0x00};
        byte flag = 0x02;
        int point=0;
        byte[] data;
        byte[] data0=new byte[7];
        byte[] tab;
        int length = 0;

        //设置扫描参数
        data0[point]=scanOptionToByte(scan0);
        point+=1;

        // interval and scanTime are divided by 0.625 and truncated, so 100 gives 160 and 101 gives
        // 161 (from 161.6). timeout uses integer division by 10, so 1005 gives 100.
        tab = ByteUtil.toLengthByteArray((int)(interval/0.625f),2);
        ByteUtil.reverse(tab);
        System.arraycopy(tab, 0, data0, point, tab.length);
        point+=tab.length;

        tab = ByteUtil.toLengthByteArray((int)(scanTime/0.625f), 2);
        ByteUtil.reverse(tab);
        System.arraycopy(tab, 0, data0, point, tab.length);
        point+=tab.length;

        tab = ByteUtil.toLengthByteArray(timeout/10, 2);
        ByteUtil.reverse(tab);
        System.arraycopy(tab, 0, data0, point, tab.length);

        if (scanData!=null && !scanData.isEmpty()) {
            List<byte[]> chip = new ArrayList<>();

            for (FilterConfig item : scanData){
                String filter=item.getFilterContent();
                byte[] itemBytes;
                // Each filter becomes its type value, a one-byte length and the value. Types with
                // no case here are skipped and add no entry.
                switch (item.getType()){
                    case MAC:
                        // MAC text loses its colons, is hex-decoded and then reversed, so the last
                        // written byte is sent first.
                        filter=filter.replace(":","");
                        itemBytes = ByteUtil.hexStringToBytes(filter);
                        ByteUtil.reverse(itemBytes);

                        byte[] itemMac=new byte[1+1+itemBytes.length];
                        itemMac[0]=(byte) item.getType().getValue();
                        itemMac[1]=(byte) itemBytes.length;
                        System.arraycopy(itemBytes, 0, itemMac, 2, itemBytes.length);

                        chip.add(itemMac);
                        break;

                    case RSSI:
                        // RSSI text must parse as an int, or parseInt throws. Only the low 8 bits
                        // are sent, so -60 becomes 0xC4.
                        int itemRSSI = Integer.parseInt(filter);
                        byte[] itemRSSIBytes=new byte[3];
                        itemRSSIBytes[0]=(byte) item.getType().getValue();
                        itemRSSIBytes[1]=(byte)0x01;
                        itemRSSIBytes[2]=(byte) itemRSSI;

                        chip.add(itemRSSIBytes);
                        break;

                    case IBEACON_UUID:
                        itemBytes = ByteUtil.hexStringToBytes(filter);
                        ByteUtil.reverse(itemBytes);
                        byte[] itemAdvertiseMentBytes=new byte[1+1+itemBytes.length];
                        itemAdvertiseMentBytes[0]=(byte) item.getType().getValue();
                        itemAdvertiseMentBytes[1]=(byte) itemBytes.length;
                        System.arraycopy(itemBytes, 0, itemAdvertiseMentBytes, 2, itemBytes.length);

                        chip.add(itemAdvertiseMentBytes);
                        break;

                    case ADVERTISING_DATA:
                    case DEVICE_NAME:
                    case DEVICE_INFO_NAME:
                        // Text filters are encoded in the platform default charset and then
                        // reversed byte by byte, like the hex values above.
                        itemBytes = filter.getBytes();
                        ByteUtil.reverse(itemBytes);
                        byte[] itemDeviceNameBytes=new byte[1+1+itemBytes.length];
                        itemDeviceNameBytes[0]=(byte) item.getType().getValue();
                        itemDeviceNameBytes[1]=(byte) itemBytes.length;
                        System.arraycopy(itemBytes, 0, itemDeviceNameBytes, 2, itemBytes.length);

                        chip.add(itemDeviceNameBytes);
                        break;

                    case IBEACON_MAJOR:
                    case IBEACON_MINOR:
                        // Major and minor are parsed as ints and sent as reversed 2-byte values.
                        itemBytes=ByteUtil.toLengthByteArray(Integer.parseInt(filter),2);
                        ByteUtil.reverse(itemBytes);
                        byte[] itemMajorBytes =new byte[1+1+itemBytes.length];
                        itemMajorBytes [0]=(byte) item.getType().getValue();
                        itemMajorBytes [1]=(byte) itemBytes.length;
                        System.arraycopy(itemBytes, 0, itemMajorBytes, 2, itemBytes.length);

                        chip.add(itemMajorBytes);
                        break;

                }

            }


            //数组包
            for (byte[] itemChip: chip) {
                length+=(itemChip.length);

            }

            data=new byte[length+1];

            // The count byte holds the number of encoded entries, which can be lower than
            // scanData.size() when types were skipped.
            data[0]=(byte) chip.size();
            point=1;



            for (byte[] itemChip: chip) {
                System.arraycopy(itemChip, 0, data, point, itemChip.length);
                point+=itemChip.length;

            }

        }else{

            // With no filters the block is a single 0x00 count.
            data=new byte[1];

        }


        // 首字节固定为 0x00
        int lengthData = 1 + data0.length + data.length;
        byte[] dataPack = new byte[lengthData];

        point=1;
        System.arraycopy(data0, 0, dataPack, point, data0.length);
        point+=data0.length;
        System.arraycopy(data, 0, dataPack, point , data.length);

        //最后一包和头
        length=dataPack.length+1;

        // The length adds 1 for the flag: with no filters dataPack is 1+7+1 = 9, the length 10 and
        // the frame 16 bytes.
        tab = ByteUtil.toLengthByteArray(length,4);
        ByteUtil.reverse(tab);

        byte[] re = new byte[cmd.length + tab.length + 1 + dataPack.length];

        System.arraycopy(cmd, 0, re, 0, cmd.length);
        System.arraycopy(tab, 0, re, cmd.length, tab.length);
        re[cmd.length + tab.length] = flag;
        System.arraycopy(dataPack, 0, re, cmd.length + tab.length + 1, dataPack.length);


        return re;
    }

    //无CMD、Length信息
    public static byte[] scanConfiguration57CMDBytesItem(ScanOptionConfig scan0, int interval, int scanTime,int timeout, List<FilterConfig> scanData){
        // Returns the 7-byte scan parameter block followed by the filter block, encoded as in the
        // framed scanConfiguration57CMDBytes but without the leading 0x00. With no filters the
        // result is 8 bytes.
        byte[] data;
        byte[] data0=new byte[7];
        byte[] tab;

        int length = 0;
        int point=0;



        //设置扫描参数
        data0[point]=scanOptionToByte(scan0);
        point+=1;

        tab = ByteUtil.toLengthByteArray((int)(interval/0.625f),2);
        ByteUtil.reverse(tab);
        System.arraycopy(tab, 0, data0, point, tab.length);
        point+=tab.length;

        tab = ByteUtil.toLengthByteArray(( int)(scanTime/0.625f), 2);
        ByteUtil.reverse(tab);
        System.arraycopy(tab, 0, data0, point, tab.length);
        point+=tab.length;

        tab = ByteUtil.toLengthByteArray(timeout/10, 2);
        ByteUtil.reverse(tab);
        System.arraycopy(tab, 0, data0, point, tab.length);

        if (scanData!=null && !scanData.isEmpty()) {
            List<byte[]> chip = new ArrayList<>();

            for (FilterConfig item : scanData){
                String filter=item.getFilterContent();

                byte[] itemBytes;
                switch (item.getType()){
                    case MAC:
                        filter=filter.replace(":","");
                        itemBytes = ByteUtil.hexStringToBytes(filter);
                        ByteUtil.reverse(itemBytes);

                        byte[] itemMac=new byte[1+1+itemBytes.length];
                        itemMac[0]=(byte) item.getType().getValue();
                        itemMac[1]=(byte) itemBytes.length;
                        System.arraycopy(itemBytes, 0, itemMac, 2, itemBytes.length);

                        chip.add(itemMac);
                        break;

                    case RSSI:
                        int itemRSSI = Integer.parseInt(filter);

                        byte[] itemRSSIBytes=new byte[3];
                        itemRSSIBytes[0]=(byte) item.getType().getValue();
                        itemRSSIBytes[1]=(byte)0x01;
                        itemRSSIBytes[2]=(byte) itemRSSI;

                        chip.add(itemRSSIBytes);
                        break;

                    case IBEACON_UUID:
                        itemBytes = ByteUtil.hexStringToBytes(filter);
                        ByteUtil.reverse(itemBytes);
                        byte[] itemAdvertiseMentBytes=new byte[1+1+itemBytes.length];
                        itemAdvertiseMentBytes[0]=(byte) item.getType().getValue();
                        itemAdvertiseMentBytes[1]=(byte) itemBytes.length;
                        System.arraycopy(itemBytes, 0, itemAdvertiseMentBytes, 2, itemBytes.length);

                        chip.add(itemAdvertiseMentBytes);
                        break;

                    case ADVERTISING_DATA:
                    case DEVICE_NAME:
                    case DEVICE_INFO_NAME:
                        itemBytes = filter.getBytes();
                        ByteUtil.reverse(itemBytes);
                        byte[] itemDeviceNameBytes=new byte[1+1+itemBytes.length];
                        itemDeviceNameBytes[0]=(byte) item.getType().getValue();
                        itemDeviceNameBytes[1]=(byte) itemBytes.length;
                        System.arraycopy(itemBytes, 0, itemDeviceNameBytes, 2, itemBytes.length);

                        chip.add(itemDeviceNameBytes);
                        break;

                    case IBEACON_MAJOR:
                    case IBEACON_MINOR:
                        itemBytes=ByteUtil.toLengthByteArray(Integer.parseInt(filter),2);
                        ByteUtil.reverse(itemBytes);
                        byte[] itemMajorBytes =new byte[1+1+itemBytes.length];
                        itemMajorBytes [0]=(byte) item.getType().getValue();
                        itemMajorBytes [1]=(byte) itemBytes.length;
                        System.arraycopy(itemBytes, 0, itemMajorBytes, 2, itemBytes.length);

                        chip.add(itemMajorBytes);
                        break;

                }

            }


            //数组包
            for (byte[] itemChip: chip) {
                length+=(itemChip.length);

            }

            data=new byte[length+1];

            data[0]=(byte) chip.size();
            point=1;



            for (byte[] itemChip: chip) {
                System.arraycopy(itemChip, 0, data, point, itemChip.length);
                point+=itemChip.length;
            }

        } else{

            data=new byte[1];

        }


        int lengthData = data0.length + data.length;
        byte[] dataPack = new byte[lengthData];

        point=0;
        System.arraycopy(data0, 0, dataPack, point, data0.length);
        point+=data0.length;
        System.arraycopy(data, 0, dataPack, point , data.length);

        //最后一包
        return dataPack;
    }

    //无CMD、Length信息
    public static byte[] scanConfiguration57CMDBytesItem(ScanUsageParamsModel model) {

        // The 2-byte id is left as zeros. The block is the id, the usage type, the trigger bitmap,
        // reversed duration, reversed restart interval and then the scan parameter block. With an
        // 8-byte bitmap and no filters that totals 2+1+8+4+4+8 = 27 bytes.
        byte[] id=new byte[2];
        byte[] type=new byte[1];
        type[0]=(byte) model.getUsageType();

        byte[] ids=usageTypeToBytes(8, model.getScanTriggerSourceList());//triggerSource

        byte[] scanDurationSeconds=ByteUtil.toLengthByteArray(model.getDuration(),4);
        ByteUtil.reverse(scanDurationSeconds);

        byte[] intervalBetweenScanSeconds=ByteUtil.toLengthByteArray(model.getScanRestartInterval(),4);
        ByteUtil.reverse(intervalBetweenScanSeconds);

        ScanParamsConfig moreScanData=model.getScanParamsConfig();
        // getScanWindow is passed as the scanTime argument, so it is divided by 0.625 like the
        // interval.
        byte[] dataMoreScanParams=scanConfiguration57CMDBytesItem(moreScanData.getScanOptionConfig(),
                moreScanData.getScanInterval(), moreScanData.getScanWindow(), moreScanData.getScanTimeOut(),
                moreScanData.getFilterList());

        byte[] data00 = new byte[id.length+type.length+ids.length+scanDurationSeconds.length
                +intervalBetweenScanSeconds.length+dataMoreScanParams.length];

        int point=0;
        //id
        System.arraycopy(id, 0, data00, point, id.length);
        point+=id.length;
        //type
        System.arraycopy(type, 0, data00, point, type.length);
        point+=type.length;
        //ids
        System.arraycopy(ids, 0, data00, point, ids.length);
        point+=ids.length;
        //scanDurationSeconds+interval+moredata
        System.arraycopy(scanDurationSeconds, 0, data00, point, scanDurationSeconds.length);
        point+=scanDurationSeconds.length;
        System.arraycopy(intervalBetweenScanSeconds, 0, data00, point, intervalBetweenScanSeconds.length);
        point+=intervalBetweenScanSeconds.length;
        System.arraycopy(dataMoreScanParams, 0, data00, point, dataMoreScanParams.length);

        return data00;

    }
    /**
     * Sets one '1' per trigger source in a 64-character bit string at the source's
     * getTriggerIndex, counted from the leftmost character. NO_TRIGGER is skipped, and a duplicate
     * source sets the same bit again. ByteUtil.bitsToByte converts the string and the bytes are
     * reversed. A null or empty list, or a null conversion, gives endPos zero bytes instead.
     */
    public static byte[] usageTypeToBytes(int endPos, List<ScanTriggerSource> triggerSourceList) {
        if (triggerSourceList == null || triggerSourceList.isEmpty()) {
            return new byte[endPos];
        }
        String str = "0000000000000000000000000000000000000000000000000000000000000000";

        StringBuilder sb = new StringBuilder(str);
        for (ScanTriggerSource scanTriggerSource : triggerSourceList) {
            if (scanTriggerSource == ScanTriggerSource.NO_TRIGGER) {
                continue;
            }
            // An index outside 0-63 makes setCharAt throw StringIndexOutOfBoundsException.
            sb.setCharAt(scanTriggerSource.getTriggerIndex(), '1');
        }
        str = sb.toString();
        byte[] byteId = ByteUtil.bitsToByte(str);
        if (byteId == null) {
            byteId = new byte[endPos];
        } else {
            ByteUtil.reverse(byteId);
        }
        return byteId;
    }
    /**
     * Joins the text of scan type, scan rule, five zeros and scan status into one binary string.
     * Each getter must render as a single 0 or 1 for the result to be 8 bits: 1, 0 and 1 give
     * 10000001 = 0x81. Other text makes parseInt throw or widens the string.
     */
    public static byte scanOptionToByte(ScanOptionConfig scanOptionConfig) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(scanOptionConfig.getScanType());
        stringBuilder.append(scanOptionConfig.getScanRule());
        stringBuilder.append("00000");
        stringBuilder.append(scanOptionConfig.getScanStatus());
        return (byte) Integer.parseInt(stringBuilder.toString(), 2);
    }

    /**
     * Multi-usage scan write that returns null for a null or empty list. Otherwise the payload is
     * a 4-byte header followed by each scanConfiguration57CMDBytesItem block in list order.
     */
    public static byte[] scanConfiguration57CMDBytes(int scanMode,List<ScanUsageParamsModel> moreScan){
        if (moreScan == null || moreScan.isEmpty()) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byte[] countHeader = new byte[4];
            // The count goes only in the fourth byte: the size is cast to one byte and the first
            // three bytes stay 0.
            countHeader[3] = (byte) moreScan.size();
            byteArrayOutputStream.write(countHeader);
            for (ScanUsageParamsModel item : moreScan) {
                byte[] itemBytes = scanConfiguration57CMDBytesItem(item);
                byteArrayOutputStream.write(itemBytes);
            }
            byte[] bytes = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            byte[] cmd = new byte[]{0x39, 0x00};
            // The flag is scanMode in the top 2 bits followed by 000010, so scanMode 1 gives
            // 01000010 = 0x42.
            byte[] flag = new byte[]{(byte) Integer.parseInt(String.format("%2s", Integer.toBinaryString(scanMode)).replace(' ', '0') + "000010", 2)};

            byte[] length = ByteUtil.toLengthByteArray(1 + bytes.length, 4);
            ByteUtil.reverse(length);

            return wrapMduData(cmd,length,flag,bytes);

        } catch (IOException e) {
            // OutputStream.write(byte[]) declares IOException, so the checked exception is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }

    }


    /**
     * Flag 0x02 and then the reversed 4-byte timestamp: length 5, frame 11 bytes.
     */
    public static byte[] timestamp62CMDBytes(long timeStamp) {
        byte[] cmd = new byte[]{0x3e, 0x00};
        byte[] flag = new byte[]{0x02};
        byte[] data = ByteUtil.longToLengthByteArray(timeStamp,4);

        ByteUtil.reverse(data);
        byte[] length = ByteUtil.toLengthByteArray(1 + data.length, 4);
        ByteUtil.reverse(length);
        return wrapMduData(cmd,length,flag,data);
    }

    public static byte[] timestamp62CMDBytes(){
        return new byte[]{0x3e, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }


    /**
     * Writes flag 0x00 even though data follows. The three header bytes are timeValid, type and
     * buttonDuration, each cut to 8 bits. Type 1 appends reversed 4-byte start, end and interval
     * fields for a 15-byte payload.
     */
    public static byte[] readHistoricalData63CMDBytes(int timeValid, int type, int buttonDuration,long startTime, long endTime, long dt){
        byte[] cmd = new byte[]{0x3f, 0x00};
        byte flag = 0x00;
        byte[] data=new byte[3];
        byte[] tab;

        data[0] = (byte) Integer.parseInt(String.format("%8s",
                Integer.toBinaryString(timeValid)).replace(' ', '0'), 2);
        data[1]=(byte) type;
        data[2]=(byte)buttonDuration;

        byte[] data1;
        if (type == 0) {
            // 设置data byte
            data1 = new byte[]{data[0], data[1], data[2]};

        } else if (type == 1) {
            data1=new byte[15];
            System.arraycopy(data,0,data1,0,data.length);
            int point=3;

            // 输入4字节起始时间
            tab = ByteUtil.longToLengthByteArray(startTime, 4);
            ByteUtil.reverse(tab);
            System.arraycopy(tab, 0, data1, point, tab.length);
            point+=tab.length;

            // 输入4字节结束时间
            tab = ByteUtil.longToLengthByteArray(endTime, 4);
            ByteUtil.reverse(tab);
            System.arraycopy(tab, 0, data1, point, tab.length);
            point+=tab.length;

            // 输入4字节时间间隔
            tab = ByteUtil.longToLengthByteArray(dt, 4);
            ByteUtil.reverse(tab);
            System.arraycopy(tab, 0, data1, point, tab.length);
        } else {
            // Any type other than 0 or 1 sends three zero bytes in place of the header values
            // built above.
            data1=new byte[3];
        }
        // Logs the payload hex at error level through LogUtil on every call.
        LogUtil.e("dataByte hex="+ Tools.bytesToHexString(data1));

        // The length is 16 for type 1 and 4 otherwise, giving 22-byte or 10-byte frames.
        byte[] length = ByteUtil.toLengthByteArray(1 + data1.length, 4);
        ByteUtil.reverse(length);

        return wrapMduData(cmd,length,new byte[]{flag},data1);
    }


    /**
     * The payload is the type byte and then the 4-byte interval, copied in the order
     * longToLengthByteArray returns without the reverse applied to the length field. Length 6,
     * frame 12 bytes.
     */
    public static byte[] gNSSConfiguration66CMDBytes(int type,long interval){
        byte data0=(byte)type;
        byte[] data1 = ByteUtil.longToLengthByteArray(interval,4);

        byte[] data=new byte[1+data1.length];
        data[0]=data0;

        System.arraycopy(data1,0,data,1,data1.length);

        byte[] cmd = new byte[]{0x42, 0x00};
        byte[] flag = new byte[]{0x02};
        byte[] length = ByteUtil.toLengthByteArray(1 + data.length, 4);

        ByteUtil.reverse(length);
        return wrapMduData(cmd,length,flag,data);
    }

    public static byte[] gNSSConfiguration66CMDBytes(){
        return new byte[]{0x42, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }

    /**
     * Read-style accelerometer frame with flag 0x00 and the version byte; the length is 2.
     */
    public static byte[] accelerometerConfiguration68CMDBytes(int accelerometerVersion){
        byte[] cmd = new byte[]{0x44, 0x00};
        byte flag = 0x00;
        byte[] data=new byte[1];
        String str0=String.format("%8s", Integer.toBinaryString(accelerometerVersion)).replace(' ', '0');

        data[0]=(byte) Integer.parseInt(str0, 2);
        byte[] data0 = ByteUtil.toLengthByteArray(1 + data.length, 4);

        ByteUtil.reverse(data0);

        return wrapMduData(cmd,data0,new byte[]{flag},data);
    }
    /**
     * The twelve payload bytes are the version, a reversed 4-byte sample frequency, three
     * htTo8_8Byte values (motion threshold, stationary threshold, minimum motion duration) and the
     * stationary duration byte at index 11. The three encodings fill indices 5-10 only when each
     * is 2 bytes. Length 13, frame 19 bytes.
     */
    public static byte[] accelerometerConfiguration68CMDBytes(int accelerometerVersion,
                                                              int sampleFrequency, float motionThreshold,
                                                              float stationaryThreshold, float minimummotionDuration, int stationaryDuration){
        byte[] data=new byte[12];
        byte[] tab;
        byte[] cmd = new byte[]{0x44, 0x00};
        byte flag = 0x02;

        String str0=String.format("%8s", Integer.toBinaryString(accelerometerVersion)).replace(' ', '0');
        data[0]=(byte) Integer.parseInt(str0, 2);

        int point=1;

        tab=ByteUtil.toLengthByteArray(sampleFrequency,4);
        ByteUtil.reverse(tab);
        System.arraycopy(tab, 0, data, point, tab.length);
        point+=tab.length;


        tab=ByteUtil.htTo8_8Byte(motionThreshold);
        System.arraycopy(tab, 0, data, point, tab.length);
        point+=tab.length;

        tab=ByteUtil.htTo8_8Byte(stationaryThreshold);
        System.arraycopy(tab, 0, data, point, tab.length);
        point+=tab.length;

        tab=ByteUtil.htTo8_8Byte(minimummotionDuration);
        System.arraycopy(tab, 0, data, point, tab.length);

        data[11]=(byte) stationaryDuration;

        byte[] data0 = ByteUtil.toLengthByteArray(1+data.length, 4);

        ByteUtil.reverse(data0);

        return wrapMduData(cmd,data0,new byte[]{flag},data);
    }
    //[选项类型(1字节)+数据长度(2字节)+证书类型标识数据(n字节)]...
    public static byte[] certificationBytes(List<CertificationConfig> certList){
        // Makes two passes over certList. The first sizes the buffer as 3 header bytes plus the
        // data bytes per item. The second writes the type, a 2-byte length in the order
        // toLengthByteArray returns (not reversed) and the data. An empty list yields an empty
        // array.
        int length=0;
        byte[] data1;
        byte[] data2;

        for (CertificationConfig item: certList) {
            length+=3;
            // getBytes uses the platform default charset and is called again on each pass, so both
            // passes must see the same text for the sizes to match.
            length+=item.getCertificationTypeData().getBytes().length;
        }

        byte[] bt=new byte[length];
        int point=0;

        for (CertificationConfig item: certList) {
            bt[point]=(byte)item.getCertificationType().getValue();
            point++;

            data1 = ByteUtil.toLengthByteArray((item.getCertificationTypeData().getBytes().length),2);
            System.arraycopy(data1,0,bt,point,data1.length);
            point+=data1.length;

            data2=item.getCertificationTypeData().getBytes();
            System.arraycopy(data2,0,bt,point,data2.length);
            point+=data2.length;
        }

        return bt;
    }

    //[数量(1字节)]+证书数据
    public static byte[] setCertification72CMDBytes(List<CertificationConfig> certList){
        // One certificate with 4 data bytes gives 7 cert bytes, 8 data bytes with the count,
        // length 9 and a 15-byte frame. The count byte keeps only the low 8 bits.
        byte[]cmd = new byte[]{0x48, 0x00};
        byte flag = 0x02;

        byte[] cert;

        cert=certificationBytes(certList);

        byte[] data=new byte[1+cert.length];
        data[0]=(byte)certList.size();
        System.arraycopy(cert,0,data,1,cert.length);


        byte[] data0 = ByteUtil.toLengthByteArray(1+data.length, 4);

        ByteUtil.reverse(data0);

        return wrapMduData(cmd,data0,new byte[]{flag},data);
    }
    public static byte[] postConfiguration76CMDBytes(){
        return new byte[]{0x4c, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }
    public static byte[] loRaWANConfiguration77CMDBytes(){
        return new byte[]{0x4d, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }
    public static byte[] coAPConfiguration78CMDBytes(){
        return new byte[]{0x4e, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }
    /**
     * The flag here is two bytes, 0x02 0x00, and the length counts both. The port is a reversed
     * 2-byte field and the URI is length-prefixed in the default charset. Port 80 with URI "ab"
     * gives data 2+1+2 = 5, length 7 and a 13-byte frame.
     */
    public static byte[] coAPConfiguration78CMDBytes(int port,String rUri){

        byte[]cmd = new byte[]{0x4e, 0x00};
        byte[] flag = new byte[]{0x02, 0x00};

        byte[] data1;
        byte[] data2;
        byte[] data;

        data2=rUri.getBytes();

        data=new byte[2+1+data2.length];

        data1 = ByteUtil.toLengthByteArray(port,2);
        ByteUtil.reverse(data1);
        System.arraycopy(data1, 0, data, 0, data1.length);


        data[data1.length]=(byte) data2.length;
        System.arraycopy(data2, 0, data, data1.length+1, data2.length);

        data1 = ByteUtil.toLengthByteArray(flag.length+data.length, 4);
        ByteUtil.reverse(data1);

        return wrapMduData(cmd,data1,flag,data);
    }

    public static byte[] mqttConfiguration79CMDBytes(){
        return new byte[]{0x4f, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }
    public static byte[] getDeviceInformation84CMDBytes() {
        return new byte[]{0x54, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }


    public static byte[] bleScanRestartInterval84CMDBytes() {
        return new byte[]{0x55, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }
    /**
     * Flag 0x02 and then the reversed 4-byte interval: length 5, frame 11 bytes.
     */
    public static byte[] bleScanRestartInterval85CMDBytes(int reScanInterval) {
        byte[]cmd = new byte[]{0x55, 0x00};
        byte[] flag = new byte[]{0x02};

        byte[] data1;
        data1 = ByteUtil.longToLengthByteArray(reScanInterval,4);
        ByteUtil.reverse(data1);

        byte[] data1Big = ByteUtil.toLengthByteArray(1+data1.length, 4);
        ByteUtil.reverse(data1Big);


        return wrapMduData(cmd,data1Big,flag,data1);
    }

    //Device Secret Key (0x59)
    public static byte[]  deviceSecretKeyConfig89CMDBytes(String secretKey){
        // The payload is a count byte and then the key's default-charset bytes; a 16-byte key
        // gives length 18 and a 24-byte frame.
        byte[]cmd = new byte[]{0x59, 0x00};
        byte[] flag = new byte[]{0x02};

        byte[] data0;
        byte[] data1;
        data0=secretKey.getBytes();

        data1=new byte[data0.length+1];
        data1[0]=(byte) data0.length;
        System.arraycopy(data0, 0, data1, 1, data0.length);

        byte[] data = ByteUtil.toLengthByteArray(1+data1.length, 4);
        ByteUtil.reverse(data);

        return wrapMduData(cmd,data,flag,data1);

    }

    /**
     * The length 1+5 = 6 counts the flag, the reversed postInterval and the trailing zero; the
     * frame is 12 bytes.
     */
    public static byte[] reportConfiguration76CMDBytes(int postInterval){
        byte[]cmd = new byte[]{0x4c, 0x00};
        byte[] data;
        byte[] flag = new byte[]{0x02};
        byte[] data0 = ByteUtil.longToLengthByteArray(postInterval,4);
        ByteUtil.reverse(data0);
        // postInterval 4字节 + 1字节 0x00
        data=new byte[data0.length+1];
        System.arraycopy(data0, 0, data, 0, data0.length);

        byte[] length1 = ByteUtil.toLengthByteArray(1+data.length,4);
        ByteUtil.reverse(length1);

        return wrapMduData(cmd,length1,flag,data);
    }

    public static byte[] getReportConfiguration76CMDBytes() {
        return new byte[]{0x4c, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }


    //Work Periods Configuration

    /**
     * 工作周期
     * @param workMode 写入 flag 字节高2位
     */
    public static byte[] workPeriodsConfiguration93CMDBytes(int workMode) {
        // The mode byte is sent as the flag with an empty data array, so the length is 1: workMode
        // 1 gives 5d 00 01 00 00 00 40.
        byte[]cmd = new byte[]{0x5d, 0x00};
        byte[] flag;
        byte[] data;

        String data0=String.format("%2s", Integer.toBinaryString(workMode)).replace(' ', '0');
        data0+="000000";
        data=new byte[1];
        data[0] = (byte) Integer.parseInt(data0, 2);

        flag=data;
        data=new byte[0];

        byte[] data1 = ByteUtil.toLengthByteArray(1+data.length, 4);
        ByteUtil.reverse(data1);
        return wrapMduData(cmd,data1,flag,data);
    }
    /**
     * Mode 0 reserves 12 bytes: a zero 4-byte header and room for one 8-byte period, so it takes
     * at most one entry. Mode 1 stores the count in the fourth header byte and 8 bytes per entry.
     * Any other mode returns null.
     */
    public static byte[] workPeriodsConfiguration93CMDBytes(int workMode, List<WorkPeriodConfig> workTime) {
        byte[] cmd = new byte[]{0x5d, 0x00};
        byte[] flag;
        byte[] data;
        byte[] tab;
        int point;

        if (workMode==0){
            data=new byte[12];
            point=4;
        } else if (workMode==1) {
            data=new byte[8*workTime.size()+4];

            //时间帧数量
            data[3]=(byte) workTime.size();
            point=4;
        } else {
            return null;
        }

        for (WorkPeriodConfig item:workTime){
            tab=workPeriodsToBytes(item);
            System.arraycopy(tab, 0, data, point, tab.length);
            point+=tab.length;
        }

        flag = new byte[1];
        // The flag is workMode in the top 2 bits followed by 000010, so mode 1 gives 0x42.
        flag[0] = (byte) Integer.parseInt(String.format("%2s", Integer.toBinaryString(workMode)).replace(' ', '0')
                + "0000"+String.format("%2s", Integer.toBinaryString(2)).replace(' ', '0'), 2);

        // Mode 1 with two periods gives data 20, length 21 and a 27-byte frame.
        byte[] data2 = ByteUtil.toLengthByteArray(1 + data.length, 4);
        ByteUtil.reverse(data2);

        return wrapMduData(cmd,data2,flag,data);

    }
    /**
     * Returns 8 bytes: a reversed 4-byte start value followed by the reversed 4-byte duration.
     */
    private static byte[] workPeriodsToBytes(WorkPeriodConfig workTime) {
        byte[] bt, rt;
        int num;

        rt = new byte[8];
        num = 0;

        if (workTime.getDuration() > 0) {
            // When the duration is positive, TimeUtil converts the start time to UTC hours,
            // minutes and seconds, and it is sent as seconds of the day: [1, 30, 0] gives 5400.
            // Otherwise the raw start value is written unchanged.
            int[] time = TimeUtil.timeZoneHHMMSSToUtcHHMMSS(workTime.getStartTime());
            int hh = time[0] * 3600 + time[1] * 60 + time[2];

            bt = ByteUtil.longToLengthByteArray(hh, 4);
            ByteUtil.reverse(bt);

        } else {
            bt = ByteUtil.longToLengthByteArray(workTime.getStartTime(), 4);
            ByteUtil.reverse(bt);
        }

        System.arraycopy(bt, 0, rt, num, bt.length);
        num += bt.length;

        bt = ByteUtil.longToLengthByteArray(workTime.getDuration(), 4);
        ByteUtil.reverse(bt);
        System.arraycopy(bt, 0, rt, num, bt.length);

        return rt;
    }

    public static byte[]  rangeDetectionConfiguration(){
        // Read frame in the same seven-byte shape, for command 0x6a.
        return new byte[]{0x6a, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00};
    }


}
