/*
 * Scanning controls: start for the default duration or for a given number of milliseconds, stop,
 * ask whether a scan is running, clear results and change the default duration.
 */
package com.rennotia.industry.interfaces;

import android.content.Context;

public interface OnScanCallback {

    /**
     * 停止扫描
     */
    void stopScan(Context context);

    /**
     * 开始扫描有限时间
     */
    void startScan(Context context, OnScanSensorResultListener scanSensorResultListener);

    /**
     * 开始扫描自定义时间
     */
    void startScan(Context context, int scanTimeMills, OnScanSensorResultListener scanSensorResultListener);

    boolean isScanning();

    void clearScanResult();

    void setDefaultScanTime(int scanTimeMills);


}
