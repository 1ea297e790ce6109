/*
 * Reads the report interval reply. A 6-byte header is dropped, an empty payload or a leading 0x14
 * is treated as failure, and otherwise bytes 1-4 are decoded as a little-endian interval in
 * seconds. The result goes to the device's query listener as a String joining the raw payload and
 * the seconds.
 */
package com.melrelix.v3.mst01_lorawan.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.melrelix.v3.mst01_lorawan.manager.ConnContext;

import java.util.Arrays;

public class GetReportConfigurationProgress extends StandardConnectNotifyProgress {
    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] uuidBytes, byte[] originalDecryptData) {
        // The 6-byte header is stripped; the payload keeps byte 0, which is checked against 0x14
        // below.
        byte[] newDecryptData = new byte[originalDecryptData.length - 6];
        System.arraycopy(originalDecryptData, 6, newDecryptData, 0, newDecryptData.length);
        parse(mac, newDecryptData);
    }

    private void parse(final String mac, byte[] data) {
        LogUtil.d("decryptData", "data=" + Arrays.toString(data));
        LogUtil.d("decryptData", "data hex=" + ByteUtil.bytesToHexString(data));
        final OnQueryResultListener listener = ConnContext.getQueryResultListener(mac);
        // An empty payload or a leading 0x14 reports false and null.
        if (data.length == 0 || data[0] == 0x14) {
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
            //上报间隔以小端序表示，
            //需要对其进行高低位翻转
            LogUtil.d("MinewLog", "上报间隔=" + Tools.hexStrToBigInteger(ByteUtil.bytesToHexString(data).substring(2, 4)));
            byte[] reportIntervalArr = new byte[4];
            // Bytes 1-4 hold the interval: 3C 00 00 00 reverses to 00 00 00 3C, which is 60
            // seconds; a payload under 5 bytes throws into the catch.
            System.arraycopy(data, 1, reportIntervalArr, 0, reportIntervalArr.length);
            ByteUtil.reverse(reportIntervalArr);
            final int seconds = ByteUtil.byteArrayToInt(reportIntervalArr);
            LogUtil.d("MinewLog", "上报间隔 seconds =" + seconds);
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        // The listener gets a String: payload [1, 60, 0, 0, 0] yields "[1, 60, 0,
                        // 0, 0]***60".
                        listener.OnQueryResult(true, Arrays.toString(data) + "***" + seconds);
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
}
