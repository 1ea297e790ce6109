package com.melrelix.ble.combine.base.enums;

/**
 * enum of bluetooth state
 */
public enum BluetoothState {
    /**
     * Order runs from least to most capable; only names are shown, no numeric codes.
     */
    BLE_NOT_SUPPORT,
    BLUETOOTH_OFF,
    BLUETOOTH_ON
}
