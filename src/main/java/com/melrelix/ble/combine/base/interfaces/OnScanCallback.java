/*
 * Starts and stops BLE scans whose devices are reported to an OnScanDevicesResultListener. One
 * startScan overload takes a duration in seconds and the other does not.
 */
package com.melrelix.ble.combine.base.interfaces;

import android.content.Context;

public interface OnScanCallback {

    void setDefaultScanTime(int seconds);

    void startScan(Context context, int seconds, OnScanDevicesResultListener callback);

    void startScan(Context context, OnScanDevicesResultListener callback);

    void stopScan(Context context);

    void clearScanResult();

    boolean isScanning();
}
