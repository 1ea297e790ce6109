/*
 * Decodes the firmware version reply into a FirmwareVersionModel that holds one VersionInfo per
 * component, then posts it to the listener registered for the MAC. After the six-byte header is
 * dropped, byte 1 selects the layout. A positive value counts fixed four-byte records of type and
 * packed version. Zero or a negative value switches to a variable layout whose own count and
 * per-record lengths follow from byte 2; each record there carries a zero-terminated name, a
 * version-format byte and the version bytes, with findIndex locating the terminator. Any exception
 * posts failure with null.
 */
package com.melrelix.ble.repeater.progress;

import com.melrelix.ble.repeater.manager.ConnContext;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.Tools;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class GetFirmwareVersionProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] source, byte[] decryptData) {
        byte[] bytes = new byte[decryptData.length - 6];
        System.arraycopy(decryptData, 6, bytes, 0, bytes.length);
        parseFirmwareVersionInfo(mac, bytes);
    }

    private void parseFirmwareVersionInfo(String mac, byte[] value) {
        final OnQueryResultListener listener = ConnContext.getQueryResultListener(mac);
        if (value == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(false, null);
                }
            });
            return;
        }

        try {
            // Byte 1 is read signed, so values from 0x80 upward count as negative and take the
            // variable-length branch below.
            int num = (int) (value[1]);
            final FirmwareVersionModel firmwareVersionModel = new FirmwareVersionModel();
            List<FirmwareVersionModel.VersionInfo> versionInfoList = new ArrayList<>();
            if (num > 0) {
                // Fixed layout: num records of four bytes each start at offset 2; a payload too
                // short for num*4 bytes throws in the copy and reports failure.
                byte[] bytes = new byte[num * 4];
                System.arraycopy(value, 2, bytes, 0, bytes.length);
                int count = 0;
                for (int i = 0; i < num; i++) {
                    FirmwareVersionModel.VersionInfo versionInfo = new FirmwareVersionModel.VersionInfo();
                    byte[] bytesType = new byte[2];
                    System.arraycopy(bytes, count, bytesType, 0, bytesType.length);
                    // The type is little-endian: bytes 05 00 become 0x0005 = 5.
                    Tools.reverse(bytesType);
                    String typeStr = ByteUtil.bytesToHexString(bytesType);
                    versionInfo.setFirmwareType(Integer.parseInt(typeStr,16));
                    // 固件版本号
                    byte[] fwBytes = new byte[2];
                    System.arraycopy(bytes, count + 2, fwBytes, 0, fwBytes.length);
                    count += 4;
                    // The bit string is split after 3 and 9 characters into major, minor and
                    // patch, e.g. a 16-character string 0010000100000011 gives 1.2.3.
                    String versionBit = Tools.byteArrayToBit(fwBytes);
                    String firVersion_1 = versionBit.substring(0, 3);
                    String firVersion_2 = versionBit.substring(3, 9);
                    String firVersion_3 = versionBit.substring(9);
                    int version_1 = Integer.parseInt(firVersion_1, 2);
                    int version_2 = Integer.parseInt(firVersion_2, 2);
                    int version_3 = Integer.parseInt(firVersion_3, 2);
                    versionInfo.setFirmwareVersion(version_1 + "." + version_2 + "." + version_3);
                    versionInfoList.add(versionInfo);
                }
            } else {
                if (value.length > 2) {
                    // Variable layout: the data after offset 2 starts with its own record count,
                    // and each record is then a length byte followed by that many bytes.
                    byte[] bytes12 = new byte[value.length - 2];
                    System.arraycopy(value, 2, bytes12, 0, bytes12.length);
                    int num2 = (int) (bytes12[0]);
                    int count = 1;
                    for (int i = 0; i < num2; i++) {
                        // Record lengths are signed bytes; count first moves past the length byte
                        // and then past the whole record once it has been copied out.
                        int len = (int) (bytes12[count]);
                        count += 1;
                        FirmwareVersionModel.VersionInfo versionInfo = new FirmwareVersionModel.VersionInfo();
                        byte[] bytes = new byte[len];
                        System.arraycopy(bytes12, count, bytes, 0, bytes.length);
                        // The name runs up to the first zero byte; the field copy keeps that
                        // terminator, so the version-format byte sits right after it at index
                        // firmwareNameFieldBytes.length.
                        int firmwareNameFieldLength = GetFirmwareVersionProgress.findIndex(bytes, (byte) 0);
                        byte[] firmwareNameFieldBytes = new byte[firmwareNameFieldLength + 1];
                        System.arraycopy(bytes, 0, firmwareNameFieldBytes, 0, firmwareNameFieldBytes.length);
                        count += len;
                        byte[] firmwareNameBytes = new byte[firmwareNameFieldLength];
                        System.arraycopy(firmwareNameFieldBytes, 0, firmwareNameBytes, 0, firmwareNameBytes.length);
                        String firmwareName = new String(firmwareNameBytes, StandardCharsets.UTF_8);
                        versionInfo.setFirmwareName(firmwareName);
                        // A name such as ABC-DT12-X yields firmware type 12 from its
                        // dash-separated part starting with DT; if several parts start with DT the
                        // last one wins, and a non-numeric remainder throws and fails the whole
                        // reply.
                        String[] split = firmwareName.split("-");
                        for (String unit : split) {
                            if (unit.startsWith("DT")) {
                                String firmwareType = unit.replaceAll("DT", "");
                                versionInfo.setFirmwareType(Integer.parseInt(firmwareType));
                            }
                        }
                        byte versionType = bytes[firmwareNameFieldBytes.length];
                        // The version bytes fill the rest of the record after the name, its
                        // terminator and the format byte.
                        byte[] fwVersionBytes = new byte[len - firmwareNameFieldBytes.length - 1];
                        System.arraycopy(bytes, firmwareNameFieldBytes.length + 1, fwVersionBytes, 0, fwVersionBytes.length);
                        // Format 0 reuses the 3/6/9-character bit split of the fixed layout;
                        // format 1 decodes the bytes as text in the platform default charset; any
                        // other format leaves the version unset.
                        if (versionType == 0) {
                            String versionBit = Tools.byteArrayToBit(fwVersionBytes);
                            String firVersion_1 = versionBit.substring(0, 3);
                            String firVersion_2 = versionBit.substring(3, 9);
                            String firVersion_3 = versionBit.substring(9);
                            int version_1 = Integer.parseInt(firVersion_1, 2);
                            int version_2 = Integer.parseInt(firVersion_2, 2);
                            int version_3 = Integer.parseInt(firVersion_3, 2);
                            versionInfo.setFirmwareVersion(version_1 + "." + version_2 + "." + version_3);
                        } else if (versionType == 1) {
                            versionInfo.setFirmwareVersion(new String(fwVersionBytes));
                        }
                        versionInfoList.add(versionInfo);
                    }
                }
            }
            // The list is attached even when empty, e.g. when byte 1 is zero and nothing follows
            // it, so success is reported with no entries.
            firmwareVersionModel.setVersionInfoList(versionInfoList);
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
     * Linear search returning the first index in byteArr whose byte equals target, or -1 when
     * there is none; the parser uses it to find the zero byte ending a firmware name.
     */
    public static int findIndex(byte[] byteArr, byte target) {
        for (byte i = 0; i < byteArr.length; i++) {
            if (byteArr[i] == target) {
                return i;
            }
        }
        return -1;
    }

}
