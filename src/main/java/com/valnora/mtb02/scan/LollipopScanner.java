/*
 * Singleton that runs Android's BluetoothLeScanner with low-latency, immediate-report settings and
 * forwards each advertisement's device, RSSI and raw record bytes to one ScanResultListener.
 * Filters depend on the API level and are fixed at construction, while settings are rebuilt on
 * each startScan. Results from the system callback are moved onto the disk IO executor before the
 * listener is called, whereas scan failures are forwarded directly on the callback's thread.
 * stopScan acts only after startScan has obtained a scanner and while the adapter is enabled.
 */
package com.valnora.mtb02.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.melrelix.ble.combine.base.interfaces.ScanResultListener;
import com.valnora.mtb02.utils.AssetTagSensorExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * Description: 5.0以后版本的扫描类，单例
 * </p>
 */
public final class LollipopScanner {
    private static LollipopScanner single;
    private ScanResultListener mScanResultListener;
    private BluetoothLeScanner scanner;
    private ScanSettings scanSettings;
    private List<ScanFilter> scanFilter = new ArrayList<>();
    private boolean isFirst = true;
    private Handler handler = new Handler(Looper.getMainLooper());

    private LollipopScanner() {
        // On API 28 and above the scan is limited to advertisements carrying manufacturer data
        // with ID 0x0639 and an empty data pattern; on 27 a single empty filter is used; below 27
        // the list stays empty.
        if (Build.VERSION.SDK_INT >= 28) {
            scanFilter.add(new ScanFilter.Builder().setManufacturerData(0x0639, new byte[]{}).build());
        } else if (Build.VERSION.SDK_INT >= 27) {
            scanFilter = Collections.singletonList(new ScanFilter.Builder().build());
        }

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            bluetoothAdapter.isOffloadedScanBatchingSupported();
        }
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);

        // A zero report delay makes the system deliver results one by one through onScanResult
        // rather than in batches.
        builder.setReportDelay(0L);
        builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        // Non-legacy mode with all PHYs lets API 26+ devices also report extended advertisements.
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
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no adapter, in which case starting is a no-op.
        if (bluetoothAdapter == null) {
            return;
        }
        // The scanner is fetched on each start and kept so stopScan uses the same instance.
        scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            bluetoothAdapter.isOffloadedScanBatchingSupported();
            ScanSettings.Builder builder = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);

            builder.setReportDelay(0L);
            builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setLegacy(false).setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED);
            }
            scanSettings = builder.build();
            // The same callback object is passed here and to stopScan, which is how the system
            // matches the stop to this scan.
            scanner.startScan(scanFilter, scanSettings, mScanCallback);
        }
    }

    public void stopScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        bluetoothAdapter.getState();
        // Before any startScan the scanner field is null, so stopping does nothing; it also does
        // nothing while Bluetooth is disabled.
        if (scanner != null && mScanCallback != null && bluetoothAdapter.isEnabled()) {
            scanner.stopScan(mScanCallback);
        }
    }

    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {


            // Work moves off the system callback thread, so the listener runs on the executor, not
            // the main thread.
            AssetTagSensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    BluetoothDevice device = result.getDevice();

                    // A result without a scan record carries no bytes and is skipped.
                    if (mScanResultListener != null && result.getScanRecord() != null) {
                        mScanResultListener.onScanResult(device, result.getRssi(), result.getScanRecord().getBytes());
                    }
                }
            });
        }

        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
            AssetTagSensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // Each entry of the batch is forwarded as if it were a single result, in list
                    // order.
                    for (int i = 0; i < results.size(); i++) {
                        ScanResult result = results.get(i);
                        BluetoothDevice device = result.getDevice();

                        if (mScanResultListener != null) {
                            mScanResultListener.onScanResult(device, result.getRssi(), result.getScanRecord().getBytes());
                        }
                    }
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // Failures are forwarded synchronously, without the executor hop used for results.
            if (mScanResultListener != null) {
                mScanResultListener.onScanFailed(errorCode);
            }
        }
    };

    public void setScanResultListener(ScanResultListener scanResultListener) {
        mScanResultListener = scanResultListener;
    }
}
