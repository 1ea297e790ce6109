/*
 * Holds the connection state codes for the PT100 commands and the time window of the latest
 * history-data request. The connect manager saves one of these codes per device address before
 * each request, and the notify dispatcher maps it to a reply handler. The codes share one int
 * space with the base states 3, 5, 6 and 7, which the dispatcher also handles.
 */
package com.melrelix.ble.mst01.pt100.manager;

import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;
import com.melrelix.ble.v3.manager.BaseConnContext;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 描述：保存连接状态
 **/
public class ConnContext extends BaseConnContext {
    public static final int STATE_SET_SECRET_KEY = 1001; // 设置加密秘钥
    public static final int STATE_GET_ADV_CONFIG = 1002; // 获取广播参数
    public static final int STATE_SET_ADV_CONFIG = 1003; // 设置广播参数
    public static final int STATE_GET_FIRMWARE_VERSION_INFO = 1008; // 读取固件版本
    public static final int STATE_GET_DEVICE_OPERATION_STATUS = 1009; // 读取设备运行状态
    public static final int STATE_SET_TEMP_UNIT = 1010;// 温度单位配置
    public static final int STATE_GET_TEMP_UNIT = 1011;// 温度单位读取
    public static final int STATE_SET_HT_SENSOR_CONFIG = 1012; // 温湿度传感器配置
    public static final int STATE_GET_HT_SENSOR_CONFIG = 1013;// 温湿度传感器配置读取
    public static final int STATE_SET_SYNC_TIME = 1014;// 设置同步时间
    public static final int STATE_GET_SYNC_TIME = 1015;// 读取同步时间
    public static final int STATE_GET_HISTORY_DATA = 1016; // 温湿度历史数据读取
    public static final int STATE_SET_WORK_PERIODS = 1017; // 设置为工作周期
    public static final int STATE_GET_WORK_PERIODS = 1018; // 读取工作周期
    public static final int STATE_GET_RANGE_DETECTION = 1019; // 读取范围检测
    /**
     * PT100Operate.readHistoricalData writes these as its arguments times 1000, so a start of 1000
     * is stored as 1000000. They are static, so each history request overwrites the previous
     * request's values for every device.
     */
    public static long START_TIME, END_TIME, SYSTEM_TIME;
    private static final ConcurrentHashMap<String, OnQueryResultListener<FirmwareVersionModel>> queryFirmwareVersionListenerMap = new ConcurrentHashMap<>();
}
