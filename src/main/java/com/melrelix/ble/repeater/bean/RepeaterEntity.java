/*
 * Repeater device entity that adds nothing to the base BLE device entity and passes MAC, name and
 * type straight to its constructor.
 */
package com.melrelix.ble.repeater.bean;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.enums.DeviceType;

public class RepeaterEntity extends BaseBleDeviceEntity {

    public RepeaterEntity(String macAddress, String deviceName, DeviceType deviceType) {
        super(macAddress, deviceName, deviceType);
    }

}
