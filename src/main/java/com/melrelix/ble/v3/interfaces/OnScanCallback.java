package com.melrelix.ble.v3.interfaces;

import android.content.Context;

import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener;

/**
 * Scan time values are passed to the implementation without units or range checks here.
 */
public interface OnScanCallback {

    /**
     * Start scanning.
     */
    void startScan(Context context, OnScanDevicesResultListener onScanDevicesResultListener);

    /**
     * Start scanning, and set your scan time.
     */
    void startScan(Context context, int scanTime, OnScanDevicesResultListener onScanDevicesResultListener);


    /**
     * stop scanning
     **/
    void stopScan(Context context);

    /**
     * clear scan result.
     **/
    void clearScanResult();

    /**
     * is scanning or not ?
     *
     * @return true scanning , false not scanning
     */
    boolean isScanning();

    /**
     * Set the default scan time.
     */
    void setDefaultScanTime(int defaultScanTime);

}
