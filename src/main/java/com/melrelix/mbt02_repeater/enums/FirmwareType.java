/*
 * Names three firmware targets, each paired with a fixed int code from 0 to 2 that getValue
 * returns.
 */
package com.melrelix.mbt02_repeater.enums;

public enum FirmwareType {
    APPLICATION_CORE(0),
    NET_CORE(1),
    MODEM_OF_NRF91_CORE(2),
    ;

    FirmwareType(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }
}
