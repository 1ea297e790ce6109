/*
 * Lazily created singleton that wraps the legacy BluetoothAdapter.startLeScan API. It hands each
 * received advert to the registered ScanResultListener on the AssetTagSensorExecutors disk IO
 * executor.
 */
package com.valnora.v3.mtb06.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.melrelix.ble.combine.base.interfaces.ScanResultListener;
import com.valnora.v3.mtb06.utils.AssetTagSensorExecutors;

public final class JellyBeanScanner {
    private static JellyBeanScanner single;
    private ScanResultListener mScanResultListener;

    private JellyBeanScanner() {
    }

    /**
     * The instance is created on first use, and the lock is taken only while none exists yet.
     */
    public static JellyBeanScanner getInstance() {
        if (single == null) {
            synchronized (JellyBeanScanner.class) {
                if (single == null) {
                    single = new JellyBeanScanner();
                }
            }
        }
        return single;
    }

    /**
     * The same callback instance is passed to startLeScan and stopLeScan, so stopScan can stop
     * this scan. Without an adapter, both methods do nothing.
     */
    public void startScan() {
        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mAdapter != null) {
            mAdapter.startLeScan(mLeScanCallback);
        }
    }

    public void stopScan() {
        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mAdapter != null) {
            if (mLeScanCallback != null) {
                mAdapter.stopLeScan(mLeScanCallback);
            }
        }
    }

    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice bluetoothDevice, final int rssi, final byte[] scanRecord) {

            // Delivery leaves the Bluetooth callback thread. The listener is read when the task
            // runs, so a listener set in the meantime receives results that are still queued.
            AssetTagSensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    if (mScanResultListener != null) {
                        mScanResultListener.onScanResult(bluetoothDevice, rssi, scanRecord);
                    }
                }
            });
        }
    };

    /**
     * Setting null stops delivery, because the queued tasks check for null before calling.
     */
    public void setScanResultListener(ScanResultListener scanResultListener) {
        mScanResultListener = scanResultListener;
    }
}
