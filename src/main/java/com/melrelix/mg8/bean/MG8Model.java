/*
 * Device entity that adds nothing to BaseBleDeviceEntity; it passes name, MAC address and device
 * type to its constructor.
 */
package com.melrelix.mg8.bean;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.enums.DeviceType;

public class MG8Model extends BaseBleDeviceEntity {
    public MG8Model(String deviceName, String macAddress, DeviceType deviceType) {
        super(deviceName, macAddress, deviceType);
    }
}
