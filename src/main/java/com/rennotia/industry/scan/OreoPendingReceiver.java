/*
 * Handles the broadcast the system sends for a PendingIntent-driven LE scan and routes it to the
 * OreoScanner singleton. A result list goes to batch or single handling depending on the
 * configured report delay. An intent without a list is read as an error report. Any exception is
 * printed and swallowed so that a malformed intent cannot crash the receiver.
 */
package com.rennotia.industry.scan;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class OreoPendingReceiver extends BroadcastReceiver {

    /**
     * onReceive itself does not check the intent's action.
     */
    public final static String ACTION_BLE_SCAN_RESULT = "com.melrelix.sensor.sdk.ACTION_FOUND";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            try {
                OreoScanner oreoPendingScanner = OreoScanner.getInstance();
                if (null != oreoPendingScanner) {
                    List<ScanResult> btList = intent.getParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
                    if (null != btList) {
                        ScanSettings scanSettings = oreoPendingScanner.getScanSettings();
                        // Without settings the delivery mode cannot be chosen, so the broadcast is
                        // ignored.
                        if (null == scanSettings) {
                            return;
                        }
                        // With the report delay of 0 that OreoScanner builds, the single path runs
                        // and only the first entry is handled. For a list of three results,
                        // entries two and three are not forwarded.
                        if (scanSettings.getReportDelayMillis() > 0){
                            oreoPendingScanner.handleScanResults(btList);
                        } else if (!btList.isEmpty()) {
                            oreoPendingScanner.handleScanResult(intent.getIntExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, ScanSettings.CALLBACK_TYPE_ALL_MATCHES), btList.get(0));
                        }
                    } else {
                        // A default of 0 stands for no error code, in which case nothing is
                        // reported.
                        int iErrCode = intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, 0);
                        if (iErrCode != 0) {
                            oreoPendingScanner.handleScanError(iErrCode);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
