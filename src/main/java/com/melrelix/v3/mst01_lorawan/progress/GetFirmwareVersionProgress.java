/*
 * Decodes the firmware version reply into a FirmwareVersionModel and hands it to the query
 * listener registered for the device. After the 6-byte header is dropped, an empty payload or a
 * leading 0x14 means failure. Otherwise byte 1 chooses between a packed binary list of type and
 * version pairs and a list of length-prefixed text records. Success, the error byte and any parse
 * exception are each posted to the listener, which is then removed from
 * BaseConnContext.queryResultListenerMap under the upper-cased MAC when present.
 */
package com.melrelix.v3.mst01_lorawan.progress;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.bean.FirmwareVersionModel.VersionInfo;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.v3.mst01_lorawan.enums.FirmwareType;
import com.melrelix.v3.mst01_lorawan.manager.ConnContext;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class GetFirmwareVersionProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] uuidBytes, byte[] originalDecryptData) {
        // Bytes 0-5 of the decrypted packet are a header and the rest is the payload, so input
        // shorter than 6 bytes throws here, before the parser's catch.
        byte[] newDecryptData = new byte[originalDecryptData.length - 6];
        System.arraycopy(originalDecryptData, 6, newDecryptData, 0, newDecryptData.length);
        parseFirmwareVersionInfo(mac, newDecryptData);
    }

    private void parseFirmwareVersionInfo(final String mac, byte[] data) {
        final OnQueryResultListener listener = ConnContext.getQueryResultListener(mac);
        // An empty payload or a leading 0x14 counts as a failed query: the listener gets false and
        // null.
        if (data.length == 0 || data[0] == 0x14) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
            return;
        }
        try {
            // versionFlag is a signed byte, so only values 1 to 127 take the binary branch; 0 and
            // values from 0x80 up take the string branch.
            byte versionFlag = data[1];
            final FirmwareVersionModel firmwareVersionModel = new FirmwareVersionModel();
            final List<VersionInfo> versionInfoList = new ArrayList<>();
            //versionFlag > 0 时上报格式为firmwareType+firmwareVersion
            //取值范围0~3,分别表示 0应用核、1网络核、2蜂窝模块应用核、3蜂窝模块MODEM核，
            // 固件版本号格式为X.Y.Z
            if (versionFlag > 0x00) {
                //每条数据由4byte组成: 2byte固件类型 + 2byte版本号
                int size = versionFlag * 4;
                // Entries start at byte 2; with versionFlag 3 the 12 bytes at indexes 2-13 are
                // copied, and a shorter payload throws into the catch.
                byte[] datas = new byte[size];
                System.arraycopy(data, 2, datas, 0, size);
                int current = 0;
                for (int j = 0; j < versionFlag; j++) {
                    VersionInfo versionInfo = new VersionInfo();
                    byte[] buffer = new byte[2];
                    System.arraycopy(datas, current, buffer, 0, buffer.length);
                    current += buffer.length;
                    // The type is little-endian: bytes 01 00 reverse to 00 01, parse as hex 0001 =
                    // 1 and name NET_CORE; types outside 0-3 get no name.
                    Tools.reverse(buffer);
                    int firmwareType = Integer.parseInt(ByteUtil.bytesToHexString(buffer), 16);
                    versionInfo.setFirmwareType(firmwareType);
                    switch (firmwareType) {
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
                        default:
                            break;
                    }
                    byte[] version = new byte[2];
                    System.arraycopy(datas, current, version, 0, version.length);
                    current += version.length;
                    // The version bytes are not reversed; their bits split as 3, 6 and the rest,
                    // so bits 001 000010 0000011 give 1.2.3.
                    String byteArrayToBit = Tools.byteArrayToBit(version);
                    String first = byteArrayToBit.substring(0, 3);
                    String second = byteArrayToBit.substring(3, 9);
                    String third = byteArrayToBit.substring(9);
                    String firmwareVersion = Integer.parseInt(first, 2) + "." + Integer.parseInt(second, 2) + "." + Integer.parseInt(third, 2);
                    versionInfo.setFirmwareVersion(firmwareVersion);
                    versionInfoList.add(versionInfo);
                }
            } else {
                //上报格式为字符串格式
                int size = data.length - 2;
                // From byte 2 the layout is a record count, then each record as a length byte
                // followed by that many bytes: a 0x00-terminated name, a version type byte and the
                // version.
                byte[] descriptionInfo = new byte[size];
                //获取核心信息段数据(第3byte开始为核心信息段数据)
                System.arraycopy(data, 2, descriptionInfo, 0, descriptionInfo.length);
                byte firmwareDescriptionByteNum;//固件描述信息所占字节数
                int currentIndex = 1;//下一个数据段的长度字节的索引
                byte firmwareInfoSize = descriptionInfo[0];//固件信息的次数
                // The count and each record length are signed bytes, so a count of 0x80 or more
                // yields no records and a length of 0x80 or more throws when the array is sized.
                for (int i = 0; i < firmwareInfoSize; i++) {
                    firmwareDescriptionByteNum = descriptionInfo[currentIndex++];// 读取数据段长度，此时currentIndex是该数据段的描述信息第一个字节的索引
                    VersionInfo versionInfo = new VersionInfo();
                    byte[] firmwareDescriptionBytes = new byte[firmwareDescriptionByteNum];
                    //将从currentIndex开始的firmwareDescriptionByteNum个字节复制到新数组中
                    System.arraycopy(descriptionInfo, currentIndex, firmwareDescriptionBytes, 0, firmwareDescriptionBytes.length);
                    currentIndex += firmwareDescriptionByteNum;//将currentIndex索引指向下一个数据段的长度字节
                    //找到字节数组中存放"0x00"的索引
                    int index = findIndex(firmwareDescriptionBytes, (byte) 0x00);
                    //将字节数组前index个字节进行复制，得到firmwareName的完整字节数组描述
                    byte[] firmwareDescriptions = new byte[index + 1];//复制到新字节数组中的字节个数
                    // If a record has no 0x00, index is -1 and the name array sized from it
                    // throws, ending the whole query in the catch.
                    System.arraycopy(firmwareDescriptionBytes, 0, firmwareDescriptions, 0, firmwareDescriptions.length);
                    //提取字符串中纯字符固件名的字节数组描述
                    byte[] firmwareNameBytes = new byte[index];
                    System.arraycopy(firmwareDescriptions, 0, firmwareNameBytes, 0, firmwareNameBytes.length);
                    String firmwareName = new String(firmwareNameBytes, StandardCharsets.UTF_8);
                    versionInfo.setFirmwareName(firmwareName);
                    //获取字符串中的固件类型
                    String[] split = firmwareName.split("-");
                    // A name part starting with DT sets the type, so name AB-DT1 gives type 1; a
                    // non-numeric remainder throws, and with no DT part the type stays unset.
                    for (String str : split) {
                        if (str.startsWith("DT")) {
                            versionInfo.setFirmwareType(Integer.parseInt(str.replaceAll("DT", "")));
                        }
                    }

                    //提取版本号字节数组描述
                    byte versionType = firmwareDescriptionBytes[index + 1];
                    // The version follows the type byte: in a 10-byte record whose 0x00 sits at
                    // index 6, the type is byte 7 and the version is the 2 bytes at 8-9.
                    byte[] versionDescription = new byte[firmwareDescriptionByteNum - index - 2];
                    System.arraycopy(firmwareDescriptionBytes, index + 2, versionDescription, 0, versionDescription.length);
                    // Type 0x00 is the packed 3/6/rest bit form, 0x01 is text in the platform
                    // default charset, and any other type leaves the version unset.
                    if (versionType == 0x00) {
                        String byteArrayToBit = Tools.byteArrayToBit(versionDescription);
                        String first = byteArrayToBit.substring(0, 3);
                        String second = byteArrayToBit.substring(3, 9);
                        String third = byteArrayToBit.substring(9);
                        String firmwareVersion = Integer.parseInt(first, 2) + "." + Integer.parseInt(second, 2) + "." + Integer.parseInt(third, 2);
                        versionInfo.setFirmwareVersion(firmwareVersion);
                    } else if (versionType == 0x01) {
                        String firmwareVersion = new String(versionDescription);
                        versionInfo.setFirmwareVersion(firmwareVersion);
                    }
                    versionInfoList.add(versionInfo);
                }
            }
            // Records are kept in payload order.
            firmwareVersionModel.setVersionInfoList(versionInfoList);
            LogUtil.d("MinewLog", "firmwareVersionModel:" + firmwareVersionModel.toString());
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(true, firmwareVersionModel);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
        }
    }

    /**
     * 查找字节数组中特定字节的索引(第一次找到字节时停止查找)
     */
    public static int findIndex(byte[] paramArr, byte paramByte) {
        // Returns the first index holding paramByte, or -1 when it is absent.
        for (byte i = 0; i < paramArr.length; i++) {
            if (paramArr[i] == paramByte) {
                return i;
            }
        }
        return -1;
    }
}
