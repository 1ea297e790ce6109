/*
 * Decodes the device's firmware version reply into a FirmwareVersionModel and hands it to the
 * listener registered for that MAC in ConnContext. dispatcherDecryptDataToNextProgress strips the
 * first 6 bytes of the decrypted packet, then parseFirmwareVersionInfo walks the version entries
 * that remain. Every outcome, success or failure, reaches the listener through post. When no
 * listener is registered, nothing is called.
 */
package com.melrelix.mg8.progress;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.mg8.manager.ConnContext;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetFirmwareVersionProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] rawData, byte[] data) {
        byte[] realData = new byte[data.length - 6];
        System.arraycopy(data, 6, realData, 0, realData.length);
        parseFirmwareVersionInfo(mac, realData);
    }

    private void parseFirmwareVersionInfo(String mac, final byte[] data) {
        LogUtil.d("MinewLog", "data=" + Arrays.toString(data));
        LogUtil.d("MinewLog", "data hex=" + Tools.bytesToHexString(data));
        final OnQueryResultListener listener = ConnContext.queryFirmwareVersionListenerMap.get(mac);
        if (data == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(false, null);
                    }
                }
            });
            return;
        }

        try {
            byte resultCode = data[1];
            final FirmwareVersionModel firmwareVersionModel = new FirmwareVersionModel();
            List<FirmwareVersionModel.VersionInfo> versionInfoList = new ArrayList<>();
            // A result code of zero or less is parsed. Otherwise, or when no bytes follow the
            // code, the listener still gets success with an empty version list.
            if (resultCode <= 0x00) {
                if (data.length > 2) {
                    int number;
                    byte[] version = new byte[data.length - 2];
                    System.arraycopy(data, 2, version, 0, version.length);
                    // version[0] is the entry count. cursor then steps over each entry as one
                    // length byte followed by that many bytes.
                    number = version[0];
                    int cursor = 1;
                    for (int i = 0; i < number; i++) {
                        int length = version[cursor++];
                        FirmwareVersionModel.VersionInfo versionInfo = new FirmwareVersionModel.VersionInfo();

                        byte[] tempBytes = new byte[length];
                        System.arraycopy(version, cursor, tempBytes, 0, length);

                        // An entry holds a name ended by 0x00, then a format byte, then the
                        // version bytes. For example, length 10 with name "X-DT2" gives bb.length
                        // 5, the terminator at index 5, the format at index 6 and 10 - 5 - 2 = 3
                        // version bytes.
                        byte[] bb = new byte[findIndex(tempBytes, (byte) 0x0)];
                        System.arraycopy(tempBytes, 0, bb, 0, bb.length);
                        cursor += length;
                        String descriptionString = new String(bb, StandardCharsets.UTF_8);
                        LogUtil.d("descriptionString:" + descriptionString);
                        versionInfo.setFirmwareName(descriptionString);
                        String[] array = descriptionString.split("-");
                        for (String s : array) {
                            // A dash-separated part starting with DT gives the numeric type, so
                            // "X-DT2" sets type 2. A non-numeric rest throws, and the whole query
                            // then reports failure.
                            if (s.startsWith("DT")) {
                                int typeV = Integer.parseInt(s.replaceAll("DT", ""));
                                versionInfo.setFirmwareType(typeV);
                            }
                        }

                        byte format = tempBytes[bb.length + 1];
                        byte[] versionBytes = new byte[length - bb.length - 2];
                        System.arraycopy(tempBytes, bb.length + 2, versionBytes, 0, versionBytes.length);
                        if (format == 0x00) {
                            // Format 0x00 packs the version as bits read left to right: 3 bits for
                            // the first field, 6 for the second and the rest for the third. So the
                            // bits 0010001000000101 give "1.4.5".
                            String bit = Tools.byteArrayToBit(versionBytes);
                            String bigBit = bit.substring(0, 3);
                            String smallBit = bit.substring(3, 9);
                            String customizedBit = bit.substring(9);
                            versionInfo.setFirmwareVersion(Integer.parseInt(bigBit, 2) + "." + Integer.parseInt(smallBit, 2) + "." + Integer.parseInt(customizedBit, 2));
                        } else if (format == 0x01) {
                            // Format 0x01 holds the version as text. Any other format leaves the
                            // version unset but still adds the entry.
                            versionInfo.setFirmwareVersion(new String(versionBytes));
                        }
                        versionInfoList.add(versionInfo);
                    }

                }
            }
            firmwareVersionModel.setVersionInfoList(versionInfoList);
            LogUtil.d("MinewLog", "firmwareVersionModel:" + firmwareVersionModel.toString());
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(true, firmwareVersionModel);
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
                    }
                }
            });
        }

    }

    /**
     * Returns the first index holding the given byte, or -1 when no element matches.
     */
    public static int findIndex(byte[] lookfor, byte beLookedFor) {
        for (byte i = 0; i < lookfor.length; i++) {
            if (lookfor[i] == beLookedFor) {
                return i;
            }
        }
        return -1;
    }

}
