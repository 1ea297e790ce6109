/*
 * Lazily created singleton that runs a legacy LE scan on the default adapter and relays each
 * advertisement to one listener. startScan and stopScan pass the same callback object, and the
 * platform needs that same object to stop the scan. Each result is posted to the disk-IO executor,
 * so the listener runs off the Bluetooth callback thread. Without an adapter, both calls do
 * nothing.
 */
package com.melrelix.ble.v3.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.melrelix.ble.v3.interfaces.ScanResultListener;
import com.melrelix.ble.v3.utils.MinewExecutors;

public final class JellyBeanScanner {

    private static JellyBeanScanner single;

    private ScanResultListener mScanResultListener;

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
        if (adapter != null)
            adapter.startLeScan(mLeScanCallback);

    }

    public void stopScan() {

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if(adapter != null && mLeScanCallback != null)
            adapter.stopLeScan(mLeScanCallback);

    }

    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice bluetoothDevice, final int i, final byte[] bytes) {
            MinewExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the task runs, not when the result arrived, so a
                    // listener set or cleared in between decides whether delivery happens.
                    if (mScanResultListener != null)
                        mScanResultListener.onScanResult(bluetoothDevice, i, bytes);
                }
            });
        }
    };

    public void setScanResultListener(ScanResultListener scanResultListener) {
        this.mScanResultListener = scanResultListener;
    }
}
