/*
 * Decodes a device's firmware-version reply and delivers the result, or a failure, to the query
 * listener registered in ConnContext for that MAC address. The notify path strips a 6-byte prefix
 * and hands the payload to the parser. The parser rejects empty or 0x14-prefixed replies. It then
 * reads either fixed 4-byte entries (type plus bit-packed version) or variable entries
 * (zero-terminated name, mode byte, version bytes), depending on the count byte. Every outcome is
 * posted as a single OnQueryResult callback, and any parsing exception inside the try is reported
 * as failure.
 */
package com.melrelix.ble.mst03.progress;

import com.melrelix.ble.mst03.enums.FirmwareType;
import com.melrelix.ble.mst03.manager.ConnContext;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetFirmwareVersionProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String macAddress, byte[] headerByte, byte[] dataByte) {
        // Drops the first 6 bytes of the decrypted frame. A frame of exactly 6 bytes yields an
        // empty array and takes the failure path. A shorter frame makes the array size negative
        // and throws here, before any callback is posted.
        byte[] data = new byte[dataByte.length - 6];
        System.arraycopy(dataByte, 6, data, 0, data.length);
        parseFirmwareVersionInfo(macAddress, data);

    }

    private void parseFirmwareVersionInfo(String macAddress, byte[] data) {
        LogUtil.d("MinewLog", "data=" + Arrays.toString(data));
        LogUtil.d("MinewLog", "data hex=" + Tools.bytesToHexString(data));
        // The listener is looked up once per reply. When none is registered, every posted callback
        // does nothing, so the result is silently dropped.
        OnQueryResultListener listener = ConnContext.getQueryResultListener(macAddress);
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
        try {
            // data[1] is a signed byte. A value of 1..127 selects fixed-length entries, while 0 or
            // 0x80..0xFF (negative) selects the variable-length layout. A one-byte reply throws
            // here and is reported as failure.
            int length = (data[1]);
            FirmwareVersionModel firmwareVersionModel = new FirmwareVersionModel();
            List<FirmwareVersionModel.VersionInfo> versionInfoList = new ArrayList<>();
            if (length > 0) {
                //固定长度条目：2字节类型 + 2字节版本
                byte[] versionInfoListByte = new byte[4 * length];
                System.arraycopy(data, 2, versionInfoListByte, 0, versionInfoListByte.length);
                int k = 0;
                for (int i = 0; i < length; i++) {
                    FirmwareVersionModel.VersionInfo versionInfo = new FirmwareVersionModel.VersionInfo();
                    byte[] firmwareType = new byte[2];
                    System.arraycopy(versionInfoListByte, k, firmwareType, 0, firmwareType.length);
                    k = k + firmwareType.length;
                    // The type field is little-endian. Bytes 01 00 become 00 01 after reversal,
                    // then hex "0001", giving type 1.
                    Tools.reverse(firmwareType);
                    String firmwareTypeString = ByteUtil.bytesToHexString(firmwareType);
                    int firmwareTypeInt = Integer.parseInt(firmwareTypeString, 16);
                    versionInfo.setFirmwareType(firmwareTypeInt);
                    // Only types 0 to 3 receive a name. Any other type keeps its number and leaves
                    // the name unset, and the entry is still added.
                    switch (firmwareTypeInt) {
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
                    byte[] version = new byte[2];
                    System.arraycopy(versionInfoListByte, k, version, 0, version.length);
                    k = k + version.length;
                    String bitString = Tools.byteArrayToBit(version);
                    // The 16 version bits are split in order into 3 bits, 6 bits and the remaining
                    // 7 bits. For example, the bit string 0010000100000011 gives 001=1, 000010=2
                    // and 0000011=3, so the version is "1.2.3".
                    String hString = bitString.substring(0, 3);
                    String mString = bitString.substring(3, 9);
                    String lString = bitString.substring(9);
                    String firmwareVersionString =  Integer.parseInt(hString, 2) + "." + Integer.parseInt(mString, 2) + "." + Integer.parseInt(lString, 2);
                    versionInfo.setFirmwareVersion(firmwareVersionString);
                    versionInfoList.add(versionInfo);
                }
            } else {
                // Variable layout: dataTemp starts at data[2]. Its first byte is the entry count,
                // and each entry is preceded by its own length byte.
                byte[] dataTemp = new byte[data.length - 2];
                System.arraycopy(data, 2, dataTemp, 0, dataTemp.length);
                //变长条目：名称以0结尾，后跟版本模式和版本数据
                int headIndex = 0;
                int num = (int) dataTemp[headIndex];
                headIndex = headIndex + 1;
                for (int i = 0; i < num; i++) {
                    // The length byte is signed, so an entry length above 127 gives a negative
                    // array size. That exception is caught and reported as failure.
                    int firmwareDataLength = (int) dataTemp[headIndex];
                    headIndex = headIndex + 1;
                    FirmwareVersionModel.VersionInfo versionInfo = new FirmwareVersionModel.VersionInfo();
                    byte[] firmwareByte = new byte[firmwareDataLength];
                    System.arraycopy(dataTemp, headIndex, firmwareByte, 0, firmwareByte.length);
                    headIndex = headIndex + firmwareDataLength;
                    // If the entry has no zero byte, findIndex returns -1. nameByte then gets size
                    // -1 and throws, so the whole reply fails.
                    int zerosByteIndex = findIndex(firmwareByte, (byte) 00);
                    // nameStatusByte includes the zero terminator and nameByte drops it. The name
                    // is therefore the bytes before the first zero, decoded as UTF-8.
                    byte[] nameStatusByte = new byte[zerosByteIndex + 1];
                    System.arraycopy(firmwareByte, 0, nameStatusByte, 0, nameStatusByte.length);
                    byte[] nameByte = new byte[nameStatusByte.length - 1];
                    System.arraycopy(nameStatusByte, 0, nameByte, 0, nameByte.length);
                    //转为string
                    String descriptionString = new String(nameByte, StandardCharsets.UTF_8);
                    LogUtil.d("descriptionString:" + descriptionString);
                    versionInfo.setFirmwareName(descriptionString);
                    String[] descriptionInfo;
                    // The name is split on "-", and a part starting with "DT" supplies the type
                    // number. For example, "A-DT2-B" gives 2. If several parts match, the last one
                    // wins. A non-numeric remainder throws NumberFormatException, which is caught
                    // as failure.
                    descriptionInfo = descriptionString.split("-");
                    for (String description : descriptionInfo) {
                        if (description.startsWith("DT")) {
                            String firmwareTypeString = description.replaceAll("DT", "");
                            int firmwareTypeInt = Integer.parseInt(firmwareTypeString);
                            versionInfo.setFirmwareType(firmwareTypeInt);
                        }
                    }
                    // 版本状态位
                    byte modeByte = firmwareByte[zerosByteIndex + 1];
                    //版本数据字节数组
                    byte[] statusDataByte = new byte[firmwareDataLength - nameStatusByte.length - 1];
                    System.arraycopy(firmwareByte, zerosByteIndex + 2, statusDataByte, 0, statusDataByte.length);
                    //0：按位编码的版本号，1：字符串版本号
                    if (modeByte == 0x00) {
                        String bitString = Tools.byteArrayToBit(statusDataByte);
                        String hString = bitString.substring(0, 3);
                        String mString = bitString.substring(3, 9);
                        String lString = bitString.substring(9);
                        int h = Integer.parseInt(hString, 2);
                        int m = Integer.parseInt(mString, 2);
                        int l = Integer.parseInt(lString, 2);
                        String firmwareVersionString = h + "." + m + "." + l;
                        versionInfo.setFirmwareVersion(firmwareVersionString);

                    } else if (modeByte == 0x01) {
                        // This String constructor uses the platform default charset, unlike the
                        // name, which is decoded as UTF-8.
                        versionInfo.setFirmwareVersion(new String(statusDataByte));
                    }
                    versionInfoList.add(versionInfo);
                }
            }
            firmwareVersionModel.setVersionInfoList(versionInfoList);
            LogUtil.d("MinewLog", "firmwareVersionModel:" + firmwareVersionModel.toString());
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(true, firmwareVersionModel);
                }
            });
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
     * Linear scan that returns the index of the first byte equal to target, or -1 when there is
     * none.
     */
    public static int findIndex(byte[] array, byte target) {
        for (byte i = 0; i < array.length; i++) {
            if (array[i] == target) {
                return i;
            }
        }
        return -1; // 如果未找到目标值，返回 -1
    }
}
