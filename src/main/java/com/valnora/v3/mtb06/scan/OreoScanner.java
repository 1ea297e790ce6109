/*
 * Lazily created singleton that runs Bluetooth LE scans whose results are delivered through a
 * PendingIntent instead of a callback. It uses extended adverts on all PHYs, low latency,
 * aggressive matching, the maximum number of advertisements and no report delay.
 * OreoPendingReceiver reads getScanSettings to choose between handleScanResult and
 * handleScanResults, and it passes errors to handleScanError. These three methods forward to the
 * registered ScanResultListener on the receiver's thread.
 */
package com.valnora.v3.mtb06.scan;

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
import com.valnora.v3.mtb06.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OreoScanner {

    private static volatile OreoScanner single;

    private ScanResultListener mScanResultListener;
    private BluetoothLeScanner scanner;
    /**
     * Built in the constructor with the same API-level rules as LollipopScanner: a
     * manufacturer-data filter on API 28 and later, a single empty filter on 27, and an empty list
     * below that.
     */
    private List<ScanFilter> scanFilter = new ArrayList<>();
    private boolean isFirst = true;
    private final OreoPendingReceiver pendingReceiver = new OreoPendingReceiver();
    private Handler handler = new Handler(Looper.getMainLooper());

    private ScanSettings scanSettings;

    /**
     * The receiver reads these settings to decide whether results arrived as a batch. startScan
     * replaces them on every call.
     */
    public ScanSettings getScanSettings() {
        return scanSettings;
    }

    /**
     * The constructor builds the initial settings and caches the LE scanner. The scanner may be
     * null while Bluetooth is off, and startScan fetches it again.
     */
    private OreoScanner() {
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

        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean offloadedScanBatchingSupported = mAdapter.isOffloadedScanBatchingSupported();
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setLegacy(false)
                .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                //Android o 以后才可以使用长距离及2M模式
                .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                // 上面开启长距离或2M 必须要将LEGACY 设置为false。
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);

        // 多久处理一组扫描结果
        builder.setReportDelay(0L);
        scanner = mAdapter.getBluetoothLeScanner();
        scanSettings = builder.build();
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
     * Each call rebuilds the same settings and fetches the scanner again before starting. When the
     * scanner is null, no scan is started.
     */
    public void startScan(PendingIntent pend) {

        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();

        boolean offloadedScanBatchingSupported = mAdapter.isOffloadedScanBatchingSupported();
        ScanSettings.Builder builder = new ScanSettings.Builder()
                .setLegacy(false)
                .setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                //Android o 以后才可以使用长距离及2M模式
                .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                // 上面开启长距离或2M 必须要将LEGACY 设置为false。
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);

        // 多久处理一组扫描结果
        builder.setReportDelay(0L);
        scanSettings = builder.build();

        scanner = mAdapter.getBluetoothLeScanner();

        if (scanner != null) {
            // 发现设备之后通知到广播去
            scanner.startScan(scanFilter, scanSettings, pend);
        }
    }

    public void stopScan(PendingIntent pend) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the state counts as on, so the stop is still attempted with the
        // cached scanner. The platform matches the stop to the PendingIntent that started the
        // scan.
        int stateOff = adapter != null ? adapter.getState() : BluetoothAdapter.STATE_ON;
        if (scanner != null && stateOff == BluetoothAdapter.STATE_ON) {
            scanner.stopScan(pend);
        }
    }

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (mScanResultListener != null) {
                mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            }
        }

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
    };

    /**
     * Called by the receiver for single delivery. It logs the address before forwarding the
     * result.
     */
    void handleScanResult(int callbackType, ScanResult result) {
        if (mScanResultListener != null) {
            LogUtil.e("demo.tag", "单个回调" + result.getDevice().getAddress());
            mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
        }
    }

    /**
     * Called by the receiver for batched delivery. It forwards each result in order.
     */
    void handleScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            if (mScanResultListener != null) {
                mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            }
        }
    }

    /**
     * Logs the error code and passes it to the listener. Nothing happens beyond the log when no
     * listener is set.
     */
    void handleScanError(int errorCode) {
        LogUtil.e("扫描失败 errorCode " + errorCode);
        if (mScanResultListener != null) {
            mScanResultListener.onScanFailed(errorCode);
        }
    }

    /**
     * The receiver's handle methods read this field on each broadcast, so a new listener takes
     * effect with the next delivered intent.
     */
    public void setScanResultListener(ScanResultListener scanResultListener) {
        mScanResultListener = scanResultListener;
    }


}
