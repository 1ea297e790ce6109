package com.valnora.v3.mtb06.interfaces;

import com.valnora.v3.mtb06.bean.AssetTagSensor;

import java.util.List;

/**
 * Scan results: every tag heard so far, once a second while the scan runs, and the last list when
 * the scan time is over.
 */
public interface OnScanAssetTagResultListener {

    /**
     * Each call carries the whole list so far, so a listener replaces its list rather than
     * merging.
     */
    void onScanResult(List<AssetTagSensor> list);

    void onStopScan(List<AssetTagSensor> list);
}
