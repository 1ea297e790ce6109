/*
 * Collects BLE advertisements from LollipopScanner into a map keyed by upper-cased MAC, using
 * subclass hooks to filter, create and update device entities. While scanning, runnables on a
 * main-looper Handler report the current list every second, drop devices not seen for a minute,
 * and stop the scan at its end time with a final report. startScanDetail cancels earlier runnables
 * and clears results first, so calling startScan again restarts all timers.
 */
package com.melrelix.ble.v3.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.v3.interfaces.OnScanCallback;
import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener;
import com.melrelix.ble.v3.interfaces.ScanResultListener;
import com.melrelix.ble.v3.scan.LollipopScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * 过滤设备的广播包
 * 生成对应的设备对象
 * 解析广播数据
 */
public abstract class BaseScanDevicesManager<T extends BaseBleDeviceEntity> implements ScanResultListener, OnScanCallback {
    private final String TAG = BaseScanDevicesManager.class.getSimpleName();
    private OnScanDevicesResultListener mOnScanDevicesResultListener;
    protected ConcurrentHashMap<String, T> mScanDeviceMap;
    protected ConcurrentHashMap<String, DeviceType> mDevicesTypeMap;
    private Handler mHandler;
    /**
     * This is the lower bound for any scan duration: setDefaultScanTime and startScan both raise
     * shorter values to 300 000 ms.
     */
    private final int defaultConfigScanTime = 300_000; //默认扫描时间

    private int mDefaultScanTime = defaultConfigScanTime; //用户可能会设定默认扫描时间
    /**
     * mDisappearRunnable removes devices whose last advertisement is older than this many
     * milliseconds.
     */
    private int mDisappearTime = 60000;//默认离线时间
    private final int resultIntervalTime = 1000;//默认1秒返回一次给用户
    private volatile boolean isScan = false;
    private volatile T mBaseDeviceEntity;
    private volatile Context mContext;

    public BaseScanDevicesManager() {
        mHandler = new Handler(Looper.getMainLooper());
        mScanDeviceMap = new ConcurrentHashMap<>();
        mDevicesTypeMap = new ConcurrentHashMap<>();
    }

    public abstract boolean filterDevices(String macAddress, byte[] scanData);

    public abstract T createBleDeviceInstance(BluetoothDevice device, byte[] scanData);

    public abstract void handleScanRecord(T baseBleDevice, byte[] scanData);

    @Override
    public void onScanFailed(int errorCode) {

    }

    /**
     * 功能说明 主要用于用户真正停止扫描
     * 且将扫描状态置为不扫描
     * 清除扫描记录
     */
    private Runnable mStopScanRunnable = new Runnable() {
        @Override
        public void run() {
            // The list is copied before stopScan and clearScanResult empty the map, so onStopScan
            // receives the devices found during the scan.
            List<T> deviceArrayList = mScanDeviceMap.entrySet().stream().map(Map.Entry::getValue).collect(Collectors.toList());
            List<T> deviceList = new ArrayList<>(deviceArrayList);
            stopScan(mContext);
            clearScanResult();
            if (null != mOnScanDevicesResultListener) {
                mOnScanDevicesResultListener.onStopScan(deviceList);
            }
        }
    };

    /**
     * 功能说明 主要用于上报用户现在所扫描到的设备
     * 且每次上报后都用handler延迟上报消息
     */
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // After stopScan, a report that is still pending does nothing and stops rescheduling
            // itself.
            if (!isScan) {
                mHandler.removeCallbacks(mTimeRunnable);
                return;
            }
            List<T> deviceArrayList = mScanDeviceMap.entrySet().stream().map(Map.Entry::getValue).collect(Collectors.toList());
            // The next report is rescheduled before the listener is notified, so reports continue
            // every second while isScan stays true.
            mHandler.postDelayed(mTimeRunnable, resultIntervalTime);
            if (null != mOnScanDevicesResultListener) {
                mOnScanDevicesResultListener.onScanResult(deviceArrayList);
            }
        }
    };

    /**
     * 功能说明 主要用于判断设备是否离线
     * 每一秒检查一次
     */
    private Runnable mDisappearRunnable = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            for (Map.Entry<String, T> entry : mScanDeviceMap.entrySet()) {
                // A device last seen at t=0 is removed by the first check after t=60 000. Removing
                // entries while iterating is allowed by ConcurrentHashMap's weakly consistent
                // iterator.
                if (currentTime - entry.getValue().getAddTime() > mDisappearTime) {
                    mScanDeviceMap.remove(entry.getKey());
                }

            }
            // The task reschedules itself every second, and only stopScan or startScanDetail
            // cancel it.
            mHandler.postDelayed(mDisappearRunnable, 1000L);
        }
    };

    @Override
    public void clearScanResult() {
        mScanDeviceMap.clear();
        mDevicesTypeMap.clear();
    }

    @Override
    public void setDefaultScanTime(int scanTime) {
        // For example, 60 000 becomes 300 000, while 600 000 stays unchanged.
        mDefaultScanTime = scanTime < defaultConfigScanTime ? defaultConfigScanTime : scanTime;
    }

    @Override
    public void startScan(Context context, OnScanDevicesResultListener onScanDevicesResultListener) {
        startScan(context, mDefaultScanTime, onScanDevicesResultListener);
    }

    @Override
    public void startScan(Context context, int scantime, OnScanDevicesResultListener onScanDevicesResultListener) {
        mOnScanDevicesResultListener = onScanDevicesResultListener;
        startScanDetail(context);
        // The stop is posted after startScanDetail has cancelled any earlier stop, so only the
        // newest duration applies.
        scantime = (scantime < defaultConfigScanTime) ? defaultConfigScanTime : scantime;
        mHandler.postDelayed(mStopScanRunnable, scantime);
    }

    private void startScanDetail(Context context) {
        mHandler.removeCallbacks(mTimeRunnable);
        mHandler.removeCallbacks(mStopScanRunnable);
        mHandler.removeCallbacks(mDisappearRunnable);
        clearScanResult();
        isScan = true;
        mHandler.postDelayed(mTimeRunnable, resultIntervalTime);
        mHandler.postDelayed(mDisappearRunnable, resultIntervalTime);
        mContext = context;
        // Starting the scanner is posted to the main-looper handler, so it runs on the main thread
        // from whatever thread startScan is called on.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LollipopScanner mScanner = LollipopScanner.getInstance();
                mScanner.startScan();
                mScanner.setScanResultListener(BaseScanDevicesManager.this);
            }
        });
    }

    @Override
    public void stopScan(Context context) {
        mContext = context;
        isScan = false;
        mHandler.removeCallbacks(mTimeRunnable);
        mHandler.removeCallbacks(mStopScanRunnable);
        mHandler.removeCallbacks(mDisappearRunnable);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LollipopScanner mScanner = LollipopScanner.getInstance();
                mScanner.stopScan();
            }
        });

    }


    @Override
    public boolean isScanning() {
        return isScan;
    }

    @Override
    public void onScanResult(final BluetoothDevice device, final int rssi, byte[] scanData) {
        String macAddress = device.getAddress().toUpperCase();
        if (!filterDevices(macAddress, scanData)) {
            return;
        }
        // A known device is updated in place: its record is reparsed and its RSSI and time
        // refreshed. The fresh time keeps mDisappearRunnable from removing it.
        if (mScanDeviceMap.containsKey(macAddress)) {
            T entity = mScanDeviceMap.get(macAddress);
            if (entity != null) {
                handleScanRecord(entity, scanData);
                entity.setRssi(rssi);
                entity.setAddTime(System.currentTimeMillis());
            }
        } else {
            // A new device is added only when createBleDeviceInstance returns non-null, and it is
            // parsed before it appears in the map.
            T entity = createBleDeviceInstance(device, scanData);
            if (entity != null) {
                handleScanRecord(entity, scanData);
                entity.setRssi(rssi);
                entity.setAddTime(System.currentTimeMillis());
                mScanDeviceMap.put(macAddress, entity);
            }
        }
    }
}
