/*
 * Device entity type for the MBT02 connectable asset tag with no state of its own; its constructor
 * forwards name, MAC and type to BaseBleDeviceEntity.
 */
package com.melrelix.v3.sdk.mbt02.connectable_asset_tag.bean;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.enums.DeviceType;

/**
 * 可连接资产标签设备（MBT02）
 */
public class MBT02ConnectableAssetTagEntity extends BaseBleDeviceEntity {

    public MBT02ConnectableAssetTagEntity(String deviceName, String deviceMac, DeviceType deviceType) {
        super(deviceName, deviceMac, deviceType);
    }
}
