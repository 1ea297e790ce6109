package com.rennotia.cellularsdk.enums;

/**
 * 固件类型: the firmware type codes 0 to 3 of a firmware version reply, in declaration order, and
 * the name shown for each.
 */
public enum MG5FirmwareType {

    APPLICATION_CORE("Application core"),
    NET_CORE("Net core"),
    APPLICATION_OF_CELLULAR_MODULE("Application of cellular module"),
    MODEM_OF_CELLULAR_MODULE("Modem of cellular module");

    private final String name;

    MG5FirmwareType(String name) {
        this.name = name;
    }

    /**
     * The codes follow declaration order, so reordering these constants changes which code means
     * which type.
     */
    public String getName() {
        return name;
    }
}
