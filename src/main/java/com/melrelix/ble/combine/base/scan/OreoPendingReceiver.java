/*
 * Receives the broadcasts that OreoScanner's PendingIntent scan delivers and routes them back into
 * the OreoScanner singleton. A result list means either batched results or a single result,
 * depending on the report delay in the scanner's current settings. A missing list with a non-zero
 * error code means a failure. Any exception raised while handling the intent is caught and
 * printed.
 */
package com.melrelix.ble.combine.base.scan;

import android.annotation.SuppressLint;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrelix.ble.combine.base.utils.LogUtil;

import java.util.List;

@SuppressLint("NewApi")
public class OreoPendingReceiver extends BroadcastReceiver {
    public static final String ACTION_BLE_SCAN_RESULT = "com.melrelix.ble.sdk.ACTION_FOUND";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        try {
            OreoScanner ble = OreoScanner.getInstance();
            if (ble == null) {
                return;
            }
            // The platform puts scan results under this extra; when it is absent, the intent is
            // read as an error report.
            List<ScanResult> nativeScanResults = intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
            if (nativeScanResults != null) {
                ScanSettings scanSettings = ble.getScanSettings();
                if (scanSettings == null) return;
                // A positive report delay means batched delivery, so the whole list is forwarded.
                // With a delay of 0, only the first entry of a non-empty list is passed on.
                if (scanSettings.getReportDelayMillis() > 0) {
                    ble.handleScanResults(nativeScanResults);
                } else if (!nativeScanResults.isEmpty()) {
                    ble.handleScanResult(intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, ScanSettings.CALLBACK_TYPE_ALL_MATCHES), nativeScanResults.get(0));
                    LogUtil.d("nativeScanResults.get(0)=");
                }
            } else {
                // 0 is used as the default, so an intent with neither results nor an error code is
                // dropped.
                int errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, 0);
                if (errorCode != 0) {
                    ble.handleScanError(errorCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
