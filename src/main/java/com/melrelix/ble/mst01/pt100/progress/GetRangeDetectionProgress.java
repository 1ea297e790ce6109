/*
 * Parses a decrypted range-detection reply into a list of RangeDetection entries and passes it to
 * the query listener stored for the device's MAC. After the six-byte prefix is dropped, payload
 * byte 1 gives the number of entries and the entries start at byte 2. Each entry begins with a
 * type byte that decides how many bytes the entry takes. An empty payload, a success and a parse
 * exception each post a single listener call, after which the listener is removed from the shared
 * map.
 */
package com.melrelix.ble.mst01.pt100.progress;

import com.melrelix.ble.mst01.pt100.bean.RangeDetection;
import com.melrelix.ble.mst01.pt100.bean.TemperatureRangeDetection;
import com.melrelix.ble.mst01.pt100.manager.ConnContext;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取范围检测
 */
public class GetRangeDetectionProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] opCode, byte[] decryptBytes) {
        // Skips the six-byte prefix; a frame of exactly six bytes gives the empty payload handled
        // below.
        byte[] usefulBytes = new byte[decryptBytes.length - 6];
        System.arraycopy(decryptBytes, 6, usefulBytes, 0, usefulBytes.length);
        parseTemperatureUnitData(mac, usefulBytes);
    }

    private void parseTemperatureUnitData(final String mac, byte[] usefulBytes) {
        final OnQueryResultListener listener = ConnContext.getQueryResultListener(mac);
        // An empty payload is reported as a failure with a null list.
        if (usefulBytes == null || usefulBytes.length == 0) {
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
            // Byte 1 is the entry count and byte 0 is not read; a payload of a single byte throws
            // here and ends in the catch.
            int length = usefulBytes[1];
            final List<RangeDetection> stepList = new ArrayList<>();
            if (usefulBytes.length - 2 > 0) {
                byte[] detection = new byte[usefulBytes.length - 2];
                System.arraycopy(usefulBytes, 2, detection, 0, detection.length);
                // The loop stops after length entries or as soon as the bytes run out, whichever
                // comes first.
                for (int i = 0; i < length; i++) {
                    int detectType = detection[0] & 0xff;
                    // 未知类型只跳过类型字节
                    int nextIndex = 1;
                    RangeDetection rangeDetection = null;
                    switch (detectType) {
                        // Type 0 is a temperature range made of two two-byte values at offsets 1
                        // and 3, so the entry spans 5 bytes.
                        case 0:
                            rangeDetection = new TemperatureRangeDetection();
                            rangeDetection.setType(detectType);
                            byte[] temperatureMore = new byte[2];
                            System.arraycopy(detection, 1, temperatureMore, 0, temperatureMore.length);
                            rangeDetection.setByteValue(temperatureMore);

                            byte[] temperatureLess = new byte[2];
                            System.arraycopy(detection, 3, temperatureLess, 0, temperatureLess.length);
                            rangeDetection.setByteValue(temperatureLess);

                            nextIndex = 5;
                            break;
                    }
                    if (rangeDetection != null) {
                        stepList.add(rangeDetection);
                    }
                    // The consumed entry is cut off so the next one starts at index 0. For
                    // example, 7 bytes holding a type-0 entry leave 2 bytes, while exactly 5 bytes
                    // stop the loop.
                    if (nextIndex < detection.length) {
                        byte[] newByte = new byte[detection.length - nextIndex];
                        System.arraycopy(detection, nextIndex, newByte, 0, newByte.length);
                        detection = newByte;
                    } else {
                        break;
                    }
                }
            }
            // A reply with only the two leading bytes holds no entries, so the list stays empty.
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(true, stepList);
                        BaseConnContext.queryResultListenerMap.remove(mac.toUpperCase());
                    }
                }
            });
        } catch (Exception e) {
            // Index errors, such as a type-0 entry with fewer than 5 bytes left, end here as a
            // failure with a null list.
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
}
