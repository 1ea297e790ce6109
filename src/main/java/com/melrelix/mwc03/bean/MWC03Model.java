package com.melrelix.mwc03.bean;

import com.melrelix.ble.v3.bean.BaseBleDeviceEntity;
import com.melrelix.ble.combine.base.enums.DeviceType;
import com.melrelix.ble.combine.base.enums.ProtocolType;
import com.melrelix.ble.combine.base.manager.BaseConnContext;

/**
 * A scanned MWC03; once connected, its protocol (V3 or NanoLink) is the one the connection found
 * in the device's GATT services.
 */
public class MWC03Model extends BaseBleDeviceEntity {


    public MWC03Model(String macAddress, String deviceName, DeviceType deviceType) {
        super(macAddress, deviceName, deviceType);
    }

    public boolean isV3ProtocolTypeDevice() {
        return BaseConnContext.getDeviceProtocolType(macAddress) == ProtocolType.V3;
    }

    public boolean isNanoLinkProtocolTypeDevice() {
        return BaseConnContext.getDeviceProtocolType(macAddress) == ProtocolType.NanoLink;
    }
}
