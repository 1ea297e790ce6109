/*
 * Receives lists of scanned device entities of type T, both as results arrive and when the scan
 * stops.
 */
package com.melrelix.ble.combine.base.interfaces;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;

import java.util.List;

public interface OnScanDevicesResultListener<T extends BaseBleDeviceEntity> {

    void onScanResult(List<T> entities);

    void onStopScan(List<T> entities);

}
