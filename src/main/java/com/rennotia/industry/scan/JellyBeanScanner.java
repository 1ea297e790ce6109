/*
 * Wraps the legacy BluetoothAdapter LE scan API in a lazily created singleton. startScan registers
 * one shared callback with the default adapter, and each advertisement it reports is handed to the
 * disk-IO executor, which passes device, RSSI and raw record to the current listener. stopScan
 * unregisters that same callback instance.
 */
package com.rennotia.industry.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.rennotia.industry.interfaces.ScanResultListener;
import com.rennotia.industry.utils.IndustrySensorExecutors;

public final class JellyBeanScanner {
    private static JellyBeanScanner single;

    private ScanResultListener mScanResultListener;

    /**
     * One instance serves both startLeScan and stopLeScan, because stopping only works with the
     * identical callback object.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord
        ) {
            // Delivery moves off the Bluetooth callback thread; the listener is read when the task
            // runs, not when the advertisement arrives.
            IndustrySensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    if (mScanResultListener != null)
                        mScanResultListener.onScanResult(bluetoothDevice, rssi, scanRecord);
                }
            });

        }
    };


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

    private JellyBeanScanner() {

    }

    /**
     * A null listener turns delivery off without stopping the scan.
     */
    public void setScanResultListener(ScanResultListener mScanResultListener) {
        this.mScanResultListener = mScanResultListener;
    }

    public void startScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no adapter, so starting is a no-op.
        if (adapter != null)
            adapter.startLeScan(mLeScanCallback);
    }

    public void stopScan(){
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && mLeScanCallback != null)
            adapter.stopLeScan(mLeScanCallback);
    }
}
