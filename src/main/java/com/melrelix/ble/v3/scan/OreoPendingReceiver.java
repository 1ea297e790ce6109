/*
 * Broadcast receiver for the PendingIntent-based scan: it unpacks the results or error code that
 * the platform puts in the intent extras and hands them to the OreoScanner singleton. The
 * scanner's current settings decide the path: a positive report delay means the whole batched list
 * is passed on; otherwise only the first result is passed, with its callback type. Any exception
 * while unpacking is caught and printed, so a bad broadcast does not escape onReceive.
 */
package com.melrelix.ble.v3.scan;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrelix.ble.v3.utils.LogUtil;

import java.util.List;

public class OreoPendingReceiver extends BroadcastReceiver {

    /**
     * onReceive does not compare the intent's action with this string, so any intent routed here
     * is handled.
     */
    public static final String ACTION_BLE_SCAN_RESULT = "com.melrelix.ble.sdk.ACTION_FOUND";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null)
            return;
        try {
            OreoScanner scanner = OreoScanner.getInstance();
            if(scanner == null)
                return;
            List<ScanResult> results = intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
            if (results != null) {
                ScanSettings settings = scanner.getScanSettings();
                if(settings == null)
                    return;
                if (settings.getReportDelayMillis() > 0L) {
                    scanner.handleScanResults(results);
                } else if (!results.isEmpty()) {
                    scanner.handleScanResult(
                            intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, ScanSettings.CALLBACK_TYPE_ALL_MATCHES),
                            results.get(0));
                    LogUtil.d("nativeScanResults.get(0)=");
                }
            } else {
                // A broadcast with neither results nor an error extra yields 0, which is ignored.
                int error = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, 0);
                if (error != 0) {
                    scanner.handleScanError(error);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
