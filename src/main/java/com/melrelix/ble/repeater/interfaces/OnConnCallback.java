package com.melrelix.ble.repeater.interfaces;

import com.melrelix.ble.repeater.bean.AdvParametersConfiguration;
import com.melrelix.ble.repeater.bean.DeviceOperationStatusModel;
import com.melrelix.ble.repeater.bean.ScanConfigurationModel;
import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.v3.bean.FirmwareVersionModel;
import com.melrelix.ble.v3.bean.TriggerConfigBean;
import com.melrelix.ble.v3.interfaces.OnBaseConnCallback;
import com.melrelix.ble.combine.base.interfaces.OnModifyConfigurationListener;
import com.melrelix.ble.combine.base.interfaces.OnQueryResultListener;

import java.util.List;

/**
 * 设备连接后数据处理回调，需要通过连接才能获取到的数据
 */
public interface OnConnCallback<T extends BaseBleDeviceEntity> extends OnBaseConnCallback<T> {

  /**
   * 查询固件版本
   *
   * @param macAddress 设备mac地址
   */
  void getFirmwareVersion(String macAddress,OnQueryResultListener<FirmwareVersionModel> listener);

  /**
   * 获取设备运行信息
   *
   * @param macAddress 设备mac地址
   */
  void getDeviceOperationStatus(String macAddress,OnQueryResultListener<DeviceOperationStatusModel> listener);

  /**
   * 开启或关闭蓝牙扫描
   *
   * @param macAddress 设备mac地址
   * @param clsBleScan true：开启蓝牙扫描；false：关闭蓝牙扫描
   */
  void setBleScanSwitch(String macAddress, boolean clsBleScan,OnModifyConfigurationListener listener);

  /**
   * 查询蓝牙扫描开关状态
   *
   * @param macAddress 设备mac地址
   */
  void queryBleScanSwitch(String macAddress,OnQueryResultListener<Boolean> listener);

  /**
   * 设置扫描参数
   *
   * @param macAddress 设备mac地址
   * @param model      配置参数
   */
  void setScanParameters(String macAddress,ScanConfigurationModel model,OnModifyConfigurationListener listener);

  /**
   * 查询扫描参数
   *
   * @param macAddress 设备mac地址
   */
  void queryScanConfiguration (String macAddress,OnQueryResultListener<ScanConfigurationModel> listener);

  /**
   * 查询广播参数信息
   *
   * @param macAddress 设备mac地址
   * @param slotNumber 广播槽计数
   */
  void queryAdvParametersConfiguration (String macAddress, int slotNumber,OnQueryResultListener<AdvParametersConfiguration> listener);


  /**
   * 配置广播参数信息
   *
   * @param macAddress 设备MAC地址
   * @param frameType 帧类型
   * @param slotNumber 广播槽计数
   * @param advertisingInterval 广播间隔
   * @param txPower 发射功率
   */
  void setAdvParametersConfiguration (String macAddress, String frameType, int slotNumber,
                                      int advertisingInterval, int txPower, OnModifyConfigurationListener listener);


  /**
   * 查询触发配置参数
   *
   * @param macAddress 设备地址
   */
  void queryTriggerConfiguration (String macAddress, OnQueryResultListener<List<TriggerConfigBean>> listener);


  /**
   *
   * 配置触发事件参数
   *
   * @param macAddress 设备地址
   * @param triggerConfigs 触发事件
   * @param listener 回调监听
   */
  void setTriggerConfiguration (String macAddress, List<TriggerConfigBean> triggerConfigs,
      OnModifyConfigurationListener listener);

}
