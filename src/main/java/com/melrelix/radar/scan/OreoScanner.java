/*
 * Runs an API 26 BluetoothLeScanner scan that reports through a caller-supplied PendingIntent
 * instead of a callback object. The constructor picks filters by platform level and builds the
 * settings. startScan rebuilds the settings, fetches the scanner and registers the intent. The
 * resulting broadcasts reach OreoPendingReceiver, which calls handleScanResult, handleScanResults
 * or handleScanError, and each forwards to the listener on the receiver's thread. getScanSettings
 * tells the receiver which path to take. stopScan must be given the same PendingIntent used to
 * start.
 */
package com.melrelix.radar.scan;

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

import com.melrelix.radar.interfaces.ScanResultListener;
import com.melrelix.radar.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OreoScanner {
    private boolean isFirst = true;

    private ScanResultListener mScanResultListener;

    /**
     * Assigned in the constructor and again by each startScan. stopScan uses whatever was stored
     * last.
     */
    private BluetoothLeScanner scanner;

    private List<ScanFilter> scanFilter = new ArrayList<>();

    private ScanSettings scanSettings;

    private final OreoPendingReceiver pendingReceiver = new OreoPendingReceiver();

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to threads that skip the lock.
     */
    private static volatile OreoScanner single = null;

    private OreoScanner() {
        // Same level-dependent choice as LollipopScanner: manufacturer id 1593 from API 28, one
        // criteria-less filter on API 27, an empty list below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ScanFilter scanFilter_api28 = new ScanFilter.Builder()
                    .setManufacturerData(1593, new byte[0])
                    .build();
            scanFilter.add(scanFilter_api28);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            //8.1
            scanFilter = Collections.singletonList(new ScanFilter.Builder().build());
        } else {
            scanFilter = new ArrayList<>();
        }

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        long reportDelay = 0;
        bluetoothAdapter.isOffloadedScanBatchingSupported();

        // MATCH_NUM_MAX_ADVERTISEMENT lets each filter match as many advertisements as the
        // hardware allows. The other options match startScan's.
        ScanSettings.Builder settingsBuilder = new ScanSettings.Builder()
                .setLegacy(false)
                .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        settingsBuilder.setReportDelay(reportDelay);
        // May be null while Bluetooth is off. startScan fetches it again anyway.
        scanner = bluetoothAdapter.getBluetoothLeScanner();
        scanSettings = settingsBuilder.build();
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
     * OreoPendingReceiver reads the report delay here to choose between batch and single-result
     * handling. The value comes from the latest startScan, or from the constructor before any
     * start.
     */
    public ScanSettings getScanSettings() {

        return this.scanSettings;
    }

    /**
     * 处理扫描错误
     */
    public void handleScanError(int error) {
        // 扫描错误
        LogUtil.e("扫描失败 errorCode " + error);
        if (mScanResultListener != null) {
            mScanResultListener.onScanFailed(error);
        }
    }

    /**
     * callbackType is accepted but not used. The listener runs synchronously on the thread
     * delivering the broadcast, with no executor hop.
     */
    public void handleScanResult(int callbackType, ScanResult result) {
        if (mScanResultListener != null) {
            mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
        }
    }

    /**
     * Forwards each result in list order. The listener is checked for every element, so clearing
     * it mid-loop stops the rest.
     */
    public void handleScanResults(List<ScanResult> results) {
        for (ScanResult result1 : results) {
            if (mScanResultListener != null) {
                mScanResultListener.onScanResult(result1.getDevice(), result1.getRssi(), result1.getScanRecord().getBytes());
            }
        }
    }

    public void setScanResultListener(ScanResultListener scanResultListener) {
        mScanResultListener = scanResultListener;
    }

    /**
     * Forwards synchronously on the platform callback thread, the same way the broadcast path
     * does.
     */
    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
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

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (mScanResultListener != null) {
                mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            }
        }
    };

    /**
     * Settings are rebuilt with a report delay of 0, so the receiver always takes its
     * single-result path and forwards only the first result of each broadcast.
     */
    public void startScan(PendingIntent callbackIntent) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        {
            ScanSettings.Builder settingsBuilder = new ScanSettings.Builder()
                    .setLegacy(false)
                    .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                    .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED)
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);

            long reportDelay = 0;

            settingsBuilder.setReportDelay(reportDelay);
            scanSettings = settingsBuilder.build();

        }
        // A null scanner, for example while Bluetooth is off, means nothing is started and no
        // broadcasts follow.
        scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(scanFilter, scanSettings, callbackIntent);
        }
    }

    /**
     * The PendingIntent must match the one given to startScan for the system to find that scan.
     */
    public void stopScan(PendingIntent callbackIntent) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        int status;
        if (bluetoothAdapter != null) {
            status = bluetoothAdapter.getState();
        } else {
            // With no adapter the state counts as on, so a stored scanner is still told to stop.
            status = BluetoothAdapter.STATE_ON;
        }
        // Example: an adapter in STATE_TURNING_OFF fails this check, so no stop is sent.
        if ((scanner != null) && (status == BluetoothAdapter.STATE_ON)) {
            scanner.stopScan(callbackIntent);
        }
    }


}
