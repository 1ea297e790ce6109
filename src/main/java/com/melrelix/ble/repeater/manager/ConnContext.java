package com.melrelix.ble.repeater.manager;

import com.melrelix.ble.v3.manager.BaseConnContext;

/**
 * 保存发送时的状态，也是用于区分广播帧类型，来处理相关的数据解析
 */
public class ConnContext extends BaseConnContext {

  /**
   * 查询广播帧参数配置
   */
  public  static final int STATE_GET_ADV_CONFIG  = 1002;

  /**
   * 设置广播帧参数配置
   */
  public  static final int STATE_SET_ADV_CONFIG  = 1003;

    /**
     * 获取固件信息
     */
    public static final int STATE_GET_FIRMWARE_VERSION = 1005;

    /**
     * 获取设备运行状态信息
     */
    public static final int STATE_GET_DEVICE_OPERATION_STATUS = 1006;

  /**
   * 获取参数扫描配置
   */
  public  static final int STATE_GET_SCAN_PARAMETERS  = 1007;

  /**
   * 设置参数扫描配置
   */
  public  static final int STATE_SET_SCAN_PARAMETERS  = 1008;

    /**
     * 设置蓝牙扫描开关
     */
    public  static final int STATE_SET_BLE_SCAN_SWITCH  = 1009;

    /**
     * 获取蓝牙扫描开关
     */
    public  static final int STATE_GET_BLE_SCAN_SWITCH  = 1010;

    /**
     * 设置触发参数
     */
    public  static final int STATE_SET_TRIGGER_CONFIG = 1011;

    /**
     * 获取触发参数
     */
    public  static final int STATE_GET_TRIGGER_CONFIG = 1012;

}
