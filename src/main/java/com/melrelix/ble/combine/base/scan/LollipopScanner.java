/*
 * Runs BLE scans through the BluetoothLeScanner API using a lazily created process-wide instance
 * with one ScanCallback. The filter list depends on the OS level. Each single or batched result is
 * moved onto the MinewExecutors disk-IO executor and passed as device, RSSI and raw record bytes
 * to the single ScanResultListener. Failures are forwarded directly on the callback thread.
 * startScan caches the platform scanner so that stopScan can cancel the same callback later.
 */
package com.melrelix.ble.combine.base.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.melrelix.ble.combine.base.interfaces.ScanResultListener;
import com.melrelix.ble.combine.base.utils.MinewExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public final class LollipopScanner {

    /**
     * Set by startScan and used by stopScan; it stays null until a start succeeds in getting a
     * scanner.
     */
    private BluetoothLeScanner scanner;
    private List<ScanFilter> scanFilter = new ArrayList<>();
    private ScanSettings scanSettings;
    private Handler handler = new Handler(Looper.getMainLooper());

    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            // Listener work is moved off the thread on which the platform invokes the callback.
            MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    if (mScanResultListener != null && result.getScanRecord() != null) {
                        // getScanRecord() can return null; such a result carries no bytes and is
                        // skipped.
                        mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                    }
                }
            });

        }

        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
            MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // Each result in a batch is forwarded as its own onScanResult call, in list
                    // order.
                    for (int i = 0; i < results.size(); i++) {
                        ScanResult result = results.get(i);
                        if (mScanResultListener != null) {
                            mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                        }
                    }
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            if (mScanResultListener != null) {
                // Errors skip the executor and reach the listener on the callback's own thread.
                mScanResultListener.onScanFailed(errorCode);
            }
        }
    };

    private ScanResultListener mScanResultListener;

    private static LollipopScanner single = null;

    private LollipopScanner() {
        // On P and later, the scan uses one filter on manufacturer id 1593 with an empty data
        // array. On O_MR1 it uses one filter with no criteria, and on older versions the list
        // stays empty.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            scanFilter.add(new ScanFilter.Builder().setManufacturerData(1593, new byte[]{}).build());
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            scanFilter = Collections.singletonList(new ScanFilter.Builder().build());
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Low-latency mode with a report delay of 0 makes each match arrive through onScanResult
        // rather than in batches. Aggressive match mode reports every match, and on API 26+
        // extended advertising on all supported PHYs is included.
        ScanSettings.Builder builder = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        builder.setReportDelay(0L);
        builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setLegacy(false).setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED);
        }
        scanSettings = builder.build();
    }

    public static LollipopScanner getInstance() {
        if (single == null) {
            synchronized (LollipopScanner.class) {
                if (single == null) {
                    single = new LollipopScanner();
                }
            }
        }
        return single;
    }

    public void startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no adapter, in which case starting is a no-op.
        if (adapter == null) {
            return;
        }
        // Fetched on every start; the platform returns null here when Bluetooth is off, and the
        // start is then skipped.
        scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            // The settings are rebuilt on each start with the same values as the constructor
            // before the scan begins.
            ScanSettings.Builder builder = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            builder.setReportDelay(0L);
            builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setLegacy(false).setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED);
            }
            scanSettings = builder.build();
            scanner.startScan(scanFilter, scanSettings, mScanCallback);
        }
    }

    public void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        int state = adapter.getState();
        // A stop is attempted only when an earlier start obtained a scanner and the adapter
        // reports STATE_ON.
        if (scanner != null && mScanCallback != null && state == BluetoothAdapter.STATE_ON) {
            scanner.stopScan(mScanCallback);
        }
    }

    public void setScanResultListener(ScanResultListener scanResultListener) {
        mScanResultListener = scanResultListener;
    }

}
