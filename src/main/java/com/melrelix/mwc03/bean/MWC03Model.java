package com.melrelix.mwc03.bean;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.enums.DeviceType;

/**
 * Adds nothing to BaseBleDeviceEntity; it only passes its arguments up to the base constructor.
 */
public class MWC03Model extends BaseBleDeviceEntity {


    public MWC03Model(String macAddress, String deviceName, DeviceType deviceType) {
        super(macAddress, deviceName, deviceType);
    }
}
