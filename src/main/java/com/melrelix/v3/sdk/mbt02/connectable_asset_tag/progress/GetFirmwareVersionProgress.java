/*
 * Decodes a firmware-version reply into a FirmwareVersionModel and delivers it to the query
 * listener registered for the device address. The reply takes one of two layouts. When the count
 * byte is positive, the entries are fixed 4-byte type/version pairs. Otherwise a counted list of
 * variable-length entries follows, each with a zero-terminated name, a format flag and a version.
 * Success and failure are both reported through post(...), and any exception during parsing is
 * turned into a failure result.
 */
package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.progress;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.v3.sdk.mbt02.connectable_asset_tag.manager.ConnContext;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public  class GetFirmwareVersionProgress extends StandardConnectNotifyProgress{
    @Override
    public void dispatcherDecryptDataToNextProgress(String address, byte[] bytes, byte[] encryptedData) {
        // Drops the first six bytes and passes the rest on as the payload. A third argument
        // shorter than six bytes makes the array size negative.
        byte[] data = new byte[encryptedData.length - 6];
        System.arraycopy(encryptedData, 6, data, 0, data.length);
        parseFirmwareVersionInfo(address, data);
    }


    private void parseFirmwareVersionInfo(final String address, byte[] data) {
        LogUtil.d("MinewLog", "data="+Arrays.toString(data));
        LogUtil.d("MinewLog", "data hex="+ Tools.bytesToHexString(data));
        // The listener is looked up once per reply by address. When none is registered, the posted
        // callbacks do nothing.
        final OnQueryResultListener listener= ConnContext.getQueryResultListener(address);

        if (data==null){
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener!=null){
                        listener.OnQueryResult(false,null);
                    }
                }
            });
        }else {
            try {
                FirmwareVersionModel firmwareVersionModel = null;
                // data[1] is a signed byte, so counts of 0x80 and above are negative and take the
                // variable-length branch.
                byte packageSum=data[1];
                firmwareVersionModel=new FirmwareVersionModel();
                List<FirmwareVersionModel.VersionInfo> firmwareVersionList=new ArrayList<>();
                if (packageSum > 0) {
                    // Each fixed entry is 4 bytes: a 2-byte type followed by a 2-byte packed
                    // version. A payload shorter than 2 + 4 × count bytes throws and is reported
                    // as a failure.
                    byte[] dataPackage = new byte[packageSum * 4];
                    System.arraycopy(data, 2, dataPackage, 0, dataPackage.length);
                    int index = 0;
                    for (int i = 0; i < packageSum; i++) {
                        FirmwareVersionModel.VersionInfo versionInfo = new FirmwareVersionModel.VersionInfo();

                        byte[] packageTypeBytes=new byte[2];
                        System.arraycopy(dataPackage, index, packageTypeBytes, 0, packageTypeBytes.length);
                        // Tools.reverse flips the pair, so the type is read little-endian. For
                        // example, 0x01 0x00 becomes "0001", which is type 1.
                        Tools.reverse(packageTypeBytes);
                        String sPacketType=ByteUtil.bytesToHexString(packageTypeBytes);
                        int iPacketType = Integer.parseInt(sPacketType, 16);
                        versionInfo.setFirmwareType(iPacketType);

                        byte[]packageVersionBytes=new byte[2];
                        System.arraycopy(dataPackage, index+2, packageVersionBytes, 0, packageVersionBytes.length);
                        index+=4;
                        String bitStr = Tools.byteArrayToBit(packageVersionBytes);
                        // The 16 version bits split into 3 major, 6 minor and 7 revision bits. For
                        // example, the bit string 0010001000000101 gives "1.4.5".
                        String majorVersionStr = bitStr.substring(0, 3);
                        String minorVersionStr = bitStr.substring(3, 9);
                        String revisionVersionStr = bitStr.substring(9);
                        String versionStr = Integer.parseInt(majorVersionStr, 2)
                                + "." + Integer.parseInt(minorVersionStr, 2)
                                + "." + Integer.parseInt(revisionVersionStr, 2);
                        versionInfo.setFirmwareVersion(versionStr);
                        firmwareVersionList.add(versionInfo);
                    }
                }else {
                    if (data.length>2){
                        int packageDataLen=data.length-2;
                        byte[] packageData=new byte[packageDataLen];
                        System.arraycopy(data, 2, packageData, 0, packageData.length);
                        // In this layout, the first byte after the header is the entry count. Each
                        // entry is then a length byte followed by that many entry bytes.
                        byte typeData0Pack=packageData[0];
                        int nextIndex=1;
                        for (int i = 0; i < typeData0Pack; i++) {
                            // A negative length byte, or one that runs past the payload, throws
                            // and is reported as a failure.
                            byte nextTypeDataLen=packageData[nextIndex];
                            nextIndex++;
                            FirmwareVersionModel.VersionInfo versionInfo = new FirmwareVersionModel.VersionInfo();
                            byte[] dataBytes = new byte[nextTypeDataLen];
                            System.arraycopy(packageData, nextIndex, dataBytes, 0, dataBytes.length);
                            // The name ends at the first zero byte in the entry. With no zero byte
                            // the index is -1, and the negative array size below throws, which
                            // becomes a failure result.
                            int descriptionLengthIndex = findIndex(dataBytes, (byte) 0x00);
                            byte[] firmwareNameData=new byte[descriptionLengthIndex+1];
                            nextIndex+=dataBytes.length;

                            System.arraycopy(dataBytes,0,firmwareNameData,0,firmwareNameData.length);

                            // The name bytes exclude the terminator, which firmwareNameData still
                            // holds.
                            byte[] descriptionData=new byte[descriptionLengthIndex];
                            System.arraycopy(firmwareNameData,0,descriptionData,0,descriptionData.length);
                            String descriptionString = new String(descriptionData, StandardCharsets.UTF_8);
                            LogUtil.d("descriptionString:"+descriptionString);
                            versionInfo.setFirmwareName(descriptionString);
                            // Dash-separated parts beginning with "DT" set the firmware type from
                            // their digits. For example, "AB-DT3" sets type 3. A non-numeric
                            // remainder throws.
                            String[]descriptionSplit=descriptionString.split("-");
                            for (String s : descriptionSplit) {
                                if (s.startsWith("DT")){
                                    String numStr=s.replaceAll("DT","");
                                    int iDt=Integer.parseInt(numStr);
                                    versionInfo.setFirmwareType(iDt);
                                }
                            }
                            // The flag byte follows the terminator, and the version bytes fill the
                            // rest of the entry. For example, a 10-byte entry "AB-DT3", 0x00,
                            // flag, v1, v2 has the terminator at 6, the flag at 7, and 10 − 7 − 1
                            // = 2 version bytes.
                            byte numberVersionFlag = dataBytes[descriptionLengthIndex + 1];
                            byte[] packageDataVersionData=new byte[dataBytes.length-firmwareNameData.length-1];
                            System.arraycopy(dataBytes,descriptionLengthIndex+2,packageDataVersionData,0,packageDataVersionData.length);
                            // Flag 0x00 means the same packed 3/6/7-bit version as the fixed
                            // layout. Flag 0x01 means the version is text. With any other flag,
                            // the version stays unset but the entry is still added.
                            if (numberVersionFlag ==0x00){
                                String bitStr = Tools.byteArrayToBit(packageDataVersionData);
                                String majorVersionStr = bitStr.substring(0, 3);
                                String minorVersionStr = bitStr.substring(3, 9);
                                String revisionVersionStr = bitStr.substring(9);
                                String versionStr = Integer.parseInt(majorVersionStr, 2)
                                        + "." + Integer.parseInt(minorVersionStr, 2)
                                        + "." + Integer.parseInt(revisionVersionStr, 2);
                                versionInfo.setFirmwareVersion(versionStr);
                            }else if (numberVersionFlag==0x01){
                                // This String constructor uses the platform default charset, while
                                // the name above is decoded as UTF-8.
                                String firmwareVersion = new String(packageDataVersionData);
                                versionInfo.setFirmwareVersion(firmwareVersion);
                            }
                            firmwareVersionList.add(versionInfo);
                        }
                    }
                }
                // An empty list is still reported as success, for example when the entry count is
                // zero.
                firmwareVersionModel.setVersionInfoList(firmwareVersionList);
                final FirmwareVersionModel finalFirmwareVersionModel = firmwareVersionModel;
                LogUtil.d("MinewLog", "firmwareVersionModel:"+firmwareVersionModel.toString());
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener!=null){
                            listener.OnQueryResult(true,finalFirmwareVersionModel);
                        }
                    }
                });
            }catch (Exception e) {
                e.printStackTrace();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener!=null){
                            listener.OnQueryResult(false,null);
                        }
                    }
                });
            }
        }

    }

    /**
     * Linear scan that returns the first position holding the target byte.
     */
    public static int findIndex(byte[] array, byte target) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == target) {
                return i;
            }
        }
        return -1; // 如果找不到目标字节，返回 -1
    }
}
