/*
 * Keeps the process-wide connection state for radar sensors in static fields. It holds a state
 * code per device address, listener maps keyed by address, retry flags, and a main-thread Handler
 * that carries both the connection timeout and every listener callback. setIndustrySensorConnected
 * cancels the timeout and records STATE_CONNECT_COMPLETE. setIndustrySensorDisConnect tears the
 * link down through BaseBleManager and clears the device's state entry. The dispatcher reads
 * connectionStateMap on each notification, so what is written or removed here decides how incoming
 * data is handled.
 */
package com.melrelix.radar.manager;

import android.os.Handler;
import android.os.Looper;

import com.melrelix.radar.bean.DeviceInfoAdvertisingParametersConfiguration;
import com.melrelix.radar.bean.MillimeterWaveRadarSensor;
import com.melrelix.radar.bean.RadarMonitorAdvertisingParametersConfiguration;
import com.melrelix.radar.bean.RadarPeopleCoordinateMonitorParametersConfiguration;
import com.melrelix.radar.bean.RadarPeopleFlowMonitorParametersConfiguration;
import com.melrelix.radar.bean.RadarSensor;
import com.melrelix.radar.enums.MSensorConnectionState;
import com.melrelix.radar.interfaces.OnConnStateListener;
import com.melrelix.radar.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.radar.interfaces.OnModifyConfigurationListener;
import com.melrelix.radar.interfaces.OnQueryResultListener;
import com.melrelix.radar.utils.LogUtil;
import com.valnora.sensor.ble.bean.HtHistoryData;
import com.melrelix.ble.mst01.pt100.interfaces.OnReceiveDataListener;

import java.util.concurrent.ConcurrentHashMap;

public final class ConnContext {
    /**
     * 状态
     */
    public static final int STATE_CONNECTTING = 1;
    /**
     * These codes are the values stored in connectionStateMap, and the dispatcher builds its
     * handler from them. Codes 1, 2, 5 and 17 have no handler there, so a notification arriving in
     * one of those states makes createProgress throw.
     */
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_CONNECT_AUTH = 3;
    public static final int STATE_CONNECT_COMPLETE = 5;
    public static final int STATE_OTA_UPGRADE = 7;
    //设置系统信息广播帧参数
    public final static int STATE_SET_DEVICE_INFO_FRAME_ADVERTISING_PARAMETERS = 11;
    //获取设备信息广播帧参数
    public final static int STATE_GET_DEVICE_INFO_FRAME_ADVERTISING_PARAMETERS = 12;
    //设置传感器广播帧参数
    public final static int STATE_SET_RADAR_MONITOR_FRAME_ADVERTISING_PARAMETERS = 13;
    //获取传感器广播帧参数
    public final static int STATE_GET_RADAR_MONITOR_FRAME_ADVERTISING_PARAMETERS = 14;
    //获取雷达固件类型
    public final static int STATE_GET_RADAR_FIRMWARE_TYPE = 15;
    //设置雷达传感器
    public final static int STATE_SET_RADAR_SENSOR_PARAMETERS = 16;
    //设置LED
    public final static int STATE_SET_LED = 17;
    //雷达复位
    public final static int STATE_RESET_RADAR = 22;
    //雷达自学习
    public final static int STATE_SELF_LEARNING_RADAR = 23;
    //雷达AT指令
    public final static int STATE_RADAR_AT_CMD = 24;
    //重置
    public final static int STATE_RESET = 20;
    //关机
    public final static int STATE_POWER_OFF = 21;

    /**
     * 连接超时时间
     */
    public static final int CONNECT_TIME = 20000;
    public static final String TAG = "ConnContext";
    public static byte[] rngData = new byte[8];
    /**
     * 主线程操作
     */
    public static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps device address to its current state code. The dispatcher looks it up with an
     * upper-cased address and disconnects the device when no entry is found, so entries must be
     * stored under the upper-case form.
     */
    public static final ConcurrentHashMap<String, Integer> connectionStateMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, RadarSensor> connectionMap = new ConcurrentHashMap<>();
    /**
     * 用户参数修改监听
     */
    public static final ConcurrentHashMap<String, OnModifyConfigurationListener>
            modifyConfigurationListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnReceiveDataListener<HtHistoryData>> htHistoryDataListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnQueryResultListener<Integer>> getTemperatureUnitListenerMap = new ConcurrentHashMap<>();
    //设备信息广播帧
    public static final ConcurrentHashMap<String, OnQueryResultListener<DeviceInfoAdvertisingParametersConfiguration>>
            queryDeviceInfoFrameAdvertisingParametersConfigurationListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnQueryResultListener<RadarMonitorAdvertisingParametersConfiguration>>
            queryRadarMonitorFrameAdvertisingParametersConfigurationListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnQueryResultListener<RadarPeopleFlowMonitorParametersConfiguration>>
            queryRadarPeopleFlowMonitorParametersConfigurationListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnQueryResultListener<RadarPeopleCoordinateMonitorParametersConfiguration>>
            queryRadarPeopleCoordinateMonitorParametersConfigurationListenerMap = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, OnQueryResultListener<MillimeterWaveRadarSensor>>
            queryRadarFirmwareTypeListenerMap = new ConcurrentHashMap<>();
    public static RadarSensor industrialHtSensorModel = null;
    /**
     * Address the connection timeout acts on; while it is null, connRunnable does nothing.
     */
    public static String connectedMacAddress = null;
    public static int MAX_RETRY_COUNT_LIMIT = 2;
    public static int RETRY_COUNT = 0;
    public static Boolean isNeedRetryConnect = false;
    /**
     * 服务是否发现
     */
    public static boolean isDiscoverServices = false;
    /**
     * 通知是否已经开启
     */
    public static boolean isEnableNotify = false;
    /**
     * Read once into a local before each post, so the callback goes to the listener set at posting
     * time even if this field is replaced or nulled before the Handler runs it.
     */
    public static OnConnStateListener mOnConnStateListener;
    public static OnFirmwareUpgradeListener onFirmwareUpgradeListener;

    /**
     * Connection timeout body. With a non-null connectedMacAddress it zeroes the retry counter,
     * then goes through the full disconnect path, which also posts Disconnect to the listener.
     */
    public static Runnable connRunnable = new Runnable() {
        @Override
        public void run() {
            /*超时未完成连接则断开*/
            if (null != connectedMacAddress) {
                // disconnectIndustrySensor clears isNeedRetryConnect but leaves RETRY_COUNT as it
                // is, so the count is zeroed here first.
                resetRetryCount();
                setIndustrySensorDisConnect(connectedMacAddress);
            }
        }
    };

    /**
     * 断开连接，根据连接MAC地址
     */
    public static void disconnectIndustrySensor(String connectedMacAddress) {
        // The parameter hides the static field of the same name, so the static connectedMacAddress
        // is left as it was.
        LogUtil.d(TAG, "invoke disconnectCellular " + connectedMacAddress);
        isNeedRetryConnect = false;
        isDiscoverServices = false;
        isEnableNotify = false;
        // Cancels a pending timeout. If it still fired after this, it would run the disconnect
        // path again and post a second Disconnect.
        sHandler.removeCallbacks(connRunnable);
        BaseBleManager.getInstance().disconnectDevice(connectedMacAddress);
        // With the entry gone, any later notification from this address takes the dispatcher's
        // else branch and is answered with another disconnect.
        connectionStateMap.remove(connectedMacAddress);
        BaseBleManager.getInstance().removeRequests(connectedMacAddress);
    }

    /**
     * 重置重试次数
     */
    public static void resetRetryCount() {
        RETRY_COUNT = 0;
        isNeedRetryConnect = false;
    }

    public static void setIndustrySensorConnected(String mac) {
        sHandler.removeCallbacks(connRunnable);
        final OnConnStateListener listener = mOnConnStateListener;
        if (listener != null) {
            // Posts on one Handler run in order, so the listener always gets AuthenticateSuccess
            // before ConnectComplete.
            sHandler.post(() -> listener.onUpdateConnState(mac, MSensorConnectionState.AuthenticateSuccess));
            sHandler.post(() -> listener.onUpdateConnState(mac, MSensorConnectionState.ConnectComplete));
        }
        // When this runs on the main thread, both posted callbacks run only after it returns, so
        // the listener already finds STATE_CONNECT_COMPLETE in the map.
        connectionStateMap.put(mac, STATE_CONNECT_COMPLETE);
    }

    public static void setIndustrySensorDisConnect(String mac) {
        LogUtil.d(TAG, "invoke setDisConnect " + mac);
        disconnectIndustrySensor(mac);
        final OnConnStateListener listener = mOnConnStateListener;
        if (listener != null) {
            // Posted after the cleanup call, so when the listener hears Disconnect the state entry
            // has already been removed.
            sHandler.post(() -> listener.onUpdateConnState(mac, MSensorConnectionState.Disconnect));
        }
    }
}
