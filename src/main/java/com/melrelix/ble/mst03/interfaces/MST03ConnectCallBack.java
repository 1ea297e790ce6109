/*
 * Declares the MST03-specific device operations that sit on top of the base connection callback.
 * Each operation names the target device by MAC address and reports its outcome later through a
 * listener: OnModifyConfigurationListener for writes, and OnQueryResultListener typed to the
 * returned model for reads. MST03ConnectManager implements them by recording a per-device state
 * and sending a command, and MST03SensorBleManager implements them by forwarding to that manager.
 * verifyOtaFile is the one member that answers synchronously and takes no device.
 */
package com.melrelix.ble.mst03.interfaces;

import com.melrelix.ble.mst03.bean.AdvParametersConfiguration;
import com.melrelix.ble.mst01.pt100.bean.HistoryHtData;
import com.melrelix.ble.mst03.bean.HtSensorConfiguration;
import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;

/**
 * T is bound to BaseBleDeviceEntity, so the inherited base operations accept the concrete MST03
 * entity type.
 */
public interface MST03ConnectCallBack<T extends BaseBleDeviceEntity> extends OnBaseConnCallback<T> {
    /**
     * 设置设备通讯密钥(data transmission）
     */
    void setDeviceSecretKey(String macAddress, String secretKey, OnModifyConfigurationListener listener);

    /**
     * 查询固件版本信息
     */
    void queryDeviceFirmwareInfo(String macAddress, OnQueryResultListener<FirmwareVersionModel> listener);

    /**
     * 查询历史数据
     */
    void queryHistoryData(String macAddress, int type, long synCurrentTimestamp, long synLastTimestamp, long systemTime, OnQueryResultListener<HistoryHtData> listener);

    /**
     * 读取广播参数配置
     */
    void queryAdvParametersConfiguration(String macAddress, int broadcastType, OnQueryResultListener<AdvParametersConfiguration> listener);

    /**
     * 设置广播参数配置
     */
    void setAdvParametersConfiguration(String macAddress, String password, int broadcastDuration, int advInterval, int advTxPower, OnModifyConfigurationListener listener);

    /**
     * 设置温湿度传感器参数配置
     */
    void setHTSensorConfiguration(String macAddress, HtSensorConfiguration htSensorConfiguration, OnModifyConfigurationListener listener);

    /**
     * 查询温湿度传感器参数配置
     */
    void queryHTSensorConfiguration(String macAddress, OnQueryResultListener<HtSensorConfiguration> listener);

    /**
     * 验证固件文件是否匹配
     */
    boolean verifyOtaFile(String fileName);
}
