/*
 * Singleton wrapper around BluetoothLeScanner for callback-based scanning. The constructor picks
 * the filter list by SDK level: a manufacturer-data filter on 28+, one criteria-free filter on 27,
 * and an empty list below that. startScan fetches the scanner afresh, rebuilds low-latency
 * settings and registers the shared callback. Single and batched results go through the disk-IO
 * executor to the listener, while failures reach the listener directly on the callback thread.
 * stopScan unregisters the callback only while Bluetooth is enabled.
 */
package com.rennotia.industry.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.rennotia.industry.config.GlobalConfig;
import com.rennotia.industry.interfaces.ScanResultListener;
import com.rennotia.industry.utils.IndustrySensorExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * function: 5.0以上版本蓝牙扫描封装
 */
public final class LollipopScanner {
    private static LollipopScanner single;

    private BluetoothLeScanner scanner;
    private ScanSettings scanSettings;

    private List<ScanFilter> scanFilter = new ArrayList<>();

    private ScanResultListener mScanResultListener;

    private boolean isFirst = true;

    private Handler handler = new Handler(Looper.getMainLooper());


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

    private LollipopScanner() {
        if (Build.VERSION.SDK_INT >= 28) {
            // The company id is a hex string parsed base 16; a non-hex value throws
            // NumberFormatException here, which makes getInstance fail. Empty data means any
            // advertisement that carries manufacturer data for that id passes.
            final ScanFilter mScanFilter = new ScanFilter.Builder().setManufacturerData(Integer.parseInt(GlobalConfig.convertAdvCompanyId(), 16), new byte[]{}).build();
            scanFilter.add(mScanFilter);
        } else if (Build.VERSION.SDK_INT >= 27) {
            // A filter with no criteria matches every advertisement. Below 27 the list stays
            // empty, which also means no filtering.
            scanFilter = Collections.singletonList(new ScanFilter.Builder().build());
        }
        // A device without Bluetooth has no adapter.
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The return value is discarded.
        if (adapter != null)
            adapter.isOffloadedScanBatchingSupported();
        // A report delay of 0 makes the system deliver each match at once through onScanResult
        // instead of batching.
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        // setLegacy and setPhy exist only from API 26, hence the guard; with them, extended
        // advertisements on every supported PHY are reported too.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setLegacy(false).setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED);
        }
        // startScan rebuilds and replaces these same settings on every start.
        scanSettings = builder.build();
    }

    public void setScanResultListener(ScanResultListener mScanResultListener) {
        this.mScanResultListener = mScanResultListener;
    }

    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
            // Each result in the batch is forwarded in list order on one executor task.
            IndustrySensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    ScanResult result;
                    for (int i = 0; i < results.size(); i++) {
                        result = results.get(i);
                        if (mScanResultListener != null)
                            mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                    }
                }
            });
        }

        // Failures skip the executor, so a failure can reach the listener before results still
        // queued on the disk-IO executor.
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            if (mScanResultListener != null)
                mScanResultListener.onScanFailed(errorCode);
        }

        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            IndustrySensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // A result without a scan record carries no bytes and is skipped.
                    if (mScanResultListener != null && result.getScanRecord() != null)
                        mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                }
            });

        }
    };

    public void startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no adapter, in which case starting is a no-op.
        if (adapter == null)
            return;
        // Fetched on every start because getBluetoothLeScanner returns null while Bluetooth is
        // off; it is kept so stopScan uses the same scanner.
        scanner = adapter.getBluetoothLeScanner();
        if (scanner == null)
            return;

        adapter.isOffloadedScanBatchingSupported();
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(0)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setLegacy(false).setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED);
        }
        scanSettings = builder.build();
        // Registering the same callback again without stopping makes the system report
        // SCAN_FAILED_ALREADY_STARTED through onScanFailed.
        scanner.startScan(scanFilter, scanSettings, mScanCallback);
    }

    public void stopScan() {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && scanner != null && mScanCallback != null) {
            // Calling stopScan on the scanner while the adapter is off throws
            // IllegalStateException, so it is skipped then.
            if (adapter.isEnabled())
                scanner.stopScan(mScanCallback);
        }
    }
}
