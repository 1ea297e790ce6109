/*
 * Collects radar sensors from BLE advertisements during a timed scan and reports them on the main
 * thread. startScan resets state, starts the shared LollipopScanner and schedules a stop. Each
 * advertisement reaching onScanResult is filtered by isRadarFrame, parsed into per-type frames by
 * dispatchFrame and stored under its upper-case address in sensorMap. Three handler tasks share
 * that map: one pushes a snapshot to the listener every second, one drops sensors not heard from
 * within the timeout, and a one-shot task ends the scan, clears the map and hands the final list
 * to onStopScan.
 */
package com.melrelix.radar.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melrelix.radar.bean.RadarSensor;
import com.melrelix.radar.frames.DeviceStaticInfoFrame;
import com.melrelix.radar.frames.PeopleCoordinateInformationFrame;
import com.melrelix.radar.frames.PeopleFlowMonitoringFrame;
import com.melrelix.radar.frames.RadarAdvertisingFrameType;
import com.melrelix.radar.interfaces.OnScanCallback;
import com.melrelix.radar.interfaces.OnScanSensorResultListener;
import com.melrelix.radar.interfaces.ScanResultListener;
import com.melrelix.radar.scan.LollipopScanner;
import com.melrelix.radar.utils.LogUtil;
import com.melrelix.radar.utils.RadarSensorUtil;
import com.melrelix.ble.v3.utils.Tools;
import com.valnora.sensor.ble.MinewFrame;
import com.melrelix.ble.combine.base.enums.BluetoothState;
import com.melrelix.ble.v3.utils.BLETool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * @ClassName: ScanRadarSensorManager
 * @Description:  扫描雷达感应器传感器设备
 */
class ScanRadarSensorManager implements ScanResultListener, OnScanCallback {

    public final String logTag = "ScanRadarSensorManager";
    /**
     * Gates the notify loop and backs isScanning; set in startScanDetail and cleared in stopScan,
     * volatile so a write from any thread is seen by the main-thread loop.
     */
    public volatile boolean scanning = false; //扫描线程是否正在执行
    /**
     * Lower bound in milliseconds (five minutes); startScan and setDefaultScanTime both raise
     * shorter durations to it.
     */
    public final long minScanTime = 300000;//最小的扫描时长
    public long defaultScanTime = minScanTime;//默认的扫描时长
    /**
     * A sensor whose last accepted advertisement is older than this many milliseconds (two
     * minutes) is dropped by cleanupRunnable.
     */
    public int sensorTimeout = 120000;//感应器超时时间（毫秒）
    public volatile Context scanContext;
    /**
     * Period in milliseconds of both the notify loop and the cleanup loop.
     */
    public final int refreshDuration = 1000;//刷新扫描结果周期
    /**
     * isRadarFrame compares the code byte against index 0, which is the only code that lets a
     * previously unseen address through.
     */
    public final String[] frameTypeCodes = new String[]{
            "00",
            "17",
    };

    public OnScanSensorResultListener resultListener;
    public Handler handler;
    /**
     * Keyed by upper-cased MAC so one device maps to one entry; concurrent because onScanResult
     * writes it while the handler tasks read and prune it.
     */
    public ConcurrentHashMap<String, RadarSensor> sensorMap;
    public Runnable notifyRunnable;
    public Runnable stopRunnable;
    public Runnable cleanupRunnable;

    public ScanRadarSensorManager() {
        handler = new Handler(Looper.getMainLooper());
        sensorMap = new ConcurrentHashMap<>();
        notifyRunnable = new Runnable() {
            @Override
            public void run() {
                // Ends the loop once stopScan has cleared the flag, so no snapshot is sent after
                // the scan stops.
                if (!scanning) {
                    handler.removeCallbacks(notifyRunnable);
                    return;
                }
                List<RadarSensor> mlist = sensorMap.entrySet().stream().map(Map.Entry::getValue).collect(Collectors.toList());
                // Reposting before calling the listener keeps the one-second cadence from the
                // start of each run.
                handler.postDelayed(notifyRunnable, refreshDuration);
                if (resultListener != null) {
                    resultListener.onScanResult(mlist);
                }
            }
        };

        stopRunnable = new Runnable() {
            @Override
            public void run() {
                List<RadarSensor> mlist = sensorMap.entrySet().stream().map(Map.Entry::getValue).collect(Collectors.toList());
                // The copy is taken before stopScan and clearScanResult empty the map, so
                // onStopScan still receives every sensor present at timeout.
                List<RadarSensor> list = new ArrayList<>(mlist);
                stopScan(scanContext);
                clearScanResult();
                if (resultListener != null) {
                    resultListener.onStopScan(list);
                }
            }
        };

        cleanupRunnable = new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis = System.currentTimeMillis();
                for (Map.Entry<String, RadarSensor> entry : sensorMap.entrySet()) {
                    // Example: an entry last refreshed 130000 ms ago exceeds 120000 and is
                    // removed; one refreshed 60000 ms ago stays. Removing while iterating is
                    // allowed on a ConcurrentHashMap.
                    if (currentTimeMillis - entry.getValue().getAddTime() > sensorTimeout) {
                        sensorMap.remove(entry.getKey());
                    }
                }
                // Reposts without checking scanning; the loop ends only through removeCallbacks in
                // stopScan or startScanDetail.
                handler.postDelayed(cleanupRunnable, refreshDuration);
            }
        };
    }


    /**
     * 扫描一段时间
     */
    @Override
    public void startScan(Context context, long timeOut, OnScanSensorResultListener listener) {
        // 扫描回调
        resultListener = listener;
        // startScanDetail removes any pending stop first, so only the stop posted below remains
        // queued.
        startScanDetail(context);
        // Example: a 60000 ms request becomes 300000 ms, while 600000 ms is kept as is.
        timeOut = timeOut < minScanTime ? minScanTime : timeOut;
        handler.postDelayed(stopRunnable, timeOut);
    }

    /**
     * 扫描多久
     */
    @Override
    public void startScan(Context context, OnScanSensorResultListener listener) {
        startScan(context, defaultScanTime, listener);
    }

    @Override
    public void clearScanResult() {
        sensorMap.clear();
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }

    @Override
    public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String deviceAddress = device.getAddress().toUpperCase();
        // 过滤扫描数据
        if (!isRadarFrame(deviceAddress, scanRecord)) {
            return;
        }
        LogUtil.e(logTag, "scan all device is: " + deviceAddress + "scanRecord=" + Arrays.toString(scanRecord));
        LogUtil.e(logTag, "scan all device is: " + deviceAddress + "scanRecord hex=" + RadarSensorUtil.bytesToHexString(scanRecord));
        // A known sensor has its frames updated in place and its RSSI and timestamp refreshed,
        // which keeps cleanupRunnable from dropping it.
        if (sensorMap.containsKey(deviceAddress)) {
            RadarSensor radarSensor = sensorMap.get(deviceAddress);
            if (radarSensor != null) {
                dispatchFrame(radarSensor, scanRecord);
                radarSensor.setRssi(rssi);
                radarSensor.setAddTime(System.currentTimeMillis());
            }
        } else {
            String name = device.getName();
            if (TextUtils.isEmpty(name)) {
                name = "Radar";
            }
            // Unknown addresses only get here through a code 00 frame, because isRadarFrame passes
            // code 18 frames only for addresses already in the map.
            RadarSensor radarSensor = new RadarSensor(deviceAddress, name, 2);
            dispatchFrame(radarSensor, scanRecord);
            radarSensor.setRssi(rssi);
            radarSensor.setAddTime(System.currentTimeMillis());
            sensorMap.put(deviceAddress, radarSensor);
        }
    }

    public final boolean isRadarFrame(String deviceAddress, byte[] scanRecord) {
        if (scanRecord == null) {
            return false;
        }
        // Guarantees that the fixed offsets read below, up to byte 25, exist.
        if (scanRecord.length < 31) {
            return false;
        }
        String broadcastBytes = Tools.bytesToHexString(scanRecord);

        // Fixed hex-character offsets: 10–13 hold the identifier, 14–15 the type marker and 16–17
        // the frame type code.
        String company = broadcastBytes.substring(10, 14);
        String frameType = broadcastBytes.substring(14, 16);
        String frameTypeCode = broadcastBytes.substring(16, 18);

        if (!company.equals("3906") || !frameType.equals("CA")) {
            return false;
        }
        if (frameTypeCode.equals(frameTypeCodes[0])) {
            byte[] frameData = new byte[8];
            System.arraycopy(scanRecord, 18, frameData, 0, frameData.length);
            // The 16-bit field starts 20 bits into the eight bytes copied from offset 18, so it is
            // cut from the bit string and repacked into two bytes.
            String substring = Tools.byteArrayToBit(frameData).substring(20, 36);
            byte[] bytes = new byte[substring.length() / 8];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = Tools.bitToByte(substring.substring(i * 8, (i + 1) * 8));
            }
            // A code 00 frame is accepted only when that field equals 0x0005.
            return Tools.bytesToHexString(bytes).equals("0005");
        } else if (frameTypeCode.equals("18")) {
            // Code 18 frames add data to an already listed device and never create one.
            return sensorMap.containsKey(deviceAddress);
        }

        return false;
    }

    // 处理不同类型的数据帧
    public final void dispatchFrame(RadarSensor radarSensor, byte[] advertisingData) {
        String advertisingDataHex = Tools.bytesToHexString(advertisingData);
        // Hex characters 16–17 are the same frame type code checked in isRadarFrame; 18–19 select
        // the sub-type inside code 18.
        String company = advertisingDataHex.substring(16, 18);
        String dataFrameTypeCode = advertisingDataHex.substring(18, 20);
        RadarAdvertisingFrameType radarAdvertisingFrameType;
        MinewFrame minewFrame;
        if (company.equals("00")) {
            radarAdvertisingFrameType = RadarAdvertisingFrameType.DEVICE_STATIC_INFO_FRAME;
            // An existing frame object is reused and refreshed with dealWithData, so the sensor
            // keeps a single instance per frame type.
            MinewFrame existingFrame = radarSensor.getMinewFrame(radarAdvertisingFrameType);
            DeviceStaticInfoFrame deviceStaticInfoFrame;
            if (existingFrame != null) {
                deviceStaticInfoFrame = (DeviceStaticInfoFrame) existingFrame;
                minewFrame = deviceStaticInfoFrame;
            } else {
                deviceStaticInfoFrame = new DeviceStaticInfoFrame();
                minewFrame = deviceStaticInfoFrame;
            }
            deviceStaticInfoFrame.dealWithData(advertisingData);
        } else if (company.equals("18")) {
            if (dataFrameTypeCode.equals("00")) {
                radarAdvertisingFrameType = RadarAdvertisingFrameType.PEOPLE_FLOW_MONITORING_FRAME;
                MinewFrame existingFrame = radarSensor.getMinewFrame(radarAdvertisingFrameType);
                PeopleFlowMonitoringFrame peopleFlowMonitoringFrame;
                if (existingFrame != null) {
                    peopleFlowMonitoringFrame = (PeopleFlowMonitoringFrame) existingFrame;
                    minewFrame = peopleFlowMonitoringFrame;
                } else {
                    peopleFlowMonitoringFrame = new PeopleFlowMonitoringFrame();
                    minewFrame = peopleFlowMonitoringFrame;
                }

                peopleFlowMonitoringFrame.dealWithData(advertisingData);
                // Flow-monitoring and coordinate frames exclude each other: storing one removes
                // the other from the sensor.
                radarSensor.removeFrame(RadarAdvertisingFrameType.PEOPLE_COORDINATE_INFOMATION_FRAME);
            } else if (dataFrameTypeCode.equals("01")) {
                radarAdvertisingFrameType = RadarAdvertisingFrameType.PEOPLE_COORDINATE_INFOMATION_FRAME;
                MinewFrame existingFrame = radarSensor.getMinewFrame(radarAdvertisingFrameType);
                PeopleCoordinateInformationFrame peopleCoordinateInformationFrame;
                if (existingFrame != null) {
                    peopleCoordinateInformationFrame = (PeopleCoordinateInformationFrame) existingFrame;
                    minewFrame = peopleCoordinateInformationFrame;
                } else {
                    peopleCoordinateInformationFrame = new PeopleCoordinateInformationFrame();
                    minewFrame = peopleCoordinateInformationFrame;
                }

                peopleCoordinateInformationFrame.dealWithData(advertisingData);
                radarSensor.removeFrame(RadarAdvertisingFrameType.PEOPLE_FLOW_MONITORING_FRAME);
            } else {
                // An unknown sub-type returns before addFrameType, leaving the sensor's frames
                // unchanged.
                return;
            }
        } else {
            return;
        }
        radarSensor.addFrameType(radarAdvertisingFrameType, minewFrame);
    }

    public final void startScanDetail(Context context) {
        LogUtil.d(logTag, "startScanDetail");
        scanning = true;
        // Cancelling the pending tasks before reposting them keeps a repeated start from running
        // two copies of each loop.
        handler.removeCallbacks(notifyRunnable);
        handler.removeCallbacks(stopRunnable);
        handler.removeCallbacks(cleanupRunnable);
        clearScanResult();
        handler.postDelayed(notifyRunnable, refreshDuration);
        handler.postDelayed(cleanupRunnable, refreshDuration);
        this.scanContext = context;
        // Starting the scanner and registering this object as its listener are posted to the
        // main-thread handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                LollipopScanner.getInstance().startScan();
                LollipopScanner.getInstance().setScanResultListener(ScanRadarSensorManager.this);
            }
        });
    }

    @Override
    public void onScanFailed(int errorCode) {

    }

    @Override
    public void setDefaultScanTime(long duration) {
        defaultScanTime = (duration < minScanTime) ? minScanTime : duration;
    }

    @Override
    public void stopScan(Context context) {
        LogUtil.d(logTag, "stopScan");
        // The context is saved before the check below, which uses it to read the Bluetooth state.
        scanContext = context;
        scanning = false;

        handler.removeCallbacks(notifyRunnable);
        handler.removeCallbacks(stopRunnable);
        handler.removeCallbacks(cleanupRunnable);

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The scanner is told to stop only while Bluetooth reports on.
                if (BLETool.checkBluetooth(context).equals(BluetoothState.BLUETOOTH_ON)) {
                    LollipopScanner.getInstance().stopScan();
                }
            }
        });
    }

}
