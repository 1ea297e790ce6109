/*
 * Turns raw scan results into one sensor object per address and reports the whole list to a
 * listener once a second on the main thread. LollipopScanner delivers each result to onScanResult
 * on an executor thread. Subclasses decide which advertisements belong to them, build the sensor
 * object for a newly seen address and parse every advertisement into it. startScan clears earlier
 * results and starts the repeating report and the scanner. stopScan drops the listener and the
 * report, and stops the scanner only while Bluetooth is on.
 */
package com.valnora.sensor.ble.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valnora.sensor.ble.bean.SensorModule;
import com.melrelix.ble.combine.base.enums.BluetoothState;
import com.valnora.sensor.ble.interfaces.inside.OnScanCallback;
import com.melrelix.ble.combine.base.interfaces.ScanResultListener;
import com.valnora.sensor.ble.interfaces.outside.OnScanSensorResultListener;
import com.melrelix.ble.v3.utils.BLETool;
import com.melrelix.ble.v3.utils.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseScanSensorManager implements ScanResultListener, OnScanCallback {
    /**
     * Address to sensor, used to find an existing sensor. sensorList holds the same objects in
     * first-seen order for reporting.
     */
    private ConcurrentHashMap<String, SensorModule> sensorMap = new ConcurrentHashMap<>();
    /**
     * Written from scanner executor threads under its own lock; the listener on the main thread
     * receives a copy.
     */
    private ArrayList<SensorModule> sensorList = new ArrayList<>();
    private final String tag = "ScanSensorManager";
    private volatile OnScanSensorResultListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * Reposts itself every 1000 ms until stopScan removes it. While the listener is null, the
     * report is skipped but the loop keeps running.
     */
    private Runnable scanRunnable =  new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                ArrayList<SensorModule> snapshot;
                synchronized (sensorList) {
                    snapshot = new ArrayList<>(sensorList);
                }
                listener.onScanSensorResult(snapshot);
            }
            handler.postDelayed(scanRunnable, 1000);
        }
    };

    protected BaseScanSensorManager(Context context) {
        this.context = context;
    }

    /**
     * 创建SensorModule，每个子类覆盖此方法，返回具体的SensorModule类型
     * @param device : 广播设备
     * @param scanRecord : 广播包
     * @return
     */
    public abstract SensorModule createSensorInstance(BluetoothDevice device, byte[] scanRecord);

    /**
     * 判断当前设备是不是目标设备，每个子类可依据广播包或厂商号进行过滤
     * @param record : 设备广播数据
     * @return
     */
    public abstract boolean isMinewSensor(byte[] record);


    /**
     *  处理广播包，每个子类解析属于自己的广播包
     * @param module :sensor
     * @param scanRecord : 广播包
     */
    public abstract void handleScanRecord(SensorModule module, byte[] scanRecord);

    @Override
    public final void onScanResult(final BluetoothDevice device, int rssi, final byte[] scanRecord) {

        Log.i("ScanSensor", "scan all device is: " + device.getAddress() +
                ",rssi: " + rssi +
                ",data: "+ Arrays.toString(scanRecord)
                +",hexStr="+ Tools.bytesToHexString(scanRecord));

        // Advertisements the subclass rejects never reach the maps.
        boolean isMinewSensor = isMinewSensor(scanRecord);
        if (!isMinewSensor) {
            return;
        }

        SensorModule sensor;
        String deviceAddress = device.getAddress();
        // A known address only has its rssi updated; the sensor object made on first sight is kept
        // and re-parsed below.
        if (sensorMap.containsKey(deviceAddress)) {
            sensor = sensorMap.get(deviceAddress);
            sensor.setRssi(rssi);
        } else {
            sensor = createSensorInstance(device, scanRecord);
            // A subclass may return null to ignore the device. Nothing is stored, so it is offered
            // again on its next advertisement.
            if (sensor == null) {
                return;
            }
            sensor.setRssi(rssi);
            sensorMap.put(deviceAddress, sensor);
            synchronized (sensorList) {
                sensorList.add(sensor);
            }
        }

        // Runs for new and known sensors alike, so every accepted advertisement updates the stored
        // sensor.
        handleScanRecord(sensor, scanRecord);
    }

    @Override
    public final void startScan(OnScanSensorResultListener listener) {
        sensorMap.clear();
        synchronized (sensorList) {
            sensorList.clear();
        }
        // Removing before posting keeps a single report loop when startScan is called twice.
        handler.removeCallbacks(scanRunnable);
        handler.post(scanRunnable);
        this.listener = listener;
        LollipopScanner scanner = LollipopScanner.getInstance(context);
        scanner.startScan();
        // The singleton scanner's listener is replaced only after scanning starts.
        scanner.setScanResultListener(this);
    }

    @Override
    public final void stopScan() {
        listener = null;
        handler.removeCallbacks(scanRunnable);
        BluetoothState state = BLETool.checkBluetooth(context);
        // Stopping the scanner is skipped unless BLETool reports Bluetooth as on.
        if (state.equals(BluetoothState.BLUETOOTH_ON)) {
            LollipopScanner scanner = LollipopScanner.getInstance(context);
            scanner.stopScan();
        }
    }
}
