/*
 * Scans through the older BluetoothAdapter.startLeScan API and passes each advertisement, as
 * device, RSSI and raw record bytes, to one registered ScanResultListener. Delivery is moved onto
 * the MinewExecutors disk-IO executor, so listener work runs off the platform's callback thread. A
 * lazily created process-wide instance holds the single callback, so stop can cancel the scan that
 * start began.
 */
package com.melrelix.ble.combine.base.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.melrelix.ble.combine.base.interfaces.ScanResultListener;
import com.melrelix.ble.combine.base.utils.MinewExecutors;

public final class JellyBeanScanner {

    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice bluetoothDevice, final int rssi, final byte[] scanRecord) {
            // The listener is read when the task runs, so a listener set or replaced between the
            // callback and execution is the one that is used.
            MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    if (mScanResultListener != null) {
                        mScanResultListener.onScanResult(bluetoothDevice, rssi, scanRecord);
                    }
                }
            });
        }
    };

    private ScanResultListener mScanResultListener;

    private static JellyBeanScanner single = null;

    private JellyBeanScanner() {
    }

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

    public void startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no default adapter, and starting is then a no-op.
        if (adapter != null) {
            adapter.startLeScan(mLeScanCallback);
        }
    }

    public void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && mLeScanCallback != null) {
            adapter.stopLeScan(mLeScanCallback);
        }
    }

    public void setScanResultListener(ScanResultListener scanResultListener) {
        mScanResultListener = scanResultListener;
    }
}
