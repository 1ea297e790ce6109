/*
 * Decodes a scan configuration reply into a ScanConfigurationModel and posts it to the listener
 * registered for the MAC. After the six-byte header is dropped, byte 2 packs scan type, rule and
 * status bits, bytes 3–8 hold three little-endian 16-bit timing fields, and byte 9 counts filters.
 * From byte 10, each filter is a type byte, a length byte and its content, and becomes a
 * FilterConfig whose text form depends on its type. An empty payload or any exception posts
 * failure with null.
 */
package com.melrelix.ble.repeater.progress;

import com.melrelix.ble.repeater.bean.ScanConfigurationModel;
import com.melrelix.ble.repeater.manager.ConnContext;
import com.melrelix.ble.v3.bean.FilterConfig;
import com.melrelix.ble.v3.bean.ScanOptionConfig;
import com.melrelix.ble.combine.base.enums.FilterType;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;

import java.util.ArrayList;
import java.util.List;

public class GetScanConfigurationProgress extends StandardConnectNotifyProgress {

    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] source, byte[] decryptData) {
        byte[] bytes = new byte[decryptData.length - 6];
        System.arraycopy(decryptData, 6, bytes, 0, bytes.length);
        parseScanInfo(mac, bytes);
    }

    private void parseScanInfo(String mac, byte[] bytes) {
        final OnQueryResultListener listener = ConnContext.getQueryResultListener(mac);
        if (bytes == null || bytes.length == 0) {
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
            ScanConfigurationModel scanConfigurationModel = new ScanConfigurationModel();
            // scanOptionConfig
            ScanOptionConfig scanOptionConfig = new ScanOptionConfig();
            // Characters 0, 1 and 7 of the bit string give type, rule and status; the characters
            // between them are not read.
            String optionStr = ByteUtil.byteToBit(bytes[2]);
            int scanType = Integer.parseInt(optionStr.substring(0, 1), 2);
            int scanRule = Integer.parseInt(optionStr.substring(1, 2), 2);
            int scanStatus = Integer.parseInt(optionStr.substring(7, 8), 2);
            scanOptionConfig.setScanType(scanType);
            scanOptionConfig.setScanRule(scanRule);
            scanOptionConfig.setScanStatus(scanStatus);
            scanConfigurationModel.setScanOptionConfig(scanOptionConfig);
            // Interval
            byte[] periodBytes = new byte[2];
            System.arraycopy(bytes, 3, periodBytes, 0, periodBytes.length);
            // Little-endian: bytes A0 00 become 0x00A0 = 160, which times 0.625 is 100; the float
            // product is truncated, so 161 also gives 100.
            ByteUtil.reverse(periodBytes);
            int scanInterval = (int) (Integer.parseInt(ByteUtil.bytesToHexString(periodBytes), 16) * 0.625f);
            scanConfigurationModel.setScanInterval(scanInterval);
            // Window
            byte[] windowBytes = new byte[2];
            System.arraycopy(bytes, 5, windowBytes, 0, windowBytes.length);
            ByteUtil.reverse(windowBytes);
            // Same encoding as the interval, e.g. 0x0030 = 48 gives 30.
            int window = (int) (Integer.parseInt(ByteUtil.bytesToHexString(windowBytes), 16) * 0.625f);
            scanConfigurationModel.setScanWindow(window);
            // Timeout
            byte[] timeoutBytes = new byte[2];
            System.arraycopy(bytes, 7, timeoutBytes, 0, timeoutBytes.length);
            ByteUtil.reverse(timeoutBytes);
            // The timeout is the raw value times 10 with no fractional scaling, e.g. 0x0006 gives
            // 60.
            int timeout = Integer.parseInt(ByteUtil.bytesToHexString(timeoutBytes), 16) * 10;
            scanConfigurationModel.setScanTimeOut(timeout);
            // Number of filters
            int filterNum = bytes[9] & 0xFF;
            // Filter conditions
            byte[] filterBytes = new byte[bytes.length - 10];
            // Everything after byte 9 is filter data; a payload shorter than ten bytes makes the
            // size negative and lands in the catch.
            System.arraycopy(bytes, 10, filterBytes, 0, filterBytes.length);
            List<FilterConfig> filterList = new ArrayList<>();
            int count = 0;
            // count walks filterBytes record by record; a filter count larger than the data
            // present throws in a copy and fails the whole reply.
            for (int i = 0; i < filterNum; i++) {
                FilterConfig filterConfig = new FilterConfig();
                // Type and length are masked to 0–255, so a length such as 0x90 reads as 144
                // rather than negative.
                int filterType = filterBytes[count] & 0xFF;
                int contentLen = filterBytes[count + 1] & 0xFF;
                count += 2;
                byte[] contentBytes = new byte[contentLen];
                System.arraycopy(filterBytes, count, contentBytes, 0, contentBytes.length);
                count += contentLen;
                // An unknown type leaves the FilterConfig without type or content, but it is still
                // added to the list.
                switch (filterType) {
                    case 0:
                        filterConfig.setType(FilterType.MAC);
                        // MAC content is reversed before hex conversion, so wire bytes 66 55 44 33
                        // 22 11 are stored as 112233445566.
                        ByteUtil.reverse(contentBytes);
                        filterConfig.setFilterContent(ByteUtil.bytesToHexString(contentBytes));
                        break;
                    case 1:
                        filterConfig.setType(FilterType.RSSI);
                        // RSSI is one signed byte, so 0xC4 is reported as -60.
                        filterConfig.setFilterContent(String.valueOf(contentBytes[0]));
                        break;
                    case 2:
                        filterConfig.setType(FilterType.ADVERTISING_DATA);
                        // The text filters are reversed before decoding with the default charset,
                        // so the stored string reads in the opposite byte order to the wire.
                        ByteUtil.reverse(contentBytes);
                        filterConfig.setFilterContent(new String(contentBytes));
                        break;
                    case 3:
                        filterConfig.setType(FilterType.DEVICE_NAME);
                        ByteUtil.reverse(contentBytes);
                        filterConfig.setFilterContent(new String(contentBytes));
                        break;
                    case 4:
                        filterConfig.setType(FilterType.DEVICE_INFO_NAME);
                        ByteUtil.reverse(contentBytes);
                        filterConfig.setFilterContent(new String(contentBytes));
                        break;
                    case 5:
                        filterConfig.setType(FilterType.IBEACON_UUID);
                        ByteUtil.reverse(contentBytes);
                        filterConfig.setFilterContent(ByteUtil.bytesToHexString(contentBytes));
                        break;
                    case 6:
                        filterConfig.setType(FilterType.IBEACON_MAJOR);
                        ByteUtil.reverse(contentBytes);
                        // Major and minor are little-endian integers stored as decimal text: bytes
                        // 39 30 give 0x3039 = 12345.
                        filterConfig.setFilterContent(String.valueOf(Integer.parseInt(ByteUtil.bytesToHexString(contentBytes), 16)));
                        break;
                    case 7:
                        filterConfig.setType(FilterType.IBEACON_MINOR);
                        ByteUtil.reverse(contentBytes);
                        filterConfig.setFilterContent(String.valueOf(Integer.parseInt(ByteUtil.bytesToHexString(contentBytes), 16)));
                        break;
                }
                filterList.add(filterConfig);
            }
            scanConfigurationModel.setFilterList(filterList);
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null)
                        listener.OnQueryResult(true, scanConfigurationModel);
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

}
