/*
 * Singleton wrapper over the legacy BluetoothAdapter LE scan API that forwards each advertisement
 * to one ScanResultListener. startScan and stopScan share one callback instance, so the stop
 * cancels the scan the start began, and each result is handed to the disk IO executor before the
 * listener sees it.
 */
package com.valnora.mtb02.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.melrelix.ble.combine.base.interfaces.ScanResultListener;
import com.valnora.mtb02.utils.AssetTagSensorExecutors;

/**
 * <p>
 * Description: 5.0以前版本的扫描类，单例
 * </p>
 */
public final class JellyBeanScanner {
    private static JellyBeanScanner single;
    private ScanResultListener mScanResultListener;

    private JellyBeanScanner() {

    }

    public static JellyBeanScanner getInstance() {
        // Double-checked creation so only the first caller builds the instance.
        if (single == null) {
            synchronized (JellyBeanScanner.class) {
                if (single == null) {
                    single = new JellyBeanScanner();
                }
            }
        }
        return single;
    }

    public void startScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter no scan starts and no error is reported.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.startLeScan(mLeScanCallback);
        }
    }

    public void stopScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && mLeScanCallback != null) {
            bluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            // The listener is read when the executor task runs, not when the result arrives, so a
            // listener set in between receives it.
            AssetTagSensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    if (mScanResultListener != null) {
                        mScanResultListener.onScanResult(device, rssi, scanRecord);
                    }
                }
            });
        }
    };

    public void setScanResultListener(ScanResultListener scanResultListener) {
        mScanResultListener = scanResultListener;
    }
}
