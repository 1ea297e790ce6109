/*
 * Decodes a firmware-version notification into a FirmwareVersionModel and hands it to the listener
 * registered in ConnContext.queryFirmwareVersionListenerMap under the same parameter type.
 * dispatcherDecryptDataToNextProgress drops the first six bytes of the content.
 * parseFirmwareVersionInfo then walks a counted list of entries, each holding a zero-terminated
 * name and a version in one of two encodings. Success and failure both reach the listener through
 * post, and nothing is delivered when no listener is registered.
 */
package com.melrelix.mwc03.progress;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.combine.base.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.ble.combine.v3.progress.base.StandardConnectNotifyProgress;
import com.melrelix.mwc03.manager.ConnContext;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetFirmwareVersionProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String parameterType, byte[] notifyHeader, byte[] needDispatchContent) {
        // Content shorter than six bytes makes this length negative, so the allocation throws
        // NegativeArraySizeException before any listener is told.
        int length = needDispatchContent.length - 6;
        byte[] data = new byte[length];
        //剔除前6个字节，后面全是有用的数据
        System.arraycopy(needDispatchContent, 6, data, 0, length);
        parseFirmwareVersionInfo(parameterType,data);
    }

    private void parseFirmwareVersionInfo(String parameterType,byte[] data) {
        LogUtil.d("MinewLog", "data=" + Arrays.toString(data));
        LogUtil.d("MinewLog", "data hex=" + Tools.bytesToHexString(data));
        OnQueryResultListener listener = ConnContext.queryFirmwareVersionListenerMap.get(parameterType);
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
            byte isUidCode = data[1];
            FirmwareVersionModel firmwareVersionModel = new FirmwareVersionModel();
            List<FirmwareVersionModel.VersionInfo> list = new ArrayList<>();
            // When data[1] is positive, or nothing follows it, the list stays empty but the query
            // is still reported as successful.
            if (isUidCode <= 0 && data.length > 2) {
                int length = data.length - 2;
                byte[] firmwareInfo = new byte[length];
                System.arraycopy(data, 2, firmwareInfo, 0, length);
                int indexData = 0;
                //一共有几个描述名称，
                byte firmwareVersionListCount = firmwareInfo[indexData];
                //下一个开始判断名称长度然后读取名称，后面的设计的都是0下标的改成1下标，不要出错了。
                indexData++;
                for (int i = 0; i < firmwareVersionListCount; i++) {
                    byte firmwareVersionSize = firmwareInfo[indexData];
                    indexData++;
                    FirmwareVersionModel.VersionInfo versionInfo = new FirmwareVersionModel.VersionInfo();
                    // A size byte above 127 reads as negative and this allocation throws. Like any
                    // exception in the loop, that makes the whole query report failure.
                    byte[] firmwareVersution = new byte[firmwareVersionSize];
                    System.arraycopy(firmwareInfo, indexData, firmwareVersution, 0, firmwareVersionSize);
                    //查找0的地方
                    int zeroIndex = findIndex(firmwareVersution, (byte) 0);

                    byte[] descriptionByte = new byte[zeroIndex + 1];
                    System.arraycopy(firmwareVersution, 0, descriptionByte, 0, zeroIndex + 1);
                    //下一个下标偏移动firmwareVersionSize的长度
                    indexData += firmwareVersionSize;
                    // If the entry has no zero byte, findIndex returns -1 and this allocation of
                    // length -1 throws, failing the query.
                    byte[] dataForString = new byte[zeroIndex];
                    System.arraycopy(descriptionByte, 0, dataForString, 0, zeroIndex);
                    String descriptionString = new String(dataForString, StandardCharsets.UTF_8);
                    LogUtil.d("descriptionString:" + descriptionString);
                    versionInfo.setFirmwareName(descriptionString);
                    String[] split = descriptionString.split("-");
                    for (String s : split) {
                        // A name such as A-DT3-B yields firmware type 3. A DT part that leaves
                        // non-digits once DT is removed throws NumberFormatException and fails the
                        // whole query.
                        if (s.startsWith("DT")) {
                            versionInfo.setFirmwareType(Integer.parseInt(s.replaceAll("DT", "")));
                        }
                    }
                    byte version = firmwareVersution[zeroIndex + 1];
                    // The version bytes are what remains after the name, its zero byte and the
                    // format byte. For a 7-byte entry with a three-byte name, the zero sits at 3,
                    // the format byte at 4, and versionData holds bytes 5 and 6.
                    byte[] versionData = new byte[firmwareVersionSize - (zeroIndex + 1) - 1];
                    System.arraycopy(firmwareVersution, zeroIndex + 2, versionData, 0, versionData.length);
                    if (version == 0) {
                        //高3bit表示 major version，中间6bit表示minor version，其余bit表示 patch version.
                        String firmwareVersionString = Tools.byteArrayToBit(versionData);
                        // For a bit string 0010000100000011 the fields are 001, 000010 and
                        // 0000011, giving 1.2.3.
                        String major = firmwareVersionString.substring(0, 3);
                        String minor = firmwareVersionString.substring(3, 9);
                        String patch = firmwareVersionString.substring(9);
                        versionInfo.setFirmwareVersion("" + Integer.parseInt(major, 2) + "." + Integer.parseInt(minor, 2) + "." + Integer.parseInt(patch, 2));
                    } else if (version == 1) {
                        // Format 1 stores the version as text decoded with the platform default
                        // charset. Any other format leaves the version unset.
                        versionInfo.setFirmwareVersion(new String(versionData));
                    }
                    versionInfo.setSlot("");
                    list.add(versionInfo);
                }
            }
            firmwareVersionModel.setVersionInfoList(list);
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
     * 查找目标字节数组中第一次出现指定字节的索引位置。
     *
     * @param byteArray 目标字节数组。
     * @param byteToFind 要查找的字节。
     * @return 指定字节在目标字节数组中第一次出现的索引位置，如果未找到则返回-1。
     */
    public static int findIndex(byte[] byteArray, byte byteToFind) {
        for (byte i = 0; i < byteArray.length; i++) {
            if (byteArray[i] == byteToFind) {
                return i;
            }
        }
        return -1;
    }

}
