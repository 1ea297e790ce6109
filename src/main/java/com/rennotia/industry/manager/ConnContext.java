/*
 * Holds process-wide connection state as static fields: per-address state codes, sensor objects
 * and result listeners in concurrent maps, plus retry and service flags tied to a single
 * connectedMacAddress. Disconnecting goes through BaseBleManager, and state changes reach
 * mOnConnStateListener through posts to the main looper. connRunnable is the task that connect and
 * disconnect handling remove from sHandler. When it runs, it resets retries and disconnects
 * connectedMacAddress.
 */
package com.rennotia.industry.manager;

import android.os.Handler;
import android.os.Looper;

import com.valnora.sensor.ble.bean.HtHistoryData;
import com.melrelix.ble.mst01.pt100.interfaces.OnReceiveDataListener;
import com.rennotia.industry.bean.DeviceInfoAdvertisingParametersConfiguration;
import com.rennotia.industry.bean.IndustrialHtSensor;
import com.rennotia.industry.bean.IndustryHtParametersConfiguration;
import com.rennotia.industry.bean.IndustryHtSensorConfiguration;
import com.melrelix.radar.enums.MSensorConnectionState;
import com.melrelix.radar.interfaces.OnConnStateListener;
import com.rennotia.industry.interfaces.OnFirmwareUpgradeListener;
import com.melrelix.radar.interfaces.OnModifyConfigurationListener;
import com.melrelix.radar.interfaces.OnQueryResultListener;
import com.rennotia.industry.utils.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

public final class ConnContext {

    public static final String TAG = "ConnContext";

    public static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * These codes are stored in connectionStateMap. The only one this class writes is
     * STATE_CONNECT_COMPLETE.
     */
    public static final int STATE_CONNECTTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_CONNECT_AUTH = 3;
    public static final int STATE_VERIFYING_PASSWORD = 4;
    public static final int STATE_CONNECT_COMPLETE = 5;
    public static final int STATE_OTA_UPGRADE = 7;
    public static final int STATE_GET_HT_HISTORY_DATA = 8;
    public static final int STATE_SET_TEMPERATURE_UNIT = 9;
    public static final int STATE_GET_TEMPERATURE_UNIT = 10;
    public static final int STATE_SET_DEVICE_INFO_FRAME_ADVERTISING_PARAMETERS = 11;
    public static final int STATE_GET_DEVICE_INFO_FRAME_ADVERTISING_PARAMETERS = 12;
    public static final int STATE_SET_INDUSTRY_HT_FRAME_ADVERTISING_PARAMETERS = 13;
    public static final int STATE_GET_INDUSTRY_HT_FRAME_ADVERTISING_PARAMETERS = 14;
    public static final int STATE_SET_INDUSTRY_HT_SENSOR_CONFIGURATION = 15;
    public static final int STATE_GET_INDUSTRY_HT_SENSOR_CONFIGURATION = 16;
    public static final int STATE_RESET = 20;
    public static final int STATE_POWER_OFF = 21;

    /**
     * 连接时间
     */
    public static final int CONNECT_TIME = 20000;


    /**
     * 连接状态Map
     */
    public static final ConcurrentHashMap<String, Integer> connectionStateMap = new ConcurrentHashMap<>();

    /**
     * 连接对象Map
     */
    public static final ConcurrentHashMap<String, IndustrialHtSensor> connectionMap = new ConcurrentHashMap<>();

    /**
     * 修改设备配置出参数监听器Map
     */
    public static final ConcurrentHashMap<String, OnModifyConfigurationListener> modifyConfigurationListenerMap = new ConcurrentHashMap<>();

    /**
     * 获取历史温湿度数据监听器Map
     */
    public static final ConcurrentHashMap<String, OnReceiveDataListener<HtHistoryData>> htHistoryDataListenerMap = new ConcurrentHashMap<>();

    /**
     * 获取温度单位监听器Map
     */
    public static final ConcurrentHashMap<String, OnQueryResultListener<Integer>> getTemperatureUnitListenerMap = new ConcurrentHashMap<>();

    /**
     * 获取设备信息帧广播参数监听器Map
     */
    public static final ConcurrentHashMap<String, OnQueryResultListener<DeviceInfoAdvertisingParametersConfiguration>> queryDeviceInfoFrameAdvertisingParametersConfigurationListenerMap = new ConcurrentHashMap<>();

    /**
     * 获取工业温湿度帧广播参数监听器Map
     */
    public static final ConcurrentHashMap<String, OnQueryResultListener<IndustryHtParametersConfiguration>> queryIndustryHTFrameAdvertisingParametersConfigurationListenerMap = new ConcurrentHashMap<>();

    /**
     * 获取工业温湿度配置监听器Map
     */
    public static final ConcurrentHashMap<String, OnQueryResultListener<IndustryHtSensorConfiguration>> queryIndustryHTSensorConfigurationListenerMap = new ConcurrentHashMap<>();

    public static byte[] rngData = new byte[8];

    public static IndustrialHtSensor industrialHtSensorModel = null;

    public static OnConnStateListener mOnConnStateListener;

    public static String connectedMacAddress = null;

    /**
     * Retry limit and counter. resetRetryCount sets the counter back to 0 and clears
     * isNeedRetryConnect.
     */
    public static int MAX_RETRY_COUNT_LIMIT = 2;

    public static int RETRY_COUNT = 0;

    public static Boolean isNeedRetryConnect = false;

    public static boolean isDiscoverServices = false;

    public static boolean isEnableNotify = false;

    public static OnFirmwareUpgradeListener onFirmwareUpgradeListener;


    /**
     * Clears the flags and removes connRunnable first, so a pending run does not repeat the
     * disconnect. BaseBleManager closes the handle later on the main looper, while the state entry
     * and queued requests are removed at once. Queued requests store uppercase addresses and
     * cancelRequests compares case-sensitively, so macAddress must be uppercase to match them.
     */
    public static void disconnectIndustrySensor(String macAddress) {
        LogUtil.d(TAG, "invoke disconnectCellular " + macAddress);
        isNeedRetryConnect = false;
        isDiscoverServices = false;
        isEnableNotify = false;
        sHandler.removeCallbacks(connRunnable);
        BaseBleManager.getInstance().disconnectDevice(macAddress);
        connectionStateMap.remove(macAddress);
        BaseBleManager.getInstance().cancelRequests(macAddress);
    }

    public static void resetRetryCount() {
        RETRY_COUNT = 0;
        isNeedRetryConnect = false;
    }

    /**
     * Removes the pending connRunnable, then posts AuthenticateSuccess before ConnectComplete; the
     * main looper runs them in that order. The state is recorded even when no listener is set.
     */
    public static void setIndustrySensorConnected(String macAddress) {
        sHandler.removeCallbacks(connRunnable);
        if (mOnConnStateListener != null) {
            sHandler.post(() -> mOnConnStateListener.onUpdateConnState(macAddress, MSensorConnectionState.AuthenticateSuccess));
            sHandler.post(() -> mOnConnStateListener.onUpdateConnState(macAddress, MSensorConnectionState.ConnectComplete));
        }
        connectionStateMap.put(macAddress, STATE_CONNECT_COMPLETE);
    }

    /**
     * Tears the connection down first, then posts Disconnect to the listener on the main looper.
     */
    public static void setIndustrySensorDisConnect(String macAddress) {
        LogUtil.d(TAG, "invoke setDisConnect " + macAddress);
        disconnectIndustrySensor(macAddress);
        if (mOnConnStateListener != null)
            sHandler.post(() -> mOnConnStateListener.onUpdateConnState(macAddress, MSensorConnectionState.Disconnect));
    }

    /**
     * Does nothing when connectedMacAddress is null. Resetting retries before the disconnect
     * leaves the counter at 0 for the next attempt.
     */
    public static Runnable connRunnable = new Runnable() {
        @Override
        public void run() {
            if (connectedMacAddress != null) {
                resetRetryCount();
                setIndustrySensorDisConnect(connectedMacAddress);
            }
        }
    };
}
