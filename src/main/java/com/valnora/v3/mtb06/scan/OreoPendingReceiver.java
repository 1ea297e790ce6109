/*
 * Receives the broadcasts for scans that OreoScanner.startScan started with a PendingIntent. It
 * reads either the result list or the error code from the intent extras and routes them to the
 * OreoScanner singleton. Batched or single delivery is chosen from the report delay in the
 * scanner's current settings.
 */
package com.valnora.v3.mtb06.scan;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class OreoPendingReceiver extends BroadcastReceiver {
    public static final String ACTION_BLE_SCAN_RESULT = "com.melrelix.sensor.sdk.ACTION_FOUND";

    @Override
    public void onReceive(Context context, Intent intent) {

        // A null context or intent is ignored.
        if (context == null || intent == null) return;
        try {
            OreoScanner oreoScanner = OreoScanner.getInstance();
            if (oreoScanner == null) return;

            List<ScanResult> results = intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
            // An intent without a result list is treated as an error report. An error code of 0,
            // or a missing one, is ignored.
            if (results == null) {
                // 当有错误的时候，Intent的对象为这个extra
                int error = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, 0);
                if (error != 0) {
                    oreoScanner.handleScanError(error);
                }
            } else {
                ScanSettings settings = oreoScanner.getScanSettings();
                if (settings == null) return;

                // A report delay above 0 means the results arrived as a batch, so the whole list
                // is forwarded.
                boolean mode = settings.getReportDelayMillis() > 0;

                if (mode) {
                    oreoScanner.handleScanResults(results);
                } else {
                    // The break forwards only the first result of the list. For example, an intent
                    // with three results delivers only the first of them.
                    for (ScanResult result : results) {
                        // The callback type comes from the intent and defaults to
                        // CALLBACK_TYPE_ALL_MATCHES when the extra is absent.
                        int cbType = intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
                        oreoScanner.handleScanResult(cbType, result);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception thrown while reading the extras or dispatching is printed and not
            // rethrown.
            e.printStackTrace();
        }
    }
}
