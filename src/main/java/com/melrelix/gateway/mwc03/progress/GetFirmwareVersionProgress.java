/*
 * Decodes a gateway's firmware version reply into a FirmwareVersionModel and hands it to the
 * listener registered for that device's MAC in ConnContext.queryFirmwareVersionListenerMap. The
 * base progress calls dispatcherDecryptDataToNextProgress with the decrypted frame. That method
 * drops the first six bytes and passes the rest to parseFirmwareVersionData. The parser reads one
 * of two layouts: fixed four-byte records, or length-prefixed records holding a name and a tagged
 * version. Every result, success or failure, reaches the listener through post, and only if a
 * listener is registered.
 */
package com.melrelix.gateway.mwc03.progress;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.rennotia.cellularsdk.enums.MG5FirmwareType;
import com.melrelix.gateway.mwc03.manager.ConnContext;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetFirmwareVersionProgress extends StandardConnectNotifyProgress {
    /**
     * Builds one VersionInfo per record and reports true with the model, or false with null when
     * the payload is null or any parse step throws. Byte 0 of the payload is never read; byte 1
     * picks the layout.
     */
    private void parseFirmwareVersionData(String deviceMac, byte[] dataBytes) {
        LogUtil.d("MinewLog","data=" + Arrays.toString(dataBytes));
        LogUtil.d("MinewLog","data hex=" + Tools.bytesToHexString(dataBytes));
        // The lookup happens before parsing. If no listener is registered for this MAC, the
        // payload is still parsed and logged, but nothing is reported.
        OnQueryResultListener queryFirmwareVersionListener = ConnContext.queryFirmwareVersionListenerMap.get(deviceMac);
        if (dataBytes == null) {
            if (queryFirmwareVersionListener != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        queryFirmwareVersionListener.OnQueryResult(false, null);
                    }
                });
            }
        } else {
            try {
                // The count byte is signed, so 0 and any value from 0x80 upward both skip the
                // fixed layout and take the variable-length branch below.
                byte dataCount = dataBytes[1];
                final FirmwareVersionModel firmwareVersionModel = new FirmwareVersionModel();
                List<FirmwareVersionModel.VersionInfo> infoList = new ArrayList<>();
                FirmwareVersionModel.VersionInfo versionInfo;
                MG5FirmwareType firmwareType;
                if (dataCount > 0) {
                    // Each fixed record is four bytes: two for the type, then two for the version.
                    // If the payload is shorter than 2 + count*4, arraycopy throws and the catch
                    // reports failure.
                    byte[] dataBuffer = new byte[dataCount * 4];
                    System.arraycopy(dataBytes, 2, dataBuffer, 0, dataBuffer.length);
                    int index = 0;
                    for (int i = 0; i < dataCount; i++) {
                        versionInfo = new FirmwareVersionModel.VersionInfo();

                        byte[] firmwareTypeBytes = new byte[2];

                        System.arraycopy(dataBuffer, index, firmwareTypeBytes, 0, firmwareTypeBytes.length);
                        index += firmwareTypeBytes.length;
                        // The type bytes arrive low byte first, so they are reversed before hex
                        // parsing. For example, bytes 01 00 become 00 01, then hex "0001", then 1,
                        // which maps to NET_CORE.
                        Tools.reverse(firmwareTypeBytes);
                        String  firmwareTypeHex= com.melrelix.ble.v3.utils.ByteUtil.bytesToHexString(firmwareTypeBytes);
                        int firmwareTypeIndex = Integer.parseInt(firmwareTypeHex,16);
                        versionInfo.setFirmwareType(firmwareTypeIndex);
                        // Only indexes 0 to 3 get a name. Any other index keeps its numeric type,
                        // but the firmware name is never set.
                        switch (firmwareTypeIndex){
                            case 0:
                                firmwareType= MG5FirmwareType.APPLICATION_CORE;
                                versionInfo.setFirmwareName(firmwareType.getName());
                                break;
                            case 1:
                                firmwareType= MG5FirmwareType.NET_CORE;
                                versionInfo.setFirmwareName(firmwareType.getName());
                                break;
                            case 2:
                                firmwareType= MG5FirmwareType.APPLICATION_OF_CELLULAR_MODULE;
                                versionInfo.setFirmwareName(firmwareType.getName());
                                break;
                            case 3:
                                firmwareType= MG5FirmwareType.MODEM_OF_CELLULAR_MODULE;
                                versionInfo.setFirmwareName(firmwareType.getName());
                                break;
                            default:
                                break;
                        }
                        byte[] firmwareVersionBytes = new byte[2];
                        System.arraycopy(dataBuffer, index, firmwareVersionBytes, 0, firmwareVersionBytes.length);
                        index += firmwareVersionBytes.length;
                        String firmwareVersionBit = Tools.byteArrayToBit(firmwareVersionBytes);
                        // The version bit string is split as 3 bits major, 6 bits minor and the
                        // rest patch. For example, "0010100000000011" gives "001"=1, "010000"=16
                        // and "0000011"=3, so "1.16.3".
                        String major = firmwareVersionBit.substring(0,3);
                        String minor = firmwareVersionBit.substring(3,9);
                        String patchVersion = firmwareVersionBit.substring(9);
                        String  firmwareVersion=Integer.parseInt(major,2)+"."+Integer.parseInt(minor,2)+"."+Integer.parseInt(patchVersion,2);
                        versionInfo.setFirmwareVersion(firmwareVersion);
                        infoList.add(versionInfo);
                    }
                } else {
                    // In the variable layout, the bytes after offset 2 hold a record count, then
                    // each record as a length byte plus that many bytes. If nothing follows offset
                    // 2, the list stays empty and success is still reported.
                    if (dataBytes.length > 2) {
                        byte[] buffer = new byte[dataBytes.length - 2];
                        System.arraycopy(dataBytes, 2, buffer, 0, buffer.length);

                        byte tempCount = buffer[0];

                        // count is the read cursor into buffer. It starts at 1 because buffer[0]
                        // is the record count.
                        int count = 1;

                        for (int i = 0; i < tempCount; i++) {
                            byte tempLength = buffer[count];
                            count++;
                            versionInfo = new FirmwareVersionModel.VersionInfo();

                            byte[] tempBuffer = new byte[tempLength];
                            System.arraycopy(buffer, count, tempBuffer, 0, tempLength);

                            // temp is the position of the first 0x00, which ends the name. If no
                            // zero byte exists, temp is -1 and the name array below gets a
                            // negative size, so the catch reports failure.
                            int temp = findIndex(tempBuffer, (byte) 00);
                            byte[] fnNameBuffer = new byte[temp + 1];

                            // The cursor moves past the whole record here. The fields below are
                            // read only from tempBuffer, so the next record starts correctly
                            // whatever the tag.
                            count = count + tempLength;
                            System.arraycopy(tempBuffer, 0, fnNameBuffer, 0, fnNameBuffer.length);//硬件、软件名称数组
                            byte[] descriptionBytes = new byte[temp];//处理了00的名称数组
                            System.arraycopy(fnNameBuffer, 0, descriptionBytes, 0, descriptionBytes.length);
                            String descriptionString = new String(descriptionBytes, StandardCharsets.UTF_8);
                            LogUtil.d("descriptionString:"+descriptionString);
                            versionInfo.setFirmwareName(descriptionString);
                            // The numeric type comes from a dash-separated part of the name that
                            // starts with "DT". For example, "ABC-DT3" sets type 3. If no part
                            // matches, the type stays unset.
                            String[] split = descriptionString.split("-");
                            for (String str:split){
                                if(str.startsWith("DT")){
                                    versionInfo.setFirmwareType(Integer.parseInt(str.replaceAll("DT","")));
                                }
                            }
                            // The tag byte sits right after the zero terminator, and the version
                            // bytes fill the rest of the record. For example, with tempLength 10
                            // and temp 5, the name plus terminator takes 6 bytes, the tag is at
                            // index 6, and indexes 7 to 9 are the version.
                            byte verifyTag = tempBuffer[fnNameBuffer.length];

                            byte[] versionByte = new byte[tempLength - fnNameBuffer.length - 1];


                            System.arraycopy(tempBuffer, fnNameBuffer.length + 1, versionByte, 0, versionByte.length);
                            // Tag 0 means the same bit-packed major.minor.patch form as the fixed
                            // layout. Tag 1 means version text. Any other tag leaves the version
                            // unset.
                            if (verifyTag == 0x00) {
                                String vb =Tools.byteArrayToBit(versionByte);
                                String major = vb.substring(0,3);
                                String minor = vb.substring(3,9);
                                String patchVersion = vb.substring(9);
                                String  firmwareVersion=Integer.parseInt(major,2)+"."+Integer.parseInt(minor,2)+"."+Integer.parseInt(patchVersion,2);
                                versionInfo.setFirmwareVersion(firmwareVersion);
                            } else if (verifyTag == 0x01) {
                                String versionNumber = new String(versionByte);
                                versionInfo.setFirmwareVersion(versionNumber);
                            }
                            infoList.add(versionInfo);
                        }
                    }
                }
                firmwareVersionModel.setVersionInfoList(infoList);
                LogUtil.d("MinewLog","firmwareVersionModel:"+firmwareVersionModel.toString());
                if (queryFirmwareVersionListener != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            queryFirmwareVersionListener.OnQueryResult(true, firmwareVersionModel);
                        }
                    });
                }
            } catch (Exception e) {
                // Any exception in either layout, such as an index past the end of a short
                // payload, ends parsing. The listener then gets false and null, with no partial
                // model.
                e.printStackTrace();
                if (queryFirmwareVersionListener != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            queryFirmwareVersionListener.OnQueryResult(false, null);
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns the position of the first byte equal to byte1, or -1 if none matches.
     */
    public static int findIndex(byte[] bytes1, byte byte1) {
        for (byte i = 0; i < bytes1.length; i++) {
            if (bytes1[i] == byte1) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] frameOriginData, byte[] data) {
        // The first six bytes of the decrypted frame are not part of the payload and are removed
        // before parsing.
        byte[] dataBuffer = new byte[data.length - 6];
        System.arraycopy(data, 6, dataBuffer, 0, dataBuffer.length);
        parseFirmwareVersionData(mac, dataBuffer);
    }
}
