/*
 * Receives the broadcasts that the system sends for a PendingIntent-based scan and routes them
 * into the OreoScanner singleton. If the intent carries a result list, the singleton's report
 * delay picks the path. With a positive delay the whole list is handled as a batch. Otherwise only
 * the first result is forwarded, along with the callback type. An intent without a list is treated
 * as an error report, forwarded only when its code is non-zero. Any exception is caught and
 * printed, so onReceive never throws.
 */
package com.melrelix.radar.scan;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * 接收系统扫描结果广播.
 */

public class OreoPendingReceiver extends BroadcastReceiver {


    /**
     * 广播接收器被调用时候触发的操作
     * @param context context
     * @param intent 意图
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (intent == null) {
            return;
        }
        try {
            // getInstance builds the scanner if none exists yet, so a broadcast arriving in a
            // fresh process still finds settings to read.
            OreoScanner oreoScanner = OreoScanner.getInstance();
            if (oreoScanner == null) return;
            List<ScanResult> scanResults =
                    intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
            if (scanResults != null) {
                // 找到Scan结果
                if (oreoScanner.getScanSettings() == null) {
                    return;
                }
                // Example: with delay 0 and a list of three results, only index 0 reaches the
                // listener. With a delay of 500 all three go through handleScanResults.
                long reportDelay = oreoScanner.getScanSettings().getReportDelayMillis();
                if (reportDelay > 0) {
                    oreoScanner.handleScanResults(scanResults);
                } else {
                    if (scanResults.isEmpty()) {
                        return;
                    }

                    // If the intent has no callback-type extra, CALLBACK_TYPE_ALL_MATCHES is
                    // assumed.
                    int callBackType =
                            intent.getIntExtra(
                                    BluetoothLeScanner.EXTRA_CALLBACK_TYPE, ScanSettings.CALLBACK_TYPE_ALL_MATCHES);

                    ScanResult result = scanResults.get(0);
                    oreoScanner.handleScanResult(callBackType, result);
                }
            } else {
                // 0 is the fallback when the extra is absent, so an intent with neither a list nor
                // an error code is ignored.
                int error = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, 0);
                if (error != 0) {
                    oreoScanner.handleScanError(error);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 扫描结果广播的Action.
     */
    public static final String ACTION_BLE_SCAN_RESULT = "com.melrelix.sensor.sdk.ACTION_FOUND";
}
