package com.melrelix.ble.combine.base.enums;

/**
 * enum of Filter Type.
 */
public enum FilterType {
    /**
     * Filter by mac address
     */
    MAC(0),

    /**
     * Filter by rssi range
     */
    RSSI(1),

    /**
     * Filter by BeaconValue data
     */
    ADVERTISING_DATA(2),

    /**
     * Filter by device name
     */
    DEVICE_NAME(3),

    /**
     * Filter by device info name
     */
    DEVICE_INFO_NAME(4),

    /**
     * Filter by iBeacon UUID.
     * should use {@link FilterType} together to filter device
     */
    IBEACON_UUID(5),

    /**
     * Filter by iBeacon Major.
     * should use {@link FilterType} together to filter device
     */
    IBEACON_MAJOR(6),

    /**
     * Filter by iBeacon Minor.
     * should use {@link FilterType} together to filter device
     */
    IBEACON_MINOR(7);

    /**
     * Stored code matches ordinal() today, but callers should use getValue so reordering keeps the
     * codes stable.
     */
    private int value;
    FilterType(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

}
