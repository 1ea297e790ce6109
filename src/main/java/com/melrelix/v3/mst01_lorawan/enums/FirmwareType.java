package com.melrelix.v3.mst01_lorawan.enums;

/**
 * 固件类型: the firmware component a version entry belongs to, by its type number 0 to 3.
 */
public enum FirmwareType {

    /** application core */
    APPLICATION_CORE("Application core"),

    /** net core */
    NET_CORE("Net core"),

    /** application of the cellular module */
    APPLICATION_OF_CELLULAR_MODULE("Application of cellular module"),

    /** modem of the cellular module */
    MODEM_OF_CELLULAR_MODULE("Modem of cellular module");

    private final String name;

    FirmwareType(String name) {
        this.name = name;
    }

    /**
     * Returns the label given to the constructor, which differs from the enum's built-in name().
     */
    public String getName() {
        return name;
    }
}
