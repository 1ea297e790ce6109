/*
 * Parses a firmware-version reply for one device, keyed by MAC, and reports it to the
 * OnQueryResultListener stored for that MAC in ConnContext.queryFirmwareVersionListenerMap.
 * dispatcherDecryptDataToNextProgress drops a six-byte prefix and hands the rest to
 * parseFirmwareVersionInfo. That method reads a return code and a count of length-prefixed
 * firmware entries into a FirmwareVersionModel. Results go back through post: success with the
 * model, or failure with null when parsing throws.
 */
package com.melrelix.msp02.progress;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.ble.combine.v3.progress.base.StandardConnectNotifyProgress;
import com.melrelix.msp02.manager.ConnContext;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetFirmwareVersionProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac,
                                       byte[] allHead,
                                       byte[] parseData) {
        // parseData must hold at least six bytes, because the reply starts at offset 6; a 10-byte
        // parseData yields a 4-byte data array.
        byte[] data = new byte[parseData.length - 6];
        System.arraycopy(parseData,6,data,0,data.length);
        parseFirmwareVersionInfo(mac,data);
    }

    private void parseFirmwareVersionInfo(String mac,final byte[] data){
        LogUtil.d("MinewLog","data="+Arrays.toString(data));
        LogUtil.d("MinewLog", "data hex="+ Tools.bytesToHexString(data));
        final OnQueryResultListener listener = ConnContext.queryFirmwareVersionListenerMap.get(mac);
        if (data==null) {
            // 回调失败
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // 调用 OnQueryResult 方法，回调失败
                        listener.OnQueryResult(false, null);
                    }
                }
            });
            return;
        }
        try {
            // 获取返回码
            byte returnCode = data[1];
            final FirmwareVersionModel firmwareVersionModel = new FirmwareVersionModel();
            List<FirmwareVersionModel.VersionInfo> list = new ArrayList<>();

            // Otherwise the list stays empty and the success callback still fires, with a model
            // that holds no entries.
            if(returnCode <= 0 && data.length > 2) {
                // 去掉前两个字节后的负载
                byte[] bytes = new byte[data.length-2];
                System.arraycopy(data,2,bytes,0,bytes.length);
                // The count is a signed byte, so a value above 127 reads as negative and the loop
                // parses nothing.
                byte firmwareCount = bytes[0];
                // 逐个解析每个固件的信息
                int parsePos = 1;
                for(int i=0;i<firmwareCount;i++){
                    // 获取该固件的负载长度
                    byte fLen = bytes[parsePos++];
                    FirmwareVersionModel.VersionInfo versionInfo = new FirmwareVersionModel.VersionInfo();
                    byte[] fData = new byte[fLen];
                    System.arraycopy(bytes,parsePos,fData,0,fLen);
                    // 含"\0"的描述字符串
                    int index = findIndex(fData,(byte)0x00);
                    byte[] desLittleArr = new byte[index+1];
                    System.arraycopy(fData,0,desLittleArr,0,desLittleArr.length);

                    parsePos+=fLen;
                    // 不含"\0"的描述字符串
                    byte[] sByte = new byte[index];
                    System.arraycopy(desLittleArr,0,sByte,0,sByte.length);
                    String descriptionString = new String(sByte, StandardCharsets.UTF_8);
                    LogUtil.d("descriptionString:"+descriptionString);
                    versionInfo.setFirmwareName(descriptionString);
                    // A dash-separated part starting with DT sets the firmware type from what
                    // follows, so "APP-DT3" gives 3; a non-numeric remainder throws and the whole
                    // reply fails.
                    String[] split = descriptionString.split("-");
                    for(String s : split){
                        if(s.startsWith("DT")){
                            versionInfo.setFirmwareType(Integer.parseInt(s.replaceAll("DT","")));
                        }
                    }
                    // 获取 TLV 的类型
                    byte type = fData[desLittleArr.length];
                    // For "APP-DT3" plus terminator, a type byte and 2 version bytes, fLen is 11,
                    // index 7, desLittleArr 8 long, type at fData[8], and the version gets 11 - 8
                    // - 1 = 2 bytes.
                    byte[] version = new byte[fLen - desLittleArr.length - 1];
                    System.arraycopy(fData,desLittleArr.length+1,version,0,version.length);
                    if(type == 0) { // 按位编码的版本
                        String bitString = Tools.byteArrayToBit(version);
                        // The bit string is cut into 3 characters, 6 characters and the rest, each
                        // read as base 2; "0010000100000011" splits into 001, 000010 and 0000011,
                        // giving "1.2.3".
                        String tls = bitString.substring(0, 3);
                        String major = bitString.substring(3, 9);
                        String minor = bitString.substring(9);

                        int tl = Integer.parseInt(tls, 2);
                        int majorDecimal = Integer.parseInt(major, 2);
                        int minorDecimal = Integer.parseInt(minor, 2);
                        versionInfo.setFirmwareVersion(tl+"."+majorDecimal+"."+minorDecimal);
                    }else if(type == 1) { // 字符串形式的版本
                        // Type 1 decodes the bytes with the platform default charset; any other
                        // type leaves the version unset.
                        String qualcommVersion = new String(version);
                        versionInfo.setFirmwareVersion(qualcommVersion);
                    }
                    versionInfo.setSlot("");
                    list.add(versionInfo);
                }
            }
            firmwareVersionModel.setVersionInfoList(list);

            LogUtil.d("MinewLog", "firmwareVersionModel:" + firmwareVersionModel.toString());

            // 回调成功
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // 调用 OnQueryResult 方法，回调成功
                        listener.OnQueryResult(true, firmwareVersionModel);
                    }
                }
            });

        } catch (Exception e) {
            // Any exception in the parse, such as an out-of-range array copy, is reported as
            // failure with a null model.
            e.printStackTrace();
            // 回调失败
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // 调用 OnQueryResult 方法，回调失败
                        listener.OnQueryResult(false, null);
                    }
                }
            });
        }
    }

    /**
     * Returns the position of the first byte equal to target, scanning from index 0, or -1 when
     * none matches.
     */
    public static int findIndex(byte[] bytes, byte target) {
        for (byte i = 0; i < bytes.length; i++) {
            if (bytes[i] == target) {
                return i;
            }
        }
        return -1; // 如果未找到目标字节，则返回-1
    }

}
