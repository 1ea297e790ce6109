/*
 * Declares scanning for radar sensors. A scan starts with or without an explicit timeout and
 * reports through OnScanSensorResultListener, and it can be stopped, cleared or checked for
 * progress.
 */
package com.melrelix.radar.interfaces;

import android.content.Context;

public interface OnScanCallback {

    void startScan(Context context, long timeout, OnScanSensorResultListener onScanSensorResultListener);

    void startScan(Context context, OnScanSensorResultListener onScanSensorResultListener);

    void stopScan(Context context);

    void clearScanResult();

    void setDefaultScanTime(long time);

    boolean isScanning();
}
