/*
 * Holds process-wide state for S4 single-shot set and query operations. It defines the integer
 * state codes that S4ConnectManager records against a MAC before sending a command, and that
 * S4NotifyDataDispatcher turns into a progress handler. It also keeps the time bounds of the
 * latest history query. Every field is static, so all devices and threads see the same values.
 */
package com.melrelix.ble.s4.manager;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 连接设备的上下文，单次设置或查询类
 */
public class ConnContext extends BaseConnContext {

    /**
     * 设置连接密钥
     */
    public static final int STATE_SET_SECRET_KEY = 1001;
    public static final int STATE_GET_ADV_CONFIG = 1002;
    public static final int STATE_SET_ADV_CONFIG = 1003;
    public static final int STATE_GET_FIRMWARE_VERSION_INFO = 1008;
    public static final int STATE_GET_DEVICE_OPERATION_STATUS = 1009;
    public static final int STATE_SET_OPTION_SWITCH = 1010;
    public static final int STATE_GET_OPTION_SWITCH = 1011;
    public static final int STATE_SET_TRIGGER_CONFIG = 1012;
    public static final int STATE_GET_TRIGGER_CONFIG = 1013;
    public static final int STATE_SET_SYNC_TIME = 1014;
    public static final int STATE_GET_SYNC_TIME = 1015;
    public static final int STATE_GET_HISTORY_DATA = 1016;
    public static final int STATE_SET_WORK_PERIODS = 1017;
    public static final int STATE_GET_WORK_PERIODS = 1018;

    private static final ConcurrentHashMap<String, OnQueryResultListener<FirmwareVersionModel>> queryFirmwareVersionListenerMap = new ConcurrentHashMap<>();

    //历史数据临时
    public static long START_TIME = 0;
    /**
     * Written by S4Operate.readHistoricalData as the values passed in times 1000; a later history
     * query for any device overwrites all three.
     */
    public static long END_TIME = 0;
    public static long SYSTEM_TIME= 0;
}
