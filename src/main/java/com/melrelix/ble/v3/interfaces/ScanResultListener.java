/*
 * Receives each scanned device with its signal strength and raw advertisement bytes, or an error
 * code when scanning fails.
 */
package com.melrelix.ble.v3.interfaces;

import android.bluetooth.BluetoothDevice;

public interface ScanResultListener {

    void onScanFailed(int errorCode);

    void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord);
}
