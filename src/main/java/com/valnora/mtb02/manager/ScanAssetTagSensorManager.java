/*
 * Filters raw BLE advertisements down to asset tags, parses each into an AssetTagSensor cached by
 * upper-cased MAC, and reports the cache to a listener while a scan runs. Starting a scan clears
 * the cache, posts two once-a-second main-thread loops (one delivering a snapshot, one evicting
 * silent devices) and a stop deadline, then starts LollipopScanner with this object as its result
 * sink. Scanner results write into a ConcurrentHashMap that the main-thread loops read. The
 * deadline or stopScan cancels the loops; the deadline also hands the final list to onStopScan and
 * empties the cache.
 */
package com.valnora.mtb02.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valnora.mtb02.bean.AssetTagSensor;
import com.valnora.mtb02.enums.AssetTagAdvertisingFrameType;
import com.valnora.mtb02.frames.AssetTagFrame;
import com.valnora.mtb02.interfaces.OnScanAssetTagResultListener;
import com.valnora.mtb02.interfaces.OnScanCallback;
import com.melrelix.ble.combine.base.interfaces.ScanResultListener;
import com.valnora.mtb02.scan.LollipopScanner;
import com.valnora.mtb02.utils.AssetTagSensorUtil;
import com.valnora.mtb02.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.valnora.sensor.ble.MinewFrame;
import com.melrelix.ble.combine.base.enums.BluetoothState;
import com.melrelix.ble.v3.utils.BLETool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * <p>
 * Description: 扫描具体实现类，里面实现了扫描到数据的过滤、缓存、以及广播帧的解析
 * </p>
 */
class ScanAssetTagSensorManager implements ScanResultListener, OnScanCallback {
    private final String TAG = "ScanAssetTagSensorManager";

    /**
     * Floor for every scan duration: 5 * 60 * 1000 = 300000 ms, so any shorter request becomes
     * five minutes.
     */
    private final long defaultConfigScanTime = 5 * 60 * 1000;

    /**
     * Duration used by the two-argument startScan; setDefaultScanTime never lets it drop below the
     * floor.
     */
    private long mDefaultScanTime = defaultConfigScanTime;

    private Handler mHandler;

    //扫描可连接的设备
    private ConcurrentHashMap<String, AssetTagSensor> mScanDeviceMap;

    private OnScanAssetTagResultListener mOnScanTagResultListener;

    /**
     * A cached device whose last advertisement is older than 60 * 1000 * 3 = 180000 ms is evicted
     * by mDisappearRunnable.
     */
    private int mDisappearTime = 60 * 1000 * 3;

    /**
     * Period in ms of both the snapshot loop and the eviction loop.
     */
    private final int resultIntervalTime = 1000;

    /**
     * Volatile because it is written on the caller's thread and read by the main-thread runnables
     * and by isScanning.
     */
    private volatile boolean isScan = false;

    private volatile AssetTagSensor mAssetTagSensorModel;

    private final String[] frameVersions = new String[]{"00", "17"};
    /**
     * Kept so the stop deadline, which has no caller to supply one, can pass a Context to
     * stopScan.
     */
    private volatile Context mContext;

    ScanAssetTagSensorManager() {
        // The main looper runs every timer runnable and the scanner start and stop, so none of
        // those overlap one another.
        mHandler = new Handler(Looper.getMainLooper());
        mScanDeviceMap = new ConcurrentHashMap<>();
    }

    @Override
    public void clearScanResult() {
        mScanDeviceMap.clear();
    }

    @Override
    public void setDefaultScanTime(long defaultScanTime) {
        // Example: 60000 is raised to 300000, while 600000 is kept as given.
        if (defaultScanTime < defaultConfigScanTime) {
            defaultScanTime = defaultConfigScanTime;
        }
        this.mDefaultScanTime = defaultScanTime;
    }

    @Override
    public void startScan(Context context, OnScanAssetTagResultListener onScanTagResultListener) {
        startScan(context, mDefaultScanTime, onScanTagResultListener);
    }

    @Override
    public void startScan(Context context, long scanTime, OnScanAssetTagResultListener onScanTagResultListener) {
        this.mOnScanTagResultListener = onScanTagResultListener;
        startScanDetail(context);
        // Same floor as the default, so an explicit 1000 still schedules the stop 300000 ms later.
        if (scanTime < defaultConfigScanTime) {
            scanTime = defaultConfigScanTime;
        }
        // startScanDetail has already removed any earlier pending deadline, so only this one is
        // live.
        mHandler.postDelayed(mStopScanRunnable, scanTime);
    }

    private void startScanDetail(Context context) {
        LogUtil.d(TAG, "startScanDetail");
        isScan = true;
        // Cancels the loops and deadline of a previous scan so a restart does not leave two copies
        // of each runnable re-posting themselves.
        mHandler.removeCallbacks(mTimeRunnable);
        mHandler.removeCallbacks(mStopScanRunnable);
        mHandler.removeCallbacks(mDisappearRunnable);
        // A restart begins from an empty cache, so devices from the earlier run are not reported
        // until heard again.
        this.clearScanResult();
        // 开始一个循环获取device信息
        mHandler.postDelayed(mTimeRunnable, resultIntervalTime);
        // 开始一个循环移除超过mDisappearTime还没有收到信息的设备
        mHandler.postDelayed(mDisappearRunnable, resultIntervalTime);
        mContext = context;
        // The scanner start is queued on the main looper rather than run inline, so it happens
        // after this method returns even when called on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final LollipopScanner lollipopScanner = LollipopScanner.getInstance();
                lollipopScanner.startScan();
                lollipopScanner.setScanResultListener(ScanAssetTagSensorManager.this);
            }
        });

    }

    @Override
    public void stopScan(Context context) {
        LogUtil.d(TAG, "stopScan");
        mContext = context;
        isScan = false;
        mHandler.removeCallbacks(mTimeRunnable);
        mHandler.removeCallbacks(mStopScanRunnable);
        mHandler.removeCallbacks(mDisappearRunnable);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The scanner is told to stop only when BLETool reports Bluetooth as on.
                if (BLETool
                        .checkBluetooth(context)
                        .equals(BluetoothState.BLUETOOTH_ON)) {
                    LollipopScanner
                            .getInstance()
                            .stopScan();
                }
            }
        });
    }

    @Override
    public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // 过滤没用的设备
        String macAddress = device.getAddress().toUpperCase();
        // Anything that fails isAssetTagSensor is dropped before logging or caching.
        if (!isAssetTagSensor(macAddress, scanRecord)) {
            return;
        }

        LogUtil.e(TAG, "scan all device is: " + macAddress + "scanRecord=" + Arrays.toString(scanRecord));
        LogUtil.e(TAG, "scan all device is: " + macAddress + "scanRecord hex=" + AssetTagSensorUtil.bytesToHexString(scanRecord));

        //设备之前是否扫过
        if (mScanDeviceMap.containsKey(macAddress)) {
            // The eviction loop can remove the entry between containsKey and get, hence the null
            // check.
            AssetTagSensor assetTagSensor = mScanDeviceMap.get(macAddress);
            if (assetTagSensor != null) {
                // Refreshing addTime on every advertisement is what keeps a device clear of the
                // 180 s eviction.
                dealWithScanRecord(assetTagSensor, scanRecord);
                assetTagSensor.setRssi(rssi);
                assetTagSensor.setAddTime(System.currentTimeMillis());
            }
        } else {
            String deviceName = device.getName();
            // Devices that advertise no name are cached under the fixed name "SDK_MTB02".
            if (TextUtils.isEmpty(deviceName)) {
                deviceName = "SDK_MTB02";
            }
            AssetTagSensor assetTagSensor = new AssetTagSensor(macAddress, deviceName, 41);
            dealWithScanRecord(assetTagSensor, scanRecord);
            // 设置rssi信息
            assetTagSensor.setRssi(rssi);
            assetTagSensor.setAddTime(System.currentTimeMillis());
            // Inserted only after parsing, so the snapshot loop never sees a new device without
            // its frame.
            mScanDeviceMap.put(macAddress, assetTagSensor);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {

    }

    private boolean isAssetTagSensor(String macAddress, byte[] scanRecord) {
        if (scanRecord == null) {
            return false;
        }
        // Records shorter than 31 bytes are rejected before the substring and arraycopy offsets
        // below are read, so short input returns false instead of throwing.
        if (scanRecord.length < 31) {
            return false;
        }
        String allDataHex = Tools.bytesToHexString(scanRecord);
        // Offsets count hex characters; with two per byte, characters 10 to 13 are bytes 5 and 6,
        // 14 to 15 byte 7, and 16 to 17 byte 8.
        String manId = allDataHex.substring(10, 14);
        String manD = allDataHex.substring(14, 16);
        String manD1 = allDataHex.substring(16, 18);
        boolean isAsset = false;
        // A record passes only when all three fields match and bytes 10 and 11 read "0007"; every
        // other record is rejected.
        if (manId.equals("3906") && manD.equals("CA") && manD1.equals("1B")) {
            byte[] versionBytes = new byte[2];
            System.arraycopy(scanRecord, 10, versionBytes, 0, 2);
            String version = Tools.bytesToHexString(versionBytes);
            if (version.equals("0007")) {
                isAsset = true;
            }
        }
        return isAsset;
    }

    private void dealWithScanRecord(AssetTagSensor assetTagSensor, byte[] scanRecord) {
        AssetTagFrame tagFrame;
        // An existing frame is reused so dealWithData updates it in place; a first sighting gets a
        // new one.
        MinewFrame minewFrame = assetTagSensor.getMinewFrame(AssetTagAdvertisingFrameType.ASSET_TAG_FRAME);
        if (minewFrame != null) {
            tagFrame = (AssetTagFrame) minewFrame;
        } else {
            tagFrame = new AssetTagFrame();
        }
        tagFrame.dealWithData(scanRecord);
        // Storing it back each time is what registers the frame on a newly created sensor.
        assetTagSensor.addFrameType(AssetTagAdvertisingFrameType.ASSET_TAG_FRAME, tagFrame);
    }


    /**
     * 每秒获取一次数据,给客户做一个回调
     */
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops re-posting once isScan is false, ending the loop even if its callback was not
            // removed.
            if (!isScan) {
                mHandler.removeCallbacks(mTimeRunnable);
                return;
            }
            // Copies the current values into a new list, so the listener gets a snapshot that
            // later scan results do not change.
            List<AssetTagSensor> tagSensorList = mScanDeviceMap.entrySet().stream().map(Map.Entry::getValue).collect(Collectors.toList());

            // Re-posting before the callback measures the next one-second delay from the start of
            // this tick, not from the end of the listener.
            mHandler.postDelayed(mTimeRunnable, resultIntervalTime);
            if (null != mOnScanTagResultListener) {
                mOnScanTagResultListener.onScanResult(tagSensorList);
            }
        }
    };

    private Runnable mStopScanRunnable = new Runnable() {
        @Override
        public void run() {
            // Snapshot taken before clearScanResult empties the map, so onStopScan receives the
            // devices held at the deadline.
            List<AssetTagSensor> tagSensorList = mScanDeviceMap.entrySet().stream().map(Map.Entry::getValue).collect(Collectors.toList());
            ArrayList<AssetTagSensor> tempList = new ArrayList<>(tagSensorList);
            // stopScan cancels both loops and any pending copy of this runnable before the scanner
            // is told to stop.
            stopScan(mContext);
            clearScanResult();
            if (null != mOnScanTagResultListener) {
                mOnScanTagResultListener.onStopScan(tempList);
            }
        }
    };


    @Override
    public boolean isScanning() {
        return isScan;
    }

    /**
     * 每秒判断目前收到的设备离最后一次收到消息是否超过mDisappearTime，超过了直接移除
     */
    private Runnable mDisappearRunnable = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            Set<Map.Entry<String, AssetTagSensor>> entryset = mScanDeviceMap.entrySet();
            for (Map.Entry<String, AssetTagSensor> entry : entryset) {
                // Example: a device last heard 180001 ms ago is removed; one heard 180000 ms ago
                // stays until a later tick.
                if (currentTime - entry.getValue().getAddTime() > mDisappearTime) {
                    // Removing while iterating is allowed because ConcurrentHashMap iterators are
                    // weakly consistent and do not throw ConcurrentModificationException.
                    mScanDeviceMap.remove(entry.getKey());
                }
            }
            // Unlike the snapshot loop, this one never checks isScan; it ends only when stopScan
            // or startScanDetail removes its callback.
            mHandler.postDelayed(mDisappearRunnable, resultIntervalTime);
        }
    };
}
