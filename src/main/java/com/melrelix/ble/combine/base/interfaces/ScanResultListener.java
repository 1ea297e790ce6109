/*
 * Receives each raw scan hit, with its device, RSSI and advertisement bytes, or a scan failure
 * code.
 */
package com.melrelix.ble.combine.base.interfaces;

import android.bluetooth.BluetoothDevice;

public interface ScanResultListener {

    void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onScanFailed(int errorCode);
}
