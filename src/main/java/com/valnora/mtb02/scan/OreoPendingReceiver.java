/*
 * BroadcastReceiver fired by the PendingIntent given to OreoScanner.startScan; it unpacks the
 * intent and hands scan results or a scan error to the OreoScanner singleton. A present result
 * list means results, an absent one means a possible error, and the scanner's current report delay
 * decides whether the list is a batch or a single result.
 */
package com.valnora.mtb02.scan;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * <p>
 * Description: 8.0版本的扫描回调的入口
 * </p>
 */
public class OreoPendingReceiver extends BroadcastReceiver {

    public static final String ACTION_BLE_SCAN_RESULT = "com.melrelix.sensor.sdk.ACTION_FOUND";

    @Override
    public void onReceive(final Context context, final Intent intent) {

        if (context == null || intent == null) {
            return;
        }
        try {
            OreoScanner scanner = OreoScanner.getInstance();
            if (scanner == null) {
                return;
            }
            List<ScanResult> result = intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);

            if (result != null) {
                ScanSettings settings = scanner.getScanSettings();
                if (settings == null) {
                    return;
                }
                // A positive report delay means the list is a batch; with the zero delay
                // OreoScanner sets, the else branch forwards only the first entry.
                if (settings.getReportDelayMillis() > 0) {
                    scanner.handleScanResults(result);
                } else {
                    if (!result.isEmpty()) {
                        scanner.handleScanResult(intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, ScanSettings.CALLBACK_TYPE_ALL_MATCHES), result.get(0));
                    }
                }

            } else {
                // An error code of 0 is the default when the extra is absent and is not reported.
                int errorCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, 0);
                if (errorCode != 0) {
                    scanner.handleScanError(errorCode);
                }
            }
        } catch (Exception e) {
            // Any exception while unpacking or dispatching is printed and swallowed, so onReceive
            // returns normally.
            e.printStackTrace();
        }


    }


}
