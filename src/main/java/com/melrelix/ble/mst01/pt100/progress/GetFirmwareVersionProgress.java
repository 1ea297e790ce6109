/*
 * Turns a decrypted firmware-version reply into a FirmwareVersionModel and passes it to the query
 * listener registered for the device's MAC. dispatcherDecryptDataToNextProgress drops the first
 * six bytes, and parseFirmwareVersionInfo reads the rest in one of two layouts chosen by payload
 * byte 1. One layout is fixed four-byte type and version records; the other is a counted list of
 * variable-length named entries. A success, a rejected reply and a parse exception are each posted
 * through post. If a listener exists, it is called once and then removed from the shared map under
 * the upper-cased MAC.
 */
package com.melrelix.ble.mst01.pt100.progress;

import com.melrelix.ble.mst01.pt100.enums.FirmwareType;
import com.melrelix.ble.mst01.pt100.manager.ConnContext;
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
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] opCode, byte[] decryptBytes) {
        // The payload starts at offset 6; a frame of exactly six bytes gives an empty payload,
        // which the parser reports as a failure.
        byte[] usefulBytes = new byte[decryptBytes.length - 6];
        System.arraycopy(decryptBytes, 6, usefulBytes, 0, usefulBytes.length);
        parseFirmwareVersionInfo(mac, usefulBytes);
    }

    private void parseFirmwareVersionInfo(final String mac, final byte[] usefulBytes) {
        // Fetched up front; the posted runnables capture it, and its map entry is removed only
        // after it has been called.
        final OnQueryResultListener listener = ConnContext.getQueryResultListener(mac);
        // An empty payload or a first byte of 0x14 ends the query as failed with a null result.
        if (usefulBytes.length == 0 || usefulBytes[0] == 0x14) {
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
            // Byte 1 is signed, so a value from 1 to 127 gives the number of fixed records, and
            // zero or any byte of 0x80 and above switches to the named-entry layout.
            byte ver = usefulBytes[1];
            final FirmwareVersionModel firmwareVersionModel;
            List<FirmwareVersionModel.VersionInfo> versionInfoList;
            firmwareVersionModel = new FirmwareVersionModel();
            versionInfoList = new ArrayList<>();
            if (ver > 0) {
                // Each fixed record is four bytes, two for the type and two for the version, so 3
                // records need 12 bytes from offset 2; a shorter payload throws into the catch.
                int length = ver * 4;
                byte[] firmwareInfo = new byte[length];
                System.arraycopy(usefulBytes, 2, firmwareInfo, 0, firmwareInfo.length);
                int subIndex = 0;
                for (int i = 0; i < ver; i++) {
                    FirmwareVersionModel.VersionInfo versionInfo = new FirmwareVersionModel.VersionInfo();
                    byte[] firmwareTypeBytes = new byte[2];
                    System.arraycopy(firmwareInfo, subIndex, firmwareTypeBytes, 0, firmwareTypeBytes.length);
                    subIndex += 2;
                    // Type bytes arrive low byte first; reversing them before hex conversion gives
                    // the big-endian value, so 01 00 becomes "0001", type 1.
                    Tools.reverse(firmwareTypeBytes);
                    String type = ByteUtil.bytesToHexString(firmwareTypeBytes);
                    int typeNum = Integer.parseInt(type, 16);
                    versionInfo.setFirmwareType(typeNum);
                    // Types 0 to 3 get a name from FirmwareType; any other type keeps its number
                    // but gets no name.
                    switch (typeNum) {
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
                    byte[] firmwareVersionBytes = new byte[2];
                    System.arraycopy(firmwareInfo, subIndex, firmwareVersionBytes, 0, firmwareVersionBytes.length);
                    subIndex += 2;
                    // The bit string is cut after 3 and 9 characters; with 16 bits this is a 3/6/7
                    // split, so 0010000100000101 gives 1.2.5.
                    String firmwareVersionBinary = Tools.byteArrayToBit(firmwareVersionBytes);
                    String bin1 = firmwareVersionBinary.substring(0, 3);
                    String bin2 = firmwareVersionBinary.substring(3, 9);
                    String bin3 = firmwareVersionBinary.substring(9);

                    String firmwareVersion = Integer.parseInt(bin1, 2) + "." + Integer.parseInt(bin2, 2) + "." + Integer.parseInt(bin3, 2);
                    versionInfo.setFirmwareVersion(firmwareVersion);
                    versionInfoList.add(versionInfo);
                }
            } else {
                // In the named-entry layout a count byte follows the two header bytes, and each
                // entry is a length byte followed by that many bytes.
                byte[] firmwareInfo = new byte[usefulBytes.length - 2];
                System.arraycopy(usefulBytes, 2, firmwareInfo, 0, firmwareInfo.length);
                int index = 0;
                int count = firmwareInfo[index++];
                for (int i = 0; i < count; i++) {
                    int itemLength = firmwareInfo[index++];
                    FirmwareVersionModel.VersionInfo versionInfo = new FirmwareVersionModel.VersionInfo();
                    byte[] itemInfo = new byte[itemLength];
                    System.arraycopy(firmwareInfo, index, itemInfo, 0, itemLength);
                    index += itemLength;
                    // Each entry begins with a zero-terminated name, and findIndex returns the
                    // position of the terminator.
                    int firmwareNameIndex = findIndex(itemInfo, (byte) 0);
                    // This copy includes the terminator, so its length is also the offset of the
                    // format byte that follows; the name string below leaves the terminator out.
                    byte[] firmwareNameBytes = new byte[firmwareNameIndex + 1];
                    System.arraycopy(itemInfo, 0, firmwareNameBytes, 0, firmwareNameBytes.length);
                    byte[] firmwareNameArray = new byte[firmwareNameIndex];
                    System.arraycopy(firmwareNameBytes, 0, firmwareNameArray, 0, firmwareNameArray.length);
                    String firmwareName = new String(firmwareNameArray, StandardCharsets.UTF_8);
                    versionInfo.setFirmwareName(firmwareName);
                    // A name segment starting with DT carries the numeric type, so a name such as
                    // "X-DT2" sets type 2. Without such a segment the type is not set, and a
                    // non-numeric DT segment throws and fails the whole query.
                    String[] st = firmwareName.split("-");
                    for (String s : st) {
                        if (s.startsWith("DT")) {
                            int firmwareType = Integer.parseInt(s.replaceAll("DT", ""));
                            versionInfo.setFirmwareType(firmwareType);
                        }
                    }

                    byte versionFormat = itemInfo[firmwareNameBytes.length];
                    // The version bytes are whatever is left of the entry after the name, the
                    // terminator and the format byte.
                    byte[] versionInfoBytes = new byte[itemInfo.length - firmwareNameBytes.length - 1];
                    System.arraycopy(itemInfo, firmwareNameBytes.length + 1, versionInfoBytes, 0, versionInfoBytes.length);
                    String firmwareVersion;
                    // Format 0 decodes the bits with the same 3/6/rest split as above, and format
                    // 1 reads the bytes as text in the platform default charset. Any other format
                    // leaves the version unset.
                    if (versionFormat == 0x00) {
                        String bit = Tools.byteArrayToBit(versionInfoBytes);
                        String bin1 = bit.substring(0, 3);
                        String bin2 = bit.substring(3, 9);
                        String bin3 = bit.substring(9);
                        firmwareVersion = Integer.parseInt(bin1, 2) + "." + Integer.parseInt(bin2, 2) + "." + Integer.parseInt(bin3, 2);
                        versionInfo.setFirmwareVersion(firmwareVersion);
                    } else if (versionFormat == 0x01) {
                        firmwareVersion = new String(versionInfoBytes);
                        versionInfo.setFirmwareVersion(firmwareVersion);
                    }
                    versionInfoList.add(versionInfo);
                }
            }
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
            // Any index or number-format error during parsing ends here and is reported as a
            // failed query with a null result.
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
     * Returns the position of the first byte equal to value, or -1 if there is none. In the
     * caller, -1 makes the name array size negative, which throws into the catch.
     */
    public static int findIndex(byte[] array, byte value) {
        for (byte i = 0; i < array.length; i++) {
            if (array[i] == value) {
                return i;
            }
        }
        return -1;
    }
}
