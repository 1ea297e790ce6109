package com.melrelix.ble.s4.enums;

/**
 * 固件类型：固件版本回复里的类型号（0..3）及其名称。
 */
public enum FirmwareType {

    /** application core */
    APPLICATION_CORE(0, "Application Core"),

    /** net core */
    NET_CORE(1, "Net Core"),

    /** application of cellular module */
    APPLICATION_OF_CELLULAR_MODULE(2, "Application Of Cellular Module"),

    /** modem of cellular module */
    MODEM_OF_CELLULAR_MODULE(3, "Modem Of Cellular Module");

    /**
     * Type number of the firmware version reply, kept apart from the ordinal so a lookup by it
     * does not depend on the order of the constants.
     */
    private final int value;
    private final String name;

    FirmwareType(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
