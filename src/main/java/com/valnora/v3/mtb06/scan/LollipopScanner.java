/*
 * Lazily created singleton around BluetoothLeScanner. It runs a low-latency scan with no report
 * delay and all matches, and on API 26 and later it also allows extended adverts on all PHYs. Each
 * result is passed to the ScanResultListener on the AssetTagSensorExecutors disk IO executor,
 * while failures are forwarded directly on the callback thread. startScan caches the scanner
 * object that stopScan later uses, so stop only has an effect after a start that found a scanner.
 */
package com.valnora.v3.mtb06.scan;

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
import com.valnora.v3.mtb06.utils.AssetTagSensorExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LollipopScanner {

    private static LollipopScanner single;
    /**
     * Set by startScan and read by stopScan. It stays null until a start finds an LE scanner.
     */
    private BluetoothLeScanner scanner;

    private ScanResultListener mScanResultListener;

    /**
     * The filter list depends on the API level: on 28 and later it holds one manufacturer-data
     * filter for id 0x639 with empty data, on 27 a single empty filter, and below 27 it stays
     * empty.
     */
    private List<ScanFilter> scanFilter = new ArrayList<>();
    @SuppressWarnings("FieldCanBeLocal")
    private ScanSettings scanSettings;

    /**
     * The settings built here are replaced by the ones startScan builds on every call.
     */
    private LollipopScanner() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            scanFilter.add(new ScanFilter
                    .Builder()
                    .setManufacturerData(0x639, new byte[0])
                    .build());
        } else if (Build.VERSION.SDK_INT >= 27) {
            scanFilter = Collections.singletonList(new ScanFilter
                    .Builder()
                    .build());
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean offloadedScanBatchingSupported = adapter != null && adapter.isOffloadedScanBatchingSupported();
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        // 多久处理一组扫描结果
        builder.setReportDelay(0L);

        builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        // setLegacy(false) and PHY_LE_ALL_SUPPORTED need API 26, so older devices keep the default
        // legacy scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setLegacy(false)
                    // Android o 以后才可以使用长距离及2M模式
                    .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED);
            // 上面开启长距离或2M 必须要将LEGACY 设置为false。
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
        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no adapter, in which case starting is a no-op.
        if (mAdapter == null) {
            return;
        }
        // getBluetoothLeScanner returns null while Bluetooth is off. In that case no scan is
        // started and the previously cached scanner is overwritten with null.
        scanner = mAdapter.getBluetoothLeScanner();

        if (scanner != null) {
            boolean offloadedScanBatchingSupported = mAdapter.isOffloadedScanBatchingSupported();
            ScanSettings.Builder builder = new ScanSettings.Builder();
            builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            // 多久处理一组扫描结果
            builder.setReportDelay(0L);

            builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setLegacy(false)
                        // Android o 以后才可以使用长距离及2M模式
                        .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED);
                // 上面开启长距离或2M 必须要将LEGACY 设置为false
            }

            scanSettings = builder.build();
            // The same mScanCallback field is used on every start, which lets stopScan stop
            // whichever scan is running.
            scanner.startScan(scanFilter, scanSettings, mScanCallback);
        }
    }

    public void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        }
        int stateOff = adapter.getState();
        // The stop is sent only if a scanner was cached by startScan and the adapter is fully on.
        if (scanner != null && mScanCallback != null && stateOff == BluetoothAdapter.STATE_ON) {
            scanner.stopScan(mScanCallback);
        }
    }

    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            // Each result is moved onto the executor. A result whose scan record is null is not
            // forwarded.
            AssetTagSensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    if (mScanResultListener != null && result.getScanRecord() != null) {
                        // getScanRecord can be null for some results; such results are skipped.
                        mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                    }
                }
            });

        }

        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
            // A batch is forwarded on the executor one result at a time, in list order.
            AssetTagSensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < results.size(); i++) {
                        ScanResult scanResult = results.get(i);
                        if (mScanResultListener != null) {
                            mScanResultListener.onScanResult(scanResult.getDevice(), scanResult.getRssi(), scanResult.getScanRecord().getBytes());
                        }
                    }
                }
            });

        }

        @Override
        public void onScanFailed(int errorCode) {
            // Failures bypass the executor and reach the listener on the thread the platform uses
            // for callbacks.
            super.onScanFailed(errorCode);
            if (mScanResultListener != null) {
                mScanResultListener.onScanFailed(errorCode);
            }
        }
    };

    /**
     * The listener is read by the queued tasks when they run, so replacing it affects results
     * already waiting in the executor.
     */
    public void setScanResultListener(ScanResultListener scanResultListener) {
        mScanResultListener = scanResultListener;
    }

    private boolean isFirst = true;

    private Handler handler = new Handler(Looper.getMainLooper());
}
