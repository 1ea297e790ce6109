/*
 * Parses a device's firmware version reply and reports it to the query listener stored for that
 * device's MAC in ConnContext. dispatcherDecryptDataToNextProgress drops the first six bytes of
 * the decrypted data field and passes the rest to parseFirmwareVersionInfo. The count byte selects
 * one of two layouts. One layout holds fixed four-byte entries, each a type and a packed version.
 * The other holds length-prefixed entries, each with a zero-terminated description and a version
 * whose encoding is flagged per entry. Each entry becomes a VersionInfo inside one
 * FirmwareVersionModel, and success or failure is handed to post.
 */
package com.rennotia.cellularsdk.progress;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.rennotia.cellularsdk.enums.MG5FirmwareType;
import com.rennotia.cellularsdk.manager.ConnContext;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Declares no fields of its own; the only outside state it reads is the listener map in
 * ConnContext, looked up per reply.
 */
public class GetFirmwareVersionProgress extends StandardConnectNotifyProgress {
    /**
     * 查找指定字节在数组中首次出现的索引
     *
     * @param source byte[] 待查找的数组
     * @param theKey byte  要查找的字节
     * @return 索引，未找到返回-1
     */
    public static int findIndex(byte[] source, byte theKey) {
        //逐个比较数组中的元素
        for (byte j = 0; j < source.length; j++) {
            //找到则返回索引
            if (source[j] == theKey) {
                return j;
            }
        }
        return -1;
    }
    /**
     * 从数据字段提取有效数据
     */
    private void parseFirmwareVersionInfo(String mac,byte[] data){
        LogUtil.d("MinewLog", "data=" + Arrays.toString(data));
        LogUtil.d("MinewLog", "data hex=" + Tools.bytesToHexString(data));

        // The listener is fetched before parsing; a missing listener does not stop parsing, it
        // only suppresses the callback inside each posted runnable.
        final OnQueryResultListener listener = ConnContext.queryFirmwareVersionListenerMap.get(mac);
        if(data!=null) {
            try {
                byte count = data[1];
                final FirmwareVersionModel firmwareVersionModel = new FirmwareVersionModel();
                List<FirmwareVersionModel.VersionInfo> versionInfoList = new ArrayList<>();
                // Only a positive count takes the fixed layout; zero, or a byte of 0x80 and up
                // (negative as a Java byte), falls through to the descriptive layout.
                if (count > 0) {
                    // Each fixed entry is four bytes, two for type and two for version, so count 3
                    // needs data to hold 2 + 12 bytes; a shorter reply makes the copy throw and
                    // the catch reports failure.
                    byte[] versionInfoByte = new byte[count * 4];
                    System.arraycopy(data, 2, versionInfoByte, 0, versionInfoByte.length);

                    byte[] firmwareTypeByte;
                    byte[] firmwareVersionByte;
                    int index = 0;
                    for (int i = 0; i < count; i++) {
                        FirmwareVersionModel.VersionInfo versionInfo = new FirmwareVersionModel.VersionInfo();
                        //firmwareType
                        firmwareTypeByte = new byte[2];
                        System.arraycopy(versionInfoByte, index, firmwareTypeByte, 0, firmwareTypeByte.length);
                        index += 2;
                        // The type arrives low byte first; reversing before hex parsing turns a
                        // received 01 00 into "0001", type 1.
                        Tools.reverse(firmwareTypeByte);
                        int firmwareType = Integer.parseInt(ByteUtil.bytesToHexString(firmwareTypeByte), 16);
                        versionInfo.setFirmwareType(firmwareType);
                        //firmwareName
                        switch (firmwareType) {
                            case 0:
                                versionInfo.setFirmwareName(MG5FirmwareType.APPLICATION_CORE.getName());
                                break;
                            case 1:
                                versionInfo.setFirmwareName(MG5FirmwareType.NET_CORE.getName());
                                break;
                            case 2:
                                versionInfo.setFirmwareName(MG5FirmwareType.APPLICATION_OF_CELLULAR_MODULE.getName());
                                break;
                            case 3:
                                versionInfo.setFirmwareName(MG5FirmwareType.MODEM_OF_CELLULAR_MODULE.getName());
                                break;
                        }

                        //firmwareVersion
                        firmwareVersionByte = new byte[2];
                        System.arraycopy(versionInfoByte, index, firmwareVersionByte, 0, firmwareVersionByte.length);
                        index += 2;
                        // The two version bytes become a bit string split into 3 bits, 6 bits and
                        // the rest; for bits 0010000010000011 the parts 001, 000001 and 0000011
                        // give version 1.1.3.
                        String versionBit = Tools.byteArrayToBit(firmwareVersionByte);
                        String firstV = versionBit.substring(0,3);
                        String secondV = versionBit.substring(3,9);
                        String thirdV = versionBit.substring(9);
                        String firmwareVersion = Integer.parseInt(firstV,2)+"."+Integer.parseInt(secondV,2)+"."+Integer.parseInt(thirdV,2);
                        versionInfo.setFirmwareVersion(firmwareVersion);

                        versionInfoList.add(versionInfo);
                    }
                }else{
                    // A two-byte reply with count 0 skips this block and still reports success
                    // with an empty list.
                    if(data.length>2){
                        byte[] infoByte = new byte[data.length-2];
                        System.arraycopy(data, 2, infoByte, 0, infoByte.length);
                        int  index =0;
                        // infoByte[0] is the number of descriptive entries; each entry is a length
                        // byte followed by that many bytes: text ending in 0x00, one version-type
                        // byte, then the version bytes.
                        int descriptionCount = infoByte[index];
                        index +=1;
                        byte[] descriptionByte;
                        byte[] firmwareVersionByte;
                        for(int i=0;i<descriptionCount;i++){
                            //description
                            descriptionByte = new byte[infoByte[index]];
                            index +=1;
                            FirmwareVersionModel.VersionInfo versionInfo = new FirmwareVersionModel.VersionInfo();
                            System.arraycopy(infoByte, index, descriptionByte, 0, descriptionByte.length);
                            index +=descriptionByte.length;
                            //将数组转换为字符串
                            int pos = findIndex(descriptionByte,(byte)0x00);
                            byte[] description_2 = new byte[pos+1];
                            System.arraycopy(descriptionByte, 0, description_2, 0, description_2.length);
                            byte[] description_3 = new byte[description_2.length-1];
                            System.arraycopy(description_2, 0, description_3, 0, description_3.length);
                            String descriptionString = new String(description_3, StandardCharsets.UTF_8);
                            LogUtil.d("descriptionString:"+descriptionString);
                            versionInfo.setFirmwareName(descriptionString);
                            //提取固件类型
                            String[] descriptionStringArr = descriptionString.split("-");
                            for(String string: descriptionStringArr){
                                if(string.startsWith("DT")){
                                    int firmwareType = Integer.parseInt(string.replaceAll("DT",""));
                                    versionInfo.setFirmwareType(firmwareType);
                                }
                            }
                            //firmwareVersion type
                            byte firmwareVersionType = descriptionByte[pos + 1];
                            //firmwareVersion
                            firmwareVersionByte = new byte[descriptionByte.length - description_2.length - 1];
                            System.arraycopy(descriptionByte, pos+2, firmwareVersionByte, 0, firmwareVersionByte.length);
                            // Flag 0 uses the same packed bit split as the fixed entries; flag 1
                            // is text in the platform default charset; any other flag leaves the
                            // version unset.
                            if(firmwareVersionType==(byte)0x0){
                                String versionBit = Tools.byteArrayToBit(firmwareVersionByte);
                                String firstV = versionBit.substring(0,3);
                                String secondV = versionBit.substring(3,9);
                                String thirdV = versionBit.substring(9);
                                String firmwareVersion = Integer.parseInt(firstV,2)+"."+Integer.parseInt(secondV,2)+"."+Integer.parseInt(thirdV,2);
                                versionInfo.setFirmwareVersion(firmwareVersion);
                            }else if(firmwareVersionType==(byte)0x1){
                                String descriptionString1 = new String(firmwareVersionByte);
                                versionInfo.setFirmwareVersion(descriptionString1);
                            }

                            versionInfoList.add(versionInfo);
                        }
                    }
                }
                firmwareVersionModel.setVersionInfoList(versionInfoList);
                LogUtil.d("MinewLog", "firmwareVersionModel:"+firmwareVersionModel.toString());
                // Success and every failure path go through post, and the listener null check runs
                // inside the runnable, so an unregistered MAC gets no callback.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.OnQueryResult(true, firmwareVersionModel);
                        }
                    }
                });
            } catch (Exception e) {
                // Index, size and number-format errors from a malformed reply all end here and are
                // reported as false with a null model.
                e.printStackTrace();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.OnQueryResult(false, null);
                        }
                    }
                });
            }

        }else{
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
                    }
                }
            });
        }



    }
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] head, byte[] dataField) {
        // dataField must hold at least six bytes; they are skipped, so data[1] in the parser is
        // dataField[7].
        byte[] commonData = new byte[dataField.length - 6];
        System.arraycopy(dataField, 6, commonData, 0, commonData.length);

        parseFirmwareVersionInfo(mac,commonData);
    }
}
