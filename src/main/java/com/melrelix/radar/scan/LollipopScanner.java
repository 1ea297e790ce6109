/*
 * Runs a singleton scan on the API 21 BluetoothLeScanner with one shared ScanCallback. The
 * constructor fixes the filter list by platform level. startScan fetches the scanner, rebuilds the
 * settings and starts the scan with that list and the callback. Single and batched results are
 * posted to the disk-IO executor and forwarded to the listener. Failures go to the listener
 * straight on the callback thread. stopScan uses the scanner stored by the last start and the same
 * callback, and stops only while the adapter is enabled.
 */
package com.melrelix.radar.scan;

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
import com.melrelix.radar.utils.RadarSensorExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bluetooth Low Energy Scanner for Lollipop (from API 21).
 * @see BluetoothAdapter
 */
@SuppressWarnings("MissingPermission")
public final class LollipopScanner {

    private ScanResultListener mScanResultListener;

    /**
     * Set only by startScan and read by stopScan. It stays null until a start finds a scanner, so
     * a stop before that does nothing.
     */
    private BluetoothLeScanner scanner;

    /**
     * Chosen once in the constructor and passed unchanged to every startScan.
     */
    private List<ScanFilter> scanFilter = new ArrayList<>();

    private ScanSettings scanSettings;

    private Handler handler = new Handler(Looper.getMainLooper());

    private LollipopScanner(){
        final int version = Build.VERSION.SDK_INT;

        // API 28 and up: one filter on manufacturer id 1593. API 27: one filter with no criteria
        // set. Lower levels: an empty list, so no filtering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ScanFilter scanFilter_api28 = new ScanFilter.Builder()
                    .setManufacturerData(1593,new byte[0])
                    .build();
            scanFilter.add(scanFilter_api28);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            //8.1
            scanFilter = Collections.singletonList(new ScanFilter.Builder().build());
        } else {
            scanFilter = new ArrayList<>();
        }

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A report delay of 0 asks the platform to deliver each match at once through onScanResult
        // instead of in batches.
        long reportDelay = 0;
        if (bluetoothAdapter != null) {
            bluetoothAdapter.isOffloadedScanBatchingSupported();
        }

        ScanSettings.Builder settingsBuilder = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        settingsBuilder.setReportDelay(reportDelay);
        settingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
        settingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        // setLegacy and setPhy exist only from API 26. With legacy off and every PHY allowed, the
        // scan also reports extended advertisements.
        if (version >= Build.VERSION_CODES.O) {
            settingsBuilder.setLegacy(false);
            settingsBuilder.setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED);
        }
        // startScan replaces this value with an identically built one before each start.
        scanSettings = settingsBuilder.build();

    }

    private static LollipopScanner single = null;

    // 静态工厂方法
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

    public void setScanResultListener(ScanResultListener scanResultListener) {
        mScanResultListener = scanResultListener;
    }

    /**
     * One instance is shared so stopScan passes the same object that startScan registered.
     */
    private ScanCallback mScanCallback = new ScanCallback() {

        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
            // The whole batch is handled in one executor task. The listener is checked again for
            // each element.
            RadarSensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i<results.size(); i++) {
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
                mScanResultListener.onScanFailed(errorCode);
            }
        }

        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            RadarSensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // A result without a scan record carries no bytes and is skipped.
                    if (mScanResultListener != null && result.getScanRecord() != null) {
                        mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                    }
                }
            });

        }
    };

    public void startScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no adapter, and a null scanner (adapter off) also skips
        // the start.
        if (bluetoothAdapter == null) {
            return;
        }
        // The scanner is fetched again on every start rather than cached from the constructor.
        scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        // Same values as the constructor: low latency, aggressive matching, every match reported,
        // no report delay.
        long reportDelay = 0;

        bluetoothAdapter.isOffloadedScanBatchingSupported();
        ScanSettings.Builder settingsBuilder = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY) ;
        settingsBuilder.setReportDelay(reportDelay);
        settingsBuilder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
        settingsBuilder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settingsBuilder.setLegacy(false);
            settingsBuilder.setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED);
        }
        scanSettings = settingsBuilder.build();

        // Starts delivery to mScanCallback, filtered by the level-dependent list built in the
        // constructor.
        scanner.startScan(scanFilter,scanSettings,mScanCallback);
    }

    public void stopScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }

        bluetoothAdapter.getState();
        // Stopping needs a scanner from an earlier start and is skipped while the adapter is off.
        if (scanner != null && mScanCallback != null && bluetoothAdapter.isEnabled()) {
            scanner.stopScan(mScanCallback);
        }
    }
}
