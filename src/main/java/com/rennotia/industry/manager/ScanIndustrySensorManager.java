/*
 * Collects Bluetooth LE advertisements from a shared scanner into a map of sensors keyed by
 * upper-case MAC address, and reports that map through a listener. startScan clears the map, posts
 * the scanner start, and schedules main-looper tasks: a report of the map every second, an expiry
 * sweep every second, and a one-shot stop after the scan period. Each incoming record must pass
 * matchesFilter before parseFrame attaches a frame object to the sensor. stopScan cancels every
 * task and stops the scanner only when Bluetooth is on.
 */
package com.rennotia.industry.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valnora.sensor.ble.MinewFrame;
import com.melrelix.ble.combine.base.enums.BluetoothState;
import com.melrelix.ble.v3.utils.BLETool;
import com.rennotia.industry.bean.IndustrialHtSensor;
import com.rennotia.industry.config.GlobalConfig;
import com.rennotia.industry.enums.HtFrameType;
import com.rennotia.industry.frames.DeviceStaticInfoFrame;
import com.rennotia.industry.frames.IndustrialHtFrame;
import com.rennotia.industry.interfaces.OnScanCallback;
import com.rennotia.industry.interfaces.OnScanSensorResultListener;
import com.rennotia.industry.interfaces.ScanResultListener;
import com.rennotia.industry.scan.LollipopScanner;
import com.melrelix.ble.v3.utils.Tools;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Shares the listener, the scanning flag, the context and the sensor map between the public scan
 * calls, the Handler tasks and the scanner callback.
 */
class ScanIndustrySensorManager implements ScanResultListener, OnScanCallback {

    private final String tag = "ScanCellularGatewayManager";
    private final int maxScanTime = 300000; // 最大扫描周期,5分钟
    private int defaultScanTime = maxScanTime; //默认扫描周期
    /**
     * Milliseconds since a sensor's last accepted record after which the expiry sweep removes it.
     */
    private int sensorTimeout = 30000; //设备信息过期的最大时间
    private final int checkInterval = 1000; //检查过期时间的间隔， 1秒
    /**
     * Read by the report task, which stops rescheduling itself once this is false.
     */
    private volatile boolean scanning = false;
    private final String[] supportedTypes = {"00", "17"};
    /**
     * Kept so stopRunnable, which takes no argument, can pass the context of the last start or
     * stop call to stopScan.
     */
    private volatile Context scanContext;

    private OnScanSensorResultListener resultListener;

    @Override
    public void startScan(Context context, OnScanSensorResultListener onScanSensorResultListener) {
        startScan(context, defaultScanTime, onScanSensorResultListener);
    }

    @Override
    public void startScan(Context context, int scanPeriod, OnScanSensorResultListener onScanSensorResultListener) {
        this.resultListener = onScanSensorResultListener;
        beginScan(context);

        // Periods are only raised, never lowered: a request of 60000 ms becomes 300000 ms, while
        // 600000 ms is kept as is.
        if (scanPeriod < maxScanTime) scanPeriod = maxScanTime;
        // beginScan already removed any earlier stop task, so only this latest deadline stays
        // pending.
        handler.postDelayed(stopRunnable, scanPeriod);
    }

    @Override
    public void stopScan(Context context) {
        scanContext = context;
        scanning = false;
        // Cancels the pending report, stop and expiry tasks so none of them runs after the scan
        // has ended.
        handler.removeCallbacks(reportRunnable);
        handler.removeCallbacks(stopRunnable);
        handler.removeCallbacks(expireRunnable);
        handler.removeCallbacks(expireRunnable);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The scanner stop is posted to the main looper and is skipped when Bluetooth is
                // not on.
                if (BLETool.checkBluetooth(context).equals(BluetoothState.BLUETOOTH_ON)) {
                    LollipopScanner.getInstance().stopScan();
                }
            }
        });
    }

    @Override
    public void setDefaultScanTime(int scanTime) {
        // Same lower bound as startScan, so values under 300000 ms are raised to it.
        defaultScanTime = scanTime < maxScanTime ? maxScanTime : scanTime;
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }


    private void beginScan(Context context) {
        scanning = true;
        // Removing pending tasks first keeps a restart from leaving an older report, sweep or stop
        // chain running beside the new one.
        handler.removeCallbacks(reportRunnable);
        handler.removeCallbacks(stopRunnable);
        handler.removeCallbacks(expireRunnable);

        // Each scan starts from an empty map, so sensors from an earlier scan are not reported.
        clearScanResult();

        //检查是否到时要上报扫描结果
        handler.postDelayed(reportRunnable, 1000);

        //检查是否有过期的设备需要移除
        handler.postDelayed(expireRunnable, 1000);

        this.scanContext = context;
        handler.post(new Runnable() {
            @Override
            public void run() {
                LollipopScanner scanner = LollipopScanner.getInstance();
                scanner.startScan();
                scanner.setScanResultListener(ScanIndustrySensorManager.this);
            }
        });
    }


    /**
     * Every second hands the listener a new list built from the map's current values, so it
     * reflects sensors added and expired since the last tick.
     */
    private Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            //1.判断是否仍在扫描

            if (!scanning) {
                handler.removeCallbacks(reportRunnable);
                return;
            }

            //2. 调回扫描结果
            List<IndustrialHtSensor> sensorList = sensorMap.entrySet().stream().map(Map.Entry::getValue).collect(Collectors.toList());


            //4. 本轮扫描结果已经返回，开始下一轮检查
            handler.postDelayed(reportRunnable, 1000);

            //5.判断是否设置了扫描结果回调
            if (resultListener != null) {
                // The next report is queued before this call, so a listener that calls stopScan
                // from inside it removes that report and ends the cycle.
                resultListener.onScanResult(sensorList);
            }
        }
    };

    private Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            //1.获取当前的扫描结果
            List<IndustrialHtSensor> sensorList = sensorMap.entrySet().stream().map(Map.Entry::getValue).collect(Collectors.toList());
            // The copy is taken before clearScanResult empties the map, so onStopScan still gets
            // the sensors present at the deadline.
            List<IndustrialHtSensor> pushList = new ArrayList<>(sensorList);

            //2.停止扫描
            stopScan(scanContext);

            //3.清除扫描结果
            clearScanResult();

            //4.判断结果回调
            if (resultListener != null) {
                resultListener.onStopScan(pushList);
            }
        }
    };

    /**
     * Reschedules itself regardless of the scanning flag; only stopScan or beginScan removing it
     * ends the chain.
     */
    private Runnable expireRunnable = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();

            for (Map.Entry<String, IndustrialHtSensor> entry : sensorMap.entrySet()) {
                // Example: with sensorTimeout 30000, a sensor last updated at 1000 ms is dropped
                // by the first sweep that runs after 31000 ms.
                if (now - entry.getValue().getAddTime() > sensorTimeout) {
                    // ConcurrentHashMap iterators allow removal during iteration, so this does not
                    // throw ConcurrentModificationException.
                    sensorMap.remove(entry.getKey());
                }
            }
            handler.postDelayed(expireRunnable, 1000);
        }
    };

    /**
     * Bound to the main looper, so all scheduled tasks and the posted scanner start and stop run
     * on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private ConcurrentHashMap<String, IndustrialHtSensor> sensorMap = new ConcurrentHashMap<>();

    @Override
    public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Upper-casing keeps one map entry per device however the address string is cased.
        String macAddr = device.getAddress().toUpperCase();
        // Records with frame type 05 pass only for addresses already in the map, so new entries
        // are only created from type 00 records.
        if (!matchesFilter(macAddr, scanRecord)) {
            return;
        }
        IndustrialHtSensor mSensor;
        if(sensorMap.containsKey(macAddr)) {
            mSensor = sensorMap.get(macAddr);
            if (null != mSensor) {
                parseFrame(mSensor, scanRecord);

                mSensor.setRssi(rssi);

                // Refreshing the time keeps the expiry sweep from dropping a sensor that is still
                // advertising.
                mSensor.setAddTime(System.currentTimeMillis());
            }
        }else {
            String macName = device.getName();
            // Devices with no advertised name get "MST01"; a later type 05 record replaces it in
            // parseFrame.
            if (TextUtils.isEmpty(macName)) macName = "MST01";
            mSensor = new IndustrialHtSensor(macAddr, macName, 0);
            parseFrame(mSensor, scanRecord);

            mSensor.setRssi(rssi);

            mSensor.setAddTime(System.currentTimeMillis());

            sensorMap.put(macAddr, mSensor);
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
    }

    @Override
    public void clearScanResult() {
        sensorMap.clear();
    }

    //蓝牙扫描服务——扫描设备报文过滤
    private boolean matchesFilter(String mac, byte[] data) {
        // Records shorter than 31 bytes are rejected, which keeps the fixed offsets below inside
        // the array: the hex reads use bytes 5 to 8 and the copy uses bytes 18 to 25.
        if(data == null) {
            return false;
        }else if(data.length < 31){
            return false;
        }
        String hexStr = Tools.bytesToHexString(data);
        // Two hex characters per byte: characters 10 to 14 are bytes 5 and 6, 14 to 16 is byte 7,
        // and 16 to 18 is byte 8.
        String companyIdHex = hexStr.substring(10,14);
        String hexTypeFlag = hexStr.substring(14,16);
        String frameType = hexStr.substring(16,18);
        if (companyIdHex.equals(GlobalConfig.COMPANY_ID) && hexTypeFlag.equals("CA") && frameType.equals("00")) {
            byte[] data1 = new byte[8];
            System.arraycopy(data, 18, data1, 0, 8);
            // The 8 copied bytes become a 64-character bit string; characters 20 to 35 are 16 bits
            // that begin inside the third copied byte and are regrouped into two bytes below.
            String radioResolution = Tools.byteArrayToBit(data1).substring(20, 36);
            byte[] data2 = new byte[radioResolution.length() / 8];
            for (int i = 0; i < data2.length; i++) {
                data2[i] = Tools.bitToByte(radioResolution.substring(i * 8, (i + 1) * 8));
            }
            // A type 00 record is accepted only when those regrouped bytes read 0004 in hex.
            if (Tools.bytesToHexString(data2).equals("0004")) {
                return true;
            } else {
                return false;
            }
        } else if (companyIdHex.equals(GlobalConfig.COMPANY_ID) && hexTypeFlag.equals("CA") && frameType.equals("05")
                && sensorMap.containsKey(mac)) {
            return true;
        }
        return false;
    }

    private void parseFrame(IndustrialHtSensor mSensor, byte[] data) {
        String hexStr = Tools.bytesToHexString(data);
        // The same byte 8 used in matchesFilter chooses which frame class parses the record.
        String frameType = hexStr.substring(16,18);
        MinewFrame frame;
        HtFrameType type;
        if (frameType.equals("05")) {
            IndustrialHtFrame htFrame = new IndustrialHtFrame();
            frame = htFrame;
            type = HtFrameType.INDUSTRIAL_HT_FRAME;
            htFrame.dealWithData(data);
            // 设置设备名称
            byte[] byt = new byte[8];
            // The name is read from the 8 bytes starting at offset 16 and decoded with the
            // platform default charset.
            System.arraycopy(data, 16, byt, 0, 8);
            String macName = new String(byt, Charset.defaultCharset());
            mSensor.setName(macName);
        } else if (frameType.equals("00")) {
            DeviceStaticInfoFrame staticInfoFrame = new DeviceStaticInfoFrame();
            frame = staticInfoFrame;
            type = HtFrameType.DEVICE_STATIC_INFO_FRAME;
            staticInfoFrame.dealWithData(data);
        } else {
            // Any other frame type leaves the sensor unchanged.
            return;
        }
        mSensor.addFrameType(type, frame);
    }
}
