/*
 * Gives the repeater its own device entity type, passing MAC, name and device type unchanged to
 * the base entity constructor.
 */
package com.melrelix.mbt02_repeater.bean;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.enums.DeviceType;

public class MBTRepeaterEntity extends BaseBleDeviceEntity {
    public MBTRepeaterEntity(String mac, String name, DeviceType type) {
        super(mac, name, type);
    }
}
