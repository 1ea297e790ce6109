package com.melrelix.ble.s4.interfaces;

import com.melrelix.ble.s4.bean.AdvParametersConfig;
import com.melrelix.ble.s4.bean.DeviceOperationStatusConfig;
import com.melrelix.ble.s4.bean.HistoryDoorMagnetData;
import com.melrelix.ble.s4.bean.OptionSwitchConfig;
import com.melrelix.ble.s4.bean.WorkPeriodsListConfig;
import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.bean.TriggerConfigBean;
import com.melrelix.ble.v3.bean.WorkPeriodConfig;
import com.melrelix.ble.v3.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;

import java.util.List;

/**
 * 有关配置传感器属性的接口。
 */
public interface S4ConnectCallBack<T extends BaseBleDeviceEntity> extends OnBaseConnCallback<T> {

    /**
     * 校验OTA升级包是否合法。
     * @param filePath OTA升级包全路径
     * @return 是否合法
     */
    boolean verifyOtaFile(String filePath);

    /**
     * 设置门磁设备连接密钥。
     *
     * @param macAddress 蓝牙MAC，门磁设备的macAddress。
     * @param secretKey 密钥 对应App端 输入密钥栏。
     * @param listener 结果回调。
     */
    void setDeviceSecretKey(String macAddress, String secretKey, OnModifyConfigurationListener listener);

    /**
     * 查询门磁设备的固件版本信息。
     *
     * @param macAddress 蓝牙MAC，门磁设备的macAddress。
     * @param listener 结果回调。
     */
    void queryDeviceFirmwareInfo(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener);

    /**
     * 查询门磁设备的广播参数。
     *
     * @param macAddress 蓝牙MAC，门磁设备的macAddress。
     * @param confirmValue  广播通道标记。
     * @param listener 结果回调。
     */
    void queryAdvParametersConfiguration(String macAddress, int confirmValue, OnQueryResultListener<AdvParametersConfig> listener);

    /**
     * 配置门磁设备的广播参数。
     *
     * @param macAddress 蓝牙MAC，门磁设备的macAddress。
     * @param name 门磁设备广播名称。
     * @param bc1Interval {@link QueryAdvParamsConfigRsp#advBc1Interval }
     * @param bc1ShutDown {@link QueryAdvParamsConfigRsp#advBc1ShutDown }
     * @param bc2Interval {@link QueryAdvParamsConfigRsp#advBc2Interval }
     * @param bc2LoudTime {@link QueryAdvParamsConfigRsp#advBc2LoudTime }
     * @param listener 结果回调。
     */
    void setAdvParametersConfiguration(String macAddress, String name, int bc1Interval, int bc1ShutDown, int bc2Interval, int bc2LoudTime, OnModifyConfigurationListener listener);

    /**
     * 查询门磁设备的触发配置
     *
     * @param macAddress 蓝牙MAC，门磁设备的macAddress。
     * @param listener 结果回调。
     */
    void queryTriggerConfiguration(String macAddress, OnQueryResultListener<List<TriggerConfigBean>> listener);

    /**
     * 配置门磁设备的触发参数。
     *
     * @param macAddress 蓝牙MAC，门磁设备的macAddress。
     * @param triggerConfigBeanList {@link QueryTriggerConfigRsp#triggerConfigBeanList}
     * @param listener 结果回调。
     */
    void setTriggerConfiguration(String macAddress, List<TriggerConfigBean> triggerConfigBeanList, OnModifyConfigurationListener listener);

    /**
     * 配置指示灯功能开关。
     *
     * @param macAddress 蓝牙MAC，门磁设备的macAddress。
     * @param value  0：关闭指示灯工作; 1：开启指示灯工作。
     * @param listener 结果回调。
     */
    void setLightOptionSwitch(String macAddress, int value, OnModifyConfigurationListener listener);

    /**
     * 配置数据存储开关。
     *
     * @param macAddress 蓝牙MAC，门磁设备的macAddress。
     * @param value  0：设备不进行历史数据存储; 1：设备进行历史数据存储。
     * @param listener 结果回调。
     */
    void setDataStoreOptionSwitch(String macAddress, int value, OnModifyConfigurationListener listener);

    /**
     * 查询功能开关参数。
     *
     * @param macAddress 蓝牙MAC，门磁设备的macAddress。
     * @param listener 结果回调。
     */
    void queryOptionSwitch(String macAddress, OnQueryResultListener<List<OptionSwitchConfig>> listener);

    /**
     * 查询设备运行状态。
     *
     * @param macAddress 蓝牙MAC，门磁设备的macAddress。
     * @param listener 结果回调。
     */
    void queryDeviceOperationStatus(String macAddress, OnQueryResultListener<DeviceOperationStatusConfig> listener);

    /**
     * 配置设备时间戳。
     * @param macAddress 蓝牙MAC，门磁设备的macAddress。
     * @param unixTimestamp 系统时间戳
     * @param listener 结果回调。
     */
    void setSyncTime(String macAddress, long unixTimestamp,OnModifyConfigurationListener listener);

    /**
     * 查询门磁设备当前工作周期的参数。
     * @param macAddress 蓝牙MAC，门磁设备的macAddress。
     * @param listener 结果回调。
     */
    void queryWorkPeriodsConfiguration(String macAddress, OnQueryResultListener<WorkPeriodsListConfig> listener);

    /**
     * 配置门磁设备工作周期参数。
     * @param macAddress 蓝牙MAC，门磁设备的macAddress。
     * @param listener 结果回调。
     */
    void setWorkPeriodsConfiguration(String macAddress, List<WorkPeriodConfig> workPeriodConfigList, OnModifyConfigurationListener listener);

    /**
     * 查询门磁设备历史数据
     * @param macAddress 蓝牙MAC
     * @param queryCount 查询总数
     * @param startTime 历史数据起始时间
     * @param endTime 历史数据结束时间。
     * @param systemTime 设备的系统当前时间。
     * @param listener 结果回调。
     */
    void queryHistoryData(String macAddress, int queryCount, long startTime, long endTime, long systemTime, OnQueryResultListener<HistoryDoorMagnetData> listener);
}
