/*
 * Decodes the reply to a scan-restart query. The dispatcher strips a six-byte prefix from the
 * decrypted frame, and parseScanRestartConfiguration reads one four-byte restart interval into a
 * ScanReStartConfig. It posts OnQueryResult(true, config) to the MAC's query listener, or (false,
 * null) on an empty payload or any exception.
 */
package com.melrelix.mbt02_repeater.progress;

import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;
import com.melrelix.ble.v3.progress.StandardConnectNotifyProgress;
import com.melrelix.ble.v3.utils.ByteUtil;
import com.melrelix.ble.v3.utils.LogUtil;
import com.melrelix.mbt02_repeater.bean.ScanReStartConfig;

public class GetScanRestartConfigurationProgress extends StandardConnectNotifyProgress {


    public final void parseScanRestartConfiguration(String mac, byte[] encryptedData) {
        OnQueryResultListener listener = BaseConnContext.getQueryResultListener(mac);
        // 解密数据非法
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
            ScanReStartConfig scanReStartConfig = new ScanReStartConfig();
            //byte 1 ~ 4
            byte[] scanRestartIntervalDataBytes = new byte[4];
            // Payload byte 0 is not read. Bytes 1 to 4 are little-endian, so 60 EA 00 00 reads as
            // 0x0000EA60 = 60000. A payload under five bytes makes the copy throw, and a byte 4 of
            // 0x80 or more overflows parseInt; both end in the catch.
            System.arraycopy(encryptedData, 1, scanRestartIntervalDataBytes, 0, 4);
            ByteUtil.reverse(scanRestartIntervalDataBytes);
            String finalStrDataHex = ByteUtil.bytesToHexString(scanRestartIntervalDataBytes);
            int finalIntDataHex = Integer.parseInt(finalStrDataHex, 16);
            scanReStartConfig.setScanRestartInterval(finalIntDataHex);
            LogUtil.d("scanReStartConfig=" + scanReStartConfig.toString());
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.OnQueryResult(true, scanReStartConfig);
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

    @Override
    public void dispatcherDecryptDataToNextProgress(String mac, byte[] deviceType, byte[] decryptData) {
        // Six prefix bytes are removed. A frame of exactly six bytes gives an empty payload and a
        // failure result.
        int resultLength = decryptData.length - 6;
        byte[] result = new byte[resultLength];
        System.arraycopy(decryptData, 6, result, 0, resultLength);
        parseScanRestartConfiguration(mac, result);
    }
}
