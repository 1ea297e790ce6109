/*
 * Device entity type for MSP02 connections; its constructor only forwards the MAC, name and device
 * type to BaseBleDeviceEntity.
 */
package com.melrelix.msp02.bean;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.enums.DeviceType;

public class MSP02Model extends BaseBleDeviceEntity {
    public MSP02Model(String macAddress, String name, DeviceType type) {
        super(macAddress, name, type);
    }
}
