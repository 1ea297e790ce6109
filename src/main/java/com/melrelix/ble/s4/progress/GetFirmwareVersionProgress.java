/*
 * Parses the firmware-version reply into a FirmwareVersionModel and hands it to the MAC's query
 * listener on the posted thread. After the 6-byte header is dropped, byte 1 selects the layout. A
 * positive value is a count of fixed 4-byte entries with a numeric type. Zero or negative means a
 * counted list of variable-length entries, each carrying a zero-terminated name, a version kind
 * and version data. Any exception while parsing is reported as a failed query, and each reply that
 * finds a listener calls it once and removes it from queryResultListenerMap.
 */
package com.melrelix.ble.s4.progress;

import com.melrelix.ble.s4.enums.FirmwareType;
import com.melrelix.ble.s4.manager.ConnContext;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class GetFirmwareVersionProgress extends StandardConnectNotifyProgress {


    @Override
    public void dispatcherDecryptDataToNextProgress(String macAddress, byte[] configData, byte[] data) {
        // A reply shorter than 6 bytes throws here, outside the parser's try, so no listener is
        // told.
        byte[] bytes = new byte[data.length - 6];
        System.arraycopy(data, 6, bytes, 0, bytes.length);
        parseFirmwareVersionInfo(macAddress, bytes);
    }

    /**
     * Get firmware version.
     *
     * @param macAddress MAC address of the device.
     * @param data       Reply payload without the header.
     */
    private void parseFirmwareVersionInfo(String macAddress, byte[] data) {
        OnQueryResultListener queryResultListener = ConnContext.getQueryResultListener(macAddress);
        // An empty payload or a first byte of 20 is reported as failure without parsing.
        if (data.length == 0||data[0] == 20) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (queryResultListener != null) {
                        queryResultListener.OnQueryResult(false, null);
                        BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                    }
                }
            });
            return;
        }
        try {
            // data[1] is a signed byte, so the fixed layout holds at most 127 entries.
            byte versionType = data[1];
            byte paramlenght;
            FirmwareVersionModel firmwareVersionModel = new FirmwareVersionModel();
            List<FirmwareVersionModel.VersionInfo> versionInfoList = new ArrayList<>();
            FirmwareVersionModel.VersionInfo versionInfo;
            if (versionType > 0) {
                // a positive value is the count of fixed 4-byte entries (2 bytes type, 2 bytes version)
                paramlenght = versionType;
                byte[] replyData = new byte[paramlenght * 4];
                // If the payload holds fewer than count * 4 bytes after index 2, this copy throws
                // and the query fails.
                System.arraycopy(data, 2, replyData, 0, replyData.length);

                for (int i = 0; i < paramlenght; i++) {
                    int index = i * 4;
                    versionInfo = new FirmwareVersionModel.VersionInfo();
                    byte[] type = new byte[2];
                    System.arraycopy(replyData, index, type, 0, 2);
                    index += 2;
                    // The type is little-endian: bytes 01 00 reverse to 0001, which is type 1 and
                    // is named NET_CORE; types above 3 keep no name.
                    Tools.reverse(type);
                    int bigType = Integer.parseInt(ByteUtil.bytesToHexString(type), 16);
                    versionInfo.setFirmwareType(bigType);
                    switch (bigType) {
                        case 0:
                            versionInfo.setFirmwareName(FirmwareType.APPLICATION_CORE.getName());
                            break;
                        case 1:
                            versionInfo.setFirmwareName(FirmwareType.NET_CORE.getName());
                            break;
                        case 2:
                            versionInfo.setFirmwareName(FirmwareType.APPLICATION_OF_CELLULAR_MODULE.getName());
                            break;
                        case 3:
                            versionInfo.setFirmwareName(FirmwareType.MODEM_OF_CELLULAR_MODULE.getName());
                            break;
                    }
                    byte[] value = new byte[2];
                    System.arraycopy(replyData, index, value, 0, 2);

                    // The two version bytes are not reversed. Assuming byteArrayToBit gives 8 bits
                    // per byte, most significant first, the 16 bits split 3/6/7 into major, minor
                    // and patch, so 22 05 (0010001000000101) reads 001, 000100, 0000101 and gives
                    // 1.4.5.
                    String binaryString = Tools.byteArrayToBit(value);
                    String binaryString1 = binaryString.substring(0, 3);
                    String binaryString2 = binaryString.substring(3, 9);
                    String binaryString3 = binaryString.substring(9);
                    int bin1 = Integer.parseInt(binaryString1, 2);
                    int bin2 = Integer.parseInt(binaryString2, 2);
                    int bin3 = Integer.parseInt(binaryString3, 2);
                    String firmwareVersion = bin1 + "." + bin2 + "." + bin3;
                    versionInfo.setFirmwareVersion(firmwareVersion);
                    versionInfoList.add(versionInfo);
                }
            } else {
                int len = data.length - 2;
                byte[] replyData = new byte[len];
                System.arraycopy(data, 2, replyData, 0, replyData.length);
                // The entry count is signed; a negative value skips the loop and reports an empty
                // list as success.
                paramlenght = replyData[0];
                int index = 1;
                for (int i = 0; i < paramlenght; i++) {
                    // Each entry starts with its own length byte; index then moves past that byte
                    // and, further down, past the entry body.
                    byte length1 = replyData[index];
                    index += 1;
                    versionInfo = new FirmwareVersionModel.VersionInfo();
                    byte[] replyDataPiece = new byte[length1];
                    System.arraycopy(replyData, index, replyDataPiece, 0, replyDataPiece.length);
                    // If the entry has no zero byte, idx is -1, type is empty and str_type gets
                    // size -1, which throws and fails the whole query.
                    int idx = findIndex(replyDataPiece, (byte) 0);
                    byte[] type = new byte[idx + 1];
                    index += length1;
                    System.arraycopy(replyDataPiece, 0, type, 0, type.length);
                    byte[] str_type = new byte[type.length - 1];
                    System.arraycopy(type, 0, str_type, 0, str_type.length);
                    String firmwareVersionName = new String(str_type, StandardCharsets.UTF_8);
                    versionInfo.setFirmwareName(firmwareVersionName);

                    // A name part starting with DT sets the numeric type, e.g. AB-DT1 gives 1. If
                    // several parts match, the last one wins, and non-digits after DT throw and
                    // fail the query.
                    String[] split = firmwareVersionName.split("-");
                    for (String s : split) {
                        if (s.startsWith("DT")) {
                            versionInfo.setFirmwareType(Integer.parseInt(s.replaceAll("DT","")));
                        }
                    }

                    // verType is the byte right after the zero terminator, and verDataLen is what
                    // remains: an entry of length 10 with AB-DT1 plus its terminator (7 bytes)
                    // leaves 10 - 7 - 1 = 2 version bytes.
                    byte verType = replyDataPiece[str_type.length + 1];
                    int verDataLen = length1 - type.length - 1;
                    byte[] verData = new byte[verDataLen];
                    System.arraycopy(replyDataPiece, type.length + 1, verData, 0, verData.length);
                    if (verType == 0) {
                        String binaryString = Tools.byteArrayToBit(verData);
                        String binaryString1 = binaryString.substring(0, 3);
                        String binaryString2 = binaryString.substring(3, 9);
                        String binaryString3 = binaryString.substring(9);
                        int bin1 = Integer.parseInt(binaryString1, 2);
                        int bin2 = Integer.parseInt(binaryString2, 2);
                        int bin3 = Integer.parseInt(binaryString3, 2);
                        String firmwareVersion = bin1 + "." + bin2 + "." + bin3;
                        versionInfo.setFirmwareVersion(firmwareVersion);
                    } else if (verType == 1) {
                        // Kind 1 holds the version as text decoded with the platform default
                        // charset; kinds other than 0 and 1 leave the version unset.
                        String s = new String(verData);
                        versionInfo.setFirmwareVersion(s);
                    }
                    versionInfoList.add(versionInfo);
                }
            }
            firmwareVersionModel.setVersionInfoList(versionInfoList);
            LogUtil.d("MinewLog", "firmwareVersionModel:"+firmwareVersionModel.toString());

            post(new Runnable() {
                @Override
                public void run() {
                    if (queryResultListener != null) {
                        queryResultListener.OnQueryResult(true, firmwareVersionModel);
                        BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (queryResultListener != null) {
                        queryResultListener.OnQueryResult(false, null);
                        BaseConnContext.queryResultListenerMap.remove(macAddress.toUpperCase());
                    }
                }
            });
        }
    }

    /**
     * Returns the index of the first element equal to target, or -1 when there is none.
     */
    public static int findIndex(byte[] array, byte target) {
        int index = -1;
        for (byte i = 0; i < array.length; i++) {
            if (array[i] == target) {
                index = i;
                break;  // 找到第一个满足条件的数字，退出循环
            }
        }
        return index;
    }

}
