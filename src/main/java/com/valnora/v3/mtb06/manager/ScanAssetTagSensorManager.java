/*
 * Runs a timed Bluetooth LE scan for asset tag sensors and keeps the latest state of each one in a
 * concurrent map keyed by its uppercase address. Starting a scan clears the map and posts three
 * runnables on the main looper: a one-second snapshot reporter, a one-second sweep that drops
 * devices not seen for mDisappearTime, and a stop runnable that fires after the scan time.
 * LollipopScanner feeds adverts into onScanResult through its executor. Adverts that pass
 * isAssetTagSensor update an existing AssetTagSensor or create a new one, and the frame data is
 * parsed into it. stopScan clears isScan, cancels all three runnables and stops the platform scan
 * only while Bluetooth is on.
 */
package com.valnora.v3.mtb06.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valnora.sensor.ble.MinewFrame;
import com.melrelix.ble.combine.base.enums.BluetoothState;
import com.melrelix.ble.v3.utils.BLETool;
import com.valnora.v3.mtb06.bean.AssetTagSensor;
import com.valnora.v3.mtb06.enums.AssetTagAdvertisingFrameType;
import com.valnora.v3.mtb06.frames.AssetTagFrame;
import com.valnora.v3.mtb06.interfaces.OnScanAssetTagResultListener;
import com.valnora.v3.mtb06.interfaces.OnScanCallback;
import com.melrelix.ble.combine.base.interfaces.ScanResultListener;
import com.valnora.v3.mtb06.scan.LollipopScanner;
import com.valnora.v3.mtb06.utils.AssetTagSensorUtil;
import com.valnora.v3.mtb06.utils.LogUtil;
import com.melrelix.ble.v3.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * @Description: 扫描tag的管理类
 */
class ScanAssetTagSensorManager implements ScanResultListener, OnScanCallback {
    private final String TAG = "ScanAssetTagSensorManager";
    /**
     * Minimum and default scan duration in milliseconds. setDefaultScanTime and startScan raise
     * any shorter value to this one.
     */
    private final long defaultConfigScanTime = 300000;
    private long mDefaultScanTime = defaultConfigScanTime;//默认300S
    // 设备是消失的时间，默认是3mins
    private int mDisappearTime = 180000;
    //扫描设备时间间隔，默认1S更新一次数据，最后设备列表全部是当前的最新数据
    private final int resultIntervalTime = 1000;
    /**
     * Replaced on every startScan. Both the reporting runnable and the stop runnable read it, so a
     * null listener only suppresses the callbacks.
     */
    private OnScanAssetTagResultListener mOnScanTagResultListener;
    private Handler mHandler;
    // 收集tag的map
    private ConcurrentHashMap<String, AssetTagSensor> mScanDeviceMap;
    //是否正在扫描中 默认不扫描
    private volatile boolean isScan = false;

    /**
     * The context from the last start or stop call. The automatic stop runnable passes it to
     * stopScan.
     */
    private volatile Context mContext;
    private volatile AssetTagSensor mAssetTagSensorModel;
    private final String[] frameVersions = new String[]{"00", "17"};

    /**
     * The handler is bound to the main looper, so every runnable here runs on the main thread. The
     * map is concurrent because onScanResult writes to it from the scanner's executor thread.
     */
    ScanAssetTagSensorManager() {
        mHandler = new Handler(Looper.getMainLooper());
        mScanDeviceMap = new ConcurrentHashMap<>();
    }

    /**
     * 每隔一秒遍历MAP，通知见面扫描到的设备信息，是最新的。
     */
    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Once stopScan has cleared the flag, this tick ends the loop by not rescheduling
            // itself.
            if (!isScan) {
                mHandler.removeCallbacks(mTimeRunnable);
                return;
            }
            // The values are copied into a new list, so the listener gets a snapshot that later
            // map updates do not change.
            List<AssetTagSensor> mScanDeviceList = mScanDeviceMap.entrySet().stream().map(Map.Entry::getValue).
                    collect(Collectors.toList());
            // The next tick is posted before the listener runs, which keeps the one-second cadence
            // however long the listener takes.
            mHandler.postDelayed(mTimeRunnable, resultIntervalTime);
            if (mOnScanTagResultListener != null) {
                mOnScanTagResultListener.onScanResult(mScanDeviceList);
            }
        }
    };

    /**
     * 停止扫描的runnable
     */
    private Runnable mStopScanRunnable = new Runnable() {
        @Override
        public void run() {
            // The devices are copied out before clearScanResult empties the map, so onStopScan
            // still receives everything seen up to the stop.
            List<AssetTagSensor> mScanDeviceList = mScanDeviceMap.entrySet().stream().map(Map.Entry::getValue).collect(Collectors.toList());
            List<AssetTagSensor> modelList = new ArrayList<>(mScanDeviceList);
            // 停止扫描
            stopScan(mContext);
            // 清理扫描到的设备
            clearScanResult();
            if (mOnScanTagResultListener != null) {
                mOnScanTagResultListener.onStopScan(modelList);
            }
        }
    };

    @Override
    public void setDefaultScanTime(long defaultScanTime) {
        // Example: 60000 is stored as 300000, while 600000 is stored unchanged.
        mDefaultScanTime = defaultScanTime < defaultConfigScanTime ? defaultConfigScanTime : defaultScanTime;
    }

    @Override
    public void startScan(Context context, OnScanAssetTagResultListener mAssetTagResultListener) {
        startScan(context, mDefaultScanTime, mAssetTagResultListener);
    }

    @Override
    public void startScan(Context context, long scanTime, OnScanAssetTagResultListener mOnScanTagResultListener) {
        // startScanDetail removes any pending stop runnable before a new one is posted below. A
        // restart therefore replaces the old deadline instead of adding a second one.
        this.mOnScanTagResultListener = mOnScanTagResultListener;
        startScanDetail(context);
        // The time is clamped again here because this overload can be called directly. For
        // example, a 10000 ms request still runs for 300000 ms.
        scanTime = scanTime < defaultConfigScanTime ? defaultConfigScanTime : scanTime;
        mHandler.postDelayed(mStopScanRunnable, scanTime);
    }

    private void startScanDetail(Context context) {
        LogUtil.d(TAG, "startScanDetail");
        // The flag is set before the loops are posted, so the first mTimeRunnable tick does not
        // cancel itself.
        isScan = true;
        // Pending callbacks are removed first so that calling start while already scanning does
        // not create duplicate one-second loops.
        mHandler.removeCallbacks(mTimeRunnable);
        mHandler.removeCallbacks(mStopScanRunnable);
        mHandler.removeCallbacks(mDisappearRunnable);
        clearScanResult();
        // 开始遍历
        mHandler.postDelayed(mTimeRunnable, resultIntervalTime);
        mHandler.postDelayed(mDisappearRunnable, resultIntervalTime);

        this.mContext = context;
        // The platform scan start and the listener registration are posted to the main looper.
        // They run after startScanDetail returns and after the stop deadline has been posted.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LollipopScanner instance = LollipopScanner.getInstance();
                instance.startScan();
                instance.setScanResultListener(ScanAssetTagSensorManager.this);
            }
        });
    }


    @Override
    public void clearScanResult() {
        // Only the collected devices are cleared. Scheduled runnables and the scan state are left
        // unchanged.
        mScanDeviceMap.clear();
    }


    @Override
    public void stopScan(Context context) {
        LogUtil.d(TAG, "stopScan");
        mContext = context;
        // Clearing the flag also makes any mTimeRunnable tick that is already queued exit without
        // rescheduling.
        isScan = false;
        mHandler.removeCallbacks(mTimeRunnable);
        mHandler.removeCallbacks(mStopScanRunnable);
        mHandler.removeCallbacks(mDisappearRunnable);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The stop is skipped when Bluetooth is not on. LollipopScanner.stopScan also
                // checks the adapter state itself.
                if (BLETool.checkBluetooth(context).equals(BluetoothState.BLUETOOTH_ON)) {
                    LollipopScanner.getInstance().stopScan();
                }
            }
        });
    }

    @Override
    public boolean isScanning() {
        // True from startScan until stopScan, including the stop triggered automatically by the
        // scan timer.
        return isScan;
    }

    @Override
    public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // The uppercased address is the map key, so one device always maps to one entry.
        String deviceAddress = device.getAddress().toUpperCase();
        // Adverts that are not asset tags are dropped here, before any logging or map access.
        if (!isAssetTagSensor(deviceAddress, scanRecord)) {
            return;
        }
        LogUtil.e(TAG, "scan all device is: " + deviceAddress + "scanRecord=" + Arrays.toString(scanRecord));
        LogUtil.e(TAG, "scan all device is: " + deviceAddress + "scanRecord hex=" + AssetTagSensorUtil.bytesToHexString(scanRecord));

        // An existing entry is updated in place. Refreshing addTime keeps it from being removed by
        // mDisappearRunnable.
        if (mScanDeviceMap.containsKey(deviceAddress)) {
            AssetTagSensor model = mScanDeviceMap.get(deviceAddress);
            if (model != null) {
                dealWithScanRecord(model, scanRecord);
                model.setRssi(rssi);
                model.setAddTime(System.currentTimeMillis());
            }
        } else {
            // A device with no advertised name gets the default name MTB06.
            String name = device.getName();
            if (TextUtils.isEmpty(name)) {
                name = "MTB06";
            }
            AssetTagSensor model = new AssetTagSensor(deviceAddress, name, 41);
            dealWithScanRecord(model, scanRecord);
            model.setRssi(rssi);
            model.setAddTime(System.currentTimeMillis());
            mScanDeviceMap.put(deviceAddress, model);
        }
    }

    /**
     * A record passes only if it is at least 31 bytes long and the hex string, at two characters
     * per byte, has 3906 at bytes 5-6, CA at byte 7 and 1B at byte 8. Bytes 10-11 of the raw array
     * must also read 001B. A null or short record returns false.
     */
    private boolean isAssetTagSensor(String deviceAddress, byte[] scanRecord) {
        boolean isAssetTagSensor = false;
        if (scanRecord == null) {
            return false;
        }
        // 长度是31个字节。
        if (scanRecord.length < 31) {
            return false;
        }
        String scanRecordHex = Tools.bytesToHexString(scanRecord);
        String minewSignStr = scanRecordHex.substring(10, 14);
        String cacaStr = scanRecordHex.substring(14, 16);
        String assetTagSign = scanRecordHex.substring(16, 18);
        if (minewSignStr.equals("3906")) {
            if (cacaStr.equals("CA") && assetTagSign.equals("1B")) {
                byte[] signBytes = new byte[2];
                System.arraycopy(scanRecord, 10, signBytes, 0, 2);
                if (Tools.bytesToHexString(signBytes).equals("001B")) {
                    isAssetTagSensor = true;
                }
            }
        }
        return isAssetTagSensor;
    }


    /**
     * Scan failures reported by the scanner are ignored by this manager.
     */
    @Override
    public void onScanFailed(int errorCode) {

    }

    // 处理扫描广播数据
    private void dealWithScanRecord(AssetTagSensor model, byte[] scanRecord) {
        AssetTagFrame frame;
        // The frame already stored on the model is reused so that dealWithData updates the same
        // object. A new frame is created only for a model that does not have one yet.
        MinewFrame f = model.getMinewFrame(AssetTagAdvertisingFrameType.ASSET_TAG_FRAME);
        if (f != null) {
            frame = (AssetTagFrame) f;
        } else {
            frame = new AssetTagFrame();
        }
        frame.dealWithData(scanRecord);
        // The frame is registered again every time, so a newly created frame gets attached to the
        // model.
        model.addFrameType(AssetTagAdvertisingFrameType.ASSET_TAG_FRAME, frame);
    }

    /**
     * 删除消失的runnable，1秒钟检查一次
     */
    private Runnable mDisappearRunnable = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            for (Map.Entry<String, AssetTagSensor> entry : mScanDeviceMap.entrySet()) {
                // An entry is removed once its last sighting is older than mDisappearTime. For
                // example, with the default 180000 ms, a tag last seen 200 s ago is dropped.
                // Iterating a ConcurrentHashMap while removing from it does not throw.
                if ((currentTime - entry.getValue().getAddTime()) > mDisappearTime) {
                    mScanDeviceMap.remove(entry.getKey());
                }
            }
            // The sweep reschedules itself unconditionally. Only stopScan and startScanDetail
            // remove it.
            mHandler.postDelayed(mDisappearRunnable, 1000);
        }
    };
}
