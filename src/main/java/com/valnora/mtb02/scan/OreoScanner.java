/*
 * Singleton that scans through a PendingIntent instead of a live callback, so results reach the
 * app as broadcasts that OreoPendingReceiver routes back into handleScanResult, handleScanResults
 * or handleScanError. Those methods forward device, RSSI and raw record bytes, or the error code,
 * to the one ScanResultListener set by setScanResultListener. The filter list is chosen by API
 * level at construction, while settings are rebuilt on every startScan and exposed through
 * getScanSettings so the receiver can choose between single and batch handling. The same
 * PendingIntent must be passed to stopScan to end the scan it started.
 */
package com.valnora.mtb02.scan;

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
import com.valnora.mtb02.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * Description: 8.0版本的扫描类，单例
 * </p>
 */
public class OreoScanner {

    /**
     * Volatile so the double-checked getInstance publishes a fully built instance.
     */
    private volatile static OreoScanner single;
    private ScanResultListener mScanResultListener;
    private BluetoothLeScanner scanner;
    private List<ScanFilter> scanFilter = new ArrayList<>();
    private boolean isFirst = true;

    private final OreoPendingReceiver pendingReceiver = new OreoPendingReceiver();
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Direct callback that forwards results the same way as the handle methods; startScan below
     * registers the PendingIntent, not this object.
     */
    private final ScanCallback mScanCallback = new ScanCallback() {

        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            if (OreoScanner.this.mScanResultListener != null) {
                mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            }
        }

        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
            super.onBatchScanResults(results);
            for (ScanResult result : results) {
                if (OreoScanner.this.mScanResultListener != null) {
                    mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                }
            }
        }

        @Override
        public void onScanFailed(final int errorCode) {
            if (OreoScanner.this.mScanResultListener != null) {
                mScanResultListener.onScanFailed(errorCode);
            }
        }
    };


    private ScanSettings scanSettings;

    private OreoScanner() {

        // Same API-level choice as LollipopScanner: manufacturer ID 0x0639 with an empty data
        // pattern on 28+, one empty filter on 27, none below.
        if (Build.VERSION.SDK_INT >= 28) {
            ScanFilter boardScanFilter = new ScanFilter.Builder().setManufacturerData(0x0639, new byte[]{}).build();
            scanFilter.add(boardScanFilter);
        } else if (Build.VERSION.SDK_INT >= 27) {
            scanFilter = Collections.singletonList(new ScanFilter.Builder().build());
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothAdapter.isOffloadedScanBatchingSupported();
        // setNumOfMatches asks for as many advertisements per filter as the hardware allows.
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setLegacy(false)
                .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        builder.setReportDelay(0L);
        scanner = bluetoothAdapter.getBluetoothLeScanner();
        scanSettings = builder.build();
    }


    /**
     * Read by OreoPendingReceiver on every broadcast; its report delay decides whether the result
     * list is a batch or a single result.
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

    public void startScan(PendingIntent scanPendingIntent) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothAdapter.isOffloadedScanBatchingSupported();
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setLegacy(false)
                .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        builder.setReportDelay(0L);


        // Rebuilding replaces the instance the receiver reads; its zero report delay means
        // broadcasts are handled as single results.
        scanSettings = builder.build();
        scanner = bluetoothAdapter.getBluetoothLeScanner();
        // Without an LE scanner, as when Bluetooth is off, nothing starts and nothing is reported.
        if (scanner != null) {
            scanner.startScan(scanFilter, scanSettings, scanPendingIntent);
        }
    }

    public void stopScan(PendingIntent pendingIntent) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Defaulting to STATE_ON means a missing adapter does not by itself block the stop; only a
        // known state other than on does.
        int blState = BluetoothAdapter.STATE_ON;
        if (bluetoothAdapter != null) {
            blState = bluetoothAdapter.getState();
        }
        if (scanner != null && blState == BluetoothAdapter.STATE_ON) {
            // The system matches the stop to the scan by this PendingIntent, so it must equal the
            // one given to startScan.
            scanner.stopScan(pendingIntent);
        }
    }

    /**
     * Called by OreoPendingReceiver with the first result of a broadcast; logging and forwarding
     * happen only when a listener is set.
     */
    void handleScanResult(int callbackType, ScanResult scanResult) {

        if (mScanResultListener != null) {
            LogUtil.e("sample.tag", "单个回调" + scanResult.getDevice().getAddress());

            mScanResultListener.onScanResult(scanResult.getDevice(), scanResult.getRssi(), scanResult.getScanRecord().getBytes());
        }
    }

    /**
     * Forwards each batch entry in list order.
     */
    void handleScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            if (OreoScanner.this.mScanResultListener != null) {
                mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            }
        }
    }

    /**
     * Logs the code before forwarding it, so failures appear in the log even when no listener is
     * set.
     */
    void handleScanError(int code) {
        LogUtil.e("扫描失败 errorCode " + code);

        if (OreoScanner.this.mScanResultListener != null) {
            mScanResultListener.onScanFailed(code);
        }
    }


    public void setScanResultListener(ScanResultListener scanResultListener) {
        mScanResultListener = scanResultListener;
    }
}
