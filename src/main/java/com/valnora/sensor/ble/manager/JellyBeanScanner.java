/*
 * Singleton wrapper around the older BluetoothAdapter.startLeScan API that forwards each
 * advertisement to one ScanResultListener. Each result is handed from the platform callback to the
 * SensorExecutors disk-IO executor before the listener runs. The listener field is read when each
 * task runs, so replacing it also redirects results that are already queued.
 */
package com.valnora.sensor.ble.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.valnora.sensor.ble.config.SensorExecutors;
import com.melrelix.ble.combine.base.interfaces.ScanResultListener;

final class JellyBeanScanner {
    private static JellyBeanScanner instance;
    private Context context;
    private ScanResultListener listener;


    /**
     * Double-checked creation. The context passed on the first call is kept, and contexts from
     * later calls are ignored.
     */
    public static JellyBeanScanner getInstance(Context context) {
        if (instance == null) {
            synchronized (JellyBeanScanner.class) {
                if (instance == null) {
                    instance = new JellyBeanScanner(context);
                }
            }
        }
        return instance;
    }

    private JellyBeanScanner(Context context) {
        this.context = context;
    }

    public void setScanResultListener(ScanResultListener listener) {
        this.listener = listener;
    }

    public void startScan() {
        BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // getAdapter returns null on a device without Bluetooth; the call then does nothing.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.startLeScan(leScanCallback);
        }
    }

    public void stopScan() {
        BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter != null && leScanCallback != null) {
            bluetoothAdapter.stopLeScan(leScanCallback);
        }
    }

    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice bluetoothDevice, final int i, final byte[] bytes) {

            // i is the rssi and bytes the raw advertisement record, matching
            // ScanResultListener.onScanResult(device, rssi, record).
            SensorExecutors.getInstance().getDiskIO().execute(new Runnable() {
                @Override
                public void run() {

                    if (listener != null) {
                        listener.onScanResult(bluetoothDevice, i, bytes);
                    }

                }
            });
        }

    };
}
