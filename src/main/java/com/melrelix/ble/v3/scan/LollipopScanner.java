/*
 * Singleton around the API 21+ BluetoothLeScanner that scans with low-latency, aggressive,
 * all-matches settings and forwards results to one listener. The constructor picks filters by OS
 * level: on P and later, one filter on manufacturer ID 0x0639 with an empty data pattern; on
 * O_MR1, one empty filter; below that, an empty list. startScan rebuilds the settings and stores
 * the scanner it obtained, and stopScan stops that stored scanner using the shared callback.
 * Single and batch results are relayed on the disk-IO executor, while failures reach the listener
 * directly on the callback thread.
 */
package com.melrelix.ble.v3.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.melrelix.ble.v3.interfaces.ScanResultListener;
import com.melrelix.ble.v3.utils.MinewExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LollipopScanner {

    private static LollipopScanner single;

    /**
     * Passed to every startScan; below O_MR1 it stays an empty list, which the platform treats as
     * no filtering.
     */
    private List<ScanFilter> scanFilter;

    /**
     * Set by startScan and kept so that stopScan stops the same scanner instance; it is null until
     * a start has found one.
     */
    private BluetoothLeScanner scanner;

    private ScanSettings scanSettings;

    private Handler handler;

    private ScanResultListener mScanResultListener;


    private LollipopScanner() {
        scanFilter = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // An empty data array makes this match any advertisement carrying manufacturer data
            // under this ID, whatever the payload.
            ScanFilter manufacturerFilter = new ScanFilter.Builder()
                    .setManufacturerData(0x0639,new byte[0])
                    .build();
            scanFilter.add(manufacturerFilter);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            ScanFilter scanFilter1 = new ScanFilter.Builder()
                    .build();
            // Replaces the ArrayList with an immutable one-element list; a filter with no criteria
            // matches every advertisement.
            scanFilter = Collections.singletonList(scanFilter1);
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        // A delay of 0 asks for each result as it is seen rather than in batches, so onScanResult
        // is the usual delivery path.
        builder.setReportDelay(0L);
        builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        // setLegacy and setPhy exist only from API 26, so they are guarded; with legacy off,
        // extended advertisements are reported too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setLegacy(false)
                    .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED);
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
        scanner = adapter.getBluetoothLeScanner();

        if (scanner == null) {
            return;
        }
        // Settings are rebuilt on every start with the same values the constructor used.
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        builder.setReportDelay(0L);
        builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setLegacy(false)
                    .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED);
        }
        scanSettings=builder.build();

        // This callback instance must be the one given to stopScan for the platform to find and
        // stop this scan.
        scanner.startScan(scanFilter, scanSettings, mScanCallback);
    }
    public void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        adapter.getState();
        // The stop is skipped when no start has obtained a scanner or when the adapter is off.
        if (scanner == null || mScanCallback == null || !adapter.isEnabled())
            return;
        scanner.stopScan(mScanCallback);
    }

    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            // Moves listener work onto the disk-IO executor, off the Bluetooth callback thread.
            MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // A result without a scan record carries no bytes and is skipped.
                    if (mScanResultListener != null && result.getScanRecord() != null)
                        mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                }
            });
        }

        @Override
        public void onBatchScanResults(final List<ScanResult> results) {

            MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    for (int i=0; i<results.size(); i++) {
                        ScanResult result = results.get(i);

                        if (mScanResultListener != null)
                            mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                    }
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Failures are delivered directly on the callback thread, not through the executor.
            super.onScanFailed(errorCode);
            if (mScanResultListener != null)
                mScanResultListener.onScanFailed(errorCode);
        }
    };

    public void setScanResultListener(ScanResultListener scanResultListener) {
        this.mScanResultListener = scanResultListener;
    }


}
