package com.valnora.sensor.ble.interfaces.outside;

import com.valnora.sensor.ble.bean.SensorModule;

import java.util.List;

/**
 * Receives every sensor found so far, once a second while the scan runs.
 */
public interface OnScanSensorResultListener {
    /**
     * Each call carries the full list found so far, not only the new sensors.
     */
    void onScanSensorResult(List<SensorModule> sensors);
}
