package com.valnora.sensor.ble.interfaces.inside;

import com.valnora.sensor.ble.interfaces.outside.OnScanSensorResultListener;

/**
 * Starts and stops a sensor scan; the found sensors go to the listener.
 */
public interface OnScanCallback {
    /**
     * Results come through the listener, not through a return value.
     */
    void startScan(OnScanSensorResultListener listener);

    void stopScan();
}
