/*
 * Singleton that turns a connection state code into the progress object that parses the replies
 * for that operation. createProgress overrides the factory of BaseNotifyDataDispatcher. Codes 3,
 * 5, 6, 7 and 8 are written as literals for the shared base operations, and the others are
 * ConnContext's repeater codes. Every set-type code gets a CommonSetOperationProgress, while each
 * query code gets its own parser class.
 */
package com.melrelix.ble.repeater.manager;

import com.melrelix.ble.repeater.progress.GetBleScanSwitchProgress;
import com.melrelix.ble.repeater.progress.GetDeviceOperationStatusProgress;
import com.melrelix.ble.repeater.progress.GetFirmwareVersionProgress;
import com.melrelix.ble.repeater.progress.GetScanConfigurationProgress;
import com.melrelix.ble.repeater.progress.GetTriggerConfigProgress;
import com.melrelix.ble.repeater.progress.QueryAdvParamsConfigProgress;
import com.melrelix.ble.v3.manager.BaseNotifyDataDispatcher;
import com.melrelix.ble.v3.progress.AuthConnProgress;
import com.melrelix.ble.v3.progress.BaseConnProgress;
import com.melrelix.ble.v3.progress.CommonSetOperationProgress;
import com.melrelix.ble.v3.progress.FirmwareUpgradeProgress;

/**
 * 针对通知上发送过来的数据，需要反馈给设置的，做一份缓存
 */
public class ConnNotifyDataDispatcher extends BaseNotifyDataDispatcher {

  /**
   * Holder is initialized by the JVM once, on first access, so a single dispatcher is created
   * lazily and every call returns it.
   */
  public static ConnNotifyDataDispatcher getInstance() {
    return ConnNotifyDataDispatcher.Holder.sInstance;
  }

  /**
   * Private so that getInstance is the way to obtain the dispatcher.
   */
  private ConnNotifyDataDispatcher() {

  }


  @Override
  public BaseConnProgress createProgress(Integer stateType) {
    BaseConnProgress baseConnProgress;

    // stateType is an Integer, so a null value throws NullPointerException on unboxing before any
    // case is compared.
    switch (stateType) {
        case 3:         // 连接鉴权
            baseConnProgress = new AuthConnProgress();
            break;
        case 5:         // 固件升级
            baseConnProgress = new FirmwareUpgradeProgress();
            break;

        // Set operations share one progress type, so a new set command needs only a new case label
        // here.
        case 6:         // 基础模块的设置类操作
        case 7:
        case 8:
        case ConnContext.STATE_SET_ADV_CONFIG:        // 广播配置
        case ConnContext.STATE_SET_TRIGGER_CONFIG:     // 触发参数设置
        case ConnContext.STATE_SET_BLE_SCAN_SWITCH:    // 设置蓝牙扫描开关
        case ConnContext.STATE_SET_SCAN_PARAMETERS:     // 配置扫描参数
            baseConnProgress = new CommonSetOperationProgress();
            break;

      case ConnContext.STATE_GET_FIRMWARE_VERSION:          // 获取固件版本
        baseConnProgress = new GetFirmwareVersionProgress();
        break;

      case ConnContext.STATE_GET_DEVICE_OPERATION_STATUS:          // 获取设备运行状态信息
        baseConnProgress = new GetDeviceOperationStatusProgress();
        break;

      case ConnContext.STATE_GET_SCAN_PARAMETERS:          // 获取扫描配置参数
        baseConnProgress = new GetScanConfigurationProgress();
        break;

      case ConnContext.STATE_GET_ADV_CONFIG:          // 获取广播帧参数
        baseConnProgress = new QueryAdvParamsConfigProgress();
        break;

      case ConnContext.STATE_GET_BLE_SCAN_SWITCH:          // 获取蓝牙扫描开关
        baseConnProgress = new GetBleScanSwitchProgress();
        break;

      case ConnContext.STATE_GET_TRIGGER_CONFIG:          // 获取触发参数
        baseConnProgress = new GetTriggerConfigProgress();
        break;

      // Any unmapped code, such as 1001 or 1004, throws instead of returning null.
      default:
            throw new IllegalArgumentException("没有为 State = " + stateType + " 定义相应的 ConnProgress！");
    }

    return baseConnProgress;
  }


  private static class Holder {
    private static final ConnNotifyDataDispatcher sInstance = new ConnNotifyDataDispatcher();
  }

}
