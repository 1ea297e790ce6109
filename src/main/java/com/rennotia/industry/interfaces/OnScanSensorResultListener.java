package com.rennotia.industry.interfaces;

import com.rennotia.industry.bean.IndustrialHtSensor;

import java.util.List;

/**
 * Receives the sensors found so far while scanning (every second), and the last list when the scan stops.
 */
public interface OnScanSensorResultListener {

    void onScanResult(List<IndustrialHtSensor> list);

    /**
     * Gets the final list once, after the last onScanResult.
     */
    void onStopScan(List<IndustrialHtSensor> list);
}
