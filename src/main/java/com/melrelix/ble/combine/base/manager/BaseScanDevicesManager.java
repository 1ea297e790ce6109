/*
 * Collects BLE advertisements into a cache keyed by MAC address, and leaves filtering, entity
 * creation and field updates to subclasses. startScan resets the cache and starts the
 * LollipopScanner singleton on the main thread. It also schedules three main-thread tasks: a 1000
 * ms report of the cached devices, a 1000 ms sweep that drops devices not seen for 60000 ms, and a
 * final stop that hands the last list to onStopScan. Results arrive through onScanResult on the
 * scanner's delivery thread, which for LollipopScanner is its executor. The main-thread tasks read
 * the same map at the same time.
 */
package com.melrelix.ble.combine.base.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.combine.base.interfaces.OnScanCallback;
import com.melrelix.ble.combine.base.interfaces.OnScanDevicesResultListener;
import com.melrelix.ble.combine.base.interfaces.ScanResultListener;
import com.melrelix.ble.combine.base.scan.LollipopScanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * 描述：公共扫描管理类
 */

public abstract class BaseScanDevicesManager<T extends BaseBleDeviceEntity> implements ScanResultListener, OnScanCallback {

    private final String TAG = "BaseScanDevicesManager";
    /**
     * Period in milliseconds for both the result-report task and the stale-device sweep.
     */
    private static final int RESULT_INTERVAL_TIME = 1000;
    /**
     * Also the minimum scan length: setDefaultScanTime and startScan both raise shorter values to
     * it.
     */
    private static final int DEFAULT_CONFIG_SCAN_TIME = 300000;     //扫描时间 5分钟
    private volatile T mBaseDeviceEntity;
    /**
     * Stored so that the scheduled stop task has a context to pass to stopScan.
     */
    private volatile Context mContext;

    /**
     * Keys are upper-cased MAC addresses. It is written from the scanner's delivery thread and
     * read and pruned from main-thread tasks, so it is a concurrent map.
     */
    protected ConcurrentHashMap<String, T> mScanDeviceMap;
    protected ConcurrentHashMap<String, DeviceType> mDevicesTypeMap;
    private OnScanDevicesResultListener mOnScanDevicesResultListener;
    private int mDefaultScanTime = DEFAULT_CONFIG_SCAN_TIME;       //默认设置扫描 5 分钟
    /**
     * Milliseconds a device may go without a new advertisement before the sweep removes it.
     */
    private int mDisappearTime = 60000;
    /**
     * Bound to the main looper, so the three scheduled runnables and the scanner start and stop
     * calls all run on the main thread.
     */
    private Handler mHandler;
    private volatile boolean isScan = false;

    public BaseScanDevicesManager() {
        mHandler = new Handler(Looper.getMainLooper());
        mScanDeviceMap = new ConcurrentHashMap<>();
        mDevicesTypeMap = new ConcurrentHashMap<>();
    }

    /**
     * 过滤 设备---不符合要求的设备
     *
     * @param address mac，
     * @return 是否保留该设备
     */
    public abstract boolean filterDevices(String address, byte[] scanData);


    /**
     * 创建设备
     *
     * @param device the detected device.
     */
    public abstract T createBleDeviceInstance(BluetoothDevice device, byte[] scanData);

    /**
     * 属性赋值等操作
     *
     * @param bleAdvCeData 设备对象
     * @param scanData     广播数据
     */
    public abstract void handleScanRecord(T bleAdvCeData, byte[] scanData);


    @Override
    public void clearScanResult() {
        this.mScanDeviceMap.clear();
        this.mDevicesTypeMap.clear();
    }

    /**
     * 更改默认扫描 时长
     *
     * @param time 扫描时长
     */
    @Override
    public void setDefaultScanTime(int time) {
        // Values under the 300000 ms floor are raised: 60000 becomes 300000, while 600000 is kept.
        if (time < DEFAULT_CONFIG_SCAN_TIME) {
            time = DEFAULT_CONFIG_SCAN_TIME;
        }
        mDefaultScanTime = time;
    }

    /**
     * 开始扫描
     *
     * @param context 上下文对象
     */
    @Override
    public void startScan(Context context, OnScanDevicesResultListener onScanResultListener) {
        startScan(context, mDefaultScanTime, onScanResultListener);
    }


    /**
     * 开始扫描
     *
     * @param context    上下文对象
     * @param scanPeriod 扫描时长
     */
    @Override
    public void startScan(Context context, int scanPeriod, OnScanDevicesResultListener onScanResultListener) {
        this.mOnScanDevicesResultListener = onScanResultListener;
        startScanDetail(context);
        // The same floor is applied per call: a scanPeriod of 120000 schedules the stop at 300000
        // ms, and 900000 schedules it at 900000 ms.
        if (scanPeriod >= DEFAULT_CONFIG_SCAN_TIME) {
            mHandler.postDelayed(mStopScanRunnable, scanPeriod);
        } else {
            mHandler.postDelayed(mStopScanRunnable, DEFAULT_CONFIG_SCAN_TIME);
        }
    }

    private Runnable mStopScanRunnable = new Runnable() {
        @Override
        public void run() {
            // The snapshot is taken before clearScanResult empties the map, so onStopScan still
            // receives the devices cached when the scan ended.
            List<T> baseDevices = mScanDeviceMap.entrySet().stream().map(entry -> entry.getValue()).collect(Collectors.toList());
            List<T> entitys = new ArrayList<>(baseDevices);
            stopScan(mContext);
            clearScanResult();
            if (mOnScanDevicesResultListener != null) {
                mOnScanDevicesResultListener.onStopScan(entitys);
            }
        }
    };


    private void startScanDetail(Context context) {
        // Pending tasks from an earlier scan are cancelled first, so a restart does not leave two
        // copies of each timer running.
        mHandler.removeCallbacks(mTimeRunnable);
        mHandler.removeCallbacks(mStopScanRunnable);
        mHandler.removeCallbacks(mDisappearRunnable);
        clearScanResult();
        // Set before the report task is posted; if it were false, mTimeRunnable would end itself
        // on its first run.
        isScan = true;
        mHandler.postDelayed(mTimeRunnable, RESULT_INTERVAL_TIME);
        mHandler.postDelayed(mDisappearRunnable, RESULT_INTERVAL_TIME);
        mContext = context;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LollipopScanner scanner = LollipopScanner.getInstance();
                scanner.startScan();
                // The scanner is a process-wide singleton, so this replaces whatever listener it
                // held before.
                scanner.setScanResultListener(BaseScanDevicesManager.this);
            }
        });
    }

    /**
     * 停止扫描
     *
     * @param context 上下文对象
     */
    @Override
    public void stopScan(Context context) {
        mContext = context;
        isScan = false;
        // Cancelling the three tasks ends periodic reports and sweeping, but the cached devices
        // stay until the next clear.
        mHandler.removeCallbacks(mTimeRunnable);
        mHandler.removeCallbacks(mStopScanRunnable);
        mHandler.removeCallbacks(mDisappearRunnable);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LollipopScanner scanner = LollipopScanner.getInstance();
                scanner.stopScan();
            }
        });
    }

    @Override
    public void onScanFailed(int errorCode) {

    }

    /**
     * 扫描结果回调
     * 1、若该设备初次扫描到：创建设备对象并加入缓存
     * 2、若是重复扫描同一个设备：调用 handleScanRecord() 对设备的其它属性做更新
     *
     * @param device     the detected device.
     * @param rssi       rssi. The packet RSSI value
     * @param scanRecord content of the advertisement packet
     */
    @Override
    public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Upper-casing makes the cache key the same whatever case the address arrives in.
        String mac = device.getAddress().toUpperCase();
        // A subclass returns true to keep the advertisement; false drops it before any cache
        // lookup.
        boolean isFiliter = filterDevices(mac, scanRecord);
        if (!isFiliter) {
            return;
        }
        if (mScanDeviceMap.containsKey(mac)) {
            T baseBleDeviceEntity = mScanDeviceMap.get(mac);     //缓存
            if (baseBleDeviceEntity != null) {
                handleScanRecord(baseBleDeviceEntity, scanRecord);
                baseBleDeviceEntity.setRssi(rssi);
                // Refreshing addTime on every advertisement is what keeps a device from being
                // removed by the disappear sweep.
                baseBleDeviceEntity.setAddTime(System.currentTimeMillis());
            }
        } else {
            T entity = createBleDeviceInstance(device, scanRecord);
            // A subclass may return null to decline a device; that advertisement is then ignored
            // and nothing is cached.
            if (entity != null) {
                handleScanRecord(entity, scanRecord);
                entity.setRssi(rssi);
                entity.setAddTime(System.currentTimeMillis());
                mScanDeviceMap.put(mac, entity);
            }
        }
    }

    @Override
    public boolean isScanning() {
        return isScan;
    }

    /**
     * 定时任务---1 秒回调一次扫描结果
     */
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Once stopScan has cleared the flag, a run that was already queued exits without
            // rescheduling itself.
            if (!isScan) {
                mHandler.removeCallbacks(mTimeRunnable);
                return;
            }
            List<T> baseDevices = mScanDeviceMap.entrySet().stream().map(entry -> entry.getValue()).collect(Collectors.toList());
            // The next run is posted before the listener is called, so the 1000 ms delay is
            // counted from here rather than from after the listener's work.
            mHandler.postDelayed(mTimeRunnable, RESULT_INTERVAL_TIME);
            if (mOnScanDevicesResultListener != null) {
                mOnScanDevicesResultListener.onScanResult(baseDevices);
            }
        }
    };

    /**
     * 定时任务---1 秒检查一次，移除超过 mDisappearTime 未更新的设备
     */
    private Runnable mDisappearRunnable = new Runnable() {
        @Override
        public void run() {
            long timeNow = System.currentTimeMillis();
            Iterator<Map.Entry<String, T>> iterator = mScanDeviceMap.entrySet().iterator();
            for (; iterator.hasNext(); ) {
                Map.Entry<String, T> belacon = iterator.next();
                // Example: with addTime 1000 and timeNow 61500, the gap is 60500, which is over
                // 60000, so the device is removed; a gap of exactly 60000 keeps it. Removing
                // entries while iterating is allowed on a ConcurrentHashMap.
                if (timeNow - belacon.getValue().getAddTime() > mDisappearTime) {
                    mScanDeviceMap.remove(belacon.getKey());
                }
            }
            // Unlike the report task, the sweep does not check isScan; it stops only when stopScan
            // or a restart removes its callback.
            mHandler.postDelayed(mDisappearRunnable, RESULT_INTERVAL_TIME);
        }
    };
}
