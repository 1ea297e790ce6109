/*
 * Wraps the API 18 adapter-level LE scan in a lazily created singleton. startScan registers one
 * shared callback with the default adapter. Each advertisement it reports is moved onto the
 * disk-IO executor, which hands the device, RSSI and raw scan record to whichever listener is set
 * when the task runs. stopScan unregisters that same callback, so start and stop must go through
 * this one instance.
 */
package com.melrelix.radar.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.melrelix.radar.interfaces.ScanResultListener;
import com.melrelix.radar.utils.RadarSensorExecutors;

/**
 * Bluetooth Low Energy Scanner for Jellybean (from API 18).
 */
public final class JellyBeanScanner {

    private ScanResultListener mScanResultListener;

    private JellyBeanScanner(){

    }

    private static JellyBeanScanner single = null;

    // 静态工厂方法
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

    public void setScanResultListener(ScanResultListener scanResultListener) {
        mScanResultListener = scanResultListener;
    }

    /**
     * Kept in one field so that stopLeScan receives the very object startLeScan registered.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice bluetoothDevice,final int rssi, final byte[] scanRecord) {
            // The listener is read when the task runs, not when the advertisement arrives, so
            // clearing it in between drops that result.
            RadarSensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    if (mScanResultListener != null) {
                        mScanResultListener.onScanResult(bluetoothDevice, rssi, scanRecord);
                    }
                }
            });

        }
    };

    public void startScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Devices without Bluetooth have no default adapter, and then starting does nothing.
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
}
