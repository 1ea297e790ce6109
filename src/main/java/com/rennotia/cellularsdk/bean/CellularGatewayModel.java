/*
 * Scan result entity for a cellular gateway; it passes the MAC, name and device type straight to
 * BaseBleDeviceEntity.
 */
package com.rennotia.cellularsdk.bean;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.enums.DeviceType;

/**
 * @describe 扫描结果的实体类
 */
public class CellularGatewayModel extends BaseBleDeviceEntity {

    public CellularGatewayModel(String mac, String name, DeviceType type) {
        super(mac, name, type);
    }
}
