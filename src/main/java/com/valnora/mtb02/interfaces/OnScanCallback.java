package com.valnora.mtb02.interfaces;

import android.content.Context;

/**
 * Scan control of the asset-tag SDK; scan times are in milliseconds.
 */
public interface OnScanCallback {

    void clearScanResult();

    void setDefaultScanTime(long defaultScanTime);

    void startScan(Context context, OnScanAssetTagResultListener listener);

    /**
     * The overload without scanTime has no length of its own; setDefaultScanTime supplies one.
     */
    void startScan(Context context, long scanTime, OnScanAssetTagResultListener listener);

    void stopScan(Context context);

    boolean isScanning();
}
