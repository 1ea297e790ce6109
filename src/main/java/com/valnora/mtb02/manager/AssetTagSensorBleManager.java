package com.valnora.mtb02.manager;

import android.content.Context;

import com.valnora.mtb02.interfaces.OnScanAssetTagResultListener;

/**
 * Entry point of the asset-tag SDK: the scan (ScanAssetTagSensorManager) and the secret key the
 * encrypted frames are read with (ConnAssetTagManager).
 */
public final class AssetTagSensorBleManager {
    /**
     * volatile, so that no thread sees a partly built instance through the double-checked lock
     * below.
     */
    private static volatile AssetTagSensorBleManager single;

    private final ScanAssetTagSensorManager mScanManager = new ScanAssetTagSensorManager();
    private final ConnAssetTagManager mConnManager = new ConnAssetTagManager();

    private AssetTagSensorBleManager() {
    }

    public static AssetTagSensorBleManager getInstance() {
        if (single == null) {
            synchronized (AssetTagSensorBleManager.class) {
                // Checked again inside the lock, because two threads can both pass the first
                // check.
                if (single == null) {
                    single = new AssetTagSensorBleManager();
                }
            }
        }
        return single;
    }

    /**
     * Only forwards the key. It is held by the one ConnAssetTagManager of this singleton.
     */
    public void setSecretKey(String secretKey) {
        mConnManager.setSecretKey(secretKey);
    }

    public String getSecretKey() {
        return mConnManager.getSecretKey();
    }

    /**
     * Scans for scanTime ms (at least 5 minutes), reporting the tags heard to the listener once a
     * second.
     */
    public void startScan(Context context, long scanTime, OnScanAssetTagResultListener listener) {
        mScanManager.startScan(context, scanTime, listener);
    }

    public void stopScan(Context context) {
        mScanManager.stopScan(context);
    }

    public boolean isScanning() {
        return mScanManager.isScanning();
    }
}
