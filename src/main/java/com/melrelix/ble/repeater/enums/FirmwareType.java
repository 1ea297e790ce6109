package com.melrelix.ble.repeater.enums;

/**
 * 固件类型
 */
public enum FirmwareType {

    /** application core */
    APPLICATION_CORE(0),

    /** net core */
    NET_CORE(1),

    /** modem of nRF91 core */
    MODEM_OF_NRF91_CORE(2);

    private int value;

    /**
     * The value is the numeric code of the firmware type, 0 to 2 in declaration order.
     */
    FirmwareType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
