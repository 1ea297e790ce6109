/*
 * Delivers each scanned device with its RSSI and raw scan record, or an error code.
 */
package com.rennotia.industry.interfaces;

import android.bluetooth.BluetoothDevice;

public interface ScanResultListener {

    void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onScanFailed(int errorCode);

}
