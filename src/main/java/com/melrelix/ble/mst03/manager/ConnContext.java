/*
 * Holds the MST03 state codes that MST03ConnectManager records per device and that
 * MST03NotifyDataDispatcher switches on to pick a response handler.
 */
package com.melrelix.ble.mst03.manager;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;

import java.util.concurrent.ConcurrentHashMap;

public class ConnContext extends BaseConnContext {

    /**
     * Codes start at 1001, clear of the values 3, 5, 6 and 7 that the dispatcher also maps.
     */
    public static final int STATE_SET_SECRET_KEY = 1001;
    public static final int STATE_GET_ADV_CONFIG = 1002;
    public static final int STATE_SET_ADV_CONFIG = 1003;
    public static final int STATE_GET_HT_SENSOR_CONFIG = 1004;
    public static final int STATE_SET_HT_SENSOR_CONFIG = 1005;
    public static final int STATE_GET_HISTORY_DATA = 1006;
    public static final int STATE_SET_CHANGE_PASSWORD = 1007;
    public static final int STATE_GET_FIRMWARE_VERSION_INFO = 1008;

    private static final ConcurrentHashMap<String, OnQueryResultListener<FirmwareVersionModel>> queryFirmwareVersionListenerMap = new ConcurrentHashMap<>();

    /**
     * MST03Operate.readHistoricalData sets this, END_TIME and SYSTEM_TIME to the given values
     * times 1000; each is one static slot for all devices.
     */
    public static long START_TIME = 0;

    public static long END_TIME = 0;

    public static long SYSTEM_TIME = 0;
}
