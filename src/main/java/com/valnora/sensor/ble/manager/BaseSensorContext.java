/*
 * Holds the shared, static connection state for sensors: the sensor objects being connected and
 * fully connected, each address's current STATE_ step, per-device configuration listeners, and the
 * global connection and firmware listeners. setSensorConnected marks a device complete and posts
 * ConnectComplete to the main thread. It tags that post with the interned address so
 * disconnectSensor can cancel it. setSensorDisConnect tears the device down through
 * disconnectSensor and then posts Disconnect.
 */
package com.valnora.sensor.ble.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.valnora.sensor.ble.bean.SensorModule;
import com.melrelix.ble.combine.base.enums.BleConnectionState;
import com.melrelix.ble.combine.base.interfaces.OnConnStateListener;
import com.valnora.sensor.ble.interfaces.outside.OnFirmwareUpgradeListener;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.v3.utils.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

public class BaseSensorContext {
    public static final int STATE_CONNECTTING = 1;//正在连接
    public static final int STATE_CONNECTED = 2;//已连接
    public static final int STATE_CONNECT_AUTH = 3;//验证连接权限
    public static final int STATE_VERIFYING_PASSWORD = 4;//密码校验中
    public static final int STATE_CONNECT_COMPLETE = 5;//完全连接好

    public static final int STATE_READ_HT_DATA = 6;//读取h,t,电量
    public static final int STATE_OTA_UPGRADE = 7; // OTA升级
    public static final int STATE_SET_TEMPERATURE_UNIT = 8;//设置温度单位
    public static final int STATE_SET_HT_TRIGGER_ALARM = 9;//设置h,t,的触发报警

    public static final int STATE_READ_DEVICE_INFO = 11;//读取设备的其他信息
    public static final int STATE_HISTORY_DATA_STORE = 12;//历史数据存储
    public static final int STATE_RESET = 13;//重启
    public static final int STATE_READ_DOOR_HISTORY = 14;//门磁读取


    /**
     * Address to sensor from connect until disconnectSensor. connectedMap receives the same object
     * once setSensorConnected runs.
     */
    public static final ConcurrentHashMap<String, SensorModule> connectionMap = new ConcurrentHashMap<>();
    /**
     * Address to its current STATE_ step code.
     */
    public static final ConcurrentHashMap<String, Integer> connectionStateMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, SensorModule> connectedMap = new ConcurrentHashMap<>();
    /**
     * Per-address listener for configuration changes, removed on disconnect.
     */
    public static final ConcurrentHashMap<String, OnModifyConfigurationListener> modifyConfigurationListenerMap = new ConcurrentHashMap<>();
    public static OnConnStateListener sOnConnStateListener;
    public static OnFirmwareUpgradeListener sOnFirmwareUpgradeListener;
    /**
     * Main-thread handler for all listener callbacks. Posts that belong to one device use its
     * interned address as the token.
     */
    public static final Handler sHandler = new Handler(Looper.getMainLooper());

    // 设置传感器名称
    public static final int STATE_SET_SENSOR_NAME = 15;
    // 设置工业安全产品的报警阈值
    public static final int STATE_SET_INDUSTRIAL_HT_ALARM = 16;

    // 设置广播发射功率
    public static final int STATE_SET_BROADCAST_POWER = 17;

    // 设置广播发射间隔
    public static final int STATE_SET_BROADCAST_INTERVAL = 18;

    // 设置延时记录时间
    public static final int STATE_SET_DELAYED_RECORDING_TIME = 19;

    // 关机
    public static final int STATE_POWER_OFF = 20;

    // 设置采集间隔
    public static final int STATE_SET_COLLECTION_INTERVAL = 21;

    /**
     * 断开设备，这里连接意味着蓝牙连接，断开连接意味着蓝牙断开
     * @param deviceAddress : mac地址
     */
    public static void disconnectSensor(String deviceAddress){
        LogUtil.e("ConnSensorManager", "SensorSend disconnect " + deviceAddress);
        // Clears the pending sHandler tasks of this device only; they are posted with its interned
        // address as the token.
        sHandler.removeCallbacksAndMessages(deviceAddress.intern());
        // The GATT is closed first, then the maps are cleared, and finally the queued GATT
        // requests for the address are dropped. That last step may start the next device's queued
        // request.
        BaseBleManager.getInstance().disconnectDevice(deviceAddress);
        connectionMap.remove(deviceAddress);
        connectedMap.remove(deviceAddress);
        connectionStateMap.remove(deviceAddress);
        modifyConfigurationListenerMap.remove(deviceAddress);
        BaseBleManager.getInstance().removeDeviceTask(deviceAddress);
        //相关状态复原
        sOnFirmwareUpgradeListener = null;
    }

    /**
     * 标记设备已完全连接，并回调连接完成
     * @param deviceAddress : mac地址
     */
    public static void setSensorConnected(final String deviceAddress){
        if (sOnConnStateListener != null) {
            // postAtTime with the current uptime runs as soon as possible, like post, but attaches
            // the interned address as a token so disconnectSensor can remove it.
            sHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    // The static listener is read when the runnable runs, not when it was posted.
                    sOnConnStateListener.onUpdateConnState(deviceAddress, BleConnectionState.ConnectComplete);
                }
            }, deviceAddress.intern(), SystemClock.uptimeMillis());
        }
        connectionStateMap.put(deviceAddress, STATE_CONNECT_COMPLETE);
        SensorModule sensorModule = connectionMap.get(deviceAddress);
        // Precondition: the address must already be in connectionMap, because
        // ConcurrentHashMap.put throws NullPointerException for a null value.
        connectedMap.put(deviceAddress, sensorModule);
    }

    /**
     * 设备断开连接
     * @param deviceAddress : mac地址
     */
    public static void setSensorDisConnect(final String deviceAddress){
        // A null or empty address is ignored.
        if(TextUtils.isEmpty(deviceAddress)){
            return;
        }
        Log.e("ConnSensorManager", deviceAddress + " 连接断开");
        // Teardown runs before the Disconnect post. That post has no token, so the
        // removeCallbacksAndMessages inside disconnectSensor cannot cancel it.
        disconnectSensor(deviceAddress);
        if (sOnConnStateListener != null) {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    sOnConnStateListener.onUpdateConnState(deviceAddress, BleConnectionState.Disconnect);
                }
            });
        }
    }
}
