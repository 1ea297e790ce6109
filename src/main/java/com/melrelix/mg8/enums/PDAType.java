/*
 * PDA type choices for APN setup, with integer codes 0 to 2.
 */
package com.melrelix.mg8.enums;

public enum PDAType {
    IPV4(0),
    IPV6(1),
    IPV4V6(2);

    PDAType(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }
}
