/*
 * Decodes the device's reply to a scan-configuration query into a list of ScanUsageParamsModel
 * entries and passes it to the query listener registered for the device's MAC.
 * dispatcherDecryptDataToNextProgress removes a six-byte prefix from the decrypted frame and calls
 * parseScanConfiguration. That method checks a status field, then walks variable-length usage
 * entries, each ending in a run of type-length-content filters. The listener gets
 * OnQueryResult(true, list) on success, and OnQueryResult(false, null) for an empty payload, a bad
 * status or any exception while decoding.
 */
package com.melrelix.mbt02_repeater.progress;

import com.melrelix.ble.v3.bean.FilterConfig;
import com.melrelix.ble.v3.bean.ScanOptionConfig;
import com.melrelix.ble.v3.bean.ScanParamsConfig;
import com.melrelix.ble.v3.bean.ScanUsageParamsModel;
import com.melrelix.ble.combine.base.enums.FilterType;
import com.melrelix.ble.combine.base.enums.ScanTriggerSource;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GetScanConfigurationProgress extends StandardConnectNotifyProgress {

    /**
     * Payload layout: byte 0 holds the status in its top two bits, bytes 1 to 3 are not read, byte
     * 4 is the entry count, and entries follow. Offsets below are within detailByteArray, which
     * starts at payload byte 4, so its index 0 is the count and the first entry begins at index 1.
     * Any read past the end throws and is caught, which ends in a failure result.
     */
    public final void parseScanConfiguration(String mac, byte[] encryptedData) {
        OnQueryResultListener listener = BaseConnContext.getQueryResultListener(mac);
        if (encryptedData == null || encryptedData.length == 0) {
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
            byte frame0 = encryptedData[0];
            // >> binds tighter than &, so this is (frame0 >> 6) & 3. The mask is needed because
            // the byte sign-extends: 0xC0 shifts to -1 and masks to 3, while 0x40 gives 1, the
            // only status accepted.
            int resultState = frame0 >> 6 & 3;

            //如果不是0x01，说明返回错误
            if (resultState != 0x01) {
                if (listener != null) {
                    listener.OnQueryResult(false, null);
                }
                return;
            }
            List<ScanUsageParamsModel> scanUsageParamsModelList = new ArrayList<>();
            byte[] detailByteArray = null;
            int totalFrameLength = encryptedData.length;
            //有效数据起始位置
            int frame1 = 4;

            // The count is read as a signed byte, so a count of 0x80 or more is negative. The loop
            // then runs zero times and an empty list is reported as a success.
            byte usageTypeCount = encryptedData[frame1];
            detailByteArray = new byte[totalFrameLength - frame1];
            System.arraycopy(encryptedData, frame1, detailByteArray, 0, totalFrameLength - frame1);
            // Index of the current entry. An entry's first two bytes are never read and its usage
            // type sits at +2. After the entry's filters are read, the index moves to the byte
            // right after them, so entries can differ in length.
            int usageTypePosition = 1;
            for (int i = 0; i < usageTypeCount; ++i) {
                ScanUsageParamsModel scanUsageParamsModel = new ScanUsageParamsModel();
                byte usageType = detailByteArray[usageTypePosition + 2];
                scanUsageParamsModel.setUsageType(usageType);
                // The eight-byte bit field at +3 to +10 is reversed before it is turned into a bit
                // string.
                byte[] detailUsageType = new byte[8];
                System.arraycopy(detailByteArray, usageTypePosition + 3, detailUsageType, 0, 8);
                ByteUtil.reverse(detailUsageType);
                String detailUsageTypeBits = ByteUtil.byteArrayToBit(detailUsageType);
                LogUtil.d("detailUsageTypeBits=" + detailUsageTypeBits);
                List<ScanTriggerSource> scanTriggerSourceList = new ArrayList<>();
                // Only usage types 0x00 and 0x01 add a trigger source; any other type leaves the
                // list empty.
                switch (usageType) {
                    case 0x00:
                        ScanTriggerSource scanTriggerSource = ScanTriggerSource.NO_TRIGGER;
                        scanTriggerSourceList.add(scanTriggerSource);
                        break;
                    case 0x01:
                        ScanTriggerSource scanTriggerSource1;
                        // For type 0x01, only the 56th character of the bit string chooses between
                        // acceleration trigger and no trigger.
                        if (detailUsageTypeBits.substring(55, 56).equals("1")) {
                            scanTriggerSource1 = ScanTriggerSource.ACCELERATION_TRIGGER;
                        } else {
                            scanTriggerSource1 = ScanTriggerSource.NO_TRIGGER;
                        }
                        scanTriggerSourceList.add(scanTriggerSource1);
                        break;
                }
                scanUsageParamsModel.setScanTriggerSourceList(scanTriggerSourceList);
                // Duration (+11 to +14) and restart interval (+15 to +18) are reversed, turned
                // into hex text and read as base 16, so they are little-endian: bytes 10 27 00 00
                // give 0x00002710 = 10000. A value whose top byte is 0x80 or more exceeds int
                // range, so parseInt throws and the reply fails.
                byte[] detailDuration = new byte[4];
                System.arraycopy(detailByteArray, usageTypePosition + 11, detailDuration, 0, 4);
                ByteUtil.reverse(detailDuration);
                String durationStr = ByteUtil.bytesToHexString(detailDuration);
                int finalDuration = Integer.parseInt(durationStr, 16);
                scanUsageParamsModel.setDuration(finalDuration);
                byte[] detailScanRestartInterval = new byte[4];
                System.arraycopy(detailByteArray, usageTypePosition + 15, detailScanRestartInterval, 0, 4);
                ByteUtil.reverse(detailScanRestartInterval);
                String restartIntervalStr = ByteUtil.bytesToHexString(detailScanRestartInterval);
                int finalReStartInterval = Integer.parseInt(restartIntervalStr, 16);
                scanUsageParamsModel.setScanRestartInterval(finalReStartInterval);
                ScanParamsConfig scanParamsConfig = new ScanParamsConfig();
                ScanOptionConfig scanOptionConfig = new ScanOptionConfig();
                // In the scan option byte at +19, the first character of its bit string gives scan
                // type, the second gives scan rule and the eighth gives scan status, each 0 or 1.
                // The other five bits are not read.
                byte detailScanOption = detailByteArray[usageTypePosition + 19];
                String bit = ByteUtil.byteToBit(detailScanOption);
                // 扫描类型
                String scanType = bit.substring(0, 1);
                // 扫描策略
                String scanRule = bit.substring(1, 2);
                // 扫描状态
                String scanStatus = bit.substring(7, 8);
                scanOptionConfig.setScanType(Integer.parseInt(scanType, 2));
                scanOptionConfig.setScanRule(Integer.parseInt(scanRule, 2));
                scanOptionConfig.setScanStatus(Integer.parseInt(scanStatus, 2));
                scanParamsConfig.setScanOptionConfig(scanOptionConfig);
                byte[] detailScanInterval = new byte[2];
                System.arraycopy(detailByteArray, usageTypePosition + 20, detailScanInterval, 0, 2);
                ByteUtil.reverse(detailScanInterval);
                String scanIntervalStr = ByteUtil.bytesToHexString(detailScanInterval);
                // The two-byte little-endian raw value is multiplied by 0.625 and truncated by the
                // int cast: raw 0x00A0 = 160 gives 100, and raw 0x0001 gives 0.625, stored as 0.
                // The window at +22 is scaled the same way.
                float finalScanInterval = Integer.parseInt(scanIntervalStr, 16) * 0.625F;
                scanParamsConfig.setScanInterval((int) finalScanInterval);

                byte[] detailScanWindow = new byte[2];
                System.arraycopy(detailByteArray, usageTypePosition + 22, detailScanWindow, 0, 2);
                ByteUtil.reverse(detailScanWindow);
                String scanWindowStr = ByteUtil.bytesToHexString(detailScanWindow);
                float finalScanWindow = Integer.parseInt(scanWindowStr, 16) * 0.625F;
                scanParamsConfig.setScanWindow((int) finalScanWindow);

                byte[] detailScanTimeOUt = new byte[2];
                System.arraycopy(detailByteArray, usageTypePosition + 24, detailScanTimeOUt, 0, 2);
                ByteUtil.reverse(detailScanTimeOUt);
                String scanTimeOutStr = ByteUtil.bytesToHexString(detailScanTimeOUt);
                // The timeout at +24 to +25 is stored as the raw value times 10, so 0x0064 = 100
                // becomes 1000.
                int finalScanTimeOut = Integer.parseInt(scanTimeOutStr, 16) * 10;
                scanParamsConfig.setScanTimeOut(finalScanTimeOut);

                // 过滤条件数量
                byte pos10_0 = detailByteArray[usageTypePosition + 26];
                // The filter count at +26 is masked to 0 to 255, unlike the signed usage count;
                // filters start at +27.
                int detailFilterNum = pos10_0 & 0xff;
                int currentPosition = usageTypePosition + 27;
                List<FilterConfig> filterConfigList = new ArrayList<>();
                // Each filter is a type byte, a length byte, then that many content bytes.
                // currentPosition advances past all three, so the next filter, or the next entry,
                // starts right after.
                for (int j = 0; j < detailFilterNum; ++j) {
                    FilterConfig filterConfig = new FilterConfig();
                    byte filterTypeByte = detailByteArray[currentPosition];
                    int filterType = filterTypeByte & 0xff;
                    currentPosition++;
                    byte filterLengthByte = detailByteArray[currentPosition];
                    int filterLength = filterLengthByte & 0xff;
                    currentPosition++;
                    byte[] filterContentBytes = new byte[filterLength];
                    System.arraycopy(detailByteArray, currentPosition, filterContentBytes, 0, filterLength);
                    currentPosition += filterLength;
                    String filterContent;
                    // Types 0x00 to 0x07 set a type and content. Any other type adds a
                    // FilterConfig with neither set, though its bytes are still skipped.
                    switch (filterType) {
                        case 0x00:
                            filterConfig.setType(FilterType.MAC);
                            ByteUtil.reverse(filterContentBytes);
                            filterContent = ByteUtil.bytesToHexString(filterContentBytes);
                            filterConfig.setFilterContent(filterContent);
                            break;
                        case 0x01:
                            filterConfig.setType(FilterType.RSSI);
                            // RSSI keeps only the first content byte as a signed value, so 0xC4
                            // becomes "-60". A zero-length RSSI filter throws here, and the whole
                            // reply fails.
                            filterContent = String.valueOf(filterContentBytes[0]);
                            filterConfig.setFilterContent(filterContent);
                            break;
                        case 0x02:
                            filterConfig.setType(FilterType.ADVERTISING_DATA);
                            ByteUtil.reverse(filterContentBytes);
                            filterContent = new String(filterContentBytes);
                            filterConfig.setFilterContent(filterContent);
                            break;
                        case 0x03:
                            filterConfig.setType(FilterType.DEVICE_NAME);
                            ByteUtil.reverse(filterContentBytes);
                            filterContent = new String(filterContentBytes);
                            filterConfig.setFilterContent(filterContent);
                            break;
                        case 0x04:
                            filterConfig.setType(FilterType.DEVICE_INFO_NAME);
                            ByteUtil.reverse(filterContentBytes);
                            filterContent = new String(filterContentBytes);
                            filterConfig.setFilterContent(filterContent);
                            break;
                        case 0x05:
                            filterConfig.setType(FilterType.IBEACON_UUID);
                            ByteUtil.reverse(filterContentBytes);
                            filterContent = ByteUtil.bytesToHexString(filterContentBytes);
                            filterConfig.setFilterContent(filterContent);
                            break;
                        case 0x06:
                            filterConfig.setType(FilterType.IBEACON_MAJOR);
                            ByteUtil.reverse(filterContentBytes);
                            String majorHex = ByteUtil.bytesToHexString(filterContentBytes);
                            // Major and minor are read from the reversed bytes as base 16, so
                            // content 39 30 becomes 0x3039 = 12345.
                            int major = Integer.parseInt(majorHex, 16);
                            filterConfig.setFilterContent(String.valueOf(major));
                            break;
                        case 0x07:
                            filterConfig.setType(FilterType.IBEACON_MINOR);
                            ByteUtil.reverse(filterContentBytes);
                            String miniHex = ByteUtil.bytesToHexString(filterContentBytes);
                            int mini = Integer.parseInt(miniHex, 16);
                            filterConfig.setFilterContent(String.valueOf(mini));
                            break;
                    }
                    filterConfigList.add(filterConfig);
                }
                scanParamsConfig.setFilterList(filterConfigList);
                scanUsageParamsModel.setScanParamsConfig(scanParamsConfig);
                usageTypePosition = currentPosition;
                LogUtil.d("scanUsageParamsModel", "scanUsageParamsModel=" + scanUsageParamsModel.toString());
                scanUsageParamsModelList.add(scanUsageParamsModel);
            }
            // The list is posted only after every entry has parsed, so a failure in any entry
            // discards all of them.
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(true, scanUsageParamsModelList);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception from the decoding above, such as a read past the end or an unparseable
            // number, leads to a single (false, null) result.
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

    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] deviceType, byte[] decryptData) {
        // The first six bytes of the decrypted frame are dropped. Exactly six bytes gives an empty
        // payload and a failure result, while fewer than six makes the size negative, so
        // allocation throws before the parser runs.
        int resultLength = decryptData.length - 6;
        byte[] result = new byte[resultLength];
        System.arraycopy(decryptData, 6, result, 0, resultLength);
        parseScanConfiguration(mac, result);
    }
}
