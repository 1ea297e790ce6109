/*
 * Cellular gateway device entity that only passes name, id and type to BaseBleDeviceEntity.
 */
package com.melrelix.gateway.mwc03.bean;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.enums.DeviceType;

public class CellularGatewayModel extends BaseBleDeviceEntity {
    // 设备
    public CellularGatewayModel(String name, String id, DeviceType type) {
        super(name, id, type);
    }

}
