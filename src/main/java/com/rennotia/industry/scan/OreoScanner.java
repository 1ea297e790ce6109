/*
 * Singleton that runs an LE scan whose results the system delivers through a PendingIntent, so
 * matches arrive as broadcasts. OreoPendingReceiver handles those broadcasts and calls
 * handleScanResult, handleScanResults or handleScanError here, and they forward to the listener on
 * the receiver's thread. Filters are chosen by SDK level as in LollipopScanner. startScan rebuilds
 * the settings and fetches the scanner each time, and stopScan needs a PendingIntent equal to the
 * one given to startScan. An in-process ScanCallback is also defined with the same forwarding.
 */
package com.rennotia.industry.scan;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.rennotia.industry.config.GlobalConfig;
import com.rennotia.industry.interfaces.ScanResultListener;
import com.rennotia.industry.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * function: 8.0以上版本蓝牙扫描封装
 */
public class OreoScanner {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile OreoScanner single;
    private BluetoothLeScanner scanner;
    private ScanSettings scanSettings;

    private List<ScanFilter> scanFilter = new ArrayList<>();
    private ScanResultListener mScanResultListener;

    private final OreoPendingReceiver pendingReceiver = new OreoPendingReceiver();

    private Handler handler = new Handler(Looper.getMainLooper());

    public static OreoScanner getInstance() {
        if (single == null) {
            synchronized (OreoScanner.class) {
                if (single == null) {
                    single = new OreoScanner();
                }
            }
        }
        return single;
    }

    private  OreoScanner() {
        if (Build.VERSION.SDK_INT >= 28) {
            // Only advertisements with manufacturer data for the hex-parsed company id pass on
            // 28+. On 27 a criteria-free filter matches all advertisements, and below that the
            // list is empty.
            final ScanFilter mScanFilter = new ScanFilter.Builder().setManufacturerData(Integer.parseInt(GlobalConfig.convertAdvCompanyId(), 16), new byte[]{}).build();
            scanFilter.add(mScanFilter);
        } else if (Build.VERSION.SDK_INT >= 27) {
            scanFilter = Collections.singletonList(new ScanFilter.Builder().build());
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.isOffloadedScanBatchingSupported();
        // setLegacy, setPhy and setNumOfMatches exist only from API 26 and are called without a
        // version check, so constructing this class needs API 26 or higher.
        // MATCH_NUM_MAX_ADVERTISEMENT asks the hardware to track as many advertisements per filter
        // as it can.
        ScanSettings.Builder builder = new ScanSettings.Builder().setLegacy(false).setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        builder.setReportDelay(0);
        scanner = adapter.getBluetoothLeScanner();
        scanSettings = builder.build();

    }

    /**
     * The receiver reads this on every broadcast to choose between batch and single handling, so
     * it reflects the last startScan.
     */
    public ScanSettings getScanSettings() {
        return scanSettings;
    }

    /**
     * Logs the code, then forwards it; with no listener only the log remains.
     */
    public void handleScanError(int errorCode) {
        LogUtil.e("扫描失败 errorCode "+errorCode);
        if (mScanResultListener != null) {
            mScanResultListener.onScanFailed(errorCode);
        }
    }

    /**
     * callbackType is accepted but not used; every result is forwarded the same way.
     */
    public void handleScanResult(int callbackType, ScanResult result) {
        if (mScanResultListener != null) {
            mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
        }
    }

    /**
     * Results are forwarded one by one in list order; with no listener each is skipped.
     */
    public void handleScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            if (mScanResultListener != null) {
                mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            }
        }
    }

    /**
     * Forwards on the Bluetooth callback thread, with no executor hand-off.
     */
    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanFailed(int errorCode) {
            if (mScanResultListener != null) {
                mScanResultListener.onScanFailed(errorCode);
            }
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (mScanResultListener != null) {
                mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // The base implementation is called first; results are then forwarded in list order.
            super.onBatchScanResults(results);
            for(ScanResult result:results){
                if (mScanResultListener != null) {
                    mScanResultListener.onScanResult(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                }
            }

        }
    };

    public void setScanResultListener(ScanResultListener mScanResultListener) {
        this.mScanResultListener = mScanResultListener;
    }

    /**
     * Each call replaces scanSettings, so broadcasts handled afterwards see the settings built
     * here.
     */
    public void startScan(PendingIntent callbackIntent) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.isOffloadedScanBatchingSupported();
        ScanSettings.Builder builder = new ScanSettings.Builder().setLegacy(false).setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT)
                .setPhy(ScanSettings.PHY_LE_ALL_SUPPORTED)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        builder.setReportDelay(0);
        scanSettings = builder.build();
        scanner = adapter.getBluetoothLeScanner();
        // If the scanner is null, the call returns without starting a scan and without telling the
        // listener.
        if (scanner != null) {//蓝牙未打开时获取不了
            scanner.startScan(scanFilter, scanSettings, callbackIntent);
        }

    }

    public void stopScan(PendingIntent callbackIntent) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A missing adapter counts as STATE_ON, so a stored scanner is still stopped. States such
        // as turning on or off skip the stop.
        int adapterState = adapter!=null?adapter.getState():BluetoothAdapter.STATE_ON;
        if (scanner != null && adapterState == BluetoothAdapter.STATE_ON) {
            // The system matches the registration by PendingIntent equality, so an equivalent
            // intent must be passed here.
            scanner.stopScan(callbackIntent);
        }
    }


}
