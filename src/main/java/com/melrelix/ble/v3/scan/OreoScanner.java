/*
 * Singleton that runs a BLE scan whose results arrive as PendingIntent broadcasts instead of an
 * in-process callback; OreoPendingReceiver passes them back through handleScanResult,
 * handleScanResults and handleScanError to one listener. The constructor chooses filters the same
 * way the Lollipop scanner does and builds extended, all-PHY, low-latency settings. startScan
 * rebuilds those settings and fetches the scanner again, and stopScan needs the same PendingIntent
 * that started the scan. The receiver reads getScanSettings to choose between single and batched
 * handling.
 */
package com.melrelix.ble.v3.scan;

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

import com.melrelix.ble.v3.interfaces.ScanResultListener;
import com.melrelix.ble.v3.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OreoScanner {

    private static volatile OreoScanner single;

    private ScanResultListener mScanResultListener;

    /**
     * On P and later, this holds one filter on manufacturer ID 0x0639 with an empty pattern; on
     * O_MR1 it is replaced by an immutable list with one empty filter; below that, it stays empty,
     * meaning no filtering.
     */
    private List<ScanFilter> scanFilter = new ArrayList<>();

    private boolean isFirst = true;

    private BluetoothLeScanner scanner;

    private ScanSettings scanSettings;

    private final OreoPendingReceiver pendingReceiver = new OreoPendingReceiver();
    private Handler handler;

    private OreoScanner() {
        handler = new Handler(Looper.getMainLooper());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ScanFilter manufacturerFilter = new ScanFilter.Builder()
                    .setManufacturerData(0x0639,new byte[0])
                    .build();
            scanFilter.add(manufacturerFilter);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            ScanFilter scanFilter1 = new ScanFilter.Builder()
                    .build();
            scanFilter = Collections.singletonList(scanFilter1);
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null)
            adapter.isOffloadedScanBatchingSupported();
        // setLegacy and setPhy are API 26 builder methods and are called unguarded, so this class
        // can only be built on O or later.
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setLegacy(false)
                .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        // With a delay of 0, the receiver's getReportDelayMillis check is false, so it hands on
        // only the first result of each broadcast.
        builder.setReportDelay(0L);
        // Without an adapter no scanner is obtained;
        // the scanner may also be null while Bluetooth is off.
        if (adapter != null)
            scanner = adapter.getBluetoothLeScanner();
        scanSettings = builder.build();
    }

    /**
     * Returns the settings from the latest startScan, or the constructor's settings if no start
     * has run yet; null is never returned after construction.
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

    /**
     * Needs a default adapter, because it is dereferenced without a null check; if Bluetooth is
     * off, getBluetoothLeScanner gives null and nothing starts.
     */
    public void startScan(PendingIntent pendingIntent) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.isOffloadedScanBatchingSupported();
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setLegacy(false)
                .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        builder.setReportDelay(0L);
        scanSettings = builder.build();
        scanner = adapter.getBluetoothLeScanner();
        if (scanner == null)
            return;
        // Results come back as broadcasts through this PendingIntent, and stopScan has to be given
        // the same PendingIntent to stop this scan.
        scanner.startScan(scanFilter, scanSettings, pendingIntent);
    }


    public void stopScan(PendingIntent pendingIntent) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, state keeps this STATE_ON default, so only a missing scanner blocks the
        // stop; with an adapter, any state other than fully on, including turning on or off, skips
        // it.
        int state = BluetoothAdapter.STATE_ON;
        if (adapter != null)
            state = adapter.getState();
        if (scanner == null || state != BluetoothAdapter.STATE_ON)
            return;
        scanner.stopScan(pendingIntent);
    }

    public void setScanResultListener(ScanResultListener scanResultListener) {
        this.mScanResultListener = scanResultListener;
    }


    /**
     * Used by the receiver for non-batched delivery; callbackType is not used, and the listener
     * runs on the receiver's thread.
     */
    void handleScanResult(int callbackType, final ScanResult result) {
        if (mScanResultListener != null)
            mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
    }

    /**
     * Used by the receiver when the report delay is positive; each result in the list is relayed
     * in order.
     */
    void handleScanResults(final List<ScanResult> results) {
            for (ScanResult result : results) {
                if (mScanResultListener != null)
                    mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            }
    }


    /**
     * Logs the code, then passes it to the listener on the receiver's thread.
     */
    void handleScanError(final int error) {
        LogUtil.e("MinewLog"+error);

            if (mScanResultListener != null)
                mScanResultListener.onScanFailed(error);
    }


    /**
     * Direct-callback counterpart of the receiver's handlers, delivering on the Bluetooth callback
     * thread without an executor.
     */
    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (mScanResultListener != null)
                mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            for (ScanResult result: results) {
                if (mScanResultListener != null)
                    mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());

            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            if (mScanResultListener != null)
                mScanResultListener.onScanFailed(errorCode);
        }
    };

}
