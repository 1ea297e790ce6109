/*
 * Singleton wrapper around BluetoothLeScanner. It runs a low-latency scan with one empty filter
 * and forwards every result, as device, rssi and raw advertisement bytes, to one
 * ScanResultListener. Immediate and batched results are both moved onto the SensorExecutors
 * disk-IO executor before the listener runs; BaseScanSensorManager.onScanResult runs on that
 * thread. startScan and stopScan each look up the current adapter and scanner. stopScan passes the
 * same callback object, which is how the platform identifies the scan to stop.
 */
package com.valnora.sensor.ble.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.valnora.sensor.ble.config.SensorExecutors;
import com.melrelix.ble.combine.base.interfaces.ScanResultListener;

import java.util.Collections;
import java.util.List;

final class LollipopScanner {
    private static LollipopScanner instance;
    private Context context;
    private ScanResultListener listener;


    private BluetoothLeScanner bluetoothLeScanner;
    private ScanSettings scanSettings;
    private List scanFilters;

    /**
     * Double-checked creation; only the first caller's context is stored.
     */
    public static LollipopScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (LollipopScanner.class) {
                if (instance == null) {
                    instance = new LollipopScanner(context);
                }
            }
        }
        return instance;
    }

    private LollipopScanner(Context context) {
        this.context = context;
    }

    public void setScanResultListener(ScanResultListener listener) {
        this.listener = listener;
    }

    public void startScan() {
        BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // getBluetoothLeScanner returns null while Bluetooth is off, and the scan is then skipped
        // below without error.
        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        boolean isHardwareBatchSupported = bluetoothAdapter.isOffloadedScanBatchingSupported();
        int scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
        ScanSettings.Builder builder = new ScanSettings.Builder().setScanMode(scanMode);
        // A report delay of 0 delivers each result through onScanResult as it arrives, rather than
        // in batches.
        builder.setReportDelay(0);
        scanSettings = builder.build();
        // A filter with no criteria matches every advertisement. isMinewSensor in the scan manager
        // does the actual selection.
        ScanFilter f  = new ScanFilter.Builder()
                .build();
        scanFilters = Collections.singletonList(f);
        if (bluetoothLeScanner != null) {
            // This callback object identifies the scan to the platform and is passed again to
            // stopScan.
            bluetoothLeScanner.startScan(scanFilters,scanSettings,scanCallback);
        }

    }

    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            SensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    if (listener != null && result.getScanRecord() != null) {
                        // getScanRecord may return null; such results are skipped on the executor
                        // thread.
                        listener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                    }
                }
            });
        }

        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
            SensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    ScanResult scanResult;
                    // Results in a batch are forwarded in list order within one executor task.
                    for (int i = 0; i < results.size(); i++) {
                        scanResult = results.get(i);
                        if (listener != null) {
                            listener.onScanResult(scanResult.getDevice(), scanResult.getRssi(), scanResult.getScanRecord().getBytes());
                        }
                    }
                }
            });
        }

    };

    public void stopScan() {
        BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // The scanner is fetched again here instead of reusing the one from startScan. It is null
        // while Bluetooth is off, and then nothing is stopped.
        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner != null && scanCallback != null) {
            bluetoothLeScanner.stopScan(scanCallback);
        }
    }
}
