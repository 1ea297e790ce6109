/*
 * Runs BLE scans that deliver results by PendingIntent instead of a callback. OreoPendingReceiver
 * takes those broadcasts and calls back into this lazily created singleton. The receiver reads
 * getScanSettings to choose batch or single handling, then calls handleScanResult,
 * handleScanResults or handleScanError. These forward device, RSSI and raw record bytes, or the
 * error code, to the single ScanResultListener. Filters follow the same OS-level rules as
 * LollipopScanner. The caller must pass the same PendingIntent to stopScan that it passed to
 * startScan.
 */
package com.melrelix.ble.combine.base.scan;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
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
import com.melrelix.ble.combine.base.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class OreoScanner {

    private BluetoothLeScanner scanner;
    private List<ScanFilter> scanFilter = new ArrayList<>();
    private ScanSettings scanSettings;
    private boolean isFirst = true;
    private final OreoPendingReceiver pendingReceiver = new OreoPendingReceiver();
    private Handler handler = new Handler(Looper.getMainLooper());

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {

            if (mScanResultListener != null) {
                mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            }

        }

        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
            super.onBatchScanResults(results);
            for (ScanResult result : results) {
                if (mScanResultListener != null) {
                    mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                }
            }

        }

        @Override
        public void onScanFailed(int errorCode) {
            if (mScanResultListener != null) {
                mScanResultListener.onScanFailed(errorCode);
            }
        }
    };

    private ScanResultListener mScanResultListener;

    /**
     * volatile so that the double-checked lazy creation in getInstance publishes a fully
     * constructed instance.
     */
    private static volatile OreoScanner single = null;

    private OreoScanner() {
        // On P and later the scan filters on manufacturer id 1593 with an empty data array; on
        // O_MR1 it uses one filter with no criteria; on older versions the list stays empty.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            scanFilter.add(new ScanFilter.Builder().setManufacturerData(1593, new byte[]{}).build());
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            scanFilter = Collections.singletonList(new ScanFilter.Builder().build());
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean isBatchesSupported = adapter.isOffloadedScanBatchingSupported();
        // Extended advertising on all PHYs, low latency, aggressive matching, and every match
        // reported; the report delay of 0 below makes the receiver take its single-result path.
        ScanSettings.Builder builder = new ScanSettings.Builder().setLegacy(false)
                .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED).setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        builder.setReportDelay(0L);
        // Cached so that stopScan works even if startScan has not yet replaced it.
        scanner = adapter.getBluetoothLeScanner();
        scanSettings = builder.build();
    }

    /**
     * Read by OreoPendingReceiver to tell batched broadcasts from single ones by their report
     * delay.
     */
    public ScanSettings getScanSettings() {
        return scanSettings;
    }

    public static OreoScanner getInstance() {
        if (single == null) {
            synchronized (OreoScanner.class) {
                if (single == null) {
                    single = new OreoScanner();
                }
            }
        }
        return single;
    }

    public void startScan(PendingIntent pendingIntent) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean isBatchesSupported = adapter.isOffloadedScanBatchingSupported();
        ScanSettings.Builder builder = new ScanSettings.Builder().setLegacy(false)
                .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED).setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        builder.setReportDelay(0L);
        // Rebuilt on each start with the same values as the constructor, and replaces what
        // getScanSettings returns.
        scanSettings = builder.build();
        scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            // The platform scanner is null when Bluetooth is off, and the start is then skipped.
            scanner.startScan(scanFilter, scanSettings, pendingIntent);
        }
    }

    public void stopScan(PendingIntent pendingIntent) {
        int state;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            state = adapter.getState();
        } else {
            // Without an adapter the state is treated as STATE_ON, so a stop is still tried on the
            // cached scanner.
            state = BluetoothAdapter.STATE_ON;
        }

        if (scanner != null && state == BluetoothAdapter.STATE_ON) {
            // The PendingIntent identifies the scan to cancel, so it must match the one given to
            // startScan.
            scanner.stopScan(pendingIntent);
        }
    }


    /**
     * Package-private, so it is reached from OreoPendingReceiver in this package.
     */
    void handleScanResult(int type, ScanResult result) {
        if (mScanResultListener != null) {
            mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
        }
    }


    void handleScanResults(List<ScanResult> results) {
        // Each batched result is forwarded as its own onScanResult call, in list order.
        for (ScanResult result : results) {
            if (mScanResultListener != null) {
                mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            }
        }
    }


    void handleScanError(int errorCode) {
        // The error code is logged before it is forwarded to the listener.
        LogUtil.e("MinewLog" + errorCode);
        if (mScanResultListener != null) {
            mScanResultListener.onScanFailed(errorCode);

        }
    }

    public void setScanResultListener(ScanResultListener scanResultListener) {
        mScanResultListener = scanResultListener;
    }


}
