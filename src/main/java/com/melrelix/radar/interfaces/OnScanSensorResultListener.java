/*
 * Delivers lists of RadarSensor objects, both on a scan result and when scanning stops.
 */
package com.melrelix.radar.interfaces;

import com.melrelix.radar.bean.RadarSensor;

import java.util.List;

public interface OnScanSensorResultListener {

    void onScanResult(List<RadarSensor> list);

    void onStopScan(List<RadarSensor> list);
}
