/*
 * Decodes the firmware-version reply into a FirmwareVersionModel holding one VersionInfo per
 * firmware component, then reports it to the query listener for the address. After the six-byte
 * header is removed, content byte 1 chooses between two layouts. A positive count means fixed
 * four-byte type-and-version records. Otherwise the reply holds a nested list of variable-length
 * entries, each with a text name and a version in packed-bit or text form. The list, possibly
 * empty, is posted as a success, and any parse exception posts a failure.
 */
package com.melrelix.mbt02_repeater.progress;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 解析固件版本数据
 */
public class GetFirmwareVersionProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String address, byte[] header, byte[] data) {
        // 需要把数据头过滤
        int dataLen = data.length;
        int content = dataLen - 6;
        byte[] contentBytes = new byte[content];
        System.arraycopy(data, 6, contentBytes, 0, content);
        data = contentBytes;
        parseFirmwareVersionData(address, data);
    }

    public final void parseFirmwareVersionData(String address, byte[] data) {

        LogUtil.d("MinewLog", "data=" + Arrays.toString(data));
        LogUtil.d("MinewLog", "data hex=" + Tools.bytesToHexString(data));

        OnQueryResultListener mCurrentQueryListener = BaseConnContext.getQueryResultListener(address);
        if (data == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    //查询失败
                    if (mCurrentQueryListener != null) {
                        mCurrentQueryListener.OnQueryResult(false, null);
                    }
                }
            });
            return;
        }

        try {

            int i = 1;
            // Read as a signed byte, so a value of 0x80 or above is negative and, like zero,
            // selects the nested layout below.
            int versionLen = data[i];
            i = i + 1;
            FirmwareVersionModel firmwareVersionModel = new FirmwareVersionModel();
            List<FirmwareVersionModel.VersionInfo> dataSourceList = new ArrayList<>();

            if (versionLen > 0) {
                //类型和版本各用两个字节表示，故*4
                final int index = versionLen * 4;
                // Each record is four bytes, so a count of 3 copies content bytes 2 to 13.
                byte[] titleBytes = new byte[index];
                System.arraycopy(data, i, titleBytes, 0, titleBytes.length);

                int startPoint = 0;
                for (int y = 0; y < versionLen; y++) {
                    FirmwareVersionModel.VersionInfo versionInfo = new FirmwareVersionModel.VersionInfo();
                    final int firmwareTypeByteLen = 2;
                    final byte[] firmwareTypeBytes = new byte[firmwareTypeByteLen];
                    System.arraycopy(titleBytes, startPoint, firmwareTypeBytes, 0, firmwareTypeByteLen);
                    // The two type bytes are reversed before hex parsing, but the version bytes
                    // that follow are not.
                    Tools.reverse(firmwareTypeBytes);
                    startPoint = startPoint + firmwareTypeByteLen;
                    final int firmwareType = Integer.parseInt(ByteUtil.bytesToHexString(firmwareTypeBytes), 16);
                    versionInfo.setFirmwareType(firmwareType);

                    final int versionTypeByteLen = 2;
                    final byte[] versionTypeBit = new byte[versionTypeByteLen];
                    System.arraycopy(titleBytes, startPoint, versionTypeBit, 0, versionTypeByteLen);
                    startPoint = startPoint + versionTypeByteLen;

                    final String bit = Tools.byteArrayToBit(versionTypeBit);
                    // Version bits split 3/6/7 into major, middle and last. For example, bytes
                    // 0x21 0x03 give 0010000100000011, which splits into 001, 000010 and 0000011,
                    // giving the string 1.2.3.
                    final int signBit = 3;
                    final String signBitStr = bit.substring(0, signBit);
                    int startIndex = signBit;
                    int secondIndex = 9;
                    final String firstBit = bit.substring(startIndex, secondIndex);
                    final String lastBit = bit.substring(secondIndex);
                    final int sign = Integer.parseInt(signBitStr, 2);
                    final int first = Integer.parseInt(firstBit, 2);
                    final int last = Integer.parseInt(lastBit, 2);
                    final String versionStr = sign + "." + first + "." + last;

                    versionInfo.setFirmwareVersion(versionStr);

                    dataSourceList.add(versionInfo);
                }
            } else {
                // With a non-positive count, entries start at content byte 2. Content of two bytes
                // or fewer leaves the list empty yet still reports success.
                if (data.length > 2) {
                    int startIndex = 2;
                    int length = data.length;
                    int nes_Lenth = length - startIndex;
                    byte[] nes_Data = new byte[nes_Lenth];
                    System.arraycopy(data, startIndex, nes_Data, 0, nes_Data.length);

                    int cursor = 0;
                    // The first byte is the number of entries, and each entry is a length byte
                    // followed by that many bytes.
                    int versionNumber = nes_Data[cursor];
                    cursor = cursor + 1;
                    for (int nes_I = 0; nes_I < versionNumber; nes_I++) {
                        int rawDataLen = nes_Data[cursor];
                        cursor = cursor + 1;
                        FirmwareVersionModel.VersionInfo versionInfo = new FirmwareVersionModel.VersionInfo();
                        byte[] descriptionBytes = new byte[rawDataLen];
                        System.arraycopy(nes_Data, cursor, descriptionBytes, 0, descriptionBytes.length);
                        cursor = cursor + rawDataLen;

                        //查找0x00在byte数组中的位置
                        int value = 0x00;
                        // Entry bytes are a zero-terminated UTF-8 name, one format byte, then the
                        // version bytes. The name ends at the first 0x00.
                        int index = findIndex(descriptionBytes, (byte) value);

                        byte[] descriptionByte = new byte[index];
                        System.arraycopy(descriptionBytes, 0, descriptionByte, 0, descriptionByte.length);
                        String descriptionString = new String(descriptionByte, StandardCharsets.UTF_8);
                        LogUtil.d("descriptionString:" + descriptionString);

                        versionInfo.setFirmwareName(descriptionString);

                        // The name is split on hyphens, and any part beginning with DT supplies
                        // the numeric type: X-DT12 gives 12. A later DT part overwrites an earlier
                        // one, and non-numeric text throws and fails the whole reply.
                        String[] split = descriptionString.split("-");
                        for (String s : split) {
                            if (s.startsWith("DT")) {
                                String dt = s.replaceAll("DT", "");
                                versionInfo.setFirmwareType(Integer.parseInt(dt));
                            }
                        }

                        // i3 points at the format byte just after the terminator, and the
                        // remaining rawDataLen - i3 - 1 bytes are the version. For example, a
                        // 10-byte entry with its zero at 5 has its format byte at 6 and version
                        // bytes 7 to 9.
                        int i3 = index + 1;
                        byte version = descriptionBytes[i3];
                        int i1 = rawDataLen - i3 - 1;
                        byte[] versionByte = new byte[i1];
                        System.arraycopy(descriptionBytes, i3 + 1, versionByte, 0, versionByte.length);

                        // Format 0 uses the same 3/6/7 bit split as the record layout and format 1
                        // is plain text. Any other format leaves the version unset but still adds
                        // the entry.
                        if (version == 0) {
                            String s = Tools.byteArrayToBit(versionByte);
                            String firstIndexString = s.substring(0, 3);
                            String secondIndexString = s.substring(3, 9);
                            String threeIndexString = s.substring(9);
                            int a = Integer.parseInt(firstIndexString, 2);
                            int b = Integer.parseInt(secondIndexString, 2);
                            int c = Integer.parseInt(threeIndexString, 2);
                            String versionStr = a + "." + b + "." + c;
                            versionInfo.setFirmwareVersion(versionStr);
                        } else if (version == 1) {
                            // Decoded with the platform default charset, unlike the UTF-8 name.
                            String version1 = new String(versionByte);
                            versionInfo.setFirmwareVersion(version1);
                        }

                        dataSourceList.add(versionInfo);
                    }
                }

            }

            firmwareVersionModel.setVersionInfoList(dataSourceList);
            LogUtil.d("MinewLog", "firmwareVersionModel:" + firmwareVersionModel.toString());
            post(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentQueryListener != null) {
                        mCurrentQueryListener.OnQueryResult(true, firmwareVersionModel);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            post(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentQueryListener != null) {
                        mCurrentQueryListener.OnQueryResult(false, null);
                    }
                }
            });

        }
    }

    // 方法：查找byte类型在byte数组中的位置
    public static int findIndex(byte[] array, byte target) {
        // Linear scan that returns the first index holding target, or -1 when it is absent.
        for (byte i = 0; i < array.length; i = (byte) (i + 1)) {
            if (array[i] == target) {
                return i;
            }
        }
        return -1; // 如果没有找到，返回-1
    }
}
