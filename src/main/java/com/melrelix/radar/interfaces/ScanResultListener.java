/*
 * Receives each found device with its RSSI and raw advertising bytes, or a scan error code.
 */
package com.melrelix.radar.interfaces;

import android.bluetooth.BluetoothDevice;

public interface ScanResultListener {

    void onScanResult(BluetoothDevice device, int rssi, byte[] advData);

    void onScanFailed(int errorCode);

}
